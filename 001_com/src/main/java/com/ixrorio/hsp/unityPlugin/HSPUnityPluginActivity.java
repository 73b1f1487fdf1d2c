package com.ixrorio.hsp.unityPlugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import com.cynebex.hsp.google.HSPGoogle;
import com.ixrorio.hsp.HSPAchievement;
import com.ixrorio.hsp.HSPBip;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPGameLog;
import com.ixrorio.hsp.HSPGameMail;
import com.ixrorio.hsp.HSPGameMail.HSPGameMailBoxType;
import com.ixrorio.hsp.HSPMappingType;
import com.ixrorio.hsp.HSPMemberDataStorage;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPOAuthProvider;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingCB;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingsCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresAroundMemberNoCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresByScopeCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresCB;
import com.ixrorio.hsp.HSPRanking.HSPRankingKey;
import com.ixrorio.hsp.HSPRanking.HSPRankingPeriod;
import com.ixrorio.hsp.HSPRanking.HSPRankingScope;
import com.ixrorio.hsp.HSPRanking.HSPReportRankingCB;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPSns;
import com.ixrorio.hsp.HSPSocial;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPChargeCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPCoinData;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPQueryUseCoinHistoryCB;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistoryData;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.HSPItemInfo;
import com.ixrorio.hsp.oauth.HSPOAuth20;
import com.ixrorio.hsp.payment.HSPPayment;
import com.ixrorio.hsp.payment.HSPPaymentItemInfo;
import com.ixrorio.hsp.payment.HSPPaymentProductInfo;
import com.ixrorio.hsp.payment.googleplay.v3.GooglePlayPurchase;
import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPAmigo.HSPActionMateCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoProposedType;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType;
import com.ixrorio.hsp.sns.HSPAmigo.HSPQueryCountCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPQueryMateCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPQueryMateLimitCountCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPSetSocialMateCB;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.sns.HSPFacebookProfile;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationInfo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.ixrorio.hsp.sns.data.SocialFriendProfile;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.contact.AddressBookPersonalInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWEE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_TO_ME;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR;

/**
 * Unity plugin activity that bridges the HSP SDK to Unity: value serialization helpers,
 * reflection-based calls into the SDK, and wrappers for achievement, BIP and Nelo reporting.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity
{
	/////////////////////////////////////////////////////////////////////
	// Inner Defines
	private static final String TAG = "HSP UnityPlugin Android";

	private static Handler shandler = null;

	static String _cbGameObject = "";

	/**
	 * This maps handle numbers given to Unity to SDK objects (achievements, results). Entries stay
	 * until hsp_global_releaseObject removes them, so Unity must release every handle it receives.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	private static int sObjectNum = 0;

	/////////////////////////////////////////////////////////////////////
	// Inherits from UnityPlayerActivity
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This removes the window background so only the Unity surface is drawn.
		getWindow().setBackgroundDrawable(null);
		// The handler is created only once, on the first onCreate. It is bound to the looper of
		// the thread running onCreate.
		if (shandler == null) {
			shandler = new Handler();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A platform view (Google login) started an activity from here: its result goes to that view.
		HSPUiLauncher.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/////////////////////////////////////////////////////////////////////
	// Common Functions

	/*
	 * ---------------- 콜백 호출시 프로토콜 ------------------
	 * 1. 데이터의 구분을 위해 모든 항목이 끝나면 $(예. 1$) 붙입니다.
	 * 2. String 타입의 값은 그 길이를 붙입니다.(예. 11$Hello World$)
	 */
	public static String addByteValue( byte byteValue ) {
		// The byte is written as a signed decimal, so -1 becomes "-1$".
		return byteValue + "$";
	}

	public static String addIntValue( int intValue ) {
		return intValue + "$";
	}

	public static String addLongValue( long longValue ) {
		return longValue + "$";
	}

	public static String addDoubleValue( double doubleValue ) {
		// This uses Java's double formatting, so 0.5 becomes "0.5$" and 1e10 becomes "1.0E10$".
		return doubleValue + "$";
	}

	public static String addStringValue( String stringValue ) {
		String s = stringValue;
		if ( s == null ) {
			s = "";
		}
		// The length prefix lets the reader skip to the end of the text even if it contains '$'.
		// For example, "Hello World" becomes "11$Hello World$". Null is sent as the empty string
		// "0$$". The count is String.length(), so it counts UTF-16 units, not bytes.
		return s.length() + "$" + s + "$";
	}

	public static String addBooleanValue( boolean boolValue ) {
		// The value is sent as lowercase "true" or "false".
		String b = boolValue ? "true" : "false";
		return b + "$";
	}

	static int getObjectNum()
	{
		// This returns the current value and then increments it, so the first handle is 0 and each
		// call gives a new number until int overflow.
		return sObjectNum++;
	}

	public static void hsp_global_releaseObject(int objectNum)
	{
		unity_android_log(TAG, "hsp_global_releaseObject : "+objectNum);
		// Releasing an unknown or already released handle only logs; it does not throw.
		Object obj = objectMap.remove(objectNum);
		if ( obj != null ) {
			unity_android_log(TAG, "object removed.");
		}
		else {
			unity_android_log(TAG, "no object exist.");
		}
	}

	public static void unity_android_log(String tag, String msg)
	{
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration config = null;

		if (hspCore != null)
			config = hspCore.getConfiguration();
		else
			config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);

		// Messages are logged only when the SDK debug level is exactly "HIGH".
		if( config.getDebugLevel().equals("HIGH")) {
			Log.i(tag, msg);
		}
	}

	static Object unity_call_staticMethod( String className, String methodName )
	{
		Object object = null ;
		try {
			Class<?> clzz = Class.forName( className );
			// Only public methods with no parameters are found, inherited ones included. Any
			// failure returns null.
			Method method = clzz.getMethod( methodName );
			object = method.invoke( null );
		}
		catch(Exception e) {
			if( HSPConfiguration.getInstance(UnityPlayer.currentActivity).getDebugLevel().equals("HIGH"))
				e.printStackTrace();
		}

		return object;
	}

	static Object unity_call_staticMethod( String className, String methodName, Object... args )
	{
		Object object = null ;
		try {
			Class<?> clzz = Class.forName(className);
			Method[] methods = clzz.getMethods();
			for( Method method : methods ) {
				if( methodName.equals( method.getName() ) ) {
					// This invokes the first public method whose name matches, whatever its
					// parameter types. With overloads, which one is picked depends on getMethods()
					// order. It returns null if no name matches, if the method is void, or if the
					// call throws.
					object = method.invoke( null, args );
					break;
				}
			}

		}
		catch(Exception e) {
			if( HSPConfiguration.getInstance(UnityPlayer.currentActivity).getDebugLevel().equals("HIGH"))
				e.printStackTrace();
		}

		return object;
	}

	static Object unity_get_staticField( String className, String fieldName )
	{
		Field field = null;
		Object object = null;
		try {
			Class<?> clzz = Class.forName( className );
			// Only public fields are found. get(null) works only for static fields; an instance
			// field throws, and the caller gets null.
			field = clzz.getField( fieldName );
			object = field.get( null ) ;
		}
		catch(Exception e) {
			if( HSPConfiguration.getInstance(UnityPlayer.currentActivity).getDebugLevel().equals("HIGH"))
				e.printStackTrace();
		}

		return object;
	}

	static boolean unity_isInstance( Object instance, String className )
	{
		try {
			Class<?> clzz = Class.forName( className );
			// A null instance or an unknown class name gives false.
			if( instance != null && clzz.isInstance( instance ) )
				return true ;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	static Object unity_get_instanceMethod( Object instance, String methodName)
	{
		Object object = null;
		try
		{
			Method method = instance.getClass().getMethod( methodName );
			object = method.invoke( instance );
		}
		catch (Exception e) {
			if( HSPConfiguration.getInstance(UnityPlayer.currentActivity).getDebugLevel().equals("HIGH"))
				e.printStackTrace();
		}

		return object;
	}

	static Object unity_get_instanceMethod( Object instance, String methodName, Object... args )
	{
		Object object = null;

		try { 
			Method[] methods = instance.getClass().getMethods();
			for( Method method : methods ) {
				if( methodName.equals( method.getName() ) ) {
					object = method.invoke( instance, args );
					break;
				}
			}
		}
		catch (Exception e) { 
			if( HSPConfiguration.getInstance(UnityPlayer.currentActivity).getDebugLevel().equals("HIGH"))
				e.printStackTrace();
		}

		return object;
	}

	static Object unity_get_field( Object instance, String fieldName )
	{
		Object object = null ;
		try
		{
			// getFields() returns only public fields, inherited ones included. A name that matches
			// nothing returns null.
			Field[] fields = instance.getClass().getFields();
			for( Field field : fields )
			{
				if( field.getName().equals( fieldName ) )
				{
					field.setAccessible( true );
					object = field.get( instance );
					break;
				}
			}
		}
		catch( Exception e ) {
			if( HSPConfiguration.getInstance(UnityPlayer.currentActivity).getDebugLevel().equals("HIGH"))
				e.printStackTrace();
		}
		return object;
	}

	static Object proxyHandler( String className, String callbackInterfaceName, InvocationHandler callbackHandler)
	{
		Object proxy = null;
		try
		{
			Class<?> clzz = Class.forName( className );
			Class<?>[] declareClasses = clzz.getDeclaredClasses();
			// Nested classes use the binary name with '$', e.g. "Outer$Callback". The proxy
			// implements only that interface. It returns null when no declared class has that
			// name. Exceptions other than ClassNotFoundException, such as newProxyInstance
			// rejecting a non-interface, are not caught here.
			String callbackFullName = className + "$" + callbackInterfaceName;
			for( Class<?> declareClass : declareClasses )
			{
				if( declareClass.getName().equals( callbackFullName ) )
				{
					proxy = Proxy.newProxyInstance( declareClass.getClassLoader(), new Class[] { declareClass },  callbackHandler );
					break; 
				}
			}

		}
		catch( ClassNotFoundException exception ) {
			if( HSPConfiguration.getInstance(UnityPlayer.currentActivity).getDebugLevel().equals("HIGH"))
				exception.printStackTrace();
		}

		return proxy;
	}

	/////////////////////////////////////////////////////////////////////
	// Achievement

	public static String hsp_achievement_toString(final int achievementNum)
	{
		unity_android_log(TAG, "hsp_achievement_toString");

		String ret = null;

		Object obj = objectMap.get(achievementNum);

		// The instanceof check also rejects null. An unknown handle, or a handle to a
		// non-achievement object such as an HSPResult, gives the default return value.
		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.toString();
		}

		return ret;
	}

	public static String hsp_achievement_getAchievementID( final int achievementNum )
	{
		unity_android_log(TAG, "hsp_achievement_getAchievementID");

		String ret = null;

		Object obj = objectMap.get(achievementNum);

		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.getAchievementID();
		}

		return ret;
	}

	public static String hsp_achievement_getTitle( final int achievementNum )
	{
		unity_android_log(TAG, "hsp_achievement_getTitle");

		String ret = null;

		Object obj = objectMap.get(achievementNum);

		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.getTitle();
		}

		return ret;
	}

	public static String hsp_achievement_getDetail(final int achievementNum)
	{
		unity_android_log(TAG, "hsp_achievement_getDetail");

		String ret = null;

		Object obj = objectMap.get(achievementNum);

		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.getDetail();
		}

		return ret;
	}

	public static int hsp_achievement_getScore(final int achievementNum)
	{
		unity_android_log(TAG, "hsp_achievement_getScore");

		int ret = 0;

		Object obj = objectMap.get(achievementNum);

		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.getScore();
		}

		return ret;
	}

	public static String hsp_achievement_getAchievedIconURL(final int achievementNum)
	{
		unity_android_log(TAG, "hsp_achievement_getAchievedIconURL");

		String ret = null;

		Object obj = objectMap.get(achievementNum);

		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.getAchievedIconURL();
		}

		return ret;
	}

	public static String hsp_achievement_getUnachievedIconURL(final int achievementNum)
	{
		unity_android_log(TAG, "hsp_achievement_getUnachievedIconURL");

		String ret = null;

		Object obj = objectMap.get(achievementNum);

		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.getUnachievedIconURL();
		}

		return ret;
	}

	public static boolean hsp_achievement_isAchieved(final int achievementNum)
	{
		unity_android_log(TAG, "hsp_achievement_isAchieved");

		boolean ret = false;

		Object obj = objectMap.get(achievementNum);

		if( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement)obj;
			ret = achievement.isAchieved();
		}

		return ret;
	}

	public static void hsp_achievement_loadAchievements(final int gameNo, final long memberNo, final int handlerNum)
	{
		unity_android_log(TAG, "hsp_achievement_loadAchievements");

		final int fHandlerNum = handlerNum;

		// The message format is: handler number, achievement count, one handle per achievement,
		// totalScore, totalCount, totalAchievedScore, totalAchievedCount, result handle. For
		// example, handler 5, two achievements stored as 10 and 11, totals 30/4/20/2 and result 12
		// give "5$2$10$11$30$4$20$2$12$".
		HSPAchievement.loadAchievements(gameNo, memberNo, new HSPAchievement.HSPLoadAchievementsCB(){
			@Override
			public void onAchievementsLoad(List<HSPAchievement> output, int totalScore, int totalCount, int totalAchievedScore, int totalAchievedCount, HSPResult result) {
				String res = "";

				// The handler number goes first so Unity can match this callback to the request
				// that started it.
				res += addIntValue(fHandlerNum);
				//output
				if( output != null ) {
					res += addIntValue(output.size());
					for(HSPAchievement achi : output) {
						int objectNum = getObjectNum();
						objectMap.put(objectNum, achi);
						res += addIntValue(objectNum);
					}
				}
				else {
					// A null list is reported as a count of 0 with no handles, so the reader's
					// field positions stay the same.
					res += addIntValue(0);
				}
				//totalScore
				res += addIntValue(totalScore);
				//totalCount
				res += addIntValue(totalCount);
				//totalAchievedScore
				res += addIntValue(totalAchievedScore);
				//totalAchievedCount
				res += addIntValue(totalAchievedCount);
				//result
				int objectNum = getObjectNum();
				// The result is stored as a handle, like the achievements, and must be released by
				// Unity as well.
				objectMap.put(objectNum, result);
				res += addIntValue(objectNum);
				//end
				unity_android_log( TAG, "hsp_achievement_loadAchievements_onAchievementsLoad : " + res );

				// The message goes to the object named by _cbGameObject. It stays empty until
				// something assigns it.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_achievement_loadAchievements_onAchievementsLoad", res);
			}
		});
	}
	public static void hsp_achievement_loadAchievedInfo(final int gameNo, final long memberNo, final int handlerNum)
	{
		unity_android_log(TAG, "hsp_achievement_loadAchievedInfo");

		final int fHandlerNum = handlerNum;

		HSPAchievement.loadAchievedInfo(gameNo, memberNo, new HSPAchievement.HSPLoadAchievedInfoCB() {
			@Override
			public void onAchievedInfoLoad(int totalAchievedScore, int totalAchievedCount, HSPResult result) {
				String res = "";

				res += addIntValue(fHandlerNum);
				//totalAchievedScore
				res += addIntValue(totalAchievedScore);
				//totalAchievedCount
				res += addIntValue(totalAchievedCount);
				//result
				int objectNum = getObjectNum();
				objectMap.put(objectNum, result);
				res += addIntValue(objectNum);
				//end
				unity_android_log( TAG, "hsp_achievement_loadAchievedInfo_onAchievedInfoLoad : " + res );

				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_achievement_loadAchievedInfo_onAchievedInfoLoad", res);
			}
		});
	}
	public static void hsp_achievement_reportAchievement(final String achievementID, final int handlerNum)
	{
		unity_android_log(TAG, "hsp_achievement_reportAchievement");

		final int fHandlerNum = handlerNum;

		HSPAchievement.reportAchievement(achievementID, new HSPAchievement.HSPReportAchievementCB() {
			@Override
			public void onAchievementReport(HSPResult result) {
				String res = "";

				res += addIntValue(fHandlerNum);
				//result
				int objectNum = getObjectNum();
				objectMap.put(objectNum, result);
				res += addIntValue(objectNum);
				//end
				unity_android_log( TAG, "hsp_achievement_reportAchievement_onAchievementReport : " + res );

				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_achievement_reportAchievement_onAchievementReport", res);
			}
		});
	}

	/////////////////////////////////////////////////////////////////////
	// BIP

	public static void hsp_bip_reportGameMetaInfo(final String type, final String[] keyArr, final String[] valueArr, final int handlerNum)
	{
		unity_android_log(TAG, "hsp_bip_reportGameMetaInfo");

		final int fHandlerNum = handlerNum;

		Map<String, String> gameMetaInfo = new HashMap<String, String>();
		// valueArr must be at least as long as keyArr, or this throws before the SDK is called. If
		// a key repeats, the later value wins.
		for( int i = 0; i < keyArr.length; ++i )
			gameMetaInfo.put(keyArr[i], valueArr[i]);

		HSPBip.reportGameMetaInfo(type, gameMetaInfo, new HSPBip.HSPReportGameMetaInfoCB() {
			@Override
			public void onGameMetaInfoReport(HSPResult result) {
				String res = "";

				res += addIntValue(fHandlerNum);
				//result
				int objectNum = getObjectNum();
				objectMap.put(objectNum, result);
				res += addIntValue(objectNum);
				//end
				unity_android_log( TAG, "hsp_bip_reportGameMetaInfo_onGameMetaInfoReport : " + res );

				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_bip_reportGameMetaInfo_onGameMetaInfoReport", res);
			}
		});
	}

	public static void hsp_bip_reportInflowStep(final int inflowStep, final int handlerNum)
	{
		unity_android_log(TAG, "hsp_bip_reportInflowStep");

		final int fHandlerNum = handlerNum;

		HSPBip.reportInflowStep(inflowStep, new HSPBip.HSPReportInflowStepCB() {
			@Override
			public void onInflowStepReport(HSPResult result) {
				String res = "";

				res += addIntValue(fHandlerNum);
				//result
				int objectNum = getObjectNum();
				objectMap.put(objectNum, result);
				res += addIntValue(objectNum);
				//end
				unity_android_log( TAG, "hsp_bip_reportInflowStep_onInflowStepReport : " + res );

				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_bip_reportInflowStep_onInflowStepReport", res);
			}
		});
	}

	public static void hsp_bip_reportConnectedInfo(final int handlerNum)
	{
		unity_android_log(TAG, "hsp_bip_reportConnectedInfo");

		final int fHandlerNum = handlerNum;

		HSPBip.reportConnectedInfo(new HSPBip.HSPReportConnectedInfoCB() {
			@Override
			public void onConnectedInfoReport(HSPResult result) {
				String res = "";

				res += addIntValue(fHandlerNum);
				//result
				int objectNum = getObjectNum();
				objectMap.put(objectNum, result);
				res += addIntValue(objectNum);
				//end
				unity_android_log( TAG, "hsp_bip_reportConnectedInfo_onConnectedInfoReport : " + res );

				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_bip_reportConnectedInfo_onConnectedInfoReport", res);
			}
		 });
	}

	private static HSPBip.HSPNeloLogLevel getNeloLogLevel(int neloLogLevelValue){
		// Values outside 0 to 4 fall back to ERROR.
		HSPBip.HSPNeloLogLevel nelolevel = HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_ERROR;
		if(neloLogLevelValue == 0){ nelolevel = HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_DEBUG; }
		else if(neloLogLevelValue == 1){ nelolevel = HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_INFO; }
		else if(neloLogLevelValue == 2){ nelolevel = HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_WARN; }
		else if(neloLogLevelValue == 3){ nelolevel = HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_ERROR; }
		else if(neloLogLevelValue == 4){ nelolevel = HSPBip.HSPNeloLogLevel.HSP_NELOLOGLEVEL_FATAL; }

		return nelolevel;
	}

	public static void hsp_bip_reportNeloStabilityIndex(final int neloLogLevel, final String stabilityCode, final String errorCode)
	{
		unity_android_log(TAG, "hsp_bip_reportNeloStabilityIndex");

		HSPBip.HSPNeloLogLevel nelolevel = getNeloLogLevel( neloLogLevel );

		HSPBip.reportNeloStabilityIndex(nelolevel, stabilityCode, errorCode);
	}

	public static void hsp_bip_reportNeloLogMessage(final int neloLogLevel, final String message)
	{
		unity_android_log(TAG, "hsp_bip_reportNeloLogMessage");

		HSPBip.HSPNeloLogLevel nelolevel = getNeloLogLevel( neloLogLevel );

		HSPBip.reportNeloLog(nelolevel, message);
	}

	public static void hsp_bip_reportNeloLog(final int neloLogLevel, final String stabilityCode, final String message, final String errorCode, final String location)
	{
		unity_android_log(TAG, "hsp_bip_reportNeloLog");

		HSPBip.HSPNeloLogLevel nelolevel = getNeloLogLevel( neloLogLevel );

		HSPBip.reportNeloLog(nelolevel, stabilityCode, message, errorCode, location);
	}

	private static int getPromotionStateValue( PromotionState promoState )
	{
		// CGP_NONE, any other state and null all map to 0.
		int promoStateValue = 0;
		if (promoState == PromotionState.CGP_NONE) {
			promoStateValue = 0;
		} else if (promoState == PromotionState.CGP_PROMOTION_EXISTS) {
			promoStateValue = 1;
		} else if (promoState == PromotionState.CGP_REWARD_REQUIRED) {
			promoStateValue = 2;
		}
		return promoStateValue;
	}

  /******** CGP ************/
  /**
   * HSPCGP.checkPromotion 기본 API. 결과는 콜백을 통해 Unity로 전달된다.
   * @param handlerNum 핸들러 번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_checkPromotion(int handlerNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotion");
    // The handler number is copied into a final local so the anonymous callback can capture it.
    // Unity uses it to route the reply to the matching request.
    final int fHandlerNum = handlerNum;
    // This overload passes a null context to checkPromotion. The map variant below passes the
    // application context.
    return HSPCGP.checkPromotion(null, new HSPCGP.CheckPromotionCB() {
      @Override
      public void onCheckPromotion(HSPResult hspResult, Object o, PromotionState promotionState) {

        String res = "";

        // 핸들러 번호
        res += addIntValue(fHandlerNum);
        // 프로모션 상태 코드
        res += addIntValue(getPromotionStateValue(promotionState));

        // result
        int objectNum = getObjectNum();
        // The result object is registered before the message is sent, so the number Unity receives
        // can already be looked up in objectMap.
        objectMap.put(objectNum, hspResult);
        res += addIntValue(objectNum);

        unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotion_onCheckPromotion : " + res);

        // The field order here (handler number, promotion state code, result object number) must
        // match the order the Unity side parses.
        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_cgp_checkPromotion_onCheckPromotion", res);

      }
    });
  }

  /**
   * HSPCGP.getPromotionInfo 기본 API
   * @return PromotionInfo Object번호. 실패할 경우 -1
   */
  public static int hsp_cgp_getPromotionInfo(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_getPromotionInfo");

    PromotionInfo promotionInfo = HSPCGP.getPromotionInfo();

    // -1 tells Unity that no PromotionInfo was returned. A registered object never uses this
    // number unless getObjectNum yields it.
    int objectNum = -1;
    if (promotionInfo != null) {
      objectNum = getObjectNum();
      objectMap.put(objectNum, promotionInfo);
    }

    return objectNum;
  }

  /**
   * HSPCGP.launchPromotion 기본 API. 다른 API 호출과는 다르게 실제 작업이 끝앗는지 알 수 있는 콜백을 호출하지 않는다.
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_launchPromotion(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotion");
    // Launching needs the current Activity, while the complete calls below only need the
    // application context.
    return HSPCGP.launchPromotion(UnityPlayer.currentActivity);
  }

  /**
   * HSPCGP.completePromotion 기본 API
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completePromotion(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completePromotion");
    return HSPCGP.completePromotion(UnityPlayer.currentActivity.getApplicationContext());
  }

  /**
   * HSPCGP.completeInstallPromotion 기본 API
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completeInstallPromotion(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completeInstallPromotion");
    return HSPCGP.completeInstallPromotion(UnityPlayer.currentActivity.getApplicationContext());
  }

  /**
   * HSPCGP.sendCustomData. 결과는 콜백을 통해 Unity로 전달된다.
   */
  public static void hsp_cgp_sendCustomData(String key, long value, int handlerNum) {
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_sendCustomData");

    final int fHandlerNum = handlerNum;
    // The reply carries only the handler number and the result object number, in that order.
    HSPCGP.sendCustomData(key, value, new HSPCGP.HSPSendCustomDataCB() {
      @Override
      public void onSendCustomData(HSPResult hspResult) {
        String res = "";

        // 핸들러 번호
        res += addIntValue(fHandlerNum);

        // result
        int objectNum = getObjectNum();
        objectMap.put(objectNum, hspResult);
        res += addIntValue(objectNum);

        unity_android_log("HSP UnityPlugin Android", "hsp_cgp_sendCustomData_onSendCustomData : " + res);

        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_cgp_sendCustomData_onSendCustomData", res);

      }
    });
  }

  /**
   * Encodes a shape type as the integer Unity uses. It must stay the inverse of
   * getShapeTypeFromInt. Any other value, including null, becomes 0, the same code as NORMAL.
   */
  private static int getShapeTypeValue(CGPType.ShapeType shapeType){
    int val = 0;
    if (shapeType == CGPType.ShapeType.NORMAL) {
      val = 0;
    } else if (shapeType == CGPType.ShapeType.ENDING) {
      val = 1;
    } else if (shapeType == CGPType.ShapeType.FREECHARGE) {
      val = 2;
    }

    return val;
  }

  /**
   * Decodes Unity's shape code. Any value other than 1 or 2, including negatives, falls back to
   * NORMAL, so a bad code still queries the NORMAL promotions.
   */
  private static CGPType.ShapeType getShapeTypeFromInt(int shapeTypeNum) {
    CGPType.ShapeType shapeType = CGPType.ShapeType.NORMAL;

    if (shapeTypeNum == 0) {
      shapeType = CGPType.ShapeType.NORMAL;
    } else if(shapeTypeNum == 1){
      shapeType = CGPType.ShapeType.ENDING;
    } else if(shapeTypeNum == 2){
      shapeType = CGPType.ShapeType.FREECHARGE;
    }

    return shapeType;
  }

  /**
   * HSPCGP.checkPromotion 확장 API. 프로모션 형태(ShapeType)별 상태를 콜백을 통해 Unity로 전달한다.
   * @param handlerNum 핸들러 번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_checkPromotionMap(int handlerNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotionMap");

    final int fHandlerNum = handlerNum;
    // The map callback type selects the checkPromotion overload that reports one PromotionState
    // per ShapeType.
    return HSPCGP.checkPromotion(UnityPlayer.currentActivity.getApplicationContext(), new HSPCGP.CheckPromotionMapCB() {
      @Override
      public void onCheckPromotion(HSPResult hspResult, Object o, HashMap<CGPType.ShapeType, PromotionState> promotionStateMap) {

        String res = "";

        // 핸들러 번호
        res += addIntValue(fHandlerNum);

        // 프로모션 상태 정보
        if(promotionStateMap != null){
          // The count goes first so Unity knows how many shape and state pairs to read before the
          // trailing result object number.
          res += addIntValue(promotionStateMap.size());

          // HashMap iteration order is not fixed, so each state is sent right after its own shape
          // code and Unity must match them by code, not by position. For example, two entries send
          // "handler, 2, shape, state, shape, state, objectNum".
          for (CGPType.ShapeType key: promotionStateMap.keySet()){
            res += addIntValue(getShapeTypeValue(key));
            res += addIntValue(getPromotionStateValue(promotionStateMap.get(key)));
          }
        } else {
          // A null map sends a count of 0, so the layout stays "handler, 0, objectNum" and the
          // Unity parser needs no separate null case.
          res += addIntValue(0);
        }

        // result
        int objectNum = getObjectNum();
        objectMap.put(objectNum, hspResult);
        res += addIntValue(objectNum);

        unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotion_onCheckPromotionMap : " + res);

        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_cgp_checkPromotion_onCheckPromotionMap", res);

      }
    });

  }

  /**
   * HSPCGP.getPromotionInfo 확장 API
   * @return PromotionItem 개수와 각 Object번호. 실패할 경우 null
   */
  public static String hsp_cgp_getPromotionInfoWithShapeType(int shapeTypeNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_getPromotionInfo(" + shapeTypeNum + ")");

    CGPType.ShapeType shapeType = getShapeTypeFromInt(shapeTypeNum);
    String res = "";

    List<PromotionItem> promotionInfo = HSPCGP.getPromotionInfo(shapeType);
    if (promotionInfo != null) {
      // The result is the item count followed by one object number per item, for example "3, n1,
      // n2, n3". Each item is registered separately so it can be passed back to the launch and
      // complete overloads.
      res += addIntValue(promotionInfo.size());
      for(PromotionItem item : promotionInfo){
        int objectNum = getObjectNum();
        objectMap.put(objectNum, item);

        res += addIntValue(objectNum);
      }

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_getPromotionInfo result:" + res);
      return res;
    }

    // A null list returns null, not an empty string. An empty list returns only the count 0, so
    // Unity can tell "no data" from "no items".
    return null;

  }

  /**
   * HSPCGP.launchPromotion 확장 API. 다른 API 호출과는 다르게 실제 작업이 끝앗는지 알 수 있는 콜백을 호출하지 않는다.
   * @param promotionItemObjectNum PromotionItem Object번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_launchPromotion(int promotionItemObjectNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotion(" + promotionItemObjectNum + ")");

    boolean ret = false;
    // An unknown number, or one that maps to something other than a PromotionItem, such as an
    // HSPResult, leaves ret false without calling the SDK.
    Object object = objectMap.get(promotionItemObjectNum);

    if (object != null && object instanceof PromotionItem) {
      PromotionItem promotionItem = (PromotionItem)object;

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotion PromotionItem (" + promotionItem.toString() + ")");

      ret = HSPCGP.launchPromotion(UnityPlayer.currentActivity, promotionItem);
    }

    return ret;
  }

  /**
   * HSPCGP.completePromotion 확장 API
   * @param promotionItemObjectNum PromotionItem Object번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completePromotion(int promotionItemObjectNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completePromotion(" + promotionItemObjectNum + ")");

    boolean ret = false;
    // Same lookup rule as the launch overload: only a registered PromotionItem reaches
    // completePromotion.
    Object object = objectMap.get(promotionItemObjectNum);

    if (object != null && object instanceof PromotionItem) {
      PromotionItem promotionItem = (PromotionItem)object;

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completePromotion PromotionItem (" + promotionItem.toString() + ")");

      ret = HSPCGP.completePromotion(UnityPlayer.currentActivity.getApplicationContext(), promotionItem);
    }


    return ret;
  }

  /**
   * HSPCGP.completeInstallPromotion 확장 API
   * @param promotionItemObjectNum PromotionItem Object번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completeInstallPromotion(int promotionItemObjectNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completeInstallPromotion(" + promotionItemObjectNum + ")");

    boolean ret = false;
    // Same lookup rule as the launch overload: only a registered PromotionItem reaches
    // completeInstallPromotion.
    Object object = objectMap.get(promotionItemObjectNum);

    if (object != null && object instanceof PromotionItem) {
      PromotionItem promotionItem = (PromotionItem) object;

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completeInstallPromotion PromotionItem (" + promotionItem.toString() + ")");

      ret = HSPCGP.completeInstallPromotion(UnityPlayer.currentActivity.getApplicationContext(), promotionItem);
    }

    return ret;
  }

  /**
   * HSPCGP.launchPromotionListInWeb 기본 API
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_launchPromotionListInWeb(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotionListInWeb");
    return HSPCGP.launchPromotionListInWeb(UnityPlayer.currentActivity);
  }


  /******** Configuration ************/
  public static boolean hsp_configuration_isEnforcedDeviceLogin(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isEnforcedDeviceLogin");
    // HSPCore.getInstance can be null, so the configuration falls back to
    // HSPConfiguration.getInstance with the current Activity. Every configuration accessor below
    // repeats this same lookup, so reads and writes reach a configuration in both cases.
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }


    return config.isEnforcedDeviceLogin();
  }

  public static boolean hsp_configuration_isRealLaunchingZone(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isRealLaunchingZone");
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }


    return config.isRealLaunchingZone();
  }

  public static String hsp_configuration_getAddressLaunching(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getAddressLaunching");
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getAddressLaunching();
  }

  public static String hsp_configuration_getConfigurationItem(String key){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getConfigurationItem");
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getConfigurationItem(key);
  }

  /**
   * This is the only configuration accessor that does not log its call.
   */
  public static String hsp_configuration_getDebugLevel(){
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getDebugLevel();
  }

  /**
   * Unlike the other accessors, this one is an instance method, so it can only be called on an
   * instance of this activity, not statically.
   */
  public long hsp_configuration_getHeartBeatTimeInterval(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getHeartBeatTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getHeartBeatTimeInterval();
  }

  public static String hsp_configuration_getLaunchingZone(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getLaunchingZone");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getLaunchingZone();
  }

  public static long hsp_configuration_getLncRefreshTimeInterval(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getLncRefreshTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getLncRefreshTimeInterval();
  }

  public static String hsp_configuration_getLocale(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getLocale");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getLocale();
  }

  public static String hsp_configuration_getMarketCode(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getMarketCode");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getMarketCode();

  }

  public static long hsp_configuration_getTimeoutHTTP(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getTimeoutHTTP");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getTimeoutHTTP();
  }

  public static long hsp_configuration_getTimeoutTCP(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getTimeoutTCP");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getTimeoutTCP();
  }

  public static boolean hsp_configuration_isResendFailedData(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isResendFailedData");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isResendFailedData();
  }

  public static boolean hsp_configuration_isShowUiMaintenance(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isShowUiMaintenance");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isShowUiMaintenance();
  }

  public static boolean hsp_configuration_isShowUiVersionCheck(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isShowUiVersionCheck");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isShowUiVersionCheck();
  }

  public static boolean hsp_configuration_isShowUiWelcomeMessage(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isShowUiWelcomeMessage");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isShowUiWelcomeMessage();
  }

  public static boolean hsp_configuration_isUsePush(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isUsePush");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isUsePush();
  }

  public static void hsp_configuration_setEnforcedDeviceLogin(boolean enforcedDeviceLogin){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setEnforcedDeviceLogin");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setEnforcedDeviceLogin(enforcedDeviceLogin);
  }

  public static void hsp_configuration_setAddressLaunching(String addressLaunching){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setAddressLaunching");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    // The new value is written into whichever configuration object the lookup found. With no
    // HSPCore instance, that is the one from HSPConfiguration.getInstance.
    config.setAddressLaunching(addressLaunching);
  }

  public static void hsp_configuration_setConfigurationItem(String key, String value){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setConfigurationItem");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setConfigurationItem(key, value);
  }

  public static void hsp_configuration_setDebugLevel(String debugLevel){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setDebugLevel");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setDebugLevel(debugLevel);
  }

  public static void hsp_configuration_setHeartBeatTimeInterval(long heartBeatTimeInterval){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setHeartBeatTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setHeartBeatTimeInterval(heartBeatTimeInterval);
  }

  public static void hsp_configuration_setUsePush(boolean isUsePush){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setUsePush");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setIsUsePush(isUsePush);
  }

  public static void hsp_configuration_setLaunchingZone(String launchingZone){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setLaunchingZone");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setLaunchingZone(launchingZone);
  }

  public static void hsp_configuration_setLncRefreshTimeInterval(long lncTimeInterval){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setLncRefreshTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setLncRefreshTimeInterval(lncTimeInterval);
  }

	/**
	* Unity-facing bridge: Unity calls these static methods, and SDK events go back through
	* UnityPlayer.UnitySendMessage to the game object named in _cbGameObject.
	*/
	static public void hsp_configuration_setLocale(String locale)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setLocale");
		
		// Uses the live core's configuration when the core exists, otherwise the one tied to the
		// current activity, so settings can be made before hsp_core_createInstance. The other
		// configuration methods repeat this choice.
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setLocale(locale);
	}
	
	static public void hsp_configuration_setMarketCode(String marketCode)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setMarketCode");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setMarketCode(marketCode);
	}
	
	static public void hsp_configuration_setResendFailedData(boolean isResendFailedData)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setResendFailedData");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setResendFailedData(isResendFailedData);
	}
	  	
	static public void hsp_configuration_setShowUiMaintenance(boolean isShowUiMaintenance)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setShowUiMaintenance");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setShowUiMaintenance(isShowUiMaintenance);
	}
	
	static public void hsp_configuration_setShowUiVersionCheck(boolean isShowUiVersionCheck)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setShowUiVersionCheck");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setShowUiVersionCheck(isShowUiVersionCheck);
	}
		
	static public void hsp_configuration_setTimeoutHTTP(long timeout)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setTimeoutHTTP");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setTimeoutHTTP(timeout);
	}
	
	static public void hsp_configuration_setTimeoutTCP(long timeout)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setTimeoutTCP");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setTimeoutTCP(timeout);
	}

	static public void hsp_configuration_setUiWelcomeMessage(boolean isShowUiWelcomeMessage)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setUiWelcomeMessage");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setUiWelcomeMessage(isShowUiWelcomeMessage);
	}

	/**
	 * Reads from the same configuration source as the setters, so it reports a value set before or
	 * after core creation.
	 */
	static public boolean hsp_configuration_isWebviewHardwareAccelerate()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isWebviewHardwareAccelerate()");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		return conf.isWebviewHardwareAccelerate();
	}
	
	static public void hsp_configuration_setWebviewHardwareAccelerate(boolean isWebviewHardwareAccelerate)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setWebviewHardwareAccelerate(" + isWebviewHardwareAccelerate+ ")");
		
		HSPConfiguration conf;
		HSPCore core = HSPCore.getInstance();
		if(core != null){
			conf = core.getConfiguration();
		}else{
			conf = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
		}
		conf.setWebviewHardwareAccelerate(isWebviewHardwareAccelerate);
	}
	
	/**
	 * Creates the core and, only on success, registers every SDK listener that forwards events to
	 * Unity. Each successful call adds another full set of listeners; nothing here checks for a
	 * set already added.
	 */
	static public boolean hsp_core_createInstance(int gameNo, String gameID, String gameVersion, String cbGameObject)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_core_createInstance");
		
		// Stored before creation because all listeners read _cbGameObject at the moment an event
		// fires; changing it later redirects every callback.
		_cbGameObject = cbGameObject;
		
		boolean res = HSPCore.createInstance(UnityPlayer.currentActivity, gameNo, gameID, gameVersion);
		// Listeners are only added when creation succeeded, since each registration goes through
		// HSPCore.getInstance().
		if(res){
			// Add after login listener
			HSPCore.getInstance().addAfterLoginListener(new HSPCore.HSPAfterLoginListener(){
				@Override
				public void onAfterLogin() {
					// Events without data still send an empty string, so the Unity method is
					// called with "" rather than skipped.
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addAfterLoginListener_onAfterLogin : " + res);
					// Unity calls the method with this exact name on the named game object, so
					// renaming one side breaks the callback silently.
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLoginListener_onAfterLogin", res);
				}});

			// Add after logout listener
			HSPCore.getInstance().addAfterLogoutListener(new HSPCore.HSPAfterLogoutListener(){
				@Override
				public void onAfterLogout() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addAfterLogoutListener_onAfterLogout : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLogoutListener_onAfterLogout", res);
				}});

			// Add after reset account listener
			HSPCore.getInstance().addAfterResetAccountListener(new HSPCore.HSPAfterResetAccountListener(){
				@Override
				public void onAfterResetAccount() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addAfterResetAccountListener_onAfterResetAccount : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterResetAccountListener_onAfterResetAccount", res);
				}});

			// Add after mapping to account listener
			HSPCore.getInstance().addAfterMappingToAccountListener(new HSPCore.HSPAfterMappingToAccountListener(){
				@Override
				public void onAfterMappingToAccount() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addAfterMappingToAccountListener_onAfterMappingToAccount : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterMappingToAccountListener_onAfterMappingToAccount", res);
				}});

			// Add before login listener
			HSPCore.getInstance().addBeforeLoginListener(new HSPCore.HSPBeforeLoginListener(){
				@Override
				public void onBeforeLogin() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addBeforeLoginListener_onBeforeLogin : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLoginListener_onBeforeLogin", res);
				}});

			// Add before logout listener
			HSPCore.getInstance().addBeforeLogoutListener(new HSPCore.HSPBeforeLogoutListener(){
				@Override
				public void onBeforeLogout() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addBeforeLogoutListener_onBeforeLogout : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLogoutListener_onBeforeLogout", res);
				}});

			// Add before reset account listener
			HSPCore.getInstance().addBeforeResetAccountListener(new HSPCore.HSPBeforeResetAccountListener(){
				@Override
				public void onBeforeResetAccount() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount", res);
				}});

			// Add before mapping to account listener
			HSPCore.getInstance().addBeforeMappingToAccountListener(new HSPCore.HSPBeforeMappingToAccountListener(){
				@Override
				public void onBeforeMappingToAccount() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_core_addBeforeMappingToAccountListener_onBeforeMappingToAccount : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeMappingToAccountListener_onBeforeMappingToAccount", res);
				}});
			
			// message listener
			HSPMessage.addMessageReceiveListener(new HSPMessage.HSPReceiveMessageListener(){
				@Override
				public void onMessageReceive(HSPMessage message) {
					String res = "";
					// Unity receives only the number, not the message itself, and must use it to
					// reach the stored message in objectMap.
					int messageNum = getObjectNum();
					objectMap.put(messageNum, message);
					res += addIntValue(messageNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_message_addMessageReceiveListener_onMessageReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addMessageReceiveListener_onMessageReceive", res);
				}});
			
			// packet listener
			HSPMessage.addPacketReceiveListener(new HSPMessage.HSPReceivePacketListener() {
				@Override
				public void onPacketReceive(int gameNo, int packetType, long senderMemberNo, byte[] packetData) {
					String res = "";
					// Fields are appended in a fixed order (game number, packet type, sender,
					// data) and the Unity side must read them in the same order.
					res += addIntValue(gameNo);
					res += addIntValue(packetType);
					res += addLongValue(senderMemberNo);
					// The byte payload is Base64 encoded because UnitySendMessage carries only a
					// string; Base64.DEFAULT also wraps long output with line breaks.
					res += addStringValue(Base64.encodeToString(packetData, Base64.DEFAULT));
					unity_android_log("HSP UnityPlugin Android", "hsp_message_addPacketReceiveListener_onPacketReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPacketReceiveListener_onPacketReceive", res);
				}});

			// push notification listener
			HSPMessage.addPushNotificationReceiveListener(new HSPMessage.HSPReceivePushNotificationListener() {
				@Override
				public void onPushNotificationReceive(Map<String, Object> pushData) {
					String res = "";

					// Get String Count
					int stringCount = 0;
					String stringRes = "";
					for (Map.Entry<String, Object> entry : pushData.entrySet()) {
					    String key = entry.getKey();
					    Object value = entry.getValue();
					    // Null and non-String values are dropped, so the count covers only the
					    // forwarded pairs. For example {"a":"x","b":5} yields count 1 followed by
					    // "a" and "x".
					    if(value != null && value instanceof String){
					    	stringCount++;
					    	stringRes += addStringValue(key);
					    	stringRes += addStringValue((String)value);
					    }
					}	
					// An empty or all non-String map still sends a count of 0 with no pairs.
					res += addIntValue(stringCount);
					res += stringRes;
					
					unity_android_log("HSP UnityPlugin Android", "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive", res);
				}});
		
			// profile listener
			HSPMyProfile.addMyProfileChangeListener(new HSPMyProfile.HSPChangeMyProfileListener() {
				public void onMyProfileAllPropertiesChange() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange", res);
				}
				
				@Override
				public void onMyProfileBirthDateChange(int birthDate) {
					String res = "";
					res += addIntValue(birthDate);
					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange", res);
				}
				
				@Override
				public void onMyProfileExposeAgeChange(boolean exposeAge) {
					String res = "";
					res += addBooleanValue(exposeAge);
					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange", res);
				}
				
				@Override
				public void onMyProfileExposeGenderChange(boolean exposeGender) {
					String res = "";
					res += addBooleanValue(exposeGender);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeGenderChange", res);
				}
				
				@Override
				public void onMyProfileExposeIdpIDChange() {
					String res = "";
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeIdpIDChange", res);
				}
				
				@Override
				public void onMyProfileExposeOnlineChange(boolean exposeOnline) {
					String res = "";
					res += addBooleanValue(exposeOnline);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeOnlineChange", res);
				}
				
				@Override
				public void onMyProfileGameUserDataChange(String gameUserData) {
					String res = "";
					res += addStringValue(gameUserData);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGameUserDataChange", res);
				}
				
				@Override
				public void onMyProfileGenderChange(HSPDetailedProfile.HSPGender gender) {
					String res = "";
					// The gender enum is passed as the int that getGenderValue returns, since the
					// message can only carry string-encoded values.
					res += addIntValue(getGenderValue(gender));
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGenderChange", res);
				}
				
				@Override
				public void onMyProfileIdpIDChange() {
					String res = "";
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileIdpIDChange", res);
				}
				
				// The new bitmap is not forwarded; Unity only learns that the image changed.
				@Override
				public void onMyProfileImageChange(Bitmap image) {
					String res = "";
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileImageChange", res);
				}
				
				@Override
				public void onMyProfileNicknameChange(String nickname) {
					String res = "";
					res += addStringValue(nickname);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileNicknameChange", res);
				}
				
				@Override
				public void onMyProfilePhoneNoChange(String phoneNo) {
					String res = "";
					res += addStringValue(phoneNo);
					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange", res);
				}
				
				@Override
				public void onMyProfileTodayWordsChange(String todayWords) {
					String res = "";
					res += addStringValue(todayWords);
					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange", res);
				}
				
				@Override
				public void onMyProfileUseAddressBookChange(boolean useAddressBook) {
					String res = "";
					res += addBooleanValue(useAddressBook);
					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange", res);
				}
			});
			
			// ui event listener
			HSPUiLauncher.getInstance().addUiEventListener(new HSPUiLauncher.HSPUiEventListener() {
				@Override
				public void onShow() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_uiEventListener_onShow : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onShow", res);
				}

				@Override
				public void onHide() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_uiEventListener_onHide : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onHide", res);
				}

				@Override
				public void onClose() {
					String res = "";
					unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_uiEventListener_onClose : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onClose", res);
				}

				// Only logged; this event never reaches Unity.
				@Override
				public void onUserInteraction() {
					unity_android_log("HSP UnityPlugin Android", "Not support hsp_uiLauncher_uiEventListener_onUserInteraction");
				}

				// The orientation value is only logged and not passed to Unity.
				@Override
				public void onRotate(int orientation) {
					unity_android_log("HSP UnityPlugin Android", "Not support hsp_uiLauncher_uiEventListener_onRotate.");
				}});
		
		}
		// Returns the result of HSPCore.createInstance; false means no listeners were registered.
		return res;
	}

	/**
	* Unity-facing wrappers around the HSP core calls: login, logout, suspend, account reset and withdrawal,
	* account mapping, server time and detailed-profile queries. Results are stored in a shared object map
	* and reported back to Unity.
	*/
	/**
	 * Returns -1 when there is no core instance or it gives no service properties, otherwise 0.
	 * The properties object itself is not handed back.
	 */
	public static int hsp_core_getServiceProperties(){
		unity_android_log("HSP UnityPlugin Android","hsp_core_getServiceProperties");
		int ret = -1;
		    HSPCore core = HSPCore.getInstance();         
	        if (core != null) {
	            HSPServiceProperties prop = core.getServiceProperties();
	            if(prop != null) {
		            ret = 0;
	            }
	        }
    	return ret;
	}
    public static int hsp_core_getGameNo(){
    	// Returns 0 when there is no core instance.
    	int gameNo = 0;
	    HSPCore core = HSPCore.getInstance();         
        if (core != null) {
           gameNo = core.getGameNo();         
        }
        return gameNo;
	}
    
    public static String hsp_core_getGameID(){
    	// Returns null when there is no core instance, as do the other string getters below.
    	String gameID = null;
    	HSPCore core = HSPCore.getInstance();         
    	if (core != null) {
    	  gameID = core.getGameID();         
    	}
    	return gameID;
    }
    
    public static String hsp_core_getGameVersion(){
    	String gameVersion = null;
    	HSPCore core = HSPCore.getInstance();         
    	if (core != null) {
    		gameVersion = core.getGameVersion();         
    	}
    	return gameVersion;
    }
    
    public static String hsp_core_getTicket(){
    	unity_android_log("HSP UnityPlugin Android","hsp_core_getTicket");
    	String ticket = null;
    	HSPCore core = HSPCore.getInstance();
    	if (core != null) {
    		ticket = core.getTicket();
    	}
    	return ticket;
    }

    /**
     * Maps HSPState to the number sent to Unity: INIT 0, ONLINE 1, OFFLINE 2, UNAVAILABLE 3. Any
     * other value, null included, also gives 0, so the caller cannot tell it apart from INIT.
     */
    private static int getStateValue(HSPState state) {
		int stateValue = 0;
		if (state == HSPState.HSP_STATE_INIT){
			stateValue = 0;
		}
		else if(state == HSPState.HSP_STATE_ONLINE){
			stateValue = 1;
		}
		else if(state == HSPState.HSP_STATE_OFFLINE){
			stateValue = 2;
		}
		else if(state == HSPState.HSP_STATE_UNAVAILABLE){
			stateValue = 3;
		}
		return stateValue;
	}
    
    public static int hsp_core_getState(){
    	HSPCore core = HSPCore.getInstance();
    	// Returns 0 without a core instance, the same as HSP_STATE_INIT.
    	int state = 0;
    	if (core != null) {
    		state = getStateValue(core.getState());
    	}
    	return state;
    }

    public static long hsp_core_getMemberNo(){
    	HSPCore core = HSPCore.getInstance();
    	// Returns 0 when there is no core instance.
    	long memberNo = 0;
    	if (core != null) {
    		memberNo = core.getMemberNo();
    	}
    	return memberNo;
    }
    
    private static int getLoginType(HSPCore.HSPLoginType loginType){
    	// A null or unlisted login type falls through to 0, the same as HSP_LOGIN_TYPE_UNKNOWN.
    	int value = 0; // HSP_LOGIN_TYPE_UNKNOWN = 0;
       	if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN)
    	{
    		value = 0; // HSP_LOGIN_TYPE_UNKNOWN = 0;
    	}
    	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GUEST)
    	{
    		value = 1; // HSP_LOGIN_TYPE_GUEST = 1;
    	}
    	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GSQAURE)
    	{
    		value = 2; // HSP_LOGIN_TYPE_GSQAURE = 2;
    	}
    	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK)
    	{
    		value = 3; // HSP_LOGIN_TYPE_FACEBOOK = 3;
    	}
    	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_KAKAO)
    	{
    		value = 4; // HSP_LOGIN_TYPE_KAKAO = 4;
    	}
    	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_CREATING_ACCOUNT)
    	{
    		value = 5; // HSP_LOGIN_TYPE_CREATING_ACCOUNT = 5;
    	}
    	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_TOAST)
    	{
    		value = 6; // HSP_LOGIN_TYPE_TOAST = 6;
    	}
    	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_PAYCO)
    	{
    		value = 7; // HSP_LOGIN_TYPE_PAYCO = 7;
    	}
       	else if (loginType == HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GOOGLE)
    	{
    		value = 8; // HSP_LOGIN_TYPE_GOOGLE = 8;
    	}
    	return value;
    }
    
    public static int hsp_core_getLoginType(){
    	HSPCore core = HSPCore.getInstance();
    	HSPCore.HSPLoginType loginType;
    	// Returns 0, the unknown type, when there is no core instance.
    	int returnValue = 0;
    	if (core != null) { 
    		loginType = core.loginType();
    		returnValue = getLoginType(loginType);
    	}
    	
    	return returnValue;
    }

    public static String hsp_core_getOAuthAccessToken(){
    	HSPCore core = HSPCore.getInstance();
    	String returnValue = null;
    	if (core != null) { 
    		returnValue = core.getOAuthAccessToken();
    	}
    	
    	return returnValue;
    }
    

    public static void hsp_core_login(boolean manualLogin, int handlerNum){
    	unity_android_log("HSP UnityPlugin Android","hsp_core_login");
    	// Copied into a final local so the anonymous callback can capture it.
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
            core.login(UnityPlayer.currentActivity, manualLogin, new HSPCore.HSPLoginCB() {
                @Override
                public void onLogin(HSPResult result, boolean guide) {
                	// The message carries, in order, the handler number, the map key of the
                	// result, and the guide flag. The receiving side must read the fields in that
                	// same order.
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					// The result is stored before the message is sent, so the key is already valid
					// when Unity gets it.
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
                	res += addBooleanValue(guide);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_login_onLogin : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_login_onLogin", res);
                }
            });
        }
    	else{
            // The failure is only logged. No message goes to Unity, so the handler registered
            // under handlerNum never fires.
            unity_android_log("HSP UnityPlugin Android", "HSPCore instance is null");
    	}
    	
    }
    
public static void hsp_core_login_oauthprovider(int oauthprovider, int handlerNum){
    	unity_android_log("HSP UnityPlugin Android","hsp_core_login_oauthprovider");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
    	// Unity passes a position from 0 to 18, not an enum ordinal. Any value outside that range
    	// keeps IXRORIO, so for example 19 logs in the same way as 5.
    	HSPOAuthProvider curoauthprovider = HSPOAuthProvider.IXRORIO;
    	switch(oauthprovider){
    		case 0:
    			curoauthprovider = HSPOAuthProvider.TWITTER;
    		break;
    		case 1:
    			curoauthprovider = HSPOAuthProvider.MIXI;
    		break;
    		case 2:
    			curoauthprovider = HSPOAuthProvider.FACEBOOK;
    		break;
    		case 3:
    			curoauthprovider = HSPOAuthProvider.YAHOO;
    		break;
    		case 4:
    			curoauthprovider = HSPOAuthProvider.GOOGLE;
    		break;
    		case 5:
    			curoauthprovider = HSPOAuthProvider.IXRORIO;
    		break;
    		case 6:
    			curoauthprovider = HSPOAuthProvider.NAVER;
    		break;
    		case 7:
    			curoauthprovider = HSPOAuthProvider.LINE;
    		break;
    		case 8:
    			curoauthprovider = HSPOAuthProvider.KAKAO;
    		break;
    		case 9:
    			curoauthprovider = HSPOAuthProvider.GREE;
    		break;
    		case 10:
    			curoauthprovider = HSPOAuthProvider.IXRORIO_EX;
    		break;
    		case 11:
    			curoauthprovider = HSPOAuthProvider.GSQUARE;
    		break;
    		case 12:
    			curoauthprovider = HSPOAuthProvider.POKETROKET;
    		break;
    		case 13:
    			curoauthprovider = HSPOAuthProvider.NEID;
    		break;
    		case 14:
    			curoauthprovider = HSPOAuthProvider.GUEST;
    		break;
    		case 15:
    			curoauthprovider = HSPOAuthProvider.EMAIL;
    		break;
    		case 16:
    			curoauthprovider = HSPOAuthProvider.HANGAMEJP;
    		break;
    		case 17:
    			curoauthprovider = HSPOAuthProvider.HANGAMEJP_EMAIL;
    		break;
        	case 18:
        		curoauthprovider = HSPOAuthProvider.PAYCO;
        	break;        		
    	}
    	if (core != null) {
            // The reply uses the same message name and field order as the plain login, so Unity
            // handles both with one receiver.
            core.login(UnityPlayer.currentActivity, curoauthprovider, new HSPCore.HSPLoginCB() {
                @Override
                public void onLogin(HSPResult result, boolean guide) {
                	String res = "";
        			res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
                	res += addBooleanValue(guide);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_login_onLogin : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_login_onLogin", res);
                }
            });
        }
    	else{
            unity_android_log("HSP UnityPlugin Android", "HSPCore instance is null");
    	}
    	
    }
    
    public static void hsp_core_logout(int handlerNum){
    	unity_android_log("HSP UnityPlugin Android","hsp_core_logout");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        // The callback payload is the handler number followed by the result key.
        if (core != null) {
            core.logout(new HSPCore.HSPLogoutCB() {
                @Override
                public void onLogout(HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_logout_onLogout : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_logout_onLogout", res);
                }
            });
        }
        
    	else{
            unity_android_log("HSP UnityPlugin Android", "HSPCore instance is null");
    	}
    }
    
	public static void hsp_core_suspend(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android","hsp_core_suspend");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        // When there is no core instance, this method and the ones below send nothing back and log
        // nothing, so the handler never fires.
        if (core != null) {
            core.suspend(new HSPCore.HSPSuspendCB() {
                @Override
                public void onSuspend(HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_suspend_onSuspend : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_suspend_onSuspend", res);
                }
            });
        }
	}
	
	public static void hsp_core_resetAccount(int handlerNum){
		unity_android_log("HSP UnityPlugin Android","hsp_core_resetAccount");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
        	core.resetAccount(new HSPCore.HSPResetAccountCB() {
				@Override
				public void onAccountReset(HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_resetAccount_onAccountReset : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_resetAccount_onAccountReset", res);
				}
			});
        }
	}
	
	public static void hsp_core_withdrawAccount(int handlerNum){
		unity_android_log("HSP UnityPlugin Android","hsp_core_withdrawAccount");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
        	core.withdrawAccount(new HSPCore.HSPWithdrawAccountCB() {
				@Override
				public void onAccountWithdraw(HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_withdrawAccount_onAccountWithdraw : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_withdrawAccount_onAccountWithdraw", res);
				}
			});
        }
	}
	
	public static void hsp_core_requestMappingToAccount(int handlerNum){
		unity_android_log("HSP UnityPlugin Android","hsp_core_requestMappingToAccount");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
        	core.requestMappingToAccount(new HSPCore.HSPRequestMappingToAccountCB() {
				@Override
				public void onIdpIDMap(HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_requestMappingToAccount_onIdpIDMap : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccount_onIdpIDMap", res);
				}
			});
        }
	}
	
	public static void hsp_core_requestMappingToAccountByType(int mappingType, int handlerNum){
        
        // Accepts 0 to 5. Any other number keeps IXRORIO, the same as 0.
        HSPMappingType type = HSPMappingType.IXRORIO;
    	switch(mappingType){
	    	case 0:
	    		type = HSPMappingType.IXRORIO;
	    	break;
	    	case 1:
	    		type = HSPMappingType.EMAIL;
	    	break;
	    	case 2:
	    		type = HSPMappingType.FACEBOOK;
	    	break;
	    	case 3:
	    		type = HSPMappingType.TWITTER;
	    	break;
	    	case 4:
	    		type = HSPMappingType.BAND;
	    	break;
	    	case 5:
	    		type = HSPMappingType.GOOGLE;
	    	break;
	    }
		
		unity_android_log("HSP UnityPlugin Android","hsp_core_requestMappingToAccountByType");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
        	core.requestMappingToAccount(type, new HSPCore.HSPRequestMappingToAccountCB() {
				@Override
				public void onIdpIDMap(HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_requestMappingToAccount_onIdpIDMap : " + res);
                	// This reply uses the same message name as the plain mapping request, so Unity
                	// cannot tell from the name which of the two overloads produced it.
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccount_onIdpIDMap", res);
				}
			});
        }
	}
    
	public static void hsp_core_requestMappingToAccountByType(int mappingType, boolean overwrite, int handlerNum){
        
        // Uses the same 0 to 5 mapping as the overload without overwrite. Out-of-range values
        // become IXRORIO.
        HSPMappingType type = HSPMappingType.IXRORIO;
    	switch(mappingType){
	    	case 0:
	    		type = HSPMappingType.IXRORIO;
	    	break;
	    	case 1:
	    		type = HSPMappingType.EMAIL;
	    	break;
	    	case 2:
	    		type = HSPMappingType.FACEBOOK;
	    	break;
	    	case 3:
	    		type = HSPMappingType.TWITTER;
	    	break;
	    	case 4:
	    		type = HSPMappingType.BAND;
	    	break;
	    	case 5:
	    		type = HSPMappingType.GOOGLE;
	    	break;
	    }
		
		unity_android_log("HSP UnityPlugin Android","hsp_core_requestMappingToAccountByType");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
        	core.requestMappingToAccount(type, overwrite, new HSPCore.HSPReMappingAndMemberNoCB() {
				@Override
				public void onIdpIDMap(HSPResult result, long prevMemberNo) {
                	// The field order here differs from the other callbacks: handler number, then
                	// the previous member number, then the result key.
                	String res = "";
                	res += addIntValue(fHandlerNum);
                	res += addLongValue(prevMemberNo);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap : " + res);
                	// The message name is separate from the non-overwrite overload, because this
                	// payload carries the extra previous member number.
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap", res);
				}
			});
        }
	}
	
	public static void hsp_core_requestServerUTC(int handlerNum){
		unity_android_log("HSP UnityPlugin Android","hsp_core_requestServerUTC");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
        	core.requestServerUTC(new HSPCore.HSPRequestServerUTCCB() {
				@Override
				public void onServerUTCReceive(Date serverTime,
						HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					// SimpleDateFormat renders the time in the device's default time zone. The
					// result is 14 digits: 4 for the year, then 2 each for month, day, 24-hour
					// hour, minute and second.
					if (serverTime != null){
						res += addStringValue((new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)).format(serverTime));
					} else {
						// An empty field is still appended when there is no time, so the result
						// key stays in the second position after the handler number.
						res += addStringValue("");
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_requestServerUTC_onServerUTCReceive : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestServerUTC_onServerUTCReceive", res);
				}
			});
        }
	}
	
	public static void hsp_core_requestChangeGuestMemberNo(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android","hsp_core_requestChangeGuestMemberNo");
    	final int fHandlerNum = handlerNum; 
    	HSPCore core = HSPCore.getInstance();
        if (core != null) {
        	core.requestChangeGuestMemberNo(new HSPCore.HSPRequestChangeGuestMemberNoCB() {
				@Override
				public void onChangeGuestMemberNo(HSPResult result) {
                	String res = "";
                	res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_core_requestChangeGuestMemberNo_onChangeGuestMemberNoReceive : " + res);
                	UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestChangeGuestMemberNo_onChangeGuestMemberNoReceive", res);
				}
			});
        }
	}

	/**
	 * Returns null when the key is unknown or maps to an object that is not an HSPDetailedProfile.
	 */
	public static String hsp_detailedProfile_toString(int detailedProfileNum){
		unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_toString");
		String res = null;
		Object object = objectMap.get(detailedProfileNum);
		if(object != null && object instanceof HSPDetailedProfile){
			HSPDetailedProfile profile = (HSPDetailedProfile)object;
			res = profile.toString();
		}
		return res;
	}
	
	
	public static boolean hsp_detailedProfile_isAdmin(int detailedProfileNum){
		unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isAdmin");
		// Returns false, the same as a non-admin, when the key is unknown or the stored object is
		// not a detailed profile.
		boolean res = false;
		Object object = objectMap.get(detailedProfileNum);
		if(object != null && object instanceof HSPDetailedProfile){
			HSPDetailedProfile profile = (HSPDetailedProfile)object;
			res = profile.isAdmin();
		}
		return res;
	}	

    // HSPDetailedProfile
    public static int hsp_detailedProfile_getRelationTypeFromMe(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getRelationTypeFromMe");
        int relationType = 0;

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            HSPDetailedProfile.HSPRelationType hspRelationType = tmpHSPDetailedProfile.getRelationTypeFromMe();
            if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW)
                relationType = 1;
            else if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK)
                relationType = 2;
        }
        return relationType;
    }
    /**
     * Uses the same 1/2/0 codes as getRelationTypeFromMe, but reads the relation in the other
     * direction.
     */
    public static int hsp_detailedProfile_getRelationTypeToMe(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getRelationTypeToMe");
        int relationType = 0;

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            HSPDetailedProfile.HSPRelationType hspRelationType = tmpHSPDetailedProfile.getRelationTypeToMe();
            if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW)
                relationType = 1;
            else if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK)
                relationType = 2;
        }
        return relationType;
    }
    public static boolean hsp_detailedProfile_isNicknameChanged(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isNicknameChanged");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.isNicknameChanged();
        }
        return false;
    }

    public static int hsp_detailedProfile_getAge(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getAge");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.getAge();
        }
        return 0;
    }
    /**
     * Gender codes for Unity: 1 is male, 2 is female, and 0 covers anything else, including null.
     */
    private static int getGenderValue(HSPDetailedProfile.HSPGender hspGender) {
        if (hspGender == HSPDetailedProfile.HSPGender.HSP_GENDER_MALE)
            return 1;
        else if (hspGender == HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE)
            return 2;

        return 0;
    }
    public static int hsp_detailedProfile_getGender(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getGender");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return getGenderValue(tmpHSPDetailedProfile.getGender());
        }
        return 0;
    }
    public static String hsp_detailedProfile_getTodayWords(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getTodayWords");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.getTodayWords();
        }
        return null;
    }
    public static boolean hsp_detailedProfile_isAgeExposed(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isAgeExposed");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.isAgeExposed();
        }
        return false;
    }
    public static boolean hsp_detailedProfile_isGenderExposed(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isGenderExposed");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.isGenderExposed();
        }
        return false;
    }
    /**
     * punishType 0 selects today-words and 1 selects profile-image. Any other value returns 0
     * without querying the profile.
     */
    public static int hsp_detailedProfile_getPunishmentCount(int detailedProfileNum, int punishType) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getPunishmentCount");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            if (punishType == 0)
                return tmpHSPDetailedProfile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS);
            else if (punishType == 1)
                return tmpHSPDetailedProfile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE);
        }
        return 0;
    }
    /**
     * Gives 14 digits: a four-digit year, then two digits each for month, day, 24-hour hour,
     * minute and second. It returns "" rather than null when there is no end date or no valid
     * profile.
     */
    public static String hsp_detailedProfile_getPunishmentEndDate(int detailedProfileNum, int punishType) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getPunishmentEndDate");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;

            HSPDetailedProfile.HSPPunishmentType tmpHSPPunishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS;
            // Only 0 selects today-words. Every other value, not just 1, selects profile-image
            // here. getPunishmentCount is stricter and returns 0 for those values.
            if (punishType == 0)
                tmpHSPPunishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS;
            else
                tmpHSPPunishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE;

            Date punishDate = tmpHSPDetailedProfile.getPunishmentEndDate(tmpHSPPunishType);
            if (punishDate != null)
                return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(punishDate);
        }
        return "";
    }
    /**
     * idpCode 0 is ME2DAY. Any other value is treated as TWITTER.
     */
    public static boolean hsp_detailedProfile_isIdpIDExposed(int detailedProfileNum, int idpCode) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isIdpIDExposed");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            HSPDetailedProfile.HSPIDPCode tmpHSPIDPCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
            if (idpCode == 0)
                tmpHSPIDPCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
            else
                tmpHSPIDPCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
            return tmpHSPDetailedProfile.isIdpIDExposed(tmpHSPIDPCode);
        }


        return false;
    }
    /**
     * Here only 0 and 1 are mapped. Any other idpCode returns null, unlike isIdpIDExposed.
     */
    public static String hsp_detailedProfile_getIdpID(int detailedProfileNum, int idpCode) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getIdpID");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;

            if (idpCode == 0)
                return tmpHSPDetailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY);
            else if (idpCode == 1)
                return tmpHSPDetailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER);
        }
        return null;
    }
    /**
     * The string is the list size followed by each game number, all passed through addIntValue. An
     * empty list yields only the size. A null list or a bad handle yields null.
     */
    public static String hsp_detailedProfile_getPlayedGameNoList(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getPlayedGameNoList");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            List<Integer> playedGameNoList = tmpHSPDetailedProfile.getPlayedGameNoList();
            if (playedGameNoList != null) {
                // The count goes in first so the reader knows how many values follow.
                String result = "";
                result += addIntValue(playedGameNoList.size());
                for (int i = 0; i < playedGameNoList.size(); i++) {
                    result += addIntValue(playedGameNoList.get(i));
                }
                return result;
            }
        }
        return null;
    }
    public static String hsp_detailedProfile_getGameUserData(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getGameUserData");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.getGameUserData();
        }
        return null;
    }

    // HSPDetailedProfile

    // HSPGame
    public static String hsp_game_toString(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_toString");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.toString();
        }
        return null;
    }
    public static int hsp_game_getGameNo(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameNo");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameNo();
        }
        return 0;
    }
    public static String hsp_game_getGameID(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameID");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameID();
        }
        return null;
    }
    public static String hsp_game_getGameName(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameName");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameName();
        }
        return null;
    }
    public static String hsp_game_getGameIconURL(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameIconURL");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameIconURL();
        }
        return null;
    }
    public static String hsp_game_getStatusCode(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getStatusCode");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getStatusCode();
        }
        return null;
    }
    public static long hsp_game_getAdminMemberNo(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getAdminMemberNo");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getAdminMemberNo();
        }
        return 0;
    }
    public static String hsp_game_getRedirectionURL(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getRedirectionURL");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getRedirectionURL();
        }
        return null;
    }
    public static String hsp_game_getBundleID(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getBundleID");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getBundleID();
        }
        return null;
    }
    public static String hsp_game_getCustomURL(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getCustomURL");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getCustomURL();
        }
        return null;
    }
    public static boolean hsp_game_isSupported(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_isSupported");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.isSupported();
        }
        return false;
    }
    public static boolean hsp_game_isInstalled(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_isInstalled");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.isInstalled();
        }
        return false;
    }
    /**
     * Unlike launchAppOrStore, this call and launchStore do not pass the Unity activity.
     */
    public static boolean hsp_game_launchApp(int gameNum, String requesterURI) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_launchApp");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.launchApp(requesterURI);
        }
        return false;
    }
    public static boolean hsp_game_launchStore(int gameNum, String requesterURI) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_launchStore");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.launchStore(requesterURI);
        }
        return false;
    }
    public static boolean hsp_game_launchAppOrStore(int gameNum, String requesterURI) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_launchAppOrStore");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            // The activity comes from UnityPlayer.currentActivity, so it is read when this call
            // runs.
            return tmpHSPGame.launchAppOrStore(UnityPlayer.currentActivity, requesterURI);
        }
        return false;
    }
    /**
     * The answer is asynchronous and goes to hsp_game_loadGames_onGamesLoad on _cbGameObject.
     * handlerNum is echoed back first so Unity can match the reply to its request.
     */
    public static void hsp_game_loadGames(int fromIndex, int count, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames");

        final int fHandlerNum = handlerNum;
        com.ixrorio.hsp.HSPGame.loadGames(fromIndex, count, new HSPGame.HSPLoadGamesCB() {

            @Override
            public void onGamesLoad(List<HSPGame> games, HSPResult result) {
                // The message is the handler number, then the game count, then one handle per
                // game, then the result handle, all passed through addIntValue. For example, two
                // games give five values: handler, 2, game handle, game handle, result handle.
                String res = "";
                res += addIntValue(fHandlerNum);
                if (games != null) {
                    res += addIntValue(games.size());
                    for (HSPGame game: games) {

                        // Each game is stored under a fresh key so later hsp_game_* calls can
                        // reach it by that handle.
                        int gameNum = getObjectNum();
                        objectMap.put(gameNum, game);
                        res += addIntValue(gameNum);
                    }
                } else
                    res += addIntValue(0);

                // The result is always stored and sent last, even when games is null, so Unity can
                // read the outcome in every case.
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
            }

        });


    }
    /**
     * Same reply format and Unity method as the range overload, so both share one receiver on the
     * Unity side. A null gameNos throws NullPointerException before any request is sent.
     */
    public static void hsp_game_loadGames(int[] gameNos, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames");

        final int fHandlerNum = handlerNum;

        // The int[] is boxed into a List<Integer>, which is what this overload of loadGames
        // accepts. The order of the game numbers is kept.
        List<Integer> gameArray = new ArrayList<Integer>();
        for (int gameNo: gameNos) {
            gameArray.add(gameNo);
        }
        com.ixrorio.hsp.HSPGame.loadGames(gameArray, new HSPGame.HSPLoadGamesCB() {

            @Override
            public void onGamesLoad(List<HSPGame> games, HSPResult result) {
                String res = "";
                res += addIntValue(fHandlerNum);
                if (games != null) {
                    res += addIntValue(games.size());
                    for (HSPGame game: games) {

                        int gameNum = getObjectNum();
                        objectMap.put(gameNum, game);
                        res += addIntValue(gameNum);
                    }
                } else
                    res += addIntValue(0);

                // As in the range overload, the result handle comes last, after the count and any
                // game handles.
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
            }

        });


    }
    // HSPGame

    // HSPGameLog
    public static String hsp_gameLog_toString(int gameLogNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_toString");

        // Game-log handles live in the same objectMap. The instanceof check stops a handle for
        // another type from being cast here.
        Object obj = objectMap.get(gameLogNum);
        if (obj != null && obj instanceof HSPGameLog) {
            HSPGameLog tmpHSPGameLog = (HSPGameLog) obj;
            return tmpHSPGameLog.toString();
        }
        return null;
    }
    public static int hsp_gameLog_getGameNo(int gameLogNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_getGameNo");

        Object obj = objectMap.get(gameLogNum);
        if (obj != null && obj instanceof HSPGameLog) {
            HSPGameLog tmpHSPGameLog = (HSPGameLog) obj;
            return tmpHSPGameLog.getGameNo();
        }
        return 0;
    }

	/**
	* Bridge between Unity and the HSP SDK. SDK objects never cross to Unity directly; each one is
	* stored in objectMap and Unity holds only its integer number.
	*/
//    Variables
	
		
	
	// GameLog Start
	
	public static String hsp_gameLog_getFirstPlayedDate(int gameLogNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_getFirstPlayedDate");
		// Returns "" when the number is unknown, is not a game log, or the log has no date.
		Object obj = objectMap.get(gameLogNum);
		if( obj != null && obj instanceof HSPGameLog )
		{
			HSPGameLog gameLog = (HSPGameLog)obj;
			Date date = gameLog.getFirstPlayedDate();
			if( date != null ) {
				// Fourteen digits: four for the year, then two each for month, day, 24-hour hour,
				// minute and second.
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
				return df.format(date);
            }
		}
		return "";
	}
	public static String hsp_gameLog_getLastPlayedDate(int gameLogNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_getLastPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		if( obj != null && obj instanceof HSPGameLog )
		{
			HSPGameLog gameLog = (HSPGameLog)obj;
			Date date = gameLog.getLastPlayedDate();
			if( date != null ) {
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
				return df.format(date);
            }
		}
		return "";
	}
	public static void hsp_gameLog_loadGameLogs(int [] gameNos, long memberNo, int handlerNum) {	
		unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_loadGameLogs");
		// A final copy is needed so the anonymous callback can capture the handler number.
		final int fHandlerNum = handlerNum;
		List<Integer> gameArray = new ArrayList<Integer>();

		// gameNos must not be null; an empty array sends an empty list.
		for( int i = 0; i < gameNos.length; i++ ) {
			gameArray.add(gameNos[i]);
		}		
		HSPGameLog.loadGameLogs(gameArray, memberNo, 
				new HSPGameLog.HSPLoadGameLogsCB() {
					@Override
					public void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result) {
						
						String res = "";
						// Field order is handler number, log count, one number per log, then the
						// result number. The Unity side reads the fields in this order.
						res = res + addIntValue(fHandlerNum);

						if( gameLogs != null )
						{
							res = res + addIntValue(gameLogs.size());

							for(HSPGameLog gameLog : gameLogs)
							{
								int gameLogNum = getObjectNum();
								// Every log is registered under a fresh number so Unity can query
								// it later through the getters above.
								objectMap.put(gameLogNum, gameLog);
								res = res + addIntValue(gameLogNum);
							}
						}
						else
						{
							// A count of 0 keeps the result number in its expected position when
							// no list is returned.
							res = res + addIntValue(0);							
						}
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_loadGameLogs_onGameLogsLoad : " + res);
						// The method name must match the receiving method on the Unity GameObject.
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameLog_loadGameLogs_onGameLogsLoad", res);
					}
				});
	}
	
	// GameLog End
	
	// GameMail Start
		
	public static String hsp_gameMail_toString(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_toString");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			// Unlike the date getters, this returns null rather than "" for an unknown number.
			return gameMail.toString();
		}
		return null;
	}
	public static long hsp_gameMail_getMailNo(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getMailNo");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getMailNo();
		}
		// 0 is also returned for an unknown number, so it cannot be told apart from a real mail
		// number of 0.
		return 0;		
	}	
	public static long hsp_gameMail_getSenderMemberNo(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getSenderMemberNo");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getSenderMemberNo();
		}
		return 0;		
	}
	public static long hsp_gameMail_getReceiverMemberNo(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getReceiverMemberNo");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getReceiverMemberNo();
		}
		return 0;		
	}
	public static boolean hsp_gameMail_isSenderAdmin(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_isSenderAdmin");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.isSenderAdmin();
		}
		return false;
		
	}
	public static boolean hsp_gameMail_isReceiverAdmin(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_isReceiverAdmin");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.isReceiverAdmin();
		}
		return false;		
	}
	public static int hsp_gameMail_getContentType(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getContentType");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getContentType();
		}
		return 0;
		
	}
	public static String hsp_gameMail_getContent(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getContent");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getContent();
		}
		return null;		
	}
	public static String hsp_gameMail_getSentDate(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getSentDate");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			Date date = gameMail.getSentDate();
			
			if( date != null ) {
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
				return df.format(date);
            }
		}
		return "";
	}
	public static String hsp_gameMail_getReceivedDate(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getReceivedDate");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			Date date = gameMail.getReceivedDate();
			
			if( date != null ) {
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
				return df.format(date);
         }
		}
		return "";
	}
	public static String hsp_gameMail_getReserved(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getReserved");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getReserved();
		}
		return null;		
	}
	
	/**
	 * targetMailBox 0 selects outgoing and 1 selects incoming; any other value falls back to
	 * outgoing.
	 */
	public static void hsp_gameMail_loadGameMails(int contentType, int targetMailBox, String baseDateStr, int pageNo, int pageSize, boolean updateReadenTime, int handlerNum) {	
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_loadGameMails");
		final int fHandlerNum = handlerNum;
		
		HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
		if( targetMailBox == 0 )
		{
			targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
		}
		else if( targetMailBox == 1 )
		{
			targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
		}
		
		Date baseDate = null;
		// Uses the same fourteen-digit pattern as the date getters, so a date string read from a
		// mail can be passed back in. A null or unparseable string leaves baseDate null, and the
		// load still runs.
		try {
			baseDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(baseDateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		HSPGameMail.loadGameMails(contentType, targetMailBoxType, baseDate, pageNo, pageSize, updateReadenTime, 
				new HSPGameMail.HSPLoadGameMailsForPageCB() {
					@Override
					public void onGameMailsLoad(List<HSPGameMail> mails, int totalCount, HSPResult result) {
						String res = "";
						
						// Field order is handler number, mail count, one number per mail, total
						// count, then the result number.
						res = res + addIntValue(fHandlerNum);

						if( mails != null )
						{
							res = res + addIntValue(mails.size());

							for(HSPGameMail mail : mails)
							{
								int mailNum = getObjectNum();
								objectMap.put(mailNum, mail);
								res = res + addIntValue(mailNum);
							}
						}
						else
						{
							res = res + addIntValue(0);							
						}
						
						// totalCount comes from the callback, not from the page, so it can exceed
						// the number of mails just listed.
						res = res + addIntValue(totalCount);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_loadGameMails_onGameMailsLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_loadGameMails_onGameMailsLoad", res);				
					}
				});
	}	
	
	public static void hsp_gameMail_queryNewGameMailCount(int contentType, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_queryNewGameMailCount");
		final int fHandlerNum = handlerNum;
		
		HSPGameMail.queryNewGameMailCount(contentType, 
				new HSPGameMail.HSPQueryNewGameMailCountCB() {
					@Override
					public void onGameMailCountReceive(int count, HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						res = res + addIntValue(count);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive", res);
					}
				});
	}

	public static void hsp_gameMail_sendGameMail(long receiverMemberNo, int contentType, String content, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_sendGameMail");
		final int fHandlerNum = handlerNum;
		
		HSPGameMail.sendGameMail(receiverMemberNo, contentType, content, 
				new HSPGameMail.HSPSendGameMailCB() {
					@Override
					public void onGameMailSend(HSPGameMail sentMail, HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						// sentMail is registered even when it is null; lookups on that number then
						// fall through to the defaults.
						int sentMailNum = getObjectNum();
						objectMap.put(sentMailNum, sentMail);						
						res = res + addIntValue(sentMailNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);						
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_sendGameMail_onGameMailSend : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_sendGameMail_onGameMailSend", res);						
					}
				});
	}
	
	public static void hsp_gameMail_removeGameMail(int gameMailNum, int targetMailBox, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_removeGameMail");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(gameMailNum);
		// When the number is not a registered mail, no request is made and no callback reaches
		// Unity for this handler.
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			
			HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
			if( targetMailBox == 0 )
			{
				targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
			}
			else if( targetMailBox == 1 )
			{
				targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
			}
			gameMail.removeGameMail( targetMailBoxType, 
				new HSPGameMail.HSPRemoveGameMailCB() {
					@Override
					public void onGameMailRemove(HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);						
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_removeGameMail_onGameMailRemove : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_removeGameMail_onGameMailRemove", res);						
					}
				});	
		}
	}

	public static void hsp_gameMail_modifyGameMail(int gameMailNum, int contentType, String content, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_modifyGameMail");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(gameMailNum);
		// As with removal, an unknown mail number produces no callback.
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			gameMail.modifyGameMail( contentType, content, 
				new HSPGameMail.HSPModifyGameMailCB() {
					@Override
					public void onGameMailModify(HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);						
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_modifyGameMail_onGameMailModify : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_modifyGameMail_onGameMailModify", res);						
					}
				});	
		}
	}
		
	// GameMail End
	
	// ItemDelivery Start
	
	public static void hsp_itemDelivery_requestItemDelivery(int handlerNum) {	
		unity_android_log("HSP UnityPlugin Android", "hsp_itemDelivery_requestItemDelivery");
		final int fHandlerNum = handlerNum;	
		HSPItemDelivery.requestItemDelivery(new HSPItemDelivery.RequestItemDeliveryCallback() {
			@Override
			public void onRequestItemDelivery(HSPResult result, long transactionId, List<HSPItemInfo> itemInfoList, String receipt) {
				String res = "";
				// Field order is handler number, result number, transaction id, item count, five
				// fields per item, then the receipt.
				res = res + addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);						
				res = res + addIntValue(resultNum);
				res = res + addLongValue(transactionId);
				
				if( itemInfoList != null )
				{
					res = res + addIntValue(itemInfoList.size());

					// Items are not stored in objectMap. Each item is written by value as id,
					// sequence, quantity, store id and sender member number.
					for(HSPItemInfo itemInfo : itemInfoList)
					{
						res = res + addStringValue(itemInfo.getItemId());
						res = res + addLongValue(itemInfo.getItemSequence());
						res = res + addIntValue(itemInfo.getQuantity());
						res = res + addStringValue(itemInfo.getStoreId());						
						res = res + addLongValue(itemInfo.getSentMemberNo());						
					}
				}
				else
				{
					// A count of 0 keeps the receipt in its expected position when no list is
					// returned.
					res = res + addIntValue(0);							
				}
					
				res = res + addStringValue(receipt);

				unity_android_log("HSP UnityPlugin Android", "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", res);				
			}
        	});	
	}
	
	/**
	 * Runs synchronously and returns the SDK's answer directly. Pass the transaction id and item
	 * sequences from the delivery callback. itemSequenceList must not be null.
	 */
	public static boolean hsp_itemDelivery_finishItemDelivery(long transactionId, long[] itemSequenceList){			
		unity_android_log("HSP UnityPlugin Android", "hsp_itemDelivery_finishItemDelivery");		
		List<Long> itemSequenceArray = new ArrayList<Long>();	
		for( int i = 0; i < itemSequenceList.length; i++ ) {
			itemSequenceArray.add(itemSequenceList[i]);
		}		
		return HSPItemDelivery.finishItemDelivery(transactionId, itemSequenceArray);
	}
	
	// ItemDelivery End
	
	// Message Start
	
	public static String hsp_message_toString(int messageNum){
		unity_android_log("HSP UnityPlugin Android", "hsp_message_toString");
		Object obj = objectMap.get(messageNum);
		if( obj != null && obj instanceof HSPMessage )
		{
			HSPMessage message = (HSPMessage)obj;
			// Returns null when the number is unknown or does not refer to a message.
			return message.toString();
		}
		return null;		
	}
		
	// Message End

	/**
	* Bridge for Unity. SDK objects are kept in objectMap under integer handles, and only those
	* handles cross to Unity. Each getter takes a handle and returns a default (0, null, "", false)
	* when the handle is missing or holds another type. Nothing in these methods removes entries, so
	* every stored message, profile and result stays reachable through the map.
	*/
	// Message
	/**
	 * Get MessageNo
	 * 
	 * @param ptr
	 * @return MessageNo, or 0
	 */

	public static long hsp_message_getMessageNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getMessageNo");
		long ret = 0;
		// A missing handle, or one holding another type, gives 0 rather than an error.
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.getMessageNo();
			}
		}
		return ret;
	}

	/**
	 * Get Sender MemberNo
	 * 
	 * @param ptr
	 * @return sender memberNo, or 0
	 */

	public static long hsp_message_getSenderMemberNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getSenderMemberNo");
		long   ret = 0;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;

				ret = value.getSenderMemberNo();
			}
		}

		return ret;
	}

	/**
	 * Get Receiver MemberNo
	 * 
	 * @param ptr
	 * @return receiver memberNo, or 0
	 */

	public static long hsp_message_getReceiverMemberNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getReceiverMemberNo");
		long ret = 0;
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;

				ret = value.getReceiverMemberNo();
			}
		}

		return ret;
	}

	/**
	 * Get ContentType
	 * 
	 * @param ptr
	 * @return 2:Image, 1:otherwise
	 */
	public static int hsp_message_getContentType(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getContentType");
		// The default is 1, so a missing handle reads the same as a non-image message.
		int    ret = 1;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				HSPMessage.HSPMessageContentType type = value.getContentType();
				if (type == HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE) {
					ret = 2;
				}
			}
		}
		return ret;
	}

	/**
	 * Get Content
	 * 
	 * @param ptr
	 * @return Content, or null
	 */

	public static String hsp_message_getContent(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getContent");
		String ret = null;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.getContent();
			}
		}
		return ret;
	}

	/**
	 * Get SendedDate
	 * 
	 * @param ptr
	 * @return Message sended date time as yyyyMMddHHmmss, or empty
	 */
	public static String hsp_message_getSendedDate(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getSendedDate");

		String ret = "";
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				Date       rdate = value.getSendedDate();
				if(rdate != null) {
					// A new formatter is made per call because SimpleDateFormat is not
					// thread-safe. It uses the device's default time zone, and a time of 14:05:09
					// ends the string in "140509".
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyyMMddHHmmss", Locale.US);
					ret = format.format(rdate);
				}
			}
		}

		return ret;
	}

	/**
	 * Check Sender is admin
	 * 
	 * @param ptr
	 * @return true|false
	 */

	public static boolean hsp_message_isSenderAdmin(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_isSenderAdmin");
		boolean ret = false;
		Object  obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.isSenderAdmin();
			}
		}

		return ret;
	}

	/**
	 * Check Recevier is admin
	 * 
	 * @param ptr
	 * @return true|false
	 */

	public static boolean hsp_message_isReceiverAdmin(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_isReceiverAdmin");
		boolean ret = false;
		Object  obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.isReceiverAdmin();
			}
		}
		return ret;
	}

	public static void hsp_message_addMessageReceiveListener() {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_addMessageReceiveListener");

		HSPMessage.addMessageReceiveListener(
			new HSPMessage.HSPReceiveMessageListener() {
				@Override
				public void onMessageReceive(HSPMessage message) {
					String res = "";

					// Each received message gets a fresh handle before Unity is told about it, so
					// the handle is already valid when Unity reads it.
					int messageNum = getObjectNum();
					objectMap.put(messageNum, message);

					res += addIntValue(messageNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_message_addMessageReceiveListener_onMessageReceive : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_addMessageReceiveListener_onMessageReceive",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_addPacketReceiveListener() {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_addPacketReceiveListener");

		HSPMessage.addPacketReceiveListener(
			new HSPMessage.HSPReceivePacketListener() {
				@Override
				public void onPacketReceive(int gameNo, int type, long senderMemberNo, byte[] data) {
					String res = "";

					// Fields go out in this order: gameNo, type, senderMemberNo, then the Base64
					// payload.
					res += addIntValue(gameNo);
					res += addIntValue(type);
					res += addLongValue(senderMemberNo);
					// Base64.DEFAULT breaks the encoded text into lines of 76 characters and ends
					// it with a newline, so the Unity side must decode it in a way that skips
					// those newlines.
					String payload = Base64.encodeToString(data, Base64.DEFAULT);
					res += addStringValue(payload);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_addPacketReceiveListener_onPacketReceive : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_addPacketReceiveListener_onPacketReceive",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_loadMessagesFromMessageNo(
		long messageNo, int limit, int handlerNum
	) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_loadMessagesFromMessageNo");

		// Anonymous classes may only capture final locals. The callback echoes this number first
		// so Unity can match the reply to its request.
		final int fHandlerNum = handlerNum;

		HSPMessage.loadMessagesFromMessageNo(
			messageNo, limit,
			new HSPMessage.HSPLoadMessagesCB() {
				@Override
				public void onMessagesLoad(List<HSPMessage> messages, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);

					if (messages != null) {
						// The payload is the handler number, the message count, one handle per
						// message, then the result handle. For two messages that is five fields. A
						// null list is sent as count 0 with no message handles, so the result
						// handle still comes last.
						res += addIntValue(messages.size());
						for (HSPMessage message : messages) {
							int messageNum = getObjectNum();
							objectMap.put(messageNum, message);

							res += addIntValue(messageNum);
						}
					} else {
						res += addIntValue(0);
					}

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_loadMessagesFromMessageNo_onMessagesLoad : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_loadMessagesFromMessageNo_onMessagesLoad",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_queryNewMessageCount(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewMessageCount");

		final int fHandlerNum = handlerNum;

		HSPMessage.queryNewMessageCount(
			new HSPMessage.HSPQueryNewMessageCountCB() {
				@Override
				public void onNewMessageCountReceive(int messageCount, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);

					res += addIntValue(messageCount);

					// The HSPResult is stored too, so Unity can query success or failure through
					// its handle. It always follows the count in the reply.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewMessageCount_onNewMessageCountReceive : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_queryNewMessageCount_onNewMessageCountReceive",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_queryNewNoticeCount(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewNoticeCount");

		final int fHandlerNum = handlerNum;

		HSPMessage.queryNewNoticeCount(
			new HSPMessage.HSPQueryNewNoticeCountCB() {
				@Override
				public void onNewNoticeCountReceive(int noticeCount, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);
					res += addIntValue(noticeCount);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewNoticeCount_onNewNoticeCountReceive : " + res);
					UnityPlayer.UnitySendMessage(
							_cbGameObject,
							"hsp_message_queryNewNoticeCount_onNewNoticeCountReceive",
							res
					);
				}
			}
		);
	}

	public static void hsp_message_sendTextMessage(long receiverMemberNo,
			String text, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_sendTextMessage");

		final int fHandlerNum = handlerNum;

		HSPMessage.sendTextMessage(receiverMemberNo, text,
			new HSPMessage.HSPSendTextMessageCB(){
				@Override
				public void onMessageSend(HSPMessage message, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// The sent message is stored before the result, so the reply order is handler
					// number, message handle, result handle.
					int messageNum = getObjectNum();
					objectMap.put(messageNum, message);
					res += addIntValue(messageNum);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_sendTextMessage_onMessageSend : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_sendTextMessage_onMessageSend",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_sendPacket(long receiverMemberNo,
			int type, byte[] packet, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPacket");

		final int fHandlerNum = handlerNum;
    
		HSPMessage.sendPacket(receiverMemberNo, type, packet,
			new HSPMessage.HSPSendPacketCB() {
				@Override
				public void onPacketSend(HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);
					// Only a result handle is returned, because a packet send produces no message
					// object.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPacket_onPacketSend : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_sendPacket_onPacketSend",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_sendPushNotification(long receiverMemberNo,
		String message, String[] keys, String[] values, int handlerNum
	) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPushNotification");

		final int fHandlerNum = handlerNum;

		Map<String, String> data = new HashMap<String, String>();
		// Keys and values pair up by index. values must be at least as long as keys, or the loop
		// throws before anything is sent. If a key repeats, the value from its last occurrence is
		// kept. Any extra values are ignored.
		for (int i = 0; i < keys.length; i++) {
			String k = keys[i];
			String v = values[i];
			data.put(k, v);
		}

		HSPMessage.sendPushNotification(receiverMemberNo, message, data, 
			new HSPMessage.HSPSendPushNotificationCB() {
				@Override
				public void onPushNotificationSend(HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPushNotification_onPushNotificationSend : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_sendPushNotification_onPushNotificationSend",
						res
					);
				}
			}
		);
	}

	/**
	 * Unlike the other senders, this runs synchronously. The Unity message goes out before this
	 * method returns, and it carries a result built here rather than one from the SDK.
	 */
	public static void hsp_message_setPushNotification(boolean enable, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_setPushNotification");

		final int fHandlerNum = handlerNum;
	
		boolean ret = HSPMessage.setPushNotification(enable);

		String res = "";

		res += addIntValue(fHandlerNum);

		HSPResult result = null;
		if (ret) {
			result = HSPResult.getSuccessResult("MASHUP");
		}
		else {
			// Failure is reported under the same "MASHUP" domain with the fixed code 61441, so
			// Unity reads it through the usual result handle.
			result = HSPResult.getResult("MASHUP", 61441);
		}

		int resultNum = getObjectNum();

		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);

		unity_android_log("HSP UnityPlugin Android", "hsp_message_setPushNotification_onPushNotificationSet : " + res);

		UnityPlayer.UnitySendMessage(
			_cbGameObject,
			"hsp_message_setPushNotification_onPushNotificationSet",
			res
		);
	}

	/**
	 * Synchronous: the answer comes straight back to the caller rather than through _cbGameObject.
	 */
	public static boolean hsp_message_isEnablePushNotification() {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_isEnablePushNotification");

		return HSPMessage.isEnablePushNotification();
	}

	// My Profile
	public static String hsp_myProfile_toString(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_toString");
		String ret = null;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.toString();
			}
		}

		return ret;
	}

	public static String hsp_myProfile_getIxrorioID(int ptr) {
			unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_getIxrorioID");
		String ret = null;
			Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.getIxrorioID();
			}
		}

		return ret;
	}

	public static boolean hsp_myProfile_useAddressBook(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_useAddressBook");
		boolean ret = false;
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.useAddressBook();
			}
		}

		return ret;
	}

	public static String hsp_myProfile_getPhoneNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_getPhoneNo");
		String ret = null;
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.getPhoneNo();
			}
		}
		return ret;
	}

	public static void hsp_myProfile_loadMyProfile(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_loadMyProfile");

		final int fHandlerNum = handlerNum;

		HSPMyProfile.loadMyProfile(
			new HSPMyProfile.HSPLoadMyProfileCB(){
				@Override
				public void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);

					int myProfileNum = getObjectNum();
					// The profile is stored even when it is null. The profile getters then find
					// nothing and return their defaults.
					objectMap.put(myProfileNum, myProfile);
					
					res += addIntValue(myProfileNum);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
		
					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_loadMyProfile_onMyProfileLoad : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_myProfile_loadMyProfile_onMyProfileLoad",
						res
					);
				}
			}
		);
	}

	public static void hsp_myProfile_reportNickname(int ptr,
			String nickname, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_reportNickname");
		final int fHandlerNum = handlerNum;

		Object obj = objectMap.get(ptr);

		// When ptr does not hold a profile, no request is made and no callback message is sent, so
		// Unity gets nothing back for this handlerNum.
		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				value.reportNickname(nickname,
					new HSPMyProfile.HSPReportNicknameCB() {
						@Override
						public void onReport(HSPResult result){
							String res = "";

							res += addIntValue(fHandlerNum);

							int resultNum = getObjectNum();
							objectMap.put(resultNum, result);

							res += addIntValue(resultNum);

							unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_reportNickname_onReport : " + res);
							UnityPlayer.UnitySendMessage(
									_cbGameObject,
									"hsp_myProfile_reportNickname_onReport",
									res
							);
						}
					}
				);
			}
		}
	}

	/**
	* This is the Unity activity exposing static entry points that Unity calls by name. Each entry
	* point looks up a native object by handle, starts an asynchronous HSP request, and reports the
	* outcome to Unity as handler number plus result handle.
	*/
	/**
	 * This sends the status text for the profile behind myProfileNum. The outcome arrives later
	 * through hsp_myProfile_reportTodayWords_onReport.
	 */
	public static void hsp_myProfile_reportTodayWords(
			final int myProfileNum, final String todayWords,
			final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_reportTodayWords");

		final int fHandlerNum = handlerNum;
		// The profile is looked up by the integer handle Unity passed in. If the handle is absent
		// or holds some other type, the call does nothing and no reply is ever sent, so the Unity
		// handler waits indefinitely.
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.reportTodayWords(
							todayWords,
							new com.ixrorio.hsp.HSPMyProfile.HSPReportTodayWordsCB() {
								public void onReport(HSPResult result) {
									String res = "";
									// The reply string has the caller's handler number first and
									// the result handle second. Each handler in this class builds
									// it in that order.
									res += addIntValue(fHandlerNum);

									// The HSPResult stays in objectMap under a fresh handle so
									// Unity can query it later. Nothing in this class removes it.
									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_reportTodayWords_onReport : "
													+ res);

									// UnitySendMessage calls the method with this exact name on
									// the GameObject named by _cbGameObject. Renaming either
									// string here breaks delivery unless the C# side changes to
									// match.
									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_reportTodayWords_onReport",
													res);
								}
							});
		}

	}

	/**
	 * This opens the gallery picker before anything else, so the profile handle is checked only
	 * after the user chooses an image.
	 */
	public static void hsp_myProfile_uploadProfileImage(
			final int myProfileNum, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_uploadProfileImage");

		final int fHandlerNum = handlerNum;
		final int fMyProfileNum = myProfileNum;

		HSPUtil.getSelectedImageFromGallery(new HSPUtil.IHSPUtitlImageGalleryListener() {

			public void onSelected(Bitmap bitmap) {
				// A null bitmap, for example when no image was picked, ends the flow silently and
				// Unity gets no reply.
				if (bitmap != null) {
					// The lookup happens at selection time, so the handle must still be in
					// objectMap when the picker returns, not just when this method was called.
					Object obj = objectMap.get(fMyProfileNum);
					if (obj != null && obj instanceof HSPMyProfile) {
						HSPMyProfile myProfile = (HSPMyProfile) obj;
						myProfile
								.uploadProfileImage(
										bitmap,
										new HSPMyProfile.HSPUploadProfileImageCB() {
											public void onUpload(
													HSPResult result) {
												String res = "";
												res += addIntValue(fHandlerNum);

												int resultNum = getObjectNum();
												objectMap.put(resultNum, result);
												res += addIntValue(resultNum);

												unity_android_log(
														"HSP UnityPlugin Android",
														"hsp_myProfile_uploadProfileImage_onUpload : "
																+ res);

												UnityPlayer
														.UnitySendMessage(
																_cbGameObject,
																"hsp_myProfile_uploadProfileImage_onUpload",
																res);
											}
										});
					}
				}
			}

		});

	}

	/**
	 * Downloads the image at imageURL and uploads it as the profile image; the reply is the same
	 * hsp_myProfile_uploadProfileImage_onUpload (ProfileImageDownloadCallback).
	 */
	public static void hsp_myProfile_uploadProfileImage(int myProfileNum, String imageURL, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_uploadProfileImage");
		HSPUtil.downloadImage(imageURL, new ProfileImageDownloadCallback(myProfileNum, handlerNum));
	}

	/**
	 * This deletes the profile image and replies through
	 * hsp_myProfile_deleteProfileImage_onDelete.
	 */
	public static void hsp_myProfile_deleteProfileImage(
			final int myProfileNum, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_deleteProfileImage");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.deleteProfileImage(new com.ixrorio.hsp.HSPMyProfile.HSPDeleteProfileImageCB() {
						public void onDelete(HSPResult result) {
							String res = "";
							res += addIntValue(fHandlerNum);

							int resultNum = getObjectNum();
							objectMap.put(resultNum, result);
							res += addIntValue(resultNum);

							unity_android_log("HSP UnityPlugin Android",
									"hsp_myProfile_deleteProfileImage_onDelete : "
											+ res);

							UnityPlayer
									.UnitySendMessage(
											_cbGameObject,
											"hsp_myProfile_deleteProfileImage_onDelete",
											res);
						}
					});
		}

	}

	/**
	 * This asks for a certification number for phoneNo. The number is later passed back through
	 * hsp_myProfile_reportPhoneNo.
	 */
	public static void hsp_myProfile_requestCertificationNo(
			final int myProfileNum, final String phoneNo, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_requestCertificationNo");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.requestCertificationNo(
							phoneNo,
							new com.ixrorio.hsp.HSPMyProfile.HSPRequestCertificationNoCB() {
								public void onReport(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log(
											"HSP UnityPlugin Android",
											"hsp_myProfile_requestCertificationNo_onReport : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_requestCertificationNo_onReport",
													res);
								}
							});
		}
	}

	/**
	 * The reply uses the same Unity method name as the three-argument overload, so the receiver
	 * cannot tell which overload started the request.
	 */
	public static void hsp_myProfile_requestCertificationNo(
			final int myProfileNum, final String phoneNo, final String email,
			final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_requestCertificationNo");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.requestCertificationNo(
							phoneNo, email,
							new com.ixrorio.hsp.HSPMyProfile.HSPRequestCertificationNoCB() {
								public void onReport(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log(
											"HSP UnityPlugin Android",
											"hsp_myProfile_requestCertificationNo_onReport : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_requestCertificationNo_onReport",
													res);
								}
							});
		}

	}

	/**
	 * This reports the phone number using the certification number from
	 * hsp_myProfile_requestCertificationNo.
	 */
	public static void hsp_myProfile_reportPhoneNo(final int myProfileNum,
			final int certificationNo, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_reportPhoneNo");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.reportPhoneNo(
							certificationNo,
							new com.ixrorio.hsp.HSPMyProfile.HSPReportPhoneNoCB() {
								public void onReport(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_reportPhoneNo_onReport : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_reportPhoneNo_onReport",
													res);
								}
							});
		}

	}

	/**
	 * Year, month and day are forwarded unchanged, and no range check happens on this side.
	 */
	public static void hsp_myProfile_reportBirthDate(final int myProfileNum,
			final int year, final int month, final int day,
			final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_reportBirthDate");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.reportBirthDate(
							year,
							month,
							day,
							new com.ixrorio.hsp.HSPMyProfile.HSPReportBirthDateCB() {
								public void onReport(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_reportBirthDate_onReport : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_reportBirthDate_onReport",
													res);
								}
							});
		}

	}

	public static void hsp_myProfile_reportGender(final int myProfileNum,
			final int gender, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_reportGender");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			// The Unity side sends gender as an int: 1 maps to male and 2 to female. Any other
			// value, including 0 or a negative number, is reported as unknown rather than
			// rejected.
			HSPDetailedProfile.HSPGender genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_UNKNOWN;
			if (gender == 1) {
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_MALE;
			} else if (gender == 2) {
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE;
			}

			myProfile
					.reportGender(
							genderType,
							new com.ixrorio.hsp.HSPMyProfile.HSPReportGenderCB() {
								public void onReport(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_reportGender_onReport : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_reportGender_onReport",
													res);
								}
							});
		}

	}

	public static void hsp_myProfile_reportIdpID(final int myProfileNum,
			final int idpCode, final String id, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_reportIdpID");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			// The default covers every code other than 1, so 0, 2 or -1 all report HSP_IDP_ME2DAY.
			// Only 1 selects HSP_IDP_TWITTER.
			HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			if (idpCode == 0) {
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			} else if (idpCode == 1) {
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
			}

			myProfile
					.reportIdpID(
							idpCodeType,
							id,
							new com.ixrorio.hsp.HSPMyProfile.HSPReportIdpIDCB() {
								public void onReport(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_reportIdpID_onReport : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_reportIdpID_onReport",
													res);
								}
							});
		}

	}

	/**
	 * The game data string is forwarded as given and replies through
	 * hsp_myProfile_reportGameUserData_onReport.
	 */
	public static void hsp_myProfile_reportGameUserData(
			final int myProfileNum, final String gameUserData,
			final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_reportGameUserData");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.reportGameUserData(
							gameUserData,
							new com.ixrorio.hsp.HSPMyProfile.HSPReportGameUserDataCB() {
								public void onReport(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_reportGameUserData_onReport : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_reportGameUserData_onReport",
													res);
								}
							});
		}

	}

	/**
	 * This and the following confirm methods share one pattern. A boolean consent is forwarded and
	 * the reply goes to the matching _onConfirm method.
	 */
	public static void hsp_myProfile_confirmToExposeOnline(
			final int myProfileNum, final boolean confirm, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_confirmToExposeOnline");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.confirmToExposeOnline(
							confirm,
							new com.ixrorio.hsp.HSPMyProfile.HSPConfirmToExposeOnlineCB() {
								public void onConfirm(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_confirmToExposeOnline_onConfirm : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_confirmToExposeOnline_onConfirm",
													res);
								}
							});
		}

	}

	public static void hsp_myProfile_confirmToExposeAge(final int myProfileNum,
			final boolean confirm, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_confirmToExposeAge");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.confirmToExposeAge(
							confirm,
							new com.ixrorio.hsp.HSPMyProfile.HSPConfirmToExposeAgeCB() {
								public void onConfirm(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_confirmToExposeAge_onConfirm : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_confirmToExposeAge_onConfirm",
													res);
								}
							});
		}

	}

	public static void hsp_myProfile_confirmToExposeGender(
			final int myProfileNum, final boolean confirm, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_confirmToExposeGender");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.confirmToExposeGender(
							confirm,
							new com.ixrorio.hsp.HSPMyProfile.HSPConfirmToExposeGenderCB() {
								public void onConfirm(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_confirmToExposeGender_onConfirm : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_confirmToExposeGender_onConfirm",
													res);
								}
							});
		}

	}

	/**
	 * idpCode chooses which identity provider's ID the consent applies to.
	 */
	public static void hsp_myProfile_confirmToExposeIdpID(
			final int myProfileNum, final int idpCode, final boolean confirm,
			final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_confirmToExposeIdpID");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			// This uses the same code mapping as hsp_myProfile_reportIdpID: only 1 means
			// HSP_IDP_TWITTER, and every other value falls back to HSP_IDP_ME2DAY.
			HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			if (idpCode == 0) {
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			} else if (idpCode == 1) {
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
			}

			myProfile
					.confirmToExposeIdpID(
							idpCodeType,
							confirm,
							new com.ixrorio.hsp.HSPMyProfile.HSPConfirmToExposeIdpIDCB() {
								public void onConfirm(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_confirmToExposeIdpID_onConfirm : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_confirmToExposeIdpID_onConfirm",
													res);
								}
							});
		}

	}

	public static void hsp_myProfile_confirmToUseAddressbook(
			final int myProfileNum, final boolean confirm, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android",
				"hsp_myProfile_confirmToUseAddressbook");

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;

			myProfile
					.confirmToUseAddressbook(
							confirm,
							new com.ixrorio.hsp.HSPMyProfile.HSPConfirmToUseAddressbookCB() {
								public void onConfirm(HSPResult result) {
									String res = "";
									res += addIntValue(fHandlerNum);

									int resultNum = getObjectNum();
									objectMap.put(resultNum, result);
									res += addIntValue(resultNum);

									unity_android_log("HSP UnityPlugin Android",
											"hsp_myProfile_confirmToUseAddressbook_onConfirm : "
													+ res);

									UnityPlayer
											.UnitySendMessage(
													_cbGameObject,
													"hsp_myProfile_confirmToUseAddressbook_onConfirm",
													res);
								}
							});
		}

	}

	/**
	 * HSPPayment needs the running Unity activity, which UnityPlayer.currentActivity supplies.
	 * This must run before any payment use.
	 */
	public static void hsp_payment_initialize() {
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_initialize");

		HSPPayment.initialize(UnityPlayer.currentActivity);
	}

	/**
	 * This is the counterpart of hsp_payment_initialize and takes no activity.
	 */
	public static void hsp_payment_uninitialize() {
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_uninitialize");

		HSPPayment.uninitialize();
	}

	/**
	* Bridge between Unity scripts and the HSP SDK: native objects stay on the Java side in objectMap,
	* and Unity gets integer handles to them.
	*/
	/*
	 * -----------------------------------------------------------------------
	 *  Payment API 
	 * -----------------------------------------------------------------------
	 */
	public static void hsp_payment_redeem(String code, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_redeem");
		
		// Copied into a final local so the anonymous callback can capture it. It is echoed back as
		// the first payload field so Unity can match the reply to its request.
		final int fHandlerNum = handlerNum;
		HSPPayment.redeem(code, new HSPPayment.HSPRedeemCB() {
			@Override
			public void onRedeem(HSPResult result) {
				String res = "";
				// Payload order is handler number, then result handle. The Unity parser must read
				// the fields in this same order.
				res += addIntValue(fHandlerNum);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_redeem_onRedeem : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_redeem_onRedeem", res);
			}
    		
    	});
	}
	
	public static boolean hsp_payment_purchase(String productId, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase");
		
		final int fHandlerNum = handlerNum;
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, new HSPPayment.PurchaseCB() {
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase_onPurchase : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);				
			}
    		
    	});
	}
	
	public static boolean hsp_payment_purchase2(String productId, long receiverMemberNo, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase2");
		
		final int fHandlerNum = handlerNum;
		// Reuses the callback name of hsp_payment_purchase, so Unity can tell the two apart only
		// by the handler number.
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, receiverMemberNo, new HSPPayment.PurchaseCB() {
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase_onPurchase : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);				
			}
    		
    	});
	}
	
	public static void hsp_payment_requestProductInfos(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestProductInfos");
		
		final int fHandlerNum = handlerNum;
		HSPPayment.requestProductInfos(new HSPPayment.ProductInfosCB() {
			@Override
			public void onProductInfos(
					List<HSPPaymentProductInfo> paymentProductInfoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				//product infos
				if(paymentProductInfoList != null)
				{
					res += addIntValue(paymentProductInfoList.size());
					for(HSPPaymentProductInfo paymentProductInfo : paymentProductInfoList)
					{
						int paymentProductInfoNum = getObjectNum();
						objectMap.put(paymentProductInfoNum, paymentProductInfo);
						res += addIntValue(paymentProductInfoNum);
					}
				}
				else
					res += addIntValue(0);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestProductInfos_onProductInfos : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestProductInfos_onProductInfos", res);
			}
			
    	});
	}
	
	public static void hsp_payment_requestGoogleIabProductInfos(String productIds[], int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestGoogleIabProductInfos");
		
		final int fHandlerNum = handlerNum;
		List<String> productIdList = new ArrayList<String>();
		// productIds must not be null, because the for-each loop throws NullPointerException on a
		// null array.
		for(String productId : productIds)
			productIdList.add(productId);
		
		HSPPayment.requestGoogleIabProductInfos(productIdList, new GooglePlayPurchase.GoogleProductInfoCB(){

			@Override
			public void onProductInfos(List<SkuDetails> skuDetailResultList) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// This reply has no result handle. It is a count followed by six strings per SKU,
				// in the order sku, type, price, title, description, currency code.
				if(skuDetailResultList != null)
				{
					res += addIntValue(skuDetailResultList.size());
					for(SkuDetails skuDetails : skuDetailResultList)
					{
						res += addStringValue(skuDetails.getSku());
						res += addStringValue(skuDetails.getType());
						res += addStringValue(skuDetails.getPrice());
						res += addStringValue(skuDetails.getTitle());
						res += addStringValue(skuDetails.getDescription());
						res += addStringValue(skuDetails.getCurrencyCode());
					}
				}
				else
					res += addIntValue(0);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestGoogleIabProductInfos_onProductInfos : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestGoogleIabProductInfos_onProductInfos", res);
			}

		});
	}
	
	public static boolean hsp_payment_closePaymentService()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_closePaymentService");
		return HSPPayment.closePaymentService();
	}
	
	/**
	 * The argument is a product-info handle. Returns null rather than "" when the handle does not
	 * map to a product info.
	 */
	public static String hsp_productInfo_toString(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_toString");
		String res = null;
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.toString();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductID(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductID");
		String res = "";
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getProductID();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductName(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductName");
		String res = "";
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getProductName();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductDescription(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductDescription");
		String res = "";
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getProductDescription();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductInformation(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductInformation");
		String res = "";
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getPoductInformation();
		}
		return res;
	}
	
	public static String hsp_productInfo_getCurrency(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getCurrency");
		String res = "";
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getCurrency();
		}
		return res;
	}
	
	/**
	 * Returns 0.0 for an unknown handle, which Unity cannot tell apart from a real zero price.
	 */
	public static double hsp_productInfo_getPrice(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getPrice");
		double res = 0.0;
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getPrice();
		}
		return res;
	}
	
	public static String hsp_productInfo_getValidStartDate(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getValidStartDate");
		String res = "";
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date tmp = productInfo.getValidStartDate();
			if(tmp != null)
				res = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(tmp);
		}
		return res;
	}
	
	public static String hsp_productInfo_getValidEndDate(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getValidEndDate");
		String res = "";
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date tmp = productInfo.getValidEndDate();
			if(tmp != null)
				res = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(tmp);
		}
		return res;
	}
	
	/**
	 * Returns null when the handle is not a product info or it has no item list. Otherwise the
	 * string is a count, then the fields of each item in order.
	 */
	public static String hsp_productInfo_getItemInfoList(int productInfoNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getItemInfoList");
		
		Object obj = objectMap.get(productInfoNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			List<HSPPaymentItemInfo> itemInfoList = productInfo.getItemInfos();
			if(itemInfoList != null)
			{
				String res = "";
				
				res += addIntValue(itemInfoList.size());
				
				for(int i = 0 ; i < itemInfoList.size() ; i++)
				{
					res += addStringValue(itemInfoList.get(i).getItemID());
					res += addStringValue(itemInfoList.get(i).getItemName());

					// The provide type is sent as an int: COIN is 0 and ITEM is 1.
					if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_COIN))
						res += addIntValue(0);
					else if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_ITEM))
						res += addIntValue(1);
					
					// The use type is sent as an int: ONCE is 0 and FOREVER is 1.
					if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_ONCE))
						res += addIntValue(0);
					else if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_FOREVER))
						res += addIntValue(1);
					
					res += addStringValue(itemInfoList.get(i).getItemDescription());
					res += addStringValue(itemInfoList.get(i).getItemInfomation());
					res += addIntValue(itemInfoList.get(i).getItemQuantity());
				}
				
				return res;
			}
		}
		
		return null;
	}
	
	/*
	 * -----------------------------------------------------------------------
	 *  Profile API
	 * -----------------------------------------------------------------------
	 */
	public static String hsp_profile_toString(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_toString");
		String res = null;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.toString();
		}
		return res;
	}

	/**
	 * Returns 0 for an unknown handle.
	 */
	public static long hsp_profile_getMemberNo(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getMemberNo");
		long res = 0;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getMemberNo();
		}
		return res;
	}
	
	public static String hsp_profile_getNickname(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getNickname");
		String res = null;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getNickname();
		}
		return res;
	}
	
	public static boolean hsp_profile_isValid(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_isValid");
		boolean res = false;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.isValid();
		}
		return res;
	}
	
	public static boolean hsp_profile_isOnlineExposed(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_isOnlineExposed");
		boolean res = false;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.isOnlineExposed();
		}
		return res;
	}
	
	public static String hsp_profile_getLastLoginDate(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getLastLoginDate");
		String res = "";
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			Date tmp = profile.getLastLoginDate();
			if(tmp != null)
				res = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(tmp);
		}
		return res;
	}
	
	public static int hsp_profile_getRecentPlayedGameNo(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getRecentPlayedGameNo");
		int res = 0;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getRecentPlayedGameNo();
		}
		return res;
	}
	
	/**
	 * Returns -1 when the handle is not a profile. Otherwise it registers whatever
	 * getDetailedProfile returns, null included, under a new handle and returns that handle.
	 */
	public static int hsp_profile_getDetailedProfile(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getDetailedProfile");
		int res = -1;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			HSPDetailedProfile detailedProfile = profile.getDetailedProfile();
			res = getObjectNum();
			objectMap.put(res, detailedProfile);
		}
		return res;
	}
	
	public static String hsp_profile_getProfileImageURL(int profileNum, boolean isThumbnail)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getProfileImageURL");
		String res = null;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getProfileImageURL(isThumbnail);
		}
		return res;
	}
	
	/**
	 * Takes a member number, not a handle, so it does not use objectMap.
	 */
	public static String hsp_profile_getProfileImageURL2(long memberNo, boolean isThumbnail)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getProfileImageURL2");
		return HSPProfile.getProfileImageURL(memberNo, isThumbnail);
	}

	/**
	* Activity that bridges HSP calls to Unity. HSP objects stay on the Java side in objectMap, and
	* Unity refers to them by integer handles. Async results come back as one string per call, sent by
	* UnitySendMessage to the game object named in _cbGameObject.
	*/
	// function extend for Profile
	public static void hsp_profile_requestProfileImageUrls(final long[] memberNos, boolean bThumbnail, final int handlerNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_requestProfileImageUrls" );

		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		// Boxes the primitive array into the List<Long> the HSP call takes. A null memberNos
		// throws here, before any request is made.
		for (long memberNo : memberNos) memberNoArray.add(memberNo);
		HSPProfile.requestProfileImageUrls(memberNoArray, bThumbnail, new HSPProfile.HSPRequestProileImageUrlsCB() {
			@Override
			public void onProfileImageUrlsReceive(List<String> urls, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (urls != null) {
					res += addIntValue(urls.size());
					for (String url : urls) res += addStringValue(url);
				} else {
					// A null list is sent as count 0, so the result handle still lands right after
					// the count.
					res += addIntValue(0);
				}
				// The HSPResult is stored as a handle rather than flattened, so Unity reads its
				// fields through further bridge calls.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log( "HSP UnityPlugin Android", "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive : " + res);
				
				// The method name must match a receiver on the Unity game object, or the message
				// is silently dropped by Unity.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive", res);
			}			
		});
	}
	
	/**
	 * Reply layout: handler number, profile count, one handle per profile, then the result handle.
	 * Each profile becomes its own handle so it can be passed to hsp_profile_loadDetailedProfile
	 * later.
	 */
	public static void hsp_profile_loadProfiles(long[] memberNos, final int handlerNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadProfiles" );
		
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) memberNoArray.add(memberNo);
		HSPProfile.loadProfiles(memberNoArray, new HSPProfile.HSPLoadProfilesCB() {
			@Override
			public void onProfilesLoad(List<HSPProfile> profiles, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (profiles != null) {
					res += addIntValue(profiles.size());
					for (HSPProfile profile : profiles) {
						int profileNum = getObjectNum();
						objectMap.put(profileNum, profile);
						res += addIntValue(profileNum);
					}
				} else {
					// Null profiles are sent as count 0, keeping the result handle in the same
					// slot as a non-empty reply.
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadProfiles_onProfilesLoad : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadProfiles_onProfilesLoad", res);				
			}			
		});		
	}
	
	/**
	 * Reply layout: handler number, pair count, then (memberNo as long, gameNo as int) per kept
	 * entry, then the result handle.
	 */
	public static void hsp_profile_queryCurrentGameNos(long[] memberNos, final int handlerNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_queryCurrentGameNos" );

		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) memberNoArray.add(memberNo);
		HSPProfile.queryCurrentGameNos(memberNoArray, new HSPProfile.HSPQueryCurrentGameNosCB() {
			@Override
			public void onCurrentGameNosReceive(Map<Long, Integer> gameNoMap, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// The pairs are buffered in stringRes because the count must be written before
				// them. Only entries with a non-null value are counted. For example, a map {7=3,
				// 8=null} gives count 1 followed by the pair 7,3. A failed query gives no map, and
				// count 0.
				int stringCount = 0;
				String stringRes = "";
				if ( gameNoMap != null ) {
					for ( Map.Entry<Long, Integer> entry : gameNoMap.entrySet() ) {
						Long key = entry.getKey();
						Integer value = entry.getValue();
						
						if ( value != null && value instanceof Integer ) {
							stringCount++;
							stringRes += addLongValue(key.longValue());
							stringRes += addIntValue(value.intValue());
						}
					}
				}
				
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log( "HSP UnityPlugin Android", "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive", res);
			}
		});
	}
	
	/**
	 * profileNum must be a handle produced for an HSPProfile, as in hsp_profile_loadProfiles. For
	 * any other handle nothing is requested and no message is ever sent, so the Unity handler for
	 * handlerNum is never called.
	 */
	public static void hsp_profile_loadDetailedProfile(int profileNum, final int handlerNum) {		
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadDetailedProfile" );

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(profileNum);
		if (null != obj && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			profile.loadDetailedProfile(new HSPProfile.HSPLoadDetailedProfileCB() {
				@Override
				public void onDetailedProfileLoad(HSPDetailedProfile detailedProfile, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					if (detailedProfile != null) {
						int detailedProfileNum = getObjectNum();
						objectMap.put(detailedProfileNum, detailedProfile);
						res += addIntValue(detailedProfileNum);
					} else {
						// -1 stands in for the detailed-profile handle when none came back. The
						// result handle still follows it.
						res += addIntValue(-1);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadDetailedProfile_onDetailedProfileLoad : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadDetailedProfile_onDetailedProfileLoad", res);
				}
			});
		}
	}
	
	// function extend for PromotionInfo
	public static String hsp_promotionInfo_toString(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_toString" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.toString();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getPromotionId(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionId" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionId();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getTypeCode(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getTypeCode" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getTypeCode();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getEventUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getEventUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getEventUrl();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getRewardCode(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardCode" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardCode();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getRewardValue(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardValue" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardValue();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getBubbleText(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getBubbleText" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getBubbleText();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getButtonUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getButtonUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getButtonUrl();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerPortUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerPortUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerPortUrl();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerLandUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerLandUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerLandUrl();
		}
		return res;
	}
	
	/**
	 * The _install getters read a second set of fields from the same PromotionInfo, under the same
	 * null/0 rule for bad handles.
	 */
	public static String hsp_promotionInfo_getEventUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getEventUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getEventUrl_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getRewardCode_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardCode_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardCode_install();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getRewardValue_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardValue_install" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardValue_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getBubbleText_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getBubbleText_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getBubbleText_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getButtonUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getButtonUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getButtonUrl_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerPortUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerPortUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerPortUrl_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerLandUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerLandUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerLandUrl_install();
		}
		return res;
	}
	
	// function extend for PromotionItem
	public static String hsp_promotionItem_toString(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_toString" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.toString();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getPromotionId(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getPromotionId" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getPromotionId();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getPromotionType(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getPromotionType" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getPromotionType();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getTypeCode(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getTypeCode" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getTypeCode();
		}
		return res;
	}
	
	public static String hsp_promotionItem_getEventUrl(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getEventUrl" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getEventUrl();
		}
		return res;
	}
	
	public static String hsp_promotionItem_getRewardCode(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getRewardCode" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getRewardCode();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getRewardValue(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getRewardValue" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getRewardValue();
		}
		return res;
	}
	
	public static String hsp_promotionItem_getBubbleText(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getBubbleText" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getBubbleText();
		}
		return res;
	}

	/**
	* Static bridge between Unity and the ranking and promotion SDK. Calls from Unity pass integer
	* numbers instead of objects, and results return as UnitySendMessage strings built in a fixed
	* field order.
	*/
	///////////////////////////////////////////////
	// Promotion Item 접근 메서드
	///////////////////////////////////////////////
	public static String hsp_promotionItem_getButtonUrl(int promotionItemNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_promotionItem_getButtonUrl");
		
		String buttonUrl = null;
		Object promotionItemObject = objectMap.get(promotionItemNum);
		// A number that maps to an object of another type gives null here instead of a
		// ClassCastException.
		if(promotionItemObject != null && promotionItemObject instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) promotionItemObject;
			buttonUrl = promotionItem.getButtonUrl();
		}
		return buttonUrl;
	}
	public static String hsp_promotionItem_getPromotionBannerPortUrl(int promotionItemNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_promotionItem_getPromotionBannerPortUrl");
		
		String promotionBannerPortUrl = null;
		Object promotionItemObject = objectMap.get(promotionItemNum);
		if(promotionItemObject != null && promotionItemObject instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) promotionItemObject;
			promotionBannerPortUrl = promotionItem.getPromotionBannerPortUrl();
		}
		return promotionBannerPortUrl;
	}
	public static String hsp_promotionItem_getPromotionBannerLandUrl(int promotionItemNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_promotionItem_getPromotionBannerLandUrl");
		
		String promotionBannerLandUrl = null;
		Object promotionItemObject = objectMap.get(promotionItemNum);
		if(promotionItemObject != null && promotionItemObject instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) promotionItemObject;
			promotionBannerLandUrl = promotionItem.getPromotionBannerLandUrl();
		}
		return promotionBannerLandUrl;
	}
	
	///////////////////////////////////////////////
	// Ranking 접근 메서드
	///////////////////////////////////////////////
	public static String hsp_ranking_toString(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getName");
		
		String rankingString = null;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			rankingString = ranking.toString();
		}
		return rankingString;
	}
	public static int hsp_ranking_getFactor(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getFactor");
		// Returns 0 when the number does not map to a ranking.
		int factor = 0;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			factor = ranking.getFactor();
		}
		return factor;
	}
	public static String hsp_ranking_getName(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getName");
		
		String rankingName = null;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			rankingName = ranking.getName();
		}
		return rankingName;
	}
	private static int getRankingPeriodValue(HSPRankingPeriod rankingPeriod) {
		// DAILY=0, WEEKLY=1, MONTHLY=2, TOTAL=3. A null or unlisted period also yields 0, so it
		// reads as DAILY on the other side.
		int rankingPeriodValue = 0;
		if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY) rankingPeriodValue = 0;
		else if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY) rankingPeriodValue = 1;
		else if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY) rankingPeriodValue = 2;
		else if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL) rankingPeriodValue = 3;
		return rankingPeriodValue;
	}
	private static HSPRankingPeriod getRankingPeriod(int rankingPeriodValue) {
		// Maps 0 to 3 back to DAILY, WEEKLY, MONTHLY and TOTAL. Any other value falls back to
		// DAILY, so an out-of-range period silently queries the daily ranking.
		return  rankingPeriodValue == 0 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY :
				rankingPeriodValue == 1 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY :
				rankingPeriodValue == 2 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY :
				rankingPeriodValue == 3 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL :
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
	}
	public static String hsp_ranking_getPeriods(int rankingNum) { // HSPRankingPeriod
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getPeriods");
		
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			List<HSPRankingPeriod> rankingPeriodList = ranking.getPeriods();
			if(rankingPeriodList != null) {
				String resultString = "";
				// The first value is the count, followed by one period value per entry. For
				// example, DAILY and TOTAL become the count 2, then 0, then 3.
				resultString += addIntValue(rankingPeriodList.size());
				for(int i = 0; i < rankingPeriodList.size(); i++) {
					resultString += addIntValue(getRankingPeriodValue(rankingPeriodList.get(i)));
				}
				return resultString;
			}
		}
		return null;
	}
	public static String hsp_ranking_getUnit(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getUnit");
		
		String rankingUnit = null;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			rankingUnit = ranking.getUnit();
		}
		return rankingUnit;
	}
	public static String hsp_ranking_getResetDate(int rankingNum, int rankingPeriod) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getResetDate");
		
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			Date resetDate = ranking.getResetDate(getRankingPeriod(rankingPeriod));
			if(resetDate != null) {
				// Fourteen digits with the year first and a 24-hour clock, formatted in the
				// device's default time zone.
				DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
				return format.format(resetDate);
			}
		}
		// Unlike the other getters, this returns an empty string rather than null when the ranking
		// or its reset date is missing.
		return "";
	}
	public static void hsp_ranking_loadRankings(int gameNo, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRankings");
		
		final int fHandlerNum = handlerNum;
		HSPRanking.loadRankings(gameNo, new HSPLoadRankingsCB() {
			@Override
			public void onRankingsLoad(List<HSPRanking> rankingList, int repFactor, HSPRankingPeriod repPeriod, HSPResult result) {
				String resultString = "";
				// The message is a sequence of appended values in a fixed order: handler number,
				// ranking count, that many ranking numbers, factor, period value, result number.
				// Changing the order changes the message layout.
				resultString += addIntValue(fHandlerNum);
				
				if(rankingList != null) {
					resultString += addIntValue(rankingList.size());
					for(HSPRanking ranking : rankingList) {
						int rankingNum = getObjectNum();
						objectMap.put(rankingNum, ranking);
						resultString += addIntValue(rankingNum);
					}
				} else  {
					resultString += addIntValue(0);
				}
				
				// The factor and period follow the ranking numbers. The receiver can only find
				// them after reading the count, so the count must match the numbers appended.
				resultString += addIntValue(repFactor);
				resultString += addIntValue(getRankingPeriodValue(repPeriod));
								
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				resultString += addIntValue(resultNum);
								
				unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRankings_onRankingsLoad : " + resultString);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRankings_onRankingsLoad", resultString);
			}
		});
	}
	
	public static void hsp_ranking_loadRanking(int gameNo, int factor, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRanking");
		
		final int fHandlerNum = handlerNum;
		HSPRanking.loadRanking(gameNo, factor, new HSPLoadRankingCB() {
			@Override
			public void onRankingLoad(HSPRanking ranking, HSPResult result) {
				String resultString = "";
				resultString += addIntValue(fHandlerNum);
				
				int rankingNum = getObjectNum();
				// The ranking is stored even if null, since HashMap accepts null values. Later
				// getters called with this number then return null or 0, as for an unknown number.
				objectMap.put(rankingNum, ranking);
				resultString += addIntValue(rankingNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				resultString += addIntValue(resultNum);
								
				unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRanking_onRankingLoad : " + resultString);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRanking_onRankingLoad", resultString);
			}
		});
	}
	public static void hsp_ranking_queryScores(long memberNo, int gameNo, int rankingFactors[], int rankingPeriods[], final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScores");
		
		final int fHandlerNum = handlerNum;
		List<HSPRankingKey> rankingKeyArray = new ArrayList<HSPRanking.HSPRankingKey>();
		// rankingPeriods must have at least as many entries as rankingFactors, or the loop throws
		// ArrayIndexOutOfBoundsException. Extra periods are ignored.
		int size = rankingFactors.length;
		for(int i = 0; i < size; i++) {
			rankingKeyArray.add(HSPRanking.HSPRankingKey.getRankingKey(rankingFactors[i], getRankingPeriod(rankingPeriods[i])));
		}

		HSPRanking.queryScores(memberNo, gameNo, rankingKeyArray, new HSPQueryScoresCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String resultString = "";
				resultString += addIntValue(fHandlerNum);
				
				if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
					resultString += addIntValue(scoreList.size());
					for(HSPScore score : scoreList) {
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						resultString += addIntValue(scoreNum);
					}
				} else { // 에러가 난 경우
					// A null list is sent as count 0, the same as an empty list. Only the result
					// tells the two cases apart.
					resultString += addIntValue(0);
				}
				// result는 항상 제공 
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				resultString += addIntValue(resultNum);
			
				unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScores_onScoresReceive : " + resultString);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScores_onScoresReceive", resultString);
			}	
		});
	}
	
	public static void hsp_rr(int key, double score, int factor, String extraData, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_reportRankingScore");
		// Only a key equal to 5337 leads to a report. Any other key does nothing and sends no
		// message for handlerNum.
		if(key == 5337) {
			final int fHandlerNum = handlerNum;
	
			// A null extraData is passed on as an empty string.
			if(extraData == null) extraData = "";
			HSPRanking.reportRankingScore(score, factor, extraData, new HSPReportRankingCB() {
				@Override
				public void onRankingReport(HSPResult result) {
					String resultString = "";
					// The message holds only the handler number and the result number.
					resultString += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_reportRankingScore_onRankingReport : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_reportRankingScore_onRankingReport", resultString);
				}
			});
		}
	}
	private static HSPRankingScope getRankingScope(int rankingScope) {
		// 0 is ALL, 1 is FRIEND, 2 is GAMEMATE. Any other value falls back to ALL.
		return  rankingScope == 0 ?
				HSPRankingScope.HSP_RANKINGSCOPE_ALL :
				rankingScope == 1 ?
				HSPRankingScope.HSP_RANKINGSCOPE_FRIEND :
				rankingScope == 2 ?
				HSPRankingScope.HSP_RANKINGSCOPE_GAMEMATE :
				HSPRankingScope.HSP_RANKINGSCOPE_ALL;
	}
	public static void hsp_ranking_queryScoresByScope(int rankingNum, int scope, int period, int index, int count, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScope");
		
		final int fHandlerNum = handlerNum;
		
		Object rankingObject = objectMap.get(rankingNum);
		// With an unknown number, or one holding another type, no query is made and no message is
		// ever sent for handlerNum.
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			
			ranking.queryScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPQueryScoresByScopeCB() {
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					String resultString = "";
					resultString += addIntValue(fHandlerNum);
					
					// myScore 
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						resultString += addIntValue(myScoreNum);
					} else { // myScore가 null일 경우 -1을 전달한다.
						resultString += addIntValue(-1);
					}
					
					// scores
					if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
						resultString += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							resultString += addIntValue(scoreNum);
						}
					} else { // 에러가 난 경우
						resultString += addIntValue(0);
					}
					// result는 항상 제공 
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScope_onScoresReceive : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScoresByScope_onScoresReceive", resultString);
				}	
			});
		}
	}
	public static void hsp_ranking_queryPreviousScoresByScope(int rankingNum, int scope, int period, int index, int count, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope");
		
		final int fHandlerNum = handlerNum;
		
		Object rankingObject = objectMap.get(rankingNum);
		// With an unknown number, or one holding another type, no query is made and no message is
		// ever sent for handlerNum.
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			
			ranking.queryPreviousScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPQueryScoresByScopeCB() {
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					String resultString = "";
					resultString += addIntValue(fHandlerNum);
					
					// myScore 
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						resultString += addIntValue(myScoreNum);
					} else { // myScore가 null일 경우 -1을 전달한다.
						resultString += addIntValue(-1);
					}
					
					// scores
					if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
						resultString += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							resultString += addIntValue(scoreNum);
						}
					} else { // 에러가 난 경우
						resultString += addIntValue(0);
					}
					// result는 항상 제공 
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope_onScoresReceive : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryPreviousScoresByScope_onScoresReceive", resultString);
				}	
			});
		}
	}
	public static void hsp_ranking_queryScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo");
		
		final int fHandlerNum = handlerNum;
		
		Object rankingObject = objectMap.get(rankingNum);
		// With an unknown number, or one holding another type, no query is made and no message is
		// ever sent for handlerNum.
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			
			ranking.queryScoresAroundMemberNo(memberNo, getRankingPeriod(period), upCount, downCount, new HSPQueryScoresAroundMemberNoCB() {
				@Override
				public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
					String resultString = "";
					resultString += addIntValue(fHandlerNum);
					
					// scores
					if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
						resultString += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							resultString += addIntValue(scoreNum);
						}
					} else { // 에러가 난 경우
						resultString += addIntValue(0);
					}
					// result는 항상 제공 
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", resultString);
				}	
			});
		}
	}

	/**
	* Bridge between Unity scripts and the HSP SDK. SDK objects stay on the Java side in objectMap,
	* and Unity holds only their int handles. Async replies go to _cbGameObject through
	* UnitySendMessage. The method name is the call name plus "_" plus the SDK callback name, so the
	* Unity-side receivers must use exactly these strings.
	*/
	/**
	 * If rankingNum does not map to an HSPRanking, the query is skipped and no message is ever
	 * sent for handlerNum.
	 */
	public static void hsp_ranking_queryPreviousScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo");
		// Final copy so the anonymous callback can capture it and echo it back, letting Unity
		// match the reply to its request.
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(rankingNum);
		if(obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryPreviousScoresAroundMemberNo(memberNo, HSPUnityPluginActivity.getRankingPeriod(period), upCount, downCount, new HSPRanking.HSPQueryScoresAroundMemberNoCB(){
				@Override
				public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
					// Payload order is fixed and read positionally: handler, score count, one
					// handle per score, then the result handle. For handler 7 and two scores that
					// is five values: 7, 2, h1, h2, hR.
					String res = "";
					res += addIntValue(fHandlerNum);
					if(scoreList != null) {
						res += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							res += addIntValue(scoreNum);
						}
					} else {
						// A null list is sent as count 0, the same as an empty list.
						res += addIntValue(0);
					}
					// The result gets a handle even on failure, so Unity can always query its code
					// and detail.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive", res);
				}
			});
		}
	}

	public static void hsp_ranking_queryScoresByScopeInMembers(int rankingNum, long[] memberNos, int period, int index, int count, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		// The SDK takes a List<Long>, so the primitive array is boxed element by element. A null
		// array throws NullPointerException here, before the ranking lookup.
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		Object obj = objectMap.get(rankingNum);
		if(obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryScoresByScopeInMembers(memberNoArray, HSPUnityPluginActivity.getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB(){
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					// Payload order: handler, my-score handle or -1, score count, score handles,
					// result handle. For handler 7, no own score and one score: 7, -1, 1, h1, hR.
					String res = "";
					res += addIntValue(fHandlerNum);
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						res += addIntValue(myScoreNum);
					} else {
						// -1 marks "no own score". Unity must check for it before passing it to
						// the hsp_score_* getters.
						res += addIntValue(-1);
					}
					if(scoreList != null) {
						res += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							res += addIntValue(scoreNum);
						}
					} else {
						res += addIntValue(0);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive", res);
				}
			});
		}
	}

	/**
	 * Same payload layout as hsp_ranking_queryScoresByScopeInMembers. Only the SDK query and the
	 * message name differ.
	 */
	public static void hsp_ranking_queryPreviousScoresByScopeInMembers(int rankingNum, long[] memberNos, int period, int index, int count, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		Object obj = objectMap.get(rankingNum);
		if(obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryPreviousScoresByScopeInMembers(memberNoArray, HSPUnityPluginActivity.getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB(){
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						res += addIntValue(myScoreNum);
					} else {
						res += addIntValue(-1);
					}
					if(scoreList != null) {
						res += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							res += addIntValue(scoreNum);
						}
					} else {
						res += addIntValue(0);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive", res);
				}
			});
		}
	}

	/**
	 * The result getters return null, 0 or false for an unknown handle. A caller cannot tell these
	 * apart from a real result holding those values.
	 */
	public static String hsp_result_toString(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_toString");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.toString();
		}
		return null;
	}

	public static String hsp_result_getDomain(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_getDomain");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDomain();
		}
		return null;
	}

	public static int hsp_result_getCode(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_getCode");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getCode();
		}
		// 0 is also returned for a missing handle, so a 0 code does not prove the handle was
		// valid.
		return 0;
	}

	public static String hsp_result_getDetail(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_getDetail");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDetail();
		}
		return null;
	}

	public static boolean hsp_result_isSuccess(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_isSuccess");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.isSuccess();
		}
		return false;
	}

	/**
	 * Nothing is sent back if resultNum is not an HSPResult handle.
	 */
	public static void hsp_result_requestResultPageURL(int resultNum, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_requestResultPageURL");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			result.requestResultPageURL(new HSPResult.HSPRequestResultPageURLCB(){
				@Override
				public void onResultPageURLReceive(
						String resultPageURL, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					// Payload order: handler, URL string, result handle.
					res += addStringValue(resultPageURL);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_requestResultPageURL_onResultPageURLReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_result_requestResultPageURL_onResultPageURLReceive", res);
				}
			});
		}
	}

	public static String hsp_score_toString(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_toString");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.toString();
		}
		return null;
	}

	/**
	 * Returns 0.0 for an unknown handle, which is indistinguishable from a real zero score.
	 */
	public static double hsp_score_getScore(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getScore");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getScore();
		}
		return 0.0;
	}

	public static int hsp_score_getGrade(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getGrade");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getGrade();
		}
		return 0;
	}

	public static int hsp_score_getChangeGrade(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getChangeGrade");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getChangeGrade();
		}
		return 0;
	}

	/**
	 * Returns 0 for an unknown handle.
	 */
	public static long hsp_score_getMemberNo(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getMemberNo();
		}
		return 0;
	}

	public static String hsp_score_getExtraData(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getExtraData");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getExtraData();
		}
		return null;
	}

	/**
	 * No handle lookup here: the request always goes to the core instance's service properties,
	 * and the reply carries only the handler and a result handle.
	 */
	public static void hsp_serviceProperties_loadServiceProperties(int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties");
		final int fHandlerNum = handlerNum;
		HSPCore.getInstance().getServiceProperties().loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB(){
			@Override
			public void onServicePropertiesLoad(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad", res);
			}
		});
	}

	// Unknown names fall back to the privacy URL.
	private static HSPServiceProperties.HSPWebName getWebName(String webNameValue) {
		// Matching is exact and case-sensitive. A null name throws NullPointerException here.
		if(webNameValue.equals("privacyUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
		} else if(webNameValue.equals("termsUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL;
		} else if(webNameValue.equals("smartTermsUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL;
		} else if(webNameValue.equals("downloadUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_DOWNLOAD_URL;
		} else if(webNameValue.equals("smsCertHelpUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMS_CERT_HELP_URL;
		} else if(webNameValue.equals("faqUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL;
		} else if(webNameValue.equals("punishInfoUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL;
		} else if(webNameValue.equals("miniBannerUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_MINI_BANNER_URL;
		} else if(webNameValue.equals("webCSUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEB_CS_URL;
		} else if(webNameValue.equals("gameRedirectionUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_GAME_REDIRECTION;
		} else if(webNameValue.equals("webUiBase")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE;
		}
		return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
	}

	public static String hsp_serviceProperties_getWebURL(String webName) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getWebURL");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// Returns null when the core has no service properties yet. Otherwise the name is mapped
		// first, so unknown names still produce a URL.
		return serviceProperties != null ? serviceProperties.getWebURL(getWebName(webName)) : null;
	}

	// Unknown names fall back to the notice server.
	private static HSPServiceProperties.HSPServerName getServerName(String serverNameValue) {
		// Names are matched exactly, in upper case. A null name throws NullPointerException.
		if(serverNameValue.equals("NOTICE")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
		} else if(serverNameValue.equals("GAME_INDICATOR_BIP")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_INDICATOR_BIP;
		} else if(serverNameValue.equals("MFS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_MFS;
		} else if(serverNameValue.equals("CS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_CS;
		} else if(serverNameValue.equals("IMAGE")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE;
		} else if(serverNameValue.equals("IMAGE_RESIZE")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE_RESIZE;
		} else if(serverNameValue.equals("GAME_PLUS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS;
		} else if(serverNameValue.equals("STABILITY_BIP")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_STABILITY_BIP;
		} else if(serverNameValue.equals("SILOS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_SILOS;
		} else if(serverNameValue.equals("LOGIN")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LOGIN;
		} else if(serverNameValue.equals("GAMESVR")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR;
		} else if(serverNameValue.equals("NOMAD")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOMAD;
		} else if(serverNameValue.equals("RTA_BIP")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_RTA_BIP;
		} else if(serverNameValue.equals("PHOTO")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_PHOTO;
		} else if(serverNameValue.equals("LCS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LCS;
		}
		return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
	}

	public static String hsp_serviceProperties_getServerAddress(String serverName) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getServerAddress");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// Returns null when service properties are unavailable. Unknown server names resolve to
		// the notice server's address rather than failing.
		return serviceProperties != null ? serviceProperties.getServerAddress(getServerName(serverName)) : null;
	}

	/* Unity-Android Bridge Class */
	/**
	 * Maps the SDK enum to the integer codes handed to Unity. The codes are not contiguous, so
	 * they cannot be replaced with ordinal(). A null or unlisted state falls through to 0, the
	 * same value as HSP_LAUNCHINGSTATE_OK.
	 */
	private static int getLaunchingStateValue(HSPServiceProperties.HSPLaunchingState launchingState)
	{
		int hspLaunchingState = 0;
		if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_OK) {
			hspLaunchingState = 0;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL) {
			hspLaunchingState = 1;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL) {
			hspLaunchingState = 2;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST) {
			hspLaunchingState = 3;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION) {
			hspLaunchingState = 4;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION) {
			hspLaunchingState = 8;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION) {
			hspLaunchingState = 10;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_BLOCKED_DEVICE) {
			hspLaunchingState = 91;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE) {
			hspLaunchingState = 92;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR) {
			hspLaunchingState = 99;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_ACCESS_DENIED) {
			hspLaunchingState = 255;
		}
		
		return hspLaunchingState;
	}
	
	// HSPServiceProperties
	public static int hsp_serviceProperties_getLaunchingState() {

		unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getLaunchingState");

		// With no service properties this returns 0, which cannot be told apart from
		// HSP_LAUNCHINGSTATE_OK.
		int	result = 0;
		HSPServiceProperties serviceProperties = HSPCore.getInstance()
				.getServiceProperties();
		
		if (serviceProperties != null) {
			result = getLaunchingStateValue(serviceProperties.getLaunchingState());
		}
		
		return result;
	}
	
	public static int hsp_serviceProperties_getMaxRankingSize() {

		unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getMaxRankingSize");

		// -1 means no service properties were available.
		int	result = -1;
		HSPServiceProperties serviceProperties = HSPCore.getInstance()
				.getServiceProperties();
		
		if (serviceProperties != null) {
			result = serviceProperties.getMaxRankingSize();
		}
		
		return result;
	}
	
	// HSPSocial
	public static void hsp_social_followMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_followMembers");
		
		// A final copy is needed so the anonymous callback can capture the handler number. The
		// number leads every reply, which lets the Unity side match the reply to its request.
		final int fHandlerNum = handlerNum;
		
		// Boxes the primitive array into the List<Long> the SDK takes. A null array throws in the
		// for-each; an empty one gives an empty list.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.followMembers(memberNoArray, new HSPSocial.HSPFollowMembersCB() {
			@Override
			public void onMembersFollow(List<Long> memberNoList, HSPResult result) {
				// Payload order is handler number, member count, each member number, then result
				// number. For example, handler 7, members [11, 12] and result number 3 give
				// addIntValue(7) + addIntValue(2) + addLongValue(11) + addLongValue(12) +
				// addIntValue(3).
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					// A null list is sent as count 0, the same as an empty list, so the field
					// order stays fixed.
					res += addIntValue(0);
				}
				
				// The result object itself cannot cross into Unity. It is stored and referenced by
				// number, always as the last field.
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_followMembers_onMembersFollow : " + res);
				// The method name string must match the receiving method on the Unity game object.
				// UnitySendMessage looks the method up by name.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_followMembers_onMembersFollow", res);	
			}
		});
	}

	public static void hsp_social_blockMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_blockMembers");
		
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.blockMembers(memberNoArray, new HSPSocial.HSPBlockMembersCB() {
			@Override
			public void onMembersBlock(List<Long> memberNoList, HSPResult result) {
				// Same payload layout as in hsp_social_followMembers.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_blockMembers_onMembersBlock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_blockMembers_onMembersBlock", res);	
			}
		});
	}

	public static void hsp_social_unfollowMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_unfollowMembers");
		
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.unfollowMembers(memberNoArray, new HSPSocial.HSPUnfollowMembersCB() {
			@Override
			public void onMembersUnfollow(HSPResult result) {
				// No member list comes back here, so the payload is only the handler number and
				// then the result number.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_unfollowMembers_onMembersUnfollow : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unfollowMembers_onMembersUnfollow", res);	
			}
		});
	}

	public static void hsp_social_unblockMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_unblockMembers");
		
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.unblockMembers(memberNoArray, new HSPSocial.HSPUnblockMembersCB() {
			@Override
			public void onMembersUnblock(HSPResult result) {
				// Payload is the handler number, then the result number, as in unfollow.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_unblockMembers_onMembersUnblock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unblockMembers_onMembersUnblock", res);	
			}
		});
	}

	public static void hsp_social_queryFollowingMemberCount(int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberCount");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryFollowingMemberCount(new HSPSocial.HSPQueryFollowingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				// Payload is the handler number, the count, then the result number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberCount_onMemberCountReceive", res);	
			}
		});
	}

	public static void hsp_social_queryBlockingMemberCount(int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMemberCount");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryBlockingMemberCount(new HSPSocial.HSPQueryBlockingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				// Payload is the handler number, the count, then the result number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMemberCount_onMemberCountReceive", res);	
			}
		});
	}

	public static void hsp_social_queryFollowingMembers(int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembers");
		
		final int fHandlerNum = handlerNum;
		
		// index and count go to the SDK unchanged; this bridge does not check their range.
		HSPSocial.queryFollowingMembers(index, count, new HSPSocial.HSPQueryFollowingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				// Same list payload as follow: handler, size, members, result number. Null is sent
				// as size 0.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembers_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembers_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryBlockingMembers(int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMembers");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryBlockingMembers(index, count, new HSPSocial.HSPQueryBlockingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				// Same list payload as follow. Null is sent as size 0.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMembers_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMembers_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryFollowers(int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowers");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryFollowers(index, count, new HSPSocial.HSPQueryFollowersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				// Same list payload as follow. Null is sent as size 0.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowers_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowers_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryMembersRecommended(int gameNo, int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersRecommended");
		
		final int fHandlerNum = handlerNum;

		// gameNo, index and count go to the SDK unchanged.
		HSPSocial.queryMembersRecommended(gameNo, index, count, new HSPSocial.HSPQueryMembersRecommendedCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersRecommended_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersRecommended_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryMembersWithNickname(String nickname, int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersWithNickname");
		
		final int fHandlerNum = handlerNum;

		// nickname goes to the SDK unchanged, including null.
		HSPSocial.queryMembersWithNickname(nickname, index, count, new HSPSocial.HSPQueryMembersWithNicknameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersWithNickname_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersWithNickname_onMembersReceive", res);	
			}
		});
	}

	/**
	* Unity-facing wrappers for HSP social, SNS, and utility calls: each one logs, runs the
	* HSP request, and sends the serialized result back to Unity.
	*/
    public static void hsp_social_queryMembersPlayedGame( int gameNo, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersPlayedGame");

        HSPSocial.queryMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryMembersPlayedGameCB() {
            public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
                String res = "";
                // Payload order, which the Unity-side parser depends on: handler number, member
                // count, each member number, then the result's objectMap number. The handler
                // number always comes first so Unity can route the reply to its caller.
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                if(memberNoList != null) {
                    res += HSPUnityPluginActivity.addIntValue(memberNoList.size());
                    for(Long memberNo : memberNoList) {
                        res += HSPUnityPluginActivity.addLongValue(memberNo.longValue());
                    }
                } else {
                    // A null list is sent as count 0, the same as an empty list, so Unity cannot
                    // tell the two apart.
                    res += HSPUnityPluginActivity.addIntValue(0);
                }
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersPlayedGame_onMembersReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersPlayedGame_onMembersReceive", res);
            }               
        });
    }

    public static void hsp_social_queryFollowingMembersPlayedGame( int gameNo, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame");

        HSPSocial.queryFollowingMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryFollowingMembersPlayedGameCB() {
            public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                if(memberNoList != null) {
                    res += HSPUnityPluginActivity.addIntValue(memberNoList.size());
                    for(Long memberNo : memberNoList) {
                        res += HSPUnityPluginActivity.addLongValue(memberNo.longValue());
                    }
                } else {
                    res += HSPUnityPluginActivity.addIntValue(0);
                }
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive", res);
            }
        });
    }

    /**
     * Maps the Unity-side number to an IDP code: 0 is ME2DAY, 1 is TWITTER, and any other value
     * falls back to ME2DAY.
     */
    private static HSPDetailedProfile.HSPIDPCode getIDPCode( int idpCodeValue ) {
        if(idpCodeValue == 0) {
            return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
        } else if(idpCodeValue == 1) {
            return HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
        }
        return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
    }

    public static void hsp_social_queryFollowingMemberIDs( int idpCode, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberIDs");

        HSPSocial.queryFollowingMemberIDs(HSPUnityPluginActivity.getIDPCode(idpCode), index, count, new HSPSocial.HSPQueryFollowingMemberIDsCB() {
           // Two counted lists are sent one after the other: member numbers, then IDP ids. Each
           // list has its own count, and a null list counts as 0.
           public void onMemberIDsReceive(List<Long> memberNoList, List<String> idpIds, HSPResult result) {
               String res = "";
               res += HSPUnityPluginActivity.addIntValue(handlerNum);

               if(memberNoList != null) {
                   res += HSPUnityPluginActivity.addIntValue(memberNoList.size());
                   for(Long memberNo : memberNoList) {
                       res += HSPUnityPluginActivity.addLongValue(memberNo.longValue());
                   }
               } else {
                   res += HSPUnityPluginActivity.addIntValue(0);
               }
               if(idpIds != null) {
                   res += HSPUnityPluginActivity.addIntValue(idpIds.size());
                   for(String idpId : idpIds) {
                       res += HSPUnityPluginActivity.addStringValue(idpId);
                   }
               } else {
                   res += HSPUnityPluginActivity.addIntValue(0);
               }                
               int resultNum = HSPUnityPluginActivity.getObjectNum();
               HSPUnityPluginActivity.objectMap.put(resultNum, result);
               res += HSPUnityPluginActivity.addIntValue(resultNum);
               HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive : " + res);
               UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive", res);
           }
        });
    }

    public static void hsp_social_sendRecommendingSMS( String senderPhoneNo, String receiverPhoneNo, String receiverName, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingSMS");

        // The reply carries only the handler number and the result number, because the callback
        // delivers nothing but the HSPResult.
        HSPSocial.sendRecommendingSMS(senderPhoneNo, receiverPhoneNo, receiverName, new HSPSocial.HSPSendRecommendingSMSCB() {
            public void onSMSSend(HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingSMS_onSMSSend : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingSMS_onSMSSend", res);
            }
        });
    }

    public static void hsp_social_sendRecommendingEmail( String senderEmail, String receiverEmail, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingEmail");

        // Same two-field reply as sendRecommendingSMS: handler number, then result number.
        HSPSocial.sendRecommendingEmail(senderEmail, receiverEmail, new HSPSocial.HSPSendRecommendingEmailCB() {
            public void onEmailSend(HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingEmail_onEmailSend : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingEmail_onEmailSend", res);
            }
        });
    }

    public static void hsp_social_queryHSPMemberNos( String[] idpIds, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryHSPMemberNos");

        // Copies the Unity string array into the List that HSPSocial expects. idpIds must be
        // non-null, because the loop throws on null.
        List<String> idpIdArray = new ArrayList<String>();
        for(String idpId : idpIds) {
            idpIdArray.add(idpId);
        }

        HSPSocial.queryHSPMemberNos(idpIdArray, new HSPSocial.HSPQueryHSPMemeberNosCB() {
           public void onHSPMemberNosReceive(Map<String, Long> memberNoMap, HSPResult result) {
               String res = "";
               res += HSPUnityPluginActivity.addIntValue(handlerNum);

               // The count has to come before the pairs, but it is only known once null-valued
               // entries are dropped. So the pairs go into stringRes first and are appended after
               // the count. For example, {"a"→5, "b"→null} becomes count 1, then "a", then 5.
               int stringCount = 0;
               String stringRes = "";
               for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
                   String key = entry.getKey();
                   Long value = entry.getValue();
                   if(value != null) {
	                   stringCount++;
	                   stringRes += HSPUnityPluginActivity.addStringValue(key);
	                   stringRes += HSPUnityPluginActivity.addLongValue(value.longValue());
                   }
               }
               res += HSPUnityPluginActivity.addIntValue(stringCount);
               res += stringRes;
               int resultNum = HSPUnityPluginActivity.getObjectNum();
               HSPUnityPluginActivity.objectMap.put(resultNum, result);
               res += HSPUnityPluginActivity.addIntValue(resultNum);
               HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
               UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive", res);
           }
        });
    }

    public static void hsp_social_queryIdpIds( long[] memberNos, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryIdpIds");

        // Boxes each primitive member number into the List<Long> that HSPSocial expects. memberNos
        // must be non-null.
        List<Long> memberNoArray = new ArrayList<Long>();
        for(long memberNo : memberNos) {
        	memberNoArray.add(Long.valueOf(memberNo));
        }

        HSPSocial.queryIdpIds(memberNoArray, new HSPSocial.HSPQueryIdpIdsCB() {
           public void onOauthIDsReceive(Map<Long, String> oauthIDMap, HSPResult result) {
               String res = "";
               res += HSPUnityPluginActivity.addIntValue(handlerNum);

               // Same layout as queryHSPMemberNos but with the pair order reversed: each kept
               // entry is sent as the member number, then the IDP id. Entries with a null id are
               // left out and are not counted.
               int stringCount = 0;
               String stringRes = "";
               for (Map.Entry<Long, String> entry : oauthIDMap.entrySet()) {
                   Long key = entry.getKey();
                   String value = entry.getValue();
                   if(value != null) {
                       stringCount++;
                       stringRes += HSPUnityPluginActivity.addLongValue(key.longValue());
                       stringRes += HSPUnityPluginActivity.addStringValue(value);
                   }
               }
               res += HSPUnityPluginActivity.addIntValue(stringCount);
               res += stringRes;
               int resultNum = HSPUnityPluginActivity.getObjectNum();
               HSPUnityPluginActivity.objectMap.put(resultNum, result);
               res += HSPUnityPluginActivity.addIntValue(resultNum);
               HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryIdpIds_onOauthIDsReceive : " + res);
               UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryIdpIds_onOauthIDsReceive", res);
           }
        });
    }

    public static void hsp_sns_loadFriends( int globalIdpNum, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_loadFriends");

        // Unity-side number to global IDP: 0 is Facebook, 1 is Google+, 2 is Apple Game Center.
        // Any other value stays Facebook.
        HSPSns.GlobalIdp globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_FACEBOOK;
        if(globalIdpNum == 0) {
            globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_FACEBOOK;
        } else if(globalIdpNum == 1) {
            globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_GOOGLEPLUS;
        } else if(globalIdpNum == 2) {
            globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_APPLE_GAMECENTER;
        }

        HSPSns.loadFriends(globalIdp, index, count, new HSPSns.HSPLoadFriendsCB() {
            public void onCompletion(List<SocialFriendProfile> friendList, HSPResult result) {
                // On success the layout is handler number, friend count, each profile's objectMap
                // number, then the result number.
                if( result.isSuccess() ) {
                    String res = "";
                    res += HSPUnityPluginActivity.addIntValue(handlerNum);

                    if(friendList != null) {
                        res += HSPUnityPluginActivity.addIntValue(friendList.size());
                        for(SocialFriendProfile friendProfile : friendList) {
                            // Each profile is stored in objectMap under its own number, and only
                            // that number is sent. Unity reads the profile's fields later through
                            // the hsp_sns_get* methods below.
                            int friendProfileNum = HSPUnityPluginActivity.getObjectNum();
                            HSPUnityPluginActivity.objectMap.put(friendProfileNum, friendProfile);
                            res += HSPUnityPluginActivity.addIntValue(friendProfileNum);
                        }

                    } else {
                        res += HSPUnityPluginActivity.addIntValue(0);
                    }
                        int resultNum = HSPUnityPluginActivity.getObjectNum();
                        HSPUnityPluginActivity.objectMap.put(resultNum, result);
                        res += HSPUnityPluginActivity.addIntValue(resultNum);
                        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_loadFriends_onCompletion : " + res);
                        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_sns_loadFriends_onCompletion", res);
                } else {
                    String res = "";
                    res += HSPUnityPluginActivity.addIntValue(handlerNum);
                    int resultNum = HSPUnityPluginActivity.getObjectNum();
                    HSPUnityPluginActivity.objectMap.put(resultNum, result);
                    res += HSPUnityPluginActivity.addIntValue(resultNum);
                    HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_loadFriends_onCompletion : " + res);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_sns_loadFriends_onCompletion", res);
                }
            }
        });
    }

    /**
     * Returns null when the number is not in objectMap or refers to something other than a
     * SocialFriendProfile, such as a stored HSPResult.
     */
    public static String hsp_sns_getSocialId( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_getSocialId");

        String socialId = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialId;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialId = socialFriendProfile.getSocialId();
        }

        return socialId;
    }

    /**
     * Same lookup rules as hsp_sns_getSocialId: null for an unknown number or a non-profile
     * object.
     */
    public static String hsp_sns_getSocialNickname( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_getSocialNickname");

        String socialNickname = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialNickname;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialNickname = socialFriendProfile.getSocialNickname();
        }

        return socialNickname;
    }

    /**
     * Same lookup rules as hsp_sns_getSocialId: null for an unknown number or a non-profile
     * object.
     */
    public static String hsp_sns_getSocialPhotoUrl( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_getSocialPhotoUrl");

        String socialPhotoUrl = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialPhotoUrl;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialPhotoUrl = socialFriendProfile.getSocialPhotoUrl();
        }

        return socialPhotoUrl;
    }

    /**
     * Returns the profile's toString text, or null under the same lookup rules as the other
     * profile getters.
     */
    public static String hsp_sns_toString( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_toString");

        String socialFriendProfileToString = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialFriendProfileToString;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialFriendProfileToString = socialFriendProfile.toString();
        }

        return socialFriendProfileToString;
    }

    /**
     * Returns the version string directly instead of through a callback, so no handler number or
     * objectMap entry is involved.
     */
    public static String hsp_util_getHSPVersion() {
        return HSPUtil.getHSPVersion();
    }

    public static void hsp_util_checkCrackedDevice( int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCrackedDevice");

        HSPUtil.checkCrackedDevice(new HSPUtil.HSPCheckCrackedDeviceCB() {
            public void onCrackedDeviceCheck(boolean isCracked, HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);
                // The flag sits between the handler number and the result number, so Unity reads
                // it second.
                res += HSPUnityPluginActivity.addBooleanValue(isCracked);
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCrackedDevice_onCrackedDeviceCheck : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCrackedDevice_onCrackedDeviceCheck", res);
            }   
        });
    }

    public static void hsp_util_checkCheating( int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCheating");

        HSPUtil.checkCheating(new HSPUtil.HSPCheckCheatingCB() {
            public void onCheatingCheck(boolean isCheated, HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);
                // Same layout as checkCrackedDevice: handler number, flag, result number.
                res += HSPUnityPluginActivity.addBooleanValue(isCheated);
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCheating_onCheatingCheck : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCheating_onCheatingCheck", res);
            }   
        });
    }

	/**
	* Bridge between Unity scripts and the HSP library. Synchronous calls return values directly.
	* Asynchronous calls reply later through UnitySendMessage to _cbGameObject. Java objects that
	* cannot be sent as text are kept in objectMap, and only their int handle is passed to Unity.
	*/
	// HSPUtil //
	public static String hsp_util_getUniqueDeviceID()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_getUniqueDeviceID");
		return HSPUtil.getUniqueDeviceID();
	}
	
	public static String hsp_util_getCountryCode()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_getCountryCode");
		return HSPUtil.getCountryCode();
	}
	
	public static String hsp_util_getCarrierName()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_getCarrierName");
		return HSPUtil.getCarrierName();		
	}

	public static String hsp_util_getCarrierCode()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_getCarrierCode");
		return HSPUtil.getCarrierCode();		
	}

	public static void hsp_util_alertViewWithAgeRequirement(final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_alertViewWithAgeRequirement");

		final int fHandlerNum = handlerNum;
		HSPUtil.alertViewWithAgeRequirement(UnityPlayer.currentActivity, new HSPUtil.HSPAlertViewWithAgeRequirementCB () 
		{
			@Override
			public void onCheckResult(HSPUtil.HSPAgeRequirement adultResult) {
				// Reply is the caller's handler number first, then the age result value. The Unity
				// side must read the fields in this order.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(adultResult.getVal());

				unity_android_log("HSP UnityPlugin Android", "hsp_util_alertViewWithAgeRequirement_onCheckResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_alertViewWithAgeRequirement_onCheckResult", res);
			}			
		});
	}
	
	public static void hsp_util_jogaWebView(final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_jogaWebView");

		final int fHandlerNum = handlerNum;
		HSPUtil.jogaWebView(new HSPUtil.HSPJogaWebViewCB () 
		{
			@Override
			public void onResult(HSPUtil.HSPJogaResult resultStatus) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// These codes must match the Unity side: 0 agree, 1 canceled, 2 already agreed.
				// Any other status is sent as -1.
				int resultCode = -1;
				if (resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_AGREE) {
					resultCode = 0;
				}
				else if (resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_CANCELED) {
					resultCode = 1;
				}
				else if (resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_ALREADY_AGREED) {
					resultCode = 2;
				}
				res += addIntValue(resultCode);

				unity_android_log("HSP UnityPlugin Android", "hsp_util_jogaWebView_onResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_jogaWebView_onResult", res);
			}			
		});
	}

	public static void hsp_util_alertViewWithToastTerms(final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_alertViewWithToastTerms");

		final int fHandlerNum = handlerNum;
		HSPUtil.alertViewWithToastTerms(UnityPlayer.currentActivity, new HSPUtil.HSPAlertViewWithToastTermsCB() 
		{
			@Override
			public void onCheckResult(Boolean agreeTrueFalse) {
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(agreeTrueFalse);

				unity_android_log("HSP UnityPlugin Android", "hsp_util_alertViewWithToastTerms_onCheckResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_alertViewWithToastTerms_onCheckResult", res);
			}			
		});
	}
	
	public static void hsp_util_queryAddressBookInfos(final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_util_queryAddressBookInfos");

		final int fHandlerNum = handlerNum;
		HSPUtil.queryAddressBookInfos(new HSPUtil.HSPAddressBookInfoCB() {
			@Override
			public void onReceive(List<AddressBookPersonalInfo> addressBookPersonalInfos, HSPResult result) {
				// Reply layout: handler number, contact count, then a name and phone string per
				// contact, then the result handle. For example, two contacts give handler, 2,
				// name1, phone1, name2, phone2, handle.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// A null list is sent as count 0, so the receiver can always read a count before
				// any items.
				if(addressBookPersonalInfos != null) {
					res += addIntValue(addressBookPersonalInfos.size());
					
					for(AddressBookPersonalInfo addressBookPersonalInfo : addressBookPersonalInfos) {
						res += addStringValue(addressBookPersonalInfo.getName());
						res += addStringValue(addressBookPersonalInfo.getPhoneNo());
					}
				}
				else {
					res += addIntValue(0);
				}
				
				// The HSPResult stays on the Java side. Unity gets only its handle and passes it
				// back to query the result.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_util_queryAddressBookInfos_onReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_queryAddressBookInfos_onReceive", res);
			}
		});
	}
	
	// HSPUiLauncher //
	public static boolean hsp_uiLauncher_launch(int uiUriNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_launch");
		
		// The handle may be unknown or may point to an HSPResult rather than an HSPUiUri. In
		// either case this returns false instead of throwing.
		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri)obj;
			unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_launch : " + uiUri);
			HSPResult result = HSPUiLauncher.getInstance().launch(uiUri);
			return result.isSuccess();
		}
		
		return false;
	}
	
	public static int hsp_uiLauncher_getCurrentView()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_getCurrentView");

		// The current view may be null. It is stored anyway, so the returned handle is valid, but
		// later hsp_uiUri_* calls with it fall back to their defaults.
		HSPUiUri uiUri = HSPUiLauncher.getInstance().getCurrentView();
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}

	public static void hsp_uiLauncher_closeAllView()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_closeAllView");
		HSPUiLauncher.getInstance().closeAllView();
	}
	
	public static boolean hsp_uiLauncher_isShow()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiLauncher_isShow");
		return HSPUiLauncher.getInstance().isShow();
	}
	
	// HSPUiUri //
	public static String hsp_uiUri_toString(int uiUriNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiUri_toString");

		// Returns null when the handle is unknown or is not an HSPUiUri; the getters below follow
		// the same rule.
		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri)obj;
			return uiUri.toString();
		}
		
		return null;
	}
	
	public static String hsp_uiUri_getAction(int uiUriNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiUri_getAction");

		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri)obj;
			return uiUri.getAction();
		}
		
		return null;
	}
	
	public static String hsp_uiUri_getClassName(int uiUriNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiUri_getClassName");

		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri)obj;
			return uiUri.getClassName();
		}
		
		return null;
	}
	
	public static boolean hsp_uiUri_containsParameter(int uiUriNum, String key)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiUri_containsParameter");

		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri)obj;
			return uiUri.containsParameter(key);
		}
		
		return false;		
	}
	
	public static String hsp_uiUri_getParameter(int uiUriNum, String key)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiUri_getParameter");

		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri)obj;
			return uiUri.getParameter(key);
		}
		
		return null;
	}
	
	public static void hsp_uiUri_setParameter(int uiUriNum, String key, String val)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiUri_setParameter");

		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri)obj;
			uiUri.setParameter(key, val);
		}		
	}
	
	public static void hsp_uiUri_setParameter(int uiUriNum, String[] keys, String[] vals)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiUri_setParameter");

		Object obj = objectMap.get(uiUriNum);
		if(obj != null && obj instanceof HSPUiUri) {
			// keys and vals are paired by index, so vals must be at least as long as keys or an
			// ArrayIndexOutOfBoundsException is thrown. If a key repeats, its last value wins.
			Map<String, String> parameter = new HashMap<String, String>();
			for (int i = 0; i < keys.length; i++) {
				parameter.put(keys[i], vals[i]);
			}
		
			HSPUiUri uiUri = (HSPUiUri)obj;
			uiUri.setParameter(parameter);
		}		
	}
	
	// HSPUiFactory //
	public static int hsp_uiFactory_registerUiUri(String action, String className, String parameter)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiFactory_registerUiUri");

		HSPUiUri uiUri = HSPUiFactory.registerUiUri(action, className, parameter);

		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}
	
	public static int hsp_uiFactory_registerUiUri(String action, String className, String[] keys, String[] vals)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiFactory_registerUiUri");

		// Same index pairing as hsp_uiUri_setParameter: vals must not be shorter than keys, and a
		// repeated key keeps its last value.
		Map<String, String> parameter = new HashMap<String, String>();
		for (int i = 0; i < keys.length; i++) {
			parameter.put(keys[i], vals[i]);
		}
		
		HSPUiUri uiUri = HSPUiFactory.registerUiUri(action, className, parameter);
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}	
	
	public static int hsp_uiFactory_getUiUri(String action)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_uiFactory_getUiUri : " + action);
		
		HSPUiUri uiUri = HSPUiFactory.getUiUri(action);
		// -1 tells Unity the lookup failed. No entry is stored in objectMap in that case.
		if(uiUri == null) {
			Log.e("HSP UnityPlugin Android", "hsp_uiFactory_getUiUri Fail : HSPUiUri object is null.");
			return -1;
		}
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		return uiUriNum;
	}

	// HSPFacebook //
	public static void hsp_facebook_login(boolean force, final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_login");
		
		final int fHandlerNum = handlerNum;
		HSPFacebook.login(force, new HSPFacebook.HSPFacebookLoginCB() {
			
			@Override
			public void onLogin(HSPResult result) {
				// Facebook replies all use the same two fields: the handler number, then the
				// handle of the stored HSPResult.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_facebook_login : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_login_onLogin", res);
			}
		});		
	}
	
	public static void hsp_facebook_logout(final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_logout");
		
		final int fHandlerNum = handlerNum;
		HSPFacebook.logout(new HSPFacebook.HSPFacebookLogoutCB() {

			@Override
			public void onLogout(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_facebook_logout_onLogout : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_logout_onLogout", res);
			}
		});
	}
	
	public static void hsp_facebook_verifyAuthentication(final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_verifyAuthentication");
		
		final int fHandlerNum = handlerNum;		
		HSPFacebook.verifyAuthentication(new HSPFacebook.HSPFacebookVerifyAuthenticationCB() {
			
			@Override
			public void onAuthenticationVerify(Map<String, Object> myData, HSPResult result) {
				// myData is not forwarded to Unity; only the handler number and the result handle
				// are sent.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_facebook_verifyAuthentication_onAuthenticationVerify : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_verifyAuthentication_onAuthenticationVerify", res);				
			}
		});
	}
	
	public static void hsp_facebook_feed(boolean doAuthentication,
										 String message,
										 String imageURL,
										 String name,
										 String link,
										 String captionLink,
										 String descriptionLink,
										 final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_feed");

		final int fHandlerNum = handlerNum;
		HSPFacebook.feed(doAuthentication,
						 message,
						 imageURL,
						 name,
						 link,
						 captionLink,
						 descriptionLink,
						 new HSPFacebook.HSPFacebookFeedCB(){
							@Override
							public void onFeed(HSPResult result) {
								String res = "";
								res += addIntValue(fHandlerNum);
								
								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);
								
								unity_android_log("HSP UnityPlugin Android", "hsp_facebook_feed_onFeed : " + res);
								UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_feed_onFeed", res);
							}
		});		
	}
	
	public static void hsp_facebook_uploadScreenShot(boolean doAuthentication,
													 String message,
													 final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_uploadScreenShot");
		
		final int fHandlerNum = handlerNum;
		// Stays null if the file is missing or cannot be decoded. The upload is still attempted
		// with that null bitmap, and the failure is reported only through the printed stack trace.
		Bitmap screenShot = null;
		try {
			// Reads a fixed file in the app's files directory, so the screenshot must be written
			// there before this call.
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir() + "/facebookScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			// BitmapFactory.decodeStream returns null when the data is not a decodable image.
			screenShot = BitmapFactory.decodeStream(buf);
			buf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		HSPFacebook.uploadImage(doAuthentication,
								message,
								screenShot,
								new HSPFacebook.HSPFacebookUploadImageCB () {

									@Override
									public void onImageUpload(HSPResult result) {
										String res = "";
										res += addIntValue(fHandlerNum);
										
										int resultNum = getObjectNum();
										objectMap.put(resultNum, result);
										res += addIntValue(resultNum);
										
										unity_android_log("HSP UnityPlugin Android", "hsp_facebook_uploadScreenShot_onImageUpload : " + res);
										UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadScreenShot_onImageUpload", res);
									}
			
		});	
	}
	
	public static void hsp_facebook_uploadImagePath(boolean doAuthentication,
													String message,
													String imagePath,
													final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_uploadImagePath");
		
		final int fHandlerNum = handlerNum;
		HSPFacebook.uploadImage(doAuthentication,
								message,
								imagePath,
								new HSPFacebook.HSPFacebookUploadImageCB () {

									@Override
									public void onImageUpload(HSPResult result) {
										String res = "";
										res += addIntValue(fHandlerNum);
										
										int resultNum = getObjectNum();
										objectMap.put(resultNum, result);
										res += addIntValue(resultNum);
										
										unity_android_log("HSP UnityPlugin Android", "hsp_facebook_uploadImagePath_onImageUpload : " + res);
										UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadImagePath_onImageUpload", res);
									}
			
		});
	}
	
	public static void hsp_facebook_feedByUI(boolean doAuthentication,
										 	 String message,
										 	 String imageURL,
										 	 String name,
										 	 String link,
										 	 String captionLink,
										 	 String descriptionLink,
										 	 final int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_feedByUI");

		final int fHandlerNum = handlerNum;
		HSPFacebook.feedByUI(doAuthentication,
				 			 message,
				 			 imageURL,
				 			 name,
				 			 link,
				 			 captionLink,
				 			 descriptionLink,
				 			 new HSPFacebook.HSPFacebookFeedByUICB(){
							 @Override
							 public void onFeed(HSPResult result) {
								 String res = "";
								 res += addIntValue(fHandlerNum);
								
								 int resultNum = getObjectNum();
								 objectMap.put(resultNum, result);
								 res += addIntValue(resultNum);
								
								 unity_android_log("HSP UnityPlugin Android", "hsp_facebook_feedByUI_onFeed : " + res);
								 UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_feedByUI_onFeed", res);
							 }
		});
	}

    // Facebook
   
    public static void hsp_facebook_uploadScreenShotByUI(boolean doAuthentication, String message, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_uploadScreenShotByUI");

		// bitmap 불러오기
		final int fHandlerNum = handlerNum;
		// Stays null if the file is missing or cannot be read. BitmapFactory.decodeStream also
		// returns null for data it cannot decode. In either case the upload below is still
		// attempted with a null bitmap.
		Bitmap screenShot = null;
		try {
			// Reads a fixed file name in the app's internal files directory. The image must
			// already have been written there under exactly this name.
			FileInputStream in = new FileInputStream(
					UnityPlayer.currentActivity.getApplicationContext().getFilesDir() + "/facebookScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);
			buf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Not skipped when screenShot is null. The SDK receives whatever was loaded.
		HSPFacebook.uploadImageByUI(doAuthentication, message, screenShot,
				new HSPFacebook.HSPFacebookUploadImageByUICB() {

					@Override
					public void onImageUpload(HSPResult result) {
						// Payload order is handler number, then result number. The handler number
						// is echoed first so the Unity side can match this reply to the call that
						// made it.
						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						unity_android_log("HSP UnityPlugin Android",
								"hsp_facebook_uploadScreenShotByUI_onImageUpload : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject,
								"hsp_facebook_uploadScreenShotByUI_onImageUpload", res);
					}
				});
	}

	/**
	 * The SDK loads the image from imagePath itself. The reply has the same layout as
	 * hsp_facebook_uploadScreenShotByUI.
	 */
	public static void hsp_facebook_uploadImagePathByUI(boolean doAuthentication, String message, String imagePath,
			final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_uploadImagePathByUI");

		final int fHandlerNum = handlerNum;
		HSPFacebook.uploadImageByUI(doAuthentication, message, imagePath,
				new HSPFacebook.HSPFacebookUploadImageByUICB() {

					@Override
					public void onImageUpload(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						unity_android_log("HSP UnityPlugin Android",
								"hsp_facebook_uploadImagePathByUI_onImageUpload : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadImagePathByUI_onImageUpload",
								res);
					}
				});
	}
	
	public static void hsp_facebook_requestUserName(String idCode, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_requestUserName");
		
		final int fHandlerNum = handlerNum;
		HSPFacebook.requestUserName(idCode, new HSPFacebook.HSPFacebookRequestUserNameCB() {
			@Override
			public void onUserNameReceive(String name, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				// The name sits between the handler number and the result number. The Unity side
				// must read the fields in this same order.
				res += addStringValue(name);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android",
						"hsp_facebook_requestUserName_onUserNameReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_facebook_requestUserName_onUserNameReceive", res);
			}
		});
	}
	
	public static void hsp_facebook_queryHSPMemberNos(String[] facebookIds, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_queryHSPMemberNos");
		// The SDK call takes a List, so the array from Unity is copied element by element, keeping
		// its order.
		List<String> facebookIdArray = new ArrayList<String>();
		for (String facebookId : facebookIds) {
			facebookIdArray.add(facebookId);
		}
		
		final int fHandlerNum = handlerNum;
		HSPFacebook.queryHSPMemberNos(facebookIdArray, new HSPFacebook.HSPFacebookQueryHSPMemberNosCB() {
			@Override
			public void onHSPMemberNosReceive(List<HSPFacebookProfile> facebookProfiles, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// A null list is sent as a count of 0 with no entries. The payload keeps the same
				// shape, and the result number always comes last.
				if (facebookProfiles != null) {
					// Profiles are sent as a count followed by one object number per profile, in
					// list order.
					res += addIntValue(facebookProfiles.size());
					for (HSPFacebookProfile facebookProfile : facebookProfiles) {
						int facebookProfileNum = getObjectNum();
						objectMap.put(facebookProfileNum, facebookProfile);
						res += addIntValue(facebookProfileNum);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android",
						"hsp_facebook_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_facebook_queryHSPMemberNos_onHSPMemberNosReceive", res);
			}
		});
	}
	
	/**
	 * Reply payload is the handler number followed by the result object number.
	 */
	public static void hsp_facebook_sendAppRequest(String[] facebookIds, String message, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_sendAppRequest");
		List<String> facebookIdArray = new ArrayList<String>();
		for (String facebookId : facebookIds) {
			facebookIdArray.add(facebookId);
		}

		final int fHandlerNum = handlerNum;
		HSPFacebook.sendAppRequest(facebookIdArray, message, new HSPFacebook.HSPFacebookSendAppRequestCB() {
			@Override
			public void onAppRequestSend(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android",
						"hsp_facebook_sendAppRequest_onAppRequestSend : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_facebook_sendAppRequest_onAppRequestSend", res);
			}
		});
	}
	
	public static int hsp_facebook_getOAuthInfo() {
		unity_android_log("HSP UnityPlugin Android", "hsp_facebook_getOAuthInfo");
		
		HSPOAuth20 oAuth20 = HSPFacebook.getOAuthInfo();
		// -1 tells the caller there is no OAuth info. Any other value is a key into objectMap.
		int objectNum = -1;
		if (oAuth20 != null) {
			objectNum = getObjectNum();
			objectMap.put(objectNum, oAuth20);
		}
		
		return objectNum;
	}
	
	/**
	 * Sends mate proposals for the given member numbers. The reply carries the handler number, the
	 * entry count, one triple per relation result, and finally the result object number.
	 */
	public static void hsp_amigo_proposeMates(long[] memberNos, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_proposeMates");
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		final int fHandlerNum = handlerNum;
		HSPAmigo.proposeMate(memberNoArray,
				new HSPAmigo.HSPActionMateCB() {

					@Override
					public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);

						// The count has to precede the entries in the message but is only known
						// after the loop, so the entries are built in stringRes first and appended
						// after the count.
						int stringCount = 0;
						String stringRes = "";
						for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
							++stringCount;
							
							long memberNo = amigoRelationResult.getMemberNo();
							long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
							HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
							// Maps the relation result to a fixed code (SUCCESS=0, SYSTEM_ERROR=1,
							// ALREADY_ACCEPTED=2, ALREADY_REQUESTED=3, ALREADY_BLOCKED=4,
							// ALREADY_MATE=5, NO_MATE=6). Any other value stays -1. The same table
							// is repeated in acceptMates and rejectMates, so all three must stay
							// in step with the Unity side.
							int nAmigoRelationResult = -1;
							if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
								nAmigoRelationResult = 0;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
								nAmigoRelationResult = 1;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
								nAmigoRelationResult = 2;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
								nAmigoRelationResult = 3;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
								nAmigoRelationResult = 4;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
								nAmigoRelationResult = 5;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
								nAmigoRelationResult = 6;
							}
							
							// Each entry is three fields in this order. For two entries the
							// payload is handler, 2, member1, opponent1, code1, member2,
							// opponent2, code2, then the result number.
							stringRes += addLongValue(memberNo);
							stringRes += addLongValue(opponentMemberNo);
							stringRes += addIntValue(nAmigoRelationResult);
						}
						res += addIntValue(stringCount);
						res += stringRes;

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						unity_android_log("HSP UnityPlugin Android",
								"hsp_amigo_proposeMates_onReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject,
								"hsp_amigo_proposeMates_onReceive", res);
					}
				});
	}
	
	/**
	 * Same payload layout and result codes as hsp_amigo_proposeMates. Only the SDK call and the
	 * message name differ.
	 */
	public static void hsp_amigo_acceptMates(long[] memberNos, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_acceptMates");
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		final int fHandlerNum = handlerNum;
		HSPAmigo.acceptMate(memberNoArray,
				new HSPAmigo.HSPActionMateCB() {

					@Override
					public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);

						int stringCount = 0;
						String stringRes = "";
						for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
							++stringCount;
							
							long memberNo = amigoRelationResult.getMemberNo();
							long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
							HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
							int nAmigoRelationResult = -1;
							if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
								nAmigoRelationResult = 0;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
								nAmigoRelationResult = 1;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
								nAmigoRelationResult = 2;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
								nAmigoRelationResult = 3;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
								nAmigoRelationResult = 4;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
								nAmigoRelationResult = 5;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
								nAmigoRelationResult = 6;
							}
							
							stringRes += addLongValue(memberNo);
							stringRes += addLongValue(opponentMemberNo);
							stringRes += addIntValue(nAmigoRelationResult);
						}
						res += addIntValue(stringCount);
						res += stringRes;

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						unity_android_log("HSP UnityPlugin Android",
								"hsp_amigo_acceptMates_onReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject,
								"hsp_amigo_acceptMates_onReceive", res);
					}
				});
	}
	
	/**
	 * Same payload layout and result codes as hsp_amigo_proposeMates. Only the SDK call and the
	 * message name differ.
	 */
	public static void hsp_amigo_rejectMates(long[] memberNos, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_rejectMates");
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		final int fHandlerNum = handlerNum;
		HSPAmigo.rejectMate(memberNoArray,
				new HSPAmigo.HSPActionMateCB() {

					@Override
					public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);

						int stringCount = 0;
						String stringRes = "";
						for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
							++stringCount;
							
							long memberNo = amigoRelationResult.getMemberNo();
							long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
							HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
							int nAmigoRelationResult = -1;
							if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
								nAmigoRelationResult = 0;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
								nAmigoRelationResult = 1;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
								nAmigoRelationResult = 2;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
								nAmigoRelationResult = 3;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
								nAmigoRelationResult = 4;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
								nAmigoRelationResult = 5;
							} else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
								nAmigoRelationResult = 6;
							}
							
							stringRes += addLongValue(memberNo);
							stringRes += addLongValue(opponentMemberNo);
							stringRes += addIntValue(nAmigoRelationResult);
						}
						res += addIntValue(stringCount);
						res += stringRes;

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						unity_android_log("HSP UnityPlugin Android",
								"hsp_amigo_rejectMates_onReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject,
								"hsp_amigo_rejectMates_onReceive", res);
					}
				});
	}

	/**
	* Activity that relays friend ("amigo") calls to HSPAmigo and reports each result back to Unity as
	* a string message. All bridge state is static, so every call shares it.
	*/
	// SNS
	public static void hsp_amigo_dismissMates(long[] members, final int handlerNum) {
        // Result fields are appended in a fixed order: handler number, entry count, then memberNo,
        // opponentMemberNo and result code for each entry, and finally the result-object number.
        // For two entries that is 1 + 1 + 2×3 + 1 = 9 fields. The receiver must read them in
        // exactly this order.
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_dismissMates");

		// HSPAmigo takes a List<Long>, so the primitive array is boxed one element at a time. An
		// empty array gives an empty list.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo:members) {
			memberNoArray.add(memberNo);
		}
		// The handler number is echoed as the first field so the receiver can match this reply to
		// the request that made it.
		final int fHandlerNum = handlerNum;
		HSPAmigo.dismissMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int nCount = 0;
                // The count must precede the entries but is only known after the loop. The entry
                // fields are therefore collected here and appended after the count.
                String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult:proposeResultList) {
                    nCount = nCount + 1;
                    long memberNo = amigoRelationResult.getMemberNo();
                    long opponentMemberNo =  amigoRelationResult.getOpponentMemberNo();
                    HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
                    // Codes 0 to 6 follow the order of the checks below. Any result type not
                    // listed stays -1.
                    int nAmigoRelationResult = -1;
                    if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
                        nAmigoRelationResult = 0;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
                        nAmigoRelationResult = 1;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
                        nAmigoRelationResult = 2;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
                        nAmigoRelationResult = 3;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
                        nAmigoRelationResult = 4;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
                        nAmigoRelationResult = 5;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
                        nAmigoRelationResult = 6;
                    }
                    stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
                    stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
                    stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
                }

                res += HSPUnityPluginActivity.addIntValue(nCount);
                res += stringRes;

                // The result object is registered before sending, so its number can go out as the
                // last field.
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);

                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_dismissMates_onReceive : " + res);
                // The method name string must match the receiving method on the Unity side. The
                // same name is used in the log line above.
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_dismissMates_onReceive", res);
			}
		});
	}
	/**
	 * Same message layout and result codes as hsp_amigo_dismissMates, sent under the name
	 * hsp_amigo_deleteMatesProposal_onReceive.
	 */
	public static void hsp_amigo_deleteMatesProposal(long[] members, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_deleteMatesProposal");

		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo:members) {
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.deleteMateProposal(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int nCount = 0;
                String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult:proposeResultList) {
                    nCount = nCount + 1;
                    long memberNo = amigoRelationResult.getMemberNo();
                    long opponentMemberNo =  amigoRelationResult.getOpponentMemberNo();
                    HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
                    int nAmigoRelationResult = -1;
                    if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
                        nAmigoRelationResult = 0;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
                        nAmigoRelationResult = 1;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
                        nAmigoRelationResult = 2;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
                        nAmigoRelationResult = 3;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
                        nAmigoRelationResult = 4;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
                        nAmigoRelationResult = 5;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
                        nAmigoRelationResult = 6;
                    }
                    stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
                    stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
                    stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
                }

                res += HSPUnityPluginActivity.addIntValue(nCount);
                res += stringRes;

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);

                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_deleteMatesProposal_onReceive : " + res);
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_deleteMatesProposal_onReceive", res);
			}
		});
	}
	/**
	 * Same message layout and result codes as hsp_amigo_dismissMates, sent under the name
	 * hsp_amigo_blockMates_onReceive.
	 */
	public static void hsp_amigo_blockMates(long[] members, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_blockMates");

		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo:members) {
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.blockMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int nCount = 0;
                String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult:proposeResultList) {
                    nCount = nCount + 1;
                    long memberNo = amigoRelationResult.getMemberNo();
                    long opponentMemberNo =  amigoRelationResult.getOpponentMemberNo();
                    HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
                    int nAmigoRelationResult = -1;
                    if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
                        nAmigoRelationResult = 0;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
                        nAmigoRelationResult = 1;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
                        nAmigoRelationResult = 2;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
                        nAmigoRelationResult = 3;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
                        nAmigoRelationResult = 4;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
                        nAmigoRelationResult = 5;
                    }
                    else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
                        nAmigoRelationResult = 6;
                    }
                    stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
                    stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
                    stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
                }

                res += HSPUnityPluginActivity.addIntValue(nCount);
                res += stringRes;

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);

                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_blockMates_onReceive : " + res);
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_blockMates_onReceive", res);
			}
		});
	}
	/**
	 * Message fields are handler number, count, and result-object number.
	 */
	public static void hsp_amigo_queryProposedMatesCount(int proposedType, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryProposedMatesCount");

		final int fHandlerNum = handlerNum;
		// 0 selects proposals from me and 1 selects proposals to me. Any other value keeps this
		// default.
		HSPAmigoProposedType hspProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
		switch(proposedType) {
		case 0:
			hspProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
			break;
		case 1:
			hspProposedType = HSP_AMIGO_PROPOSED_TO_ME;
			break;
		}
		HSPAmigo.queryProposedMatesCount(hspProposedType, new HSPAmigo.HSPQueryCountCB() {
			public void onReceive(long count, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// On failure the count field is 0. The receiver cannot tell a failed query from an
				// empty one without checking the stored result.
				if(result.isSuccess()) {
					res += HSPUnityPluginActivity.addLongValue(count);
				}else {
                    res += HSPUnityPluginActivity.addLongValue(0);
				}

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryProposedMatesCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryProposedMatesCount_onReceive", res);
			}
		});
	}
	/**
	 * On success the message holds the handler number, list size, each member number, and the
	 * result-object number. indexNum and countNum are passed to HSPAmigo unchanged.
	 */
	public static void hsp_amigo_queryProposedMates(int proposedType, long indexNum, long countNum, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryProposedMates");

		final int fHandlerNum = handlerNum;
		// 0 selects proposals from me and 1 selects proposals to me. Any other value keeps this
		// default.
		HSPAmigoProposedType hspProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
		switch(proposedType) {
		case 0:
			hspProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
			break;
		case 1:
			hspProposedType = HSP_AMIGO_PROPOSED_TO_ME;
			break;
		}
		HSPAmigo.queryProposedMates(hspProposedType, indexNum, countNum, new HSPAmigo.HSPQueryMateCB() {
			public void onReceive(List<Long> memberNoArray, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// On failure no list is sent. A single zero takes the place of the size and the
				// members.
				if(result.isSuccess()) {
					res += HSPUnityPluginActivity.addIntValue(memberNoArray.size());
					for (long memberNo:memberNoArray) {
						res += HSPUnityPluginActivity.addLongValue(memberNo);
					}
				}
				else {
                    res += HSPUnityPluginActivity.addLongValue(0);
				}

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryProposedMates_onReceive : " + res);
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryProposedMates_onReceive", res);
			}
		});
	}
	/**
	 * Message fields are handler number, count (0 on failure), and result-object number.
	 */
	public static void hsp_amigo_queryAmigoMatesCount(final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryAmigoMatesCount");

		final int fHandlerNum = handlerNum;
		HSPAmigo.queryAmigoMatesCount(new HSPAmigo.HSPQueryCountCB() {
			public void onReceive(long count, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				if(result.isSuccess()) {
					res += HSPUnityPluginActivity.addLongValue(count);
				}else {
                    res += HSPUnityPluginActivity.addLongValue(0);
				}

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryAmigoMatesCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryAmigoMatesCount_onReceive", res);
			}
		});
	}
	/**
	 * Same layout as hsp_amigo_queryProposedMates: handler number, size and members on success (a
	 * single zero otherwise), then result-object number.
	 */
	public static void hsp_amigo_queryAmigoMates(long indexNum, long countNum, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryAmigoMates");

		final int fHandlerNum = handlerNum;
		HSPAmigo.queryAmigoMates(indexNum, countNum, new HSPAmigo.HSPQueryMateCB() {
			public void onReceive(List<Long> memberNoArray, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				if(result.isSuccess()) {
					res += HSPUnityPluginActivity.addIntValue(memberNoArray.size());
					for (long memberNo:memberNoArray) {
						res += HSPUnityPluginActivity.addLongValue(memberNo);
					}
				}
				else {
                    res += HSPUnityPluginActivity.addLongValue(0);
				}

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryAmigoMates_onReceive : " + res);
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryAmigoMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Message fields are handler number, count (0 on failure), and result-object number.
	 */
	public static void hsp_amigo_queryAmigoBlockingMembersCount(final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryAmigoBlockingMembersCount");

		final int fHandlerNum = handlerNum;
		HSPAmigo.queryAmigoBlockingMembersCount(new HSPAmigo.HSPQueryCountCB() {
			public void onReceive(long count, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				if(result.isSuccess()) {
					res += HSPUnityPluginActivity.addLongValue(count);
				}else {
                    res += HSPUnityPluginActivity.addLongValue(0);
                }

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryAmigoBlockingMembersCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryAmigoBlockingMembersCount_onReceive", res);
			}
		});
	}

	/**
	* Static bridge that Unity calls into. Each method starts an HSPAmigo request and answers later
	* with one encoded string through UnityPlayer.UnitySendMessage. Every answer starts with the
	* caller's handler number and ends with the number under which the HSPResult was stored in
	* objectMap. The Unity side must read the fields in exactly the order they are appended here.
	*/
	// Amigo
	public static void hsp_amigo_queryAmigoBlockingMembers(long index,
			long count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android",
				"hsp_amigo_queryAmigoBlockingMembers");

		// On older Java levels an anonymous callback can capture only final locals, hence this
		// copy.
		final int fHandlerNum = handlerNum;

		HSPAmigo.queryAmigoBlockingMembers(index, count,
				new HSPAmigo.HSPQueryMateCB() {
					@Override
					public void onReceive(List<Long> opponentNoList,
							HSPResult result) {

						String res = "";

						res += addIntValue(fHandlerNum);

						if (result.isSuccess()) {
							// The count goes before the member numbers so the reader knows how
							// many values follow.
							res += addIntValue(opponentNoList.size());

							for (Long opponentNo : opponentNoList) {
								res += addLongValue(opponentNo);
							}
						} else {
							// On failure a single zero takes the place of the count and list, so
							// the result number still comes last.
							res += addLongValue(0);
						}

						// The result is stored before the message is sent, so its number already
						// resolves when Unity reads it.
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						unity_android_log("HSP UnityPlugin Android",
								"hsp_amigo_queryAmigoBlockingMembers_onReceive : "
										+ res);

						UnityPlayer
								.UnitySendMessage(
										_cbGameObject,
										"hsp_amigo_queryAmigoBlockingMembers_onReceive",
										res);
					}
				});
	}

	public static void hsp_amigo_queryRelations(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryRelations");

		// The SDK call takes a List<Long>, so the primitive array is boxed element by element. A
		// null array throws here, before any request is sent.
		List<Long> memberNoArray = new ArrayList<Long>();

		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		final int fHandlerNum = handlerNum;

		HSPAmigo
				.queryRelations(memberNoArray,
						new HSPAmigo.HSPAmigoRelationInfoCB() {
							@Override
							public void onReceive(
									List<HSPAmigoRelationInfo> relationInfoList,
									HSPResult result) {

								String res = "";

								res += addIntValue(fHandlerNum);

								// Records are built in a separate string because their count must
								// be written before them, and the count is only known after the
								// loop.
								int stringCount = 0;
								String stringRes = "";
								for (HSPAmigoRelationInfo relationInfo : relationInfoList) {

									stringCount++;

									String groupId = relationInfo.getGroupId();
									long memberNo = relationInfo.getMemberNo();
									long opponentMemberNo = relationInfo
											.getOpponentMemberNo();
									HSPAmigo.HSPAmigoRelationCode relationCode = relationInfo
											.getRelationCode();
									long socialPoint = relationInfo
											.getSocialPoint();
									String extraData = relationInfo
											.getExtraData();
									String regDate = relationInfo.getRegDate();

									// Stays -1 when the code matches none of the five relation
									// codes below.
									int nAmigoRelationResult = -1;

									// The numbers 0 to 4 are what the Unity side decodes, so
									// changing or reordering them changes how received relations
									// are read.
									if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE)) {
										nAmigoRelationResult = 0;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSED)) {
										nAmigoRelationResult = 1;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK)) {
										nAmigoRelationResult = 2;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_BLOCK)) {
										nAmigoRelationResult = 3;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_NONE)) {
										nAmigoRelationResult = 4;
									}

									// Each relation adds seven fields in this order: group id,
									// member, opponent, relation code, social point, extra data
									// and registration date.
									stringRes += addStringValue(groupId);
									stringRes += addLongValue(memberNo);
									stringRes += addLongValue(opponentMemberNo);
									stringRes += addIntValue(nAmigoRelationResult);
									stringRes += addLongValue(socialPoint);
									stringRes += addStringValue(extraData);
									stringRes += addStringValue(regDate);
								}

								res += addIntValue(stringCount);
								res += stringRes;

								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);

								unity_android_log(
										"HSP UnityPlugin Android",
										"hsp_amigo_queryRelations_onReceive : "
												+ res);

								UnityPlayer
										.UnitySendMessage(
												_cbGameObject,
												"hsp_amigo_queryRelations_onReceive",
												res);
							}
						});
	}

	public static void hsp_amigo_requestSetSocialPoint(int socialPointType,
			long memberNo, long socialPoint, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android",
				"hsp_amigo_requestSetSocialPoint");

		final int fHandlerNum = handlerNum;

		HSPAmigo.HSPAmigoSocialPointType type;

		switch (socialPointType) {
		case 0:
			type = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
			break;
		case 1:
			type = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_UPDATE;
			break;
		// Any type other than 0 or 1 falls back to ADD instead of failing.
		default:
			type = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
			break;
		}

		HSPAmigo
				.requestSetSocialPoint(type, memberNo, socialPoint,
						new HSPAmigo.HSPSetSocialMateCB() {

							@Override
							public void onResult(HSPResult result) {

								String res = "";

								res += addIntValue(fHandlerNum);

								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);

								unity_android_log(
										"HSP UnityPlugin Android",
										"hsp_amigo_requestSetSocialPoint_onResult : "
												+ res);

								UnityPlayer
										.UnitySendMessage(
												_cbGameObject,
												"hsp_amigo_requestSetSocialPoint_onResult",
												res);
							}
						});
	}

	public static void hsp_amigo_querySocialPoint(long memberNo, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android",
				"hsp_amigo_querySocialPoint");

		final int fHandlerNum = handlerNum;

		HSPAmigo.querySocialPoint(memberNo, new HSPAmigo.HSPQuerySocialPointCB() {

			@Override
			public void onReceive(long socialPoint, HSPResult result) {

				String res = "";

				res += addIntValue(fHandlerNum);

				if (result.isSuccess()) {
					// On failure 0 is sent as the point, so the message keeps the same layout
					// either way.
					res += addLongValue(socialPoint);
				} else {
					res += addLongValue(0);
				}

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android",
						"hsp_amigo_querySocialPoint_onReceive : " + res);

				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_amigo_querySocialPoint_onReceive", res);
			}
		});
	}

	public static void hsp_amigo_requestSetExtraData(long memberNo,
			String extraData, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android",
				"hsp_amigo_requestSetExtraData");

		final int fHandlerNum = handlerNum;

		HSPAmigo.requestSetExtraData(memberNo, extraData,
				new HSPAmigo.HSPSetSocialMateCB() {

					@Override
					public void onResult(HSPResult result) {

						String res = "";

						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						unity_android_log("HSP UnityPlugin Android",
								"hsp_amigo_requestSetExtraData_onResult : "
										+ res);

						UnityPlayer
								.UnitySendMessage(
										_cbGameObject,
										"hsp_amigo_requestSetExtraData_onResult",
										res);
					}
				});
	}

	public static void hsp_amigo_queryExtraData(long memberNo, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryExtraData");

		final int fHandlerNum = handlerNum;

		HSPAmigo.queryExtraData(memberNo, new HSPAmigo.HSPQueryExtraDataCB() {

			@Override
			public void onReceive(String extraData, HSPResult result) {

				String res = "";

				res += addIntValue(fHandlerNum);

				if (result.isSuccess()) {
					// On failure an empty string is sent, so the field count stays fixed.
					res += addStringValue(extraData);
				} else {
					res += addStringValue("");
				}

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android",
						"hsp_amigo_queryExtraData_onReceive : " + res);

				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_amigo_queryExtraData_onReceive", res);
			}
		});
	}

	/**
	 * Builds the same message layout as hsp_amigo_queryRelations, so the Unity side can share one
	 * reader if the two stay in step.
	 */
	public static void hsp_amigo_queryRelationsAll(long[] memberNos,
			int handlerNum) {

		unity_android_log("HSP UnityPlugin Android",
				"hsp_amigo_queryRelationsAll");

		List<Long> memberNoArray = new ArrayList<Long>();

		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		final int fHandlerNum = handlerNum;

		HSPAmigo
				.queryRelationsAll(memberNoArray,
						new HSPAmigo.HSPAmigoRelationInfoCB() {
							@Override
							public void onReceive(
									List<HSPAmigoRelationInfo> relationInfoList,
									HSPResult result) {

								String res = "";

								res += addIntValue(fHandlerNum);

								int stringCount = 0;
								String stringRes = "";
								for (HSPAmigoRelationInfo relationInfo : relationInfoList) {

									stringCount++;

									String groupId = relationInfo.getGroupId();
									long memberNo = relationInfo.getMemberNo();
									long opponentMemberNo = relationInfo
											.getOpponentMemberNo();
									HSPAmigo.HSPAmigoRelationCode relationCode = relationInfo
											.getRelationCode();
									long socialPoint = relationInfo
											.getSocialPoint();
									String extraData = relationInfo
											.getExtraData();
									String regDate = relationInfo.getRegDate();

									int nAmigoRelationResult = -1;

									// The same 0 to 4 mapping as in hsp_amigo_queryRelations, with
									// -1 when no code matches.
									if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE)) {
										nAmigoRelationResult = 0;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSED)) {
										nAmigoRelationResult = 1;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK)) {
										nAmigoRelationResult = 2;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_BLOCK)) {
										nAmigoRelationResult = 3;
									} else if (relationCode
											.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_NONE)) {
										nAmigoRelationResult = 4;
									}

									stringRes += addStringValue(groupId);
									stringRes += addLongValue(memberNo);
									stringRes += addLongValue(opponentMemberNo);
									stringRes += addIntValue(nAmigoRelationResult);
									stringRes += addLongValue(socialPoint);
									stringRes += addStringValue(extraData);
									stringRes += addStringValue(regDate);
								}

								res += addIntValue(stringCount);
								res += stringRes;

								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);

								unity_android_log(
										"HSP UnityPlugin Android",
										"hsp_amigo_queryRelationsAll_onReceive : "
												+ res);

								UnityPlayer
										.UnitySendMessage(
												_cbGameObject,
												"hsp_amigo_queryRelationsAll_onReceive",
												res);
							}
						});
	}

	public static void hsp_amigo_requestSetFollowers(long[] memberNos,
			int handlerNum) {

		unity_android_log("HSP UnityPlugin Android",
				"hsp_amigo_requestSetFollowers");

		List<Long> memberNoArray = new ArrayList<Long>();

		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		final int fHandlerNum = handlerNum;

		HSPAmigo.requestSetFollowers(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			@Override
			public void onReceive(
					List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {

				String res = "";

				res += addIntValue(fHandlerNum);

				int stringCount = 0;
				String stringRes = "";
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {

					stringCount++;

					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult
							.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult
							.getResult();

					// Stays -1 when none of the seven result types below match. Otherwise it takes
					// the values 0 to 6 in the order of the checks.
					int nAmigoRelationResult = -1;

					if (resultType
							.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
						nAmigoRelationResult = 0;
					} else if (resultType
							.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
						nAmigoRelationResult = 1;
					} else if (resultType
							.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
						nAmigoRelationResult = 2;
					} else if (resultType
							.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
						nAmigoRelationResult = 3;
					} else if (resultType
							.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
						nAmigoRelationResult = 4;
					} else if (resultType
							.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
						nAmigoRelationResult = 5;
					} else if (resultType
							.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
						nAmigoRelationResult = 6;
					}

					// Each entry adds three fields in this order: member, opponent and result
					// code.
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}

				res += addIntValue(stringCount);
				res += stringRes;

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android",
						"hsp_amigo_requestSetFollowers_onReceive : " + res);

				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_amigo_requestSetFollowers_onReceive", res);
			}
		});
	}

	/**
	* Bridge between Unity and the HSP Amigo calls. Each static method starts an async HSP request,
	* and its callback replies with UnitySendMessage. The method name is the request name plus
	* "_onReceive" (or "_onResult"), and the payload is one string built from
	* addIntValue/addLongValue.
	*/
	////////////////////////////////////
	//// Amigo //////////////////////////////////////////////////////////
	////////////////////////////////////
	
	public static void hsp_amigo_dismissFollowers(long[] aryMemberNo, final int nHandlerNum) {
		// Payload: handler number, entry count, then memberNo, opponentMemberNo and result code
		// for each entry, then the result number.
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_dismissFollowers");

		// HSPAmigo takes a List<Long>, so the primitive array is boxed one element at a time. An
		// empty array gives an empty list.
		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		// The anonymous callback captures this copy. This is needed where the parameter itself is
		// not final.
		final int fHandlerNum = nHandlerNum;
		HSPAmigo.dismissFollowers(listMemberNo, new HSPAmigo.HSPActionMateCB() {

			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int listCount = 0;
				// Entries go into a separate buffer because the count has to come before them in
				// the payload, and it is only known after the loop.
				String listRes = "";
				
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					listCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					// Result codes are 0 success, 1 system error, 2 already accepted, 3 already
					// requested, 4 already blocked, 5 already mate, 6 no mate. Any other type
					// stays -1.
					int nAmigoRelationResult = -1;
					if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) 					nAmigoRelationResult = 0;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR))			nAmigoRelationResult = 1;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))		nAmigoRelationResult = 2;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))		nAmigoRelationResult = 3;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))		nAmigoRelationResult = 4;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))			nAmigoRelationResult = 5;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE))				nAmigoRelationResult = 6;
					
					listRes += addLongValue(memberNo);
					listRes += addLongValue(opponentMemberNo);
					listRes += addIntValue(nAmigoRelationResult);
				}
				
				// The payload is only read in order, so count first, then entries, then the result
				// number. Reordering these appends changes the format.
				res += addIntValue(listCount);
				res += listRes;
				
				// The number is appended last so the receiver can find this HSPResult in
				// objectMap.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_dismissFollowers_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_dismissFollowers_onReceive", res);
			}
		});
	}
	
	/**
	 * Payload: handler number, count, result number.
	 */
	public static void hsp_amigo_queryFollowingCount(final int nFollowingType, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingCount");

		HSPAmigoFollowingType eFollowingType;
		switch (nFollowingType) {
		case 0: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		case 1: eFollowingType = HSP_AMIGO_FOLLOWEE; break;
		case 2: eFollowingType = HSP_AMIGO_MUTUAL_FOLLOW; break;
		// Any type outside 0 to 2 is queried as followers, not rejected.
		default: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		}
				
		final int fHandlerNum = handlerNum;
		HSPAmigo.queryFollowingCount(eFollowingType, new HSPQueryCountCB() {

			@Override
			public void onReceive(long count, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				// A failed query sends a count of 0, so only the stored HSPResult tells failure
				// apart from a real zero.
				if (result.isSuccess()) res += addLongValue(count);
				else res += addLongValue(0);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingCount_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryFollowingCount_onReceive", res);
			}
		});
	}
	
	/**
	 * Payload on success: handler number, list size, each opponent number, result number.
	 */
	public static void hsp_amigo_queryFollowingList(final int nFollowingType, long startIndex, long count, final int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingList");

		HSPAmigoFollowingType eFollowingType;
		switch (nFollowingType) {
		case 0: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		case 1: eFollowingType = HSP_AMIGO_FOLLOWEE; break;
		case 2: eFollowingType = HSP_AMIGO_MUTUAL_FOLLOW; break;
		default: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		}
		
		final int fHandlerNum = nHandlerNum;
		HSPAmigo.queryFollowingList(eFollowingType, startIndex, count, new HSPQueryMateCB() {

			@Override
			public void onReceive(List<Long> opponentNoList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if (result.isSuccess()) {
					res += addIntValue(opponentNoList.size());
					
					for (Long opponentNo : opponentNoList) {
						res += addLongValue(opponentNo);
					}
				} else {
					// On failure a zero takes the place of the size and no opponent numbers
					// follow.
					res += addLongValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingList_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryFollowingList_onReceive", res);
			}
		});
	}
	
	/**
	 * Payload: handler number, limit, result number.
	 */
	public static void hsp_amigo_queryMatesLimitCount(final int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryMatesLimitCount");
		
		final int fHandlerNum = nHandlerNum;
		HSPAmigo.queryMatesLimitCount(new HSPQueryMateLimitCountCB() {
			
			@Override
			public void onReceive(long limitCount, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);

				// The limit is sent as 0 on failure. Check the stored HSPResult before trusting
				// it.
				if (result.isSuccess()) res += addLongValue(limitCount);
				else res += addLongValue(0);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryMatesLimitCount_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryMatesLimitCount_onReceive", res);
			}
		});
	}
	
	/**
	 * Same payload layout and result codes as hsp_amigo_dismissFollowers, sent as
	 * hsp_amigo_blockProposalMates_onReceive.
	 */
	public static void hsp_amigo_blockProposalMates(long[] aryMemberNo, int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_blockProposalMates");

		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		final int fHandlerNum = nHandlerNum;
		HSPAmigo.blockProposalMates(listMemberNo, new HSPActionMateCB() {

			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int listCount = 0;
				String listRes = "";
				
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					listCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					int nAmigoRelationResult = -1;
					if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) 					nAmigoRelationResult = 0;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR))			nAmigoRelationResult = 1;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))		nAmigoRelationResult = 2;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))		nAmigoRelationResult = 3;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))		nAmigoRelationResult = 4;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))			nAmigoRelationResult = 5;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE))				nAmigoRelationResult = 6;
					
					listRes += addLongValue(memberNo);
					listRes += addLongValue(opponentMemberNo);
					listRes += addIntValue(nAmigoRelationResult);
				}
				
				res += addIntValue(listCount);
				res += listRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_blockProposalMates_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_blockProposalMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same payload layout and result codes as hsp_amigo_dismissFollowers, sent as
	 * hsp_amigo_cancelBlockMates_onReceive.
	 */
	public static void hsp_amigo_cancelBlockMates(long[] aryMemberNo, int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_cancelBlockMates");

		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		final int fHandlerNum = nHandlerNum;
		HSPAmigo.cancelBlockMate(listMemberNo, new HSPActionMateCB() {

			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int listCount = 0;
				String listRes = "";
				
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					listCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					int nAmigoRelationResult = -1;
					if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) 					nAmigoRelationResult = 0;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR))			nAmigoRelationResult = 1;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))		nAmigoRelationResult = 2;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))		nAmigoRelationResult = 3;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))		nAmigoRelationResult = 4;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))			nAmigoRelationResult = 5;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE))				nAmigoRelationResult = 6;
					
					listRes += addLongValue(memberNo);
					listRes += addLongValue(opponentMemberNo);
					listRes += addIntValue(nAmigoRelationResult);
				}
				
				res += addIntValue(listCount);
				res += listRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_cancelBlockMates_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_cancelBlockMates_onReceive", res);
			}
		});
	}
	
	/**
	 * The callback gets no per-member list, so the payload is just handler number and result
	 * number, sent as "_onResult".
	 */
	public static void hsp_amigo_requestAutoAddMates(long[] aryMemberNo, int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_requestAutoAddMates");

		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		final int fHandlerNum = nHandlerNum;
		HSPAmigo.requestAutoAddMate(listMemberNo, new HSPSetSocialMateCB() {
			
			@Override
			public void onResult(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_requestAutoAddMates_onResult : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestAutoAddMates_onResult", res);
			}
		});
	}

	/**
	* Static bridge between Unity script calls and the HSP SDK. Java objects are handed to Unity as
	* int numbers kept in objectMap. Asynchronous results come back through UnitySendMessage as one
	* concatenated string.
	*/
	/**
	 * Each getter looks up a number in objectMap. It returns null, false or 0 when the number is
	 * unknown or maps to an object of another type, so a stale or mismatched number never throws
	 * ClassCastException.
	 */
	public static String hsp_oAuth20_getServiceProvider(int _oAuth20Num)
    {
		String result = null;
		
		unity_android_log("HSP UnityPlugin Android","hsp_oAuth20_getServiceProvider");
		
		Object _oAuth20Obj = objectMap.get(_oAuth20Num);
		if(_oAuth20Obj == null || !(_oAuth20Obj instanceof HSPOAuth20)) return result;
		
		HSPOAuth20 oAuth20 = (HSPOAuth20)_oAuth20Obj;
        
        result = oAuth20.getServiceProvider();

        return result;
    }

    public static String hsp_oAuth20_getConsumerKey(int _oAuth20Num)
    {
        String result = null;
        
		unity_android_log("HSP UnityPlugin Android","hsp_oAuth20_getConsumerKey");

        Object _oAuth20Obj = objectMap.get(_oAuth20Num);
		if(_oAuth20Obj == null || !(_oAuth20Obj instanceof HSPOAuth20)) return result;
		
		HSPOAuth20 oAuth20 = (HSPOAuth20)_oAuth20Obj;
        
        result = oAuth20.getConsumerKey();

        return result;
    }

    public static String hsp_oAuth20_getConsumerSecret(int _oAuth20Num)
    {
        String result = null;
        
		unity_android_log("HSP UnityPlugin Android","hsp_oAuth20_getConsumerSecret");

        Object _oAuth20Obj = objectMap.get(_oAuth20Num);
		if(_oAuth20Obj == null || !(_oAuth20Obj instanceof HSPOAuth20)) return result;
		
		HSPOAuth20 oAuth20 = (HSPOAuth20)_oAuth20Obj;
        
        result = oAuth20.getConsumerSecret();

		return result;
    }

    public static boolean hsp_oAuth20_hasAccessToken(int _oAuth20Num)
    {
    	boolean result = false;
    	
		unity_android_log("HSP UnityPlugin Android","hsp_oAuth20_hasAccessToken");

        Object _oAuth20Obj = objectMap.get(_oAuth20Num);
		if(_oAuth20Obj == null || !(_oAuth20Obj instanceof HSPOAuth20)) return result;
		
		HSPOAuth20 oAuth20 = (HSPOAuth20)_oAuth20Obj;
        
        result = oAuth20.hasAccessToken();

        return result;
    }

    public static String hsp_oAuth20_getAccessToken(int _oAuth20Num)
    { 
		String result = null;
		
		unity_android_log("HSP UnityPlugin Android","hsp_oAuth20_getAccessToken");

        Object _oAuth20Obj = objectMap.get(_oAuth20Num);
		if(_oAuth20Obj == null || !(_oAuth20Obj instanceof HSPOAuth20)) return result;
		
		HSPOAuth20 oAuth20 = (HSPOAuth20)_oAuth20Obj;
        
        result = oAuth20.getAccessToken();

		return result;
    }

    public static String hsp_facebookProfile_toString(int _facebookProfileNum)
    {
		String result = null;
		
		unity_android_log("HSP UnityPlugin Android","hsp_facebookProfile_toString");

        Object _facebookProfileObj = objectMap.get(_facebookProfileNum);
		if(_facebookProfileObj == null || !(_facebookProfileObj instanceof HSPFacebookProfile)) return result;
		
		HSPFacebookProfile facebookProfile = (HSPFacebookProfile)_facebookProfileObj;
        
        result = facebookProfile.toString();

        return result;
    }

    public static String hsp_facebookProfile_getFacebookId(int _facebookProfileNum)
    { 
		String result = null;
		
		unity_android_log("HSP UnityPlugin Android","hsp_facebookProfile_getFacebookId");

        Object _facebookProfileObj = objectMap.get(_facebookProfileNum);
		if(_facebookProfileObj == null || !(_facebookProfileObj instanceof HSPFacebookProfile)) return result;
		
		HSPFacebookProfile facebookProfile = (HSPFacebookProfile)_facebookProfileObj;
        
        result = facebookProfile.getFacebookId();

		return result;
    }

    /**
     * An unknown number also returns 0, so a caller cannot tell it apart from a profile whose
     * member number is 0.
     */
    public static long hsp_facebookProfile_getMemberNo(int _facebookProfileNum)
    { 
		long result = 0;
		
		unity_android_log("HSP UnityPlugin Android","hsp_facebookProfile_getMemberNo");

        Object _facebookProfileObj = objectMap.get(_facebookProfileNum);
		if(_facebookProfileObj == null || !(_facebookProfileObj instanceof HSPFacebookProfile)) return result;
		
		HSPFacebookProfile facebookProfile = (HSPFacebookProfile)_facebookProfileObj;
        
        result = facebookProfile.getMemberNo();

		return result;
    }

    public static boolean hsp_facebookProfile_isMyFriend(int _facebookProfileNum)
    {
    	boolean result = false;
		
		unity_android_log("HSP UnityPlugin Android","hsp_facebookProfile_isMyFriend");

        Object _facebookProfileObj = objectMap.get(_facebookProfileNum);
		if(_facebookProfileObj == null || !(_facebookProfileObj instanceof HSPFacebookProfile)) return result;
		
		HSPFacebookProfile facebookProfile = (HSPFacebookProfile)_facebookProfileObj;
        
        result = facebookProfile.isMyFriend();

        return result;
    }

    
    /**
     * The outcome arrives through the callback as a message to _cbGameObject, not through a return
     * value.
     */
    public static void hsp_twitter_login(boolean _isVerify, int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_login");
        
        // Copied to a final local because an anonymous class may only capture final locals in
        // older Java versions.
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.login(_isVerify, new HSPTwitter.HSPTwitterLoginCB(){
        	@Override
        	public void onLogin(HSPResult result)
        	{
        		// The message is the caller's handler number followed by the number under which
        		// the HSPResult is stored. The Unity side must read the fields in this order.
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		// The result is stored before the message is sent, so Unity can query it by its
        		// number as soon as it reads the message.
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_login_onLogin" + " : " + res);
        		// The method name string must match the receiving method on the Unity side
        		// exactly.
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_login_onLogin", res);
        	}
        });
    }

    public static void hsp_twitter_logout(int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_logout");
        
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.logout(new HSPTwitter.HSPTwitterLogoutCB(){
        	@Override
        	public void onLogout(HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_logout_onLogout" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_logout_onLogout", res);
        	}
        });
    }

    public static void hsp_twitter_verifyAuthentication(int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_verifyAuthentication");
        
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.verifyAuthentication(new HSPTwitter.HSPTwitterVerifyAuthenticationCB(){
        	@Override
        	public void onAuthenticationVerify(Map<String, Object> myData, HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_verifyAuthentication_onAuthenticationVerify" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_verifyAuthentication_onAuthenticationVerify", res);
        	}
        });
    }

    public static void hsp_twitter_feed(boolean _isVerify, String _content, int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feed");
        
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.feed(_isVerify, _content, new HSPTwitter.HSPTwitterFeedCB(){
        	@Override
        	public void onFeed(HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feed_onFeed" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feed_onFeed", res);
        	}
        });
    }

    public static void hsp_twitter_feedScreenShot(boolean _isVerify, String _content, int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedScreenShot");
        
		Bitmap bm = null;
		
		try 
		{
			// Reads a screenshot at a fixed file name in the app's files directory. If the file is
			// missing, the exception is only printed. If it cannot be decoded, decodeStream
			// returns null. Either way bm stays null and the feed is still sent with a null
			// bitmap.
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir() + "/twitterScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			bm = BitmapFactory.decodeStream(buf);
			buf.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.feed(_isVerify, _content, bm, new HSPTwitter.HSPTwitterFeedCB(){
        	@Override
        	public void onFeed(HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedScreenShot_onFeed" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShot_onFeed", res);
        	}
        });
    }

    public static void hsp_twitter_feedImagePath(boolean _isVerify, String _content, String _imagePath, int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedImagePath");
        
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.feed(_isVerify, _content, _imagePath, new HSPTwitter.HSPTwitterFeedCB(){
        	@Override
        	public void onFeed(HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedImagePath_onFeed" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePath_onFeed", res);
        	}
        });
    }

    public static void hsp_twitter_feedByUI(boolean _isVerify, String _content, int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedByUI");
        
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.feedByUI(_isVerify, _content, new HSPTwitter.HSPTwitterFeedByUICB(){
        	@Override
        	public void onFeed(HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedByUI_onFeed" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedByUI_onFeed", res);
        	}
        });
    }

    public static void hsp_twitter_feedScreenShotByUI(boolean _isVerify, String _content, int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedScreenShotByUI");
        
		Bitmap bm = null; 
		
		try 
		{
			// Same fixed screenshot path as hsp_twitter_feedScreenShot. A missing or undecodable
			// file leaves bm null and the feed still goes out.
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir() + "/twitterScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			bm = BitmapFactory.decodeStream(buf);
			buf.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.feedByUI(_isVerify, _content, bm, new HSPTwitter.HSPTwitterFeedByUICB(){
        	@Override
        	public void onFeed(HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedScreenShotByUI_onFeed" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShotByUI_onFeed", res);
        	}
        });
    }

    public static void hsp_twitter_feedImagePathByUI(boolean _isVerify, String _content, String _imagePath, int _handlerNum)
    {
		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedImagePathByUI");
        
        final int fHandlerNum = _handlerNum;
        
        HSPTwitter.feedByUI(_isVerify, _content, _imagePath, new HSPTwitter.HSPTwitterFeedByUICB(){
        	@Override
        	public void onFeed(HSPResult result)
        	{
        		String res = "";
        		
        		//Handler Number
        		res += addIntValue(fHandlerNum);
        		
        		//HSPResult result 
        		int resultNum = getObjectNum();
        		objectMap.put(resultNum, result);
        		res += addIntValue(resultNum);
        		
        		unity_android_log("HSP UnityPlugin Android","hsp_twitter_feedImagePathByUI_onFeed" + " : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePathByUI_onFeed", res);
        	}
        });
    }

	/**
	 * HSPBand is named by string here and its callback is served by an InvocationHandler, so no
	 * band type is referenced at compile time.
	 */
	public static void hsp_band_queryHSPMemberNos(String[] _bandIds, int _handlerNum)
	{ 
		unity_android_log("HSP UnityPlugin Android","hsp_band_queryHSPMemberNos");
		List<String> bandIdList = new ArrayList<String>();
		// A null _bandIds array throws NullPointerException here, before any request is made.
		for(String bandId: _bandIds)
		{
			bandIdList.add(bandId);
		}
		
		final int fHandlerNum = _handlerNum;

		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryHSPMemberNos", bandIdList, proxyHandler("com.ixrorio.hsp.band.HSPBand", 
				"HSPQueryHSPMemberNosCB", new InvocationHandler(){
					public Object invoke(Object proxy, Method method, Object args[]) throws Throwable{
						// Only onHSPMemberNosReceive produces a message. Any other method invoked
						// on the proxy returns null and sends nothing.
						if(method.getName().equals("onHSPMemberNosReceive"))
						{
							String res = "";
							
							//Handler Number
							res += addIntValue(fHandlerNum);
							
							//Map<String, Long> memberNos
							int memberNosCnt = 0;
							String memberNosStr = "";
							// Entries with a null member number are skipped and not counted, so
							// the count always equals the number of pairs written. Example: {a=5,
							// b=null} sends count 1 followed by the single pair a, 5.
							for (Map.Entry<String, Long> entry : ((Map<String, Long>)args[0]).entrySet()) 
							{
								String key = entry.getKey();
								Long value = entry.getValue();
								
								if(value != null)
								{
									++memberNosCnt;
									
									//String key
									memberNosStr += addStringValue(key);
									
									//Long value
									memberNosStr += addLongValue(value.longValue());
								}
							}
							// The count goes before the pairs so the reader knows how many pairs
							// to consume before the result number.
							res += addIntValue(memberNosCnt);
							res += memberNosStr;
							
							//HSPResult result 
							HSPResult result = (HSPResult)args[1];
							// The result number comes last, after all pairs.
							int resultNum = getObjectNum();
							objectMap.put(resultNum, result);
							res += addIntValue(resultNum);
							
							unity_android_log("HSP UnityPlugin Android","hsp_band_queryHSPMemberNos_onHSPMemberNosReceive" + " : " + res);
							UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_band_queryHSPMemberNos_onHSPMemberNosReceive", res);
						} 
						return null;
					}
				}));
	} 

	public static void hsp_band_queryBandIds(long[] _memberNo, int _handlerNum)
	{ 
		unity_android_log("HSP UnityPlugin Android","hsp_band_queryBandIds");
		List<Long> memberNoList = new ArrayList<Long>();
		// A null _memberNo array throws NullPointerException here, before any request is made.
		for(long memberNo: _memberNo)
		{
			memberNoList.add(memberNo);
		}
		
		final int fHandlerNum = _handlerNum;

		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryBandIds", memberNoList, proxyHandler("com.ixrorio.hsp.band.HSPBand", 
				"HSPQueryBandIDsCB", new InvocationHandler(){
					public Object invoke(Object proxy, Method method, Object args[]) throws Throwable{
						// Only onBandIDsReceive produces a message. Any other method invoked on
						// the proxy returns null and sends nothing.
						if(method.getName().equals("onBandIDsReceive"))
						{
							String res = "";
							
							//Handler Number
							res += addIntValue(fHandlerNum);
							
							//Map<Long, String> bandIDs
							int bandIDsCnt = 0;
							String bandIDsStr = "";
							// Each pair is written as number then string, the reverse of
							// hsp_band_queryHSPMemberNos. Entries with a null band ID are skipped
							// and not counted. Example: {7=x, 8=null} sends count 1 followed by 7,
							// x.
							for (Map.Entry<Long, String> entry : ((Map<Long, String>)args[0]).entrySet()) 
							{
								Long key = entry.getKey();
								String value = entry.getValue();
								
								if(value != null)
								{
									++bandIDsCnt;
									
									//Long key
									bandIDsStr += addLongValue(key.longValue());
									
									//String value
									bandIDsStr += addStringValue(value);
								}
							}
							// The count precedes the pairs, and the result number follows them.
							res += addIntValue(bandIDsCnt);
							res += bandIDsStr;
							
							//HSPResult result 
							HSPResult result = (HSPResult)args[1];
							int resultNum = getObjectNum();
							objectMap.put(resultNum, result);
							res += addIntValue(resultNum);
							
							unity_android_log("HSP UnityPlugin Android","hsp_band_queryBandIds_onBandIDsReceive" + " : " + res);
							UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_band_queryBandIds_onBandIDsReceive", res);
						} 
						return null;
					}
				}));
	} 

	// Unity-facing entry points for Twitter, Kakao, Jiuhao, Google and web client calls,
	// which pack results into strings and send them back to Unity.
	/**
	 * Each callback payload starts with the caller's handlerNum and ends with the number of the
	 * stored HSPResult, with the call-specific fields in between, so Unity can route the reply and
	 * then fetch the result.
	 */
	public static void hsp_twitter_requestUserName(String idCode, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestUserName");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.requestUserName(idCode, new HSPTwitter.HSPTwitterRequestUserNameCB() {
			public void onUserNameReceive(String name, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//name
				res += addStringValue(name);

				//result
				int resultNum = getObjectNum();
				// The result is stored before its number is appended, so the entry already exists
				// when Unity receives the message.
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestUserName_onUserNameReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestUserName_onUserNameReceive", res);
			}
		});
	}

	public static void hsp_twitter_requestFriendList(String idCode, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendList");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.requestFriendList(idCode, new HSPTwitter.HSPTwitterRequestFriendListCB() {
			public void onFriendListReceive(List<Long> friendIds, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//friendIds
				if(friendIds != null){
					// Lists are written as a count followed by that many items, and Unity reads
					// exactly that many values before the next field.
					res += addIntValue(friendIds.size());
					for(Long friendId : friendIds){
						res += addLongValue(friendId);
					}
				}else{
					// A null list is sent as count 0, so Unity cannot tell it apart from an empty
					// list.
					res += addIntValue(0);
				}
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendList_onFriendListReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestFriendList_onFriendListReceive", res);
			}
		});
	}
	
	/**
	 * ids must not be null, because the for-each over a null array throws NullPointerException
	 * before any request is made.
	 */
	public static void hsp_twitter_requestFriendInfos(long[] ids, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendInfos");
		
		final int fHandlerNum = handlerNum;
		List<Long> idList = new ArrayList<Long>();
		for(long id : ids){
			idList.add(id);
		}
		HSPTwitter.requestFriendInfos(idList, new HSPTwitter.HSPTwitterRequestFriendInfosCB() {
			// The three lists are encoded one after another, each with its own count. Unity must
			// read each count and not assume the lists have the same length.
			public void onFriendInfosReceive(List<Long> idArray, List<String> nameArray, List<String> imageUrlArray, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//idArray
				if(idArray != null){
					res += addIntValue(idArray.size());
					for(Long id : idArray){
						res += addLongValue(id);
					}
				}else{
					res += addIntValue(0);
				}
				
				//nameArray
				if(nameArray != null){
					res += addIntValue(nameArray.size());
					for(String name : nameArray){
						res += addStringValue(name);
					}
				}else{
					res += addIntValue(0);
				}
				
				//imageUrlArray
				if(imageUrlArray != null){
					res += addIntValue(imageUrlArray.size());
					for(String imageUrl : imageUrlArray){
						res += addStringValue(imageUrl);
					}
				}else{
					res += addIntValue(0);
				}
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendInfos_onFriendInfosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestFriendInfos_onFriendInfosReceive", res);
			}
		});
	}

	/**
	 * The Kakao class is called by name through reflection, and its callback interface is built as
	 * a proxy.
	 */
	public static void hsp_kakao_queryHSPMemberNos(String[] kakaoIds, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryHSPMemberNos");
		
		final int fHandlerNum = handlerNum;
		List<String> kakaoIdArray = new ArrayList<String>();
		for(String kakaoId : kakaoIds){
			kakaoIdArray.add(kakaoId);
		}
		
		String className = "com.ixrorio.hsp.kakao.HSPKakao";
		String methodName = "queryHSPMemberNos";
		// The handler answers only onHSPMemberNosReceive. Every other method called on the proxy
		// gets null back.
		unity_call_staticMethod(className, methodName, kakaoIdArray, proxyHandler(className, "HSPQueryHSPMemberNosCB", new InvocationHandler() {
            public Object invoke(Object object, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("onHSPMemberNosReceive")) {
    				String res = "";
    				String stringRes = "";
    				int stringCount = 0;
    				
                    //handlerNum
                    res += addIntValue(fHandlerNum);
                    
    				// The unchecked cast relies on the callback passing a Map<String, Long> as its
    				// first argument and an HSPResult as its second.
    				Map<String, Long> memberNoMap = (Map<String, Long>) args[0];
    				for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
    					String key = entry.getKey();
    					Long value = entry.getValue();
    					
    					// Entries with a null member number are left out. That is why the pairs
    					// are built in stringRes and counted separately. The count has to come
    					// before the pairs but is only known after the loop. For example, with 3
    					// entries of which one is null, the payload is the count 2 followed by two
    					// (kakaoId, memberNo) pairs.
    					if(value != null){
    						stringCount++;
    						
    						//kakaoId
    						stringRes += addStringValue(key);
    						//memberNo
    						stringRes += addLongValue(value);
    					}
    				}
    				
    				//stringCount
    				res += addIntValue(stringCount);
    				//stringRes
    				res += stringRes;
    				
    				HSPResult result = (HSPResult)args[1];
    				//result
    				int resultNum = getObjectNum();
    				objectMap.put(resultNum, result);
    				res += addIntValue(resultNum);
    				
    				unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
    				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryHSPMemberNos_onHSPMemberNosReceive", res);
    				
                    return null;
                }
                return null;
            }
        }));
		
	}
	
	/**
	 * This mirrors queryHSPMemberNos with key and value types swapped. Each pair is written as
	 * memberNo then kakaoId, and ids that map to null are skipped.
	 */
	public static void hsp_kakao_queryKakaoIds(long[] memberNos, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryKakaoIds");
		
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		
		String className = "com.ixrorio.hsp.kakao.HSPKakao";
		String methodName = "queryKakaoIds";
		unity_call_staticMethod(className, methodName, memberNoArray, proxyHandler(className, "HSPQueryKakaoIDsCB", new InvocationHandler() {
            public Object invoke(Object object, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("onKakaoIDsReceive")) {
    				String res = "";
    				String stringRes = "";
    				int stringCount = 0;
    				
                    //handlerNum
                    res += addIntValue(fHandlerNum);
                    
    				Map<Long, String> kakaoIDMap = (Map<Long, String>) args[0];
    				for (Map.Entry<Long, String> entry : kakaoIDMap.entrySet()) {
    					Long key = entry.getKey();
    					String value = entry.getValue();
    					
    					// The count covers only non-null ids and is written ahead of the pairs, as
    					// in queryHSPMemberNos.
    					if(value != null){
    						stringCount++;
    						
    						//memberNo
    						stringRes += addLongValue(key);
    						//kakaoId
    						stringRes += addStringValue(value);
    					}
    				}
    				
    				//stringCount
    				res += addIntValue(stringCount);
    				//stringRes
    				res += stringRes;
    				
    				HSPResult result = (HSPResult)args[1];
    				//result
    				int resultNum = getObjectNum();
    				objectMap.put(resultNum, result);
    				res += addIntValue(resultNum);
    				
    				unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryKakaoIds_onKakaoIDsReceive : " + res);
    				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryKakaoIds_onKakaoIDsReceive", res);
    				
                    return null;
                }
                return null;
            }
        }));
	}
	
	/**
	 * Unlike the callback-based calls, the Jiuhao calls return their HSPResult directly. The reply
	 * is therefore sent to Unity before this method returns.
	 */
	public static void hsp_jiuhao_showToolBar(int toolBarPlace, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_showToolBar");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "showToolBar";
		// showToolBar and hideToolBar receive the current activity, while the enter* calls receive
		// the application context.
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity, toolBarPlace);
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_showToolBar_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_showToolBar_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_hideToolBar(int toolBarPlace, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_hideToolBar");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "hideToolBar";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity, toolBarPlace);
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_hideToolBar_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_hideToolBar_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_enterPlatform(final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterPlatform");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "enterPlatform";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity.getApplicationContext());
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterPlatform_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_enterPlatform_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_enterBBS(final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterBBS");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "enterBBS";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity.getApplicationContext());
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterBBS_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_enterBBS_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_enterUserFeedback(final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterUserFeedback");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "enterUserFeedback";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity.getApplicationContext());
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterUserFeedback_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_enterUserFeedback_onHSPResultReceive", res);
	}
	
	/**
	 * The Google calls send no message back to Unity and take no handlerNum.
	 */
	public static void hsp_google_showAllLeaderBoards() {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_showAllLeaderBoards");
		
		HSPGoogle.showAllLeaderBoards();
	}

	public static void hsp_google_showLeaderBoards(String leaderBoardId) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_showLeaderBoards");
		
		HSPGoogle.showLeaderBoards(leaderBoardId);
	}
	
	public static void hsp_google_submitScore(String leaderBoardId, int score) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_submitScore");
		
		HSPGoogle.submitScore(leaderBoardId, score);
	}
	
	public static void hsp_google_showAchievements() {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_showAchievements");
		
		HSPGoogle.showAchievements();
	}
	
	public static void hsp_google_unlockAchievement(String achievementId) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_unlockAchievement");
		
		HSPGoogle.unlockAchievement(achievementId);
	}
	
	public static void hsp_google_incrementAchievement(String achievementId, int numSteps) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_incrementAchievement");
		
		HSPGoogle.incrementAchievement(achievementId, numSteps);
	}
	
	/**
	 * iconName must name a drawable that ResourceUtil returns as a BitmapDrawable. Any other
	 * drawable type fails the cast with ClassCastException.
	 */
	public static void hsp_google_sendRequests(int type, byte[] payload, int requestLifetimeDays, String iconName, String description) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_sendRequests");
		
		Bitmap image = ((BitmapDrawable) ResourceUtil.getDrawable(iconName)).getBitmap();
		HSPGoogle.sendRequests(type, payload, requestLifetimeDays, image, description);
	}
	
	public static void hsp_google_receiveRequests() {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_receiveRequests");
		
		HSPGoogle.receiveRequests();
	}
	
	/**
	 * This is the only entry point that returns its answer directly to Unity instead of through
	 * UnitySendMessage.
	 */
	public static boolean hsp_webClient_isSupportedURI(String url) {
		unity_android_log("HSP UnityPlugin Android", "hsp_webClient_isSupportedURI");
		
		return HSPWebClient.isSupportedURI(url);
	}
	
	/**
	 * The payload is handlerNum, then the JavaScript string, then the stored result number.
	 */
	public static void hsp_webClient_process(String url, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_webClient_process");
		
		final int fHandlerNum = handlerNum;
		HSPWebClient.process(url, new HSPWebClient.HSPWebClientCB(){
			@Override
			public void onResult(String javaScript, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//javaScript
				res += addStringValue(javaScript);

				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_webClient_process_onResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_webClient_process_onResult", res);
			}
		});
	}

	/* member data storage */
	static public void hsp_memberDataStorage_loadMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for (int i=0; i<keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.loadMemberData(keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			@Override
			public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				// Fields are appended in a fixed order, so the appends in this method define the
				// message layout. Reordering them changes what the receiving side reads at each
				// position.
				String res = "";
				res += addIntValue(fHandlerNum);

				int stringCount = 0;
				// The pairs are collected separately because their count has to come before them
				// in the message, and the count is only known after the loop.
				String stringRes = "";
				for (Map.Entry<String, String> entry: dataMap.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					// Null values are dropped together with their keys, so stringCount counts only
					// the pairs actually written, not the size of dataMap.
					if (value == null) continue;
					if (value instanceof String) {
						stringCount++;
						stringRes += addStringValue(key);
						stringRes += addStringValue(value);
					}
				}
				res += addIntValue(stringCount);
				res += stringRes;

				//HSPResult
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberData_onMemberDataLoad : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberData_onMemberDataLoad", res);
			}
		});
	}
	/**
	 * keys and values are paired by index, so values must be at least as long as keys or this
	 * throws before saving. If a key appears twice, the later value replaces the earlier one in
	 * the map.
	 */
	static public void hsp_memberDataStorage_saveMemberData(String[] keys, String[] values, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_saveMemberData");
		final int fHandlerNum = handlerNum;
		Map<String, String> dataMap = new HashMap<String, String>();
		for (int i=0; i<keys.length; i++) {
			dataMap.put(keys[i], values[i]);
		}
		HSPMemberDataStorage.saveMemberData(dataMap, new HSPMemberDataStorage.HSPSaveMemberDataCB() {
			@Override
			public void onMemberDataSave(HSPResult result) {
				// Only handlerNum and the HSPResult number are sent; no data comes back on save.
				String res = "";
				res += addIntValue(fHandlerNum);

				//HSPResult
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_saveMemberData_onMemberDataSave : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_saveMemberData_onMemberDataSave", res);
			}
		});
	}
	static public void hsp_memberDataStorage_removeMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_removeMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for (int i=0; i<keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.removeMemberData(keyList, new HSPMemberDataStorage.HSPRemoveMemberDataCB() {
			@Override
			public void onMemberDataRemove(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				//HSPResult
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_removeMemberData_onMemberDataRemove : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_removeMemberData_onMemberDataRemove", res);
			}
		});
	}

	/**
	 * Same message layout as hsp_memberDataStorage_loadMemberData, but for the member given by
	 * memberNo.
	 */
	static public void hsp_memberDataStorage_loadMemberDataFromMemberNo(long memberNo, String[] keys, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberDataFromMemberNo");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for (int i=0; i<keys.length; i++) {
			keyList.add(keys[i]);
		}
		 HSPMemberDataStorage.loadMemberDataFromMemberNo(memberNo, keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			 @Override
			 public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				 String res = "";
				 res += addIntValue(fHandlerNum);

				 int stringCount = 0;
				 String stringRes = "";
				 for (Map.Entry<String, String> entry: dataMap.entrySet()) {
					 String key = entry.getKey();
					 String value = entry.getValue();
					 if (value == null) continue;
					 if (value instanceof String) {
						 stringCount++;
						 stringRes += addStringValue(key);
						 stringRes += addStringValue(value);
					 }
				 }
				 res += addIntValue(stringCount);
				 res += stringRes;

				 //HSPResult
				 int resultNum = getObjectNum();
				 objectMap.put(resultNum, result);
				 res += addIntValue(resultNum);

				 unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad : "+res);
				 UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad", res);
			 }
		 });
	}

	/* coin jp */
	static public String hsp_coin_jp_toString(int coinNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_toString");
		String res = null;
		Object obj = objectMap.get(coinNum);
		if (obj != null && obj instanceof HSPCoinJp) {
			HSPCoinJp coinJp = (HSPCoinJp)obj;
			res = coinJp.toString();
		}
		return res;
	}
	
	static public void hsp_coin_jp_queryCoinBalance(String chnl, long memberNo, 
			String coinType, String reserved, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryCoinBalance ('"+chnl+"', "+memberNo+", '"+coinType+"', '"+reserved+"', "+handlerNum+") ");
		
		final int fHandlerNum = handlerNum;
		HSPCoinJp.queryCoinBalance(chnl, memberNo, coinType, reserved, new HSPCoinJp.HSPQueryCoinBalanceCB() {
			
			@Override
			public void onQueryCoinBalance(long chrg1Bal, long chrg2Bal, long chrg3Bal,
					long chrg4Bal, long totalBal, String reserved, HSPResult result) {
				// Layout: handlerNum, the four charge balances, totalBal, reserved, then the
				// HSPResult number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addLongValue(chrg1Bal);
				res += addLongValue(chrg2Bal);
				res += addLongValue(chrg3Bal);
				res += addLongValue(chrg4Bal);
				res += addLongValue(totalBal);
				res += addStringValue(reserved);
				unity_android_log("HSP UnityPlugin Android", "onQueryCoinBalance chrg1Bal="+chrg1Bal+",chrg2Bal="+chrg2Bal+",chrg3Bal="+chrg3Bal+",chrg4Bal="+chrg4Bal+",totalBal="+totalBal+",reserved="+reserved);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "result : "+result.toString());

				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryCoinBalance_onQueryCoinBalance : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryCoinBalance_onQueryCoinBalance", res);
			}
		});
	}
	static public void hsp_coin_jp_requestChargeCoin(String hspChargeCoinData, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestChargeCoin ('"+hspChargeCoinData+"', "+handlerNum+") ");
		final int fHandlerNum = handlerNum;
		// On null or empty input, this returns before any request, so no callback message is ever
		// sent for this handlerNum.
		if (hspChargeCoinData == null || hspChargeCoinData.isEmpty()) return;

		// Fields are read in sequence, so this order must match the order the caller packed them
		// in. Adding or moving a read shifts every later field.
		StringParse paramString = new StringParse(hspChargeCoinData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String pgId = paramString.getStringValue();
		String coinType = paramString.getStringValue();
		int payAmt = paramString.getIntValue();
		String location = paramString.getStringValue();
		String title = paramString.getStringValue();
		String memo = paramString.getStringValue();
		// this field is read but not passed on
		paramString.getStringValue();
		String svcInf = paramString.getStringValue();
		String chkDup = paramString.getStringValue();
		String reserved = paramString.getStringValue();

		HSPCoinJp.HSPChargeCoinData chargeCoinData = new HSPCoinJp.HSPChargeCoinData(
				chnl, memberNo, pgId, coinType, payAmt, location, title, memo, svcInf, chkDup, reserved);
		unity_android_log("HSP UnityPlugin Android", "request chargeCoinData = "+chargeCoinData.toString());
		
		HSPCoinJp.requestChargeCoin(chargeCoinData, new HSPCoinJp.HSPCoinCB() {
			public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// Two object numbers are sent, coinData first and then result. Unity has to read
				// them in that order.
				int coinDataNum = getObjectNum();
				objectMap.put(coinDataNum, coinData);
				res += addIntValue(coinDataNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin coinData : "+coinData.toString());

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin result : "+result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestChargeCoin_onCoin : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestChargeCoin_onCoin", res);
			}
		});
	}
	static public void hsp_coin_jp_requestUseCoin(String hspUseCoinData, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestUseCoin ('"+hspUseCoinData+"', "+handlerNum+") ");
		final int fHandlerNum = handlerNum;
		// Null or empty input returns with no request and no callback message.
		if (hspUseCoinData == null || hspUseCoinData.isEmpty()) return;
		
		// Read order must match the packed order. The field that follows memo is still consumed so
		// that svcInf and the fields after it stay aligned.
		StringParse paramString = new StringParse(hspUseCoinData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String cpId = paramString.getStringValue();
		String itemId = paramString.getStringValue();
		int useAmt = paramString.getIntValue();
		String location = paramString.getStringValue();
		String title = paramString.getStringValue();
		String memo = paramString.getStringValue();
		// this field is read but not passed on
		paramString.getStringValue();
		String svcInf = paramString.getStringValue();
		String chkDup = paramString.getStringValue();
		String reserved = paramString.getStringValue();

		HSPCoinJp.HSPUseCoinData useCoinData = new HSPCoinJp.HSPUseCoinData(
				chnl, memberNo, coinType, cpId, itemId, useAmt, location, title, memo, svcInf, chkDup, reserved);
		unity_android_log("HSP UnityPlugin Android", "request useCoinData = "+useCoinData.toString());

		HSPCoinJp.requestUseCoin(useCoinData, new HSPCoinJp.HSPCoinCB() {
			
			@Override
			public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				int coinDataNum = getObjectNum();
				objectMap.put(coinDataNum, coinData);
				res += addIntValue(coinDataNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin coinData : "+coinData.toString());

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin result : "+result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestUseCoin_onCoin : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestUseCoin_onCoin", res);
			}
		});
	}
	/**
	 * shortTerm is passed straight to queryChargeCoinHistory. Null or empty data returns without
	 * any request and without any callback message.
	 */
	static public void hsp_coin_jp_queryChargeCoinHistory(boolean shortTerm, String hspChargeCoinHistoryData, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryChargeCoinHistory");
		final int fHandlerNum = handlerNum;
		if (hspChargeCoinHistoryData == null || hspChargeCoinHistoryData.isEmpty()) return;
		
		// Read order must match the packed order. pageNo and pageSize are read as ints at fixed
		// positions.
		StringParse paramString = new StringParse(hspChargeCoinHistoryData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String queryStDt = paramString.getStringValue();
		String queryEdDt = paramString.getStringValue();
		int pageNo = paramString.getIntValue();
		int pageSize = paramString.getIntValue();
		String excludePgIds = paramString.getStringValue();
		String reserved = paramString.getStringValue();

		HSPCoinJp.HSPChargeCoinHistoryData chargeCoinHistoryData = new HSPCoinJp.HSPChargeCoinHistoryData(
				chnl, memberNo, coinType, queryStDt, queryEdDt, pageNo, pageSize, excludePgIds, reserved);
		unity_android_log("HSP UnityPlugin Android", "query chargeCoinHistoryData = "+chargeCoinHistoryData.toString());

		HSPCoinJp.queryChargeCoinHistory(shortTerm, chargeCoinHistoryData, new HSPCoinJp.HSPQueryChargeCoinHistoryCB() {
			
			@Override
			public void onQueryChargeCoinHistory(List<HSPCoinJp.HSPChargeCoinHistory> chargeCoinHistoryList,
					String reserved, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// A null list is sent as a count of 0, the same as an empty list. Each entry gets
				// its own object number, and those numbers follow the count in list order.
				if (chargeCoinHistoryList != null) {
					res += addIntValue(chargeCoinHistoryList.size());
					for (HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory : chargeCoinHistoryList) {
						int chargeCoinHistoryNum = getObjectNum();
						objectMap.put(chargeCoinHistoryNum, chargeCoinHistory);
						res += addIntValue(chargeCoinHistoryNum);
						unity_android_log("HSP UnityPlugin Android", "onQueryChargeCoinHistory chargeCoinHistory : "+chargeCoinHistory.toString());
					}
						
				} else {
					res += addIntValue(0);
				}
				
				// The HSPResult number always comes last, after the history numbers.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "onQueryChargeCoinHistory result : "+result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory", res);
			}
		});
	}

	// Unity bridge methods that query coin history and read values from stored coin data and
	// coin charge history objects.
	// jp coin api
	public static void hsp_coin_jp_queryUseCoinHistory(String hspUseCoinHistoryData, int handlerNum) {
		// Parses a packed request string from Unity and starts an asynchronous use-coin history
		// query. The answer never comes back as a return value. It arrives later through
		// UnitySendMessage, tagged with handlerNum so the Unity side can match the reply to its
		// request.
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryUseCoinHistory");
		// The callback copies the handler number into the first field of its reply. This is its
		// only link back to the caller.
		int fHandlerNum = handlerNum;
		// With null or empty input the method returns without querying and sends no message, so a
		// Unity handler waiting on handlerNum is never called.
		if(hspUseCoinHistoryData == null || hspUseCoinHistoryData.isEmpty()) {
			return;
		}
		// Each no-argument read returns the next field. These nine reads must stay in the same
		// order the Unity side packed the fields, or every later value lands in the wrong
		// parameter.
		StringParse paramString = new StringParse(hspUseCoinHistoryData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String stDt = paramString.getStringValue();
		String edDt = paramString.getStringValue();
		int pageNo = paramString.getIntValue();
		int pageSize = paramString.getIntValue();
		String itemId = paramString.getStringValue();
		String reserved = paramString.getStringValue();
		
		HSPUseCoinHistoryData useCoinHistoryData = new HSPUseCoinHistoryData(chnl, memberNo, coinType, stDt, edDt, pageNo, pageSize, itemId, reserved);
		unity_android_log("HSP UnityPlugin Android", "useCoinHistoryData = " + useCoinHistoryData.toString());
		HSPCoinJp.queryUseCoinHistory(useCoinHistoryData, new HSPQueryUseCoinHistoryCB() {
			@Override
			public void onQueryUseCoinHistory(List<HSPUseCoinHistory> useCoinHistoryList, String reserved, HSPResult result) {
				// Reply layout: handler number, entry count, one objectMap key per entry, then the
				// HSPResult key. Example: handler 7 with two entries stored under keys 12 and 13
				// and the result under 14 gives the int fields 7, 2, 12, 13, 14.
				String res = "";
				res += addIntValue(fHandlerNum);
				// A null list is sent as count 0, the same as an empty list, so Unity cannot tell
				// the two apart.
				if(useCoinHistoryList != null) {
					res += addIntValue(useCoinHistoryList.size());
					for(HSPUseCoinHistory useCoinHistory : useCoinHistoryList) {
						// HSPUseCoinHistory set
						int useCoinHistoryNum = getObjectNum();
						objectMap.put(useCoinHistoryNum, useCoinHistory);
						res += addIntValue(useCoinHistoryNum);
						unity_android_log("HSP UnityPlugin Android", "queryUseCoinHistory useCoinHistory : " + useCoinHistory.toString());
					}
				}
				else {
					res += addIntValue(0);	
				}
				
				// HSPResult set
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "queryUseCoinHistory result : " + result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory : " + res);
				// The target game object is read from _cbGameObject when the callback runs, not
				// when the query was issued.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory", res);
			}
		});
	}
	
	// HSPCoinData
	public static String hsp_coinData_toString(int coinDataNum) {
		// All getters below share one rule: an absent key or an object of another type yields null
		// for String getters and 0 for long getters. The entry stays in objectMap, so a getter can
		// be called any number of times.
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_toString");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.toString();
		}
		return res;
	}
	public static String hsp_coinData_getRtnCd(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getRtnCd");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getRtnCd();
		}
		return res;
	}
	public static String hsp_coinData_getRtnPaySeq(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getRtnPaySeq");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getRtnPaySeq();
		}
		return res;
	}
	public static long hsp_coinData_getChrg1Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg1Amt");
		// A returned 0 means either a real zero amount or a missing or mismatched key. The caller
		// cannot tell these apart from the value alone.
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg1Amt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg2Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg2Amt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg2Amt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg3Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg3Amt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg3Amt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg4Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg4Amt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg4Amt();
		}
		return res;
	}
	public static long hsp_coinData_getMinusAmt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getMinusAmt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getMinusAmt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg1Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg1Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg1Bal();
		}
		return res;
	}
	public static long hsp_coinData_getChrg2Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg2Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg2Bal();
		}
		return res;
	}
	public static long hsp_coinData_getChrg3Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg3Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg3Bal();
		}
		return res;
	}
	public static long hsp_coinData_getChrg4Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg4Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg4Bal();
		}
		return res;
	}
	public static long hsp_coinData_getMinusBal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getMinusBal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getMinusBal();
		}
		return res;
	}
	public static String hsp_coin_jp_getReserved(int coinDataNum) {
		// Despite the hsp_coin_jp prefix, this reads from an HSPCoinData key like the hsp_coinData
		// getters above.
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_getReserved");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getReserved();
		}
		return res;
	}
	// HSPChargeCoinHistory
	public static String hsp_coinChargeHistory_toString(int coinChargeHistoryNum) {
		// These getters accept only keys that refer to HSPChargeCoinHistory objects. An
		// HSPCoinData key returns null or 0 here even though both types have methods named
		// getChrg1Bal and the like.
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_toString");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.toString();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getPkgSeq(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPkgSeq");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPkgSeq();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getPaySeq(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPaySeq");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPaySeq();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getTrType(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getTrType");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getTrType();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getPayAmt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPayAmt");
		// As with the coin data getters, 0 is also what comes back for an unknown key.
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPayAmt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getCoinBal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCoinBal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getCoinBal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg1Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg1Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg1Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg2Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg2Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg2Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg3Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg3Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg3Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg4Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg4Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg4Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg1Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg1Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg1Amt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg2Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg2Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg2Amt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg3Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg3Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg3Amt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg4Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg4Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg4Amt();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getPgId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPgId");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPgId();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getCpId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCpId");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getCpId();
		}
		return res;
	}

	// Getters that read coin charge and coin use history entries stored in objectMap for the Unity side.
	/**
	 * All getters are static, so they read objectMap without needing an activity instance. This
	 * one returns the memo of the charge history stored under the handle, or null when the handle
	 * is absent or holds another type. An entry whose own memo is null looks the same to the
	 * caller.
	 */
	public static String hsp_coinChargeHistory_getMemo(int coinChargeHistoryNum) {
		// The log line is written before the lookup, so it appears on every call, including calls
		// that end up returning null.
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getMemo");
		String memo = null;
		// An unknown handle gives null from get, and the type check below then fails. The method
		// returns null instead of throwing, and a handle that holds a use history entry ends the
		// same way.
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			memo = chargeCoinHistory.getMemo();
		}
		
		return memo;
	}

	public static String hsp_coinChargeHistory_getMgrId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getMgrId");
		String mgrId = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		// A charge history handle is required here; every charge getter repeats this check, so
		// changing the stored type for a handle breaks all of them at once.
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			mgrId = chargeCoinHistory.getMgrId();
		}
		
		return mgrId;
	}

	public static String hsp_coinChargeHistory_getItemId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getItemId");
		String itemId = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			itemId = chargeCoinHistory.getItemId();
		}
		
		return itemId;
	}

	public static String hsp_coinChargeHistory_getTitle(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getTitle");
		String title = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			title = chargeCoinHistory.getTitle();
		}
		
		return title;
	}

	/**
	 * The pay date comes from getPayDttm and is passed on as the string the entry holds, with no
	 * parsing or formatting here.
	 */
	public static String hsp_coinChargeHistory_getPayDate(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPayDate");
		String payDttm = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			payDttm = chargeCoinHistory.getPayDttm();
		}
		
		return payDttm;
	}

	/**
	 * The cancel flag stays the String the entry returns, with no conversion to a boolean, so the
	 * caller interprets its value.
	 */
	public static String hsp_coinChargeHistory_getCancelFg(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCancelFg");
		String cancelFg = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			cancelFg = chargeCoinHistory.getCancelFg();
		}
		
		return cancelFg;
	}

	public static String hsp_coinChargeHistory_getChargeItemId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChargeItemId");
		String chargeItemId = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			chargeItemId = chargeCoinHistory.getChargeItemId();
		}
		
		return chargeItemId;
	}

	public static String hsp_coinChargeHistory_getCurrency(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCurrency");
		String currency = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			currency = chargeCoinHistory.getCurrency();
		}
		
		return currency;
	}

	public static String hsp_coinChargeHistory_getLocation(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getLocation");
		String location = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			location = chargeCoinHistory.getLocation();
		}
		
		return location;
	}

	public static String hsp_coinChargeHistory_getAuthNo(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getAuthNo");
		String authNo = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			authNo = chargeCoinHistory.getAuthNo();
		}
		
		return authNo;
	}

	public static String hsp_coinChargeHistory_getAuthDate(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getAuthDate");
		String authDate = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			authDate = chargeCoinHistory.getAuthDate();
		}
		
		return authDate;
	}

	public static int hsp_coinChargeHistory_getRowCnt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getRowCnt");
		// Zero is the result for a missing or mismatched handle, so the caller cannot tell that
		// case from an entry whose row count really is zero.
		int rowCnt = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			rowCnt = chargeCoinHistory.getRowCnt();
		}
		
		return rowCnt;
	}

	public static int hsp_coinChargeHistory_getTotalCnt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getTotalCnt");
		// Uses the same zero default as the row count, with the same ambiguity for a missing
		// handle.
		int totalCnt = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			totalCnt = chargeCoinHistory.getTotalCnt();
		}
		
		return totalCnt;
	}

	public static String hsp_coinChargeHistory_getReserved(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getReserved");
		String reserved = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			reserved = chargeCoinHistory.getReserved();
		}
		
		return reserved;
	}


	/**
	 * Returns whatever toString of the use history entry produces, or null for a missing or
	 * mismatched handle. Charge history entries have no matching toString getter in this class.
	 */
	public static String hsp_coinUseHistory_toString(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_toString");
		String str = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			str = useCoinHistory.toString();
		}
		
		return str;
	}

	public static String hsp_coinUseHistory_getPaySeq(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPaySeq");
		String paySeq = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			paySeq = useCoinHistory.getPaySeq();
		}
		
		return paySeq;
	}

	public static String hsp_coinUseHistory_getTrType(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getTrType");
		String trType = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			trType = useCoinHistory.getTrType();
		}
		
		return trType;
	}

	/**
	 * Amounts and balances are read as long. Zero stands in for a missing or mismatched handle,
	 * which cannot be told apart from a real zero value.
	 */
	public static long hsp_coinUseHistory_getPayAmt(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPayAmt");
		long payAmt = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			payAmt = useCoinHistory.getPayAmt();
		}
		
		return payAmt;
	}

	/**
	 * The coin balance and the four numbered balances below each follow the same zero default on a
	 * failed lookup.
	 */
	public static long hsp_coinUseHistory_getCoinBal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getCoinBal");
		long coinBal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			coinBal = useCoinHistory.getCoinBal();
		}
		
		return coinBal;
	}

	public static long hsp_coinUseHistory_getChrg1Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg1Bal");
		long chrg1Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg1Bal = useCoinHistory.getChrg1Bal();
		}
		
		return chrg1Bal;
	}

	public static long hsp_coinUseHistory_getChrg2Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg2Bal");
		long chrg2Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg2Bal = useCoinHistory.getChrg2Bal();
		}
		
		return chrg2Bal;
	}

	public static long hsp_coinUseHistory_getChrg3Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg3Bal");
		long chrg3Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg3Bal = useCoinHistory.getChrg3Bal();
		}
		
		return chrg3Bal;
	}

	public static long hsp_coinUseHistory_getChrg4Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg4Bal");
		long chrg4Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg4Bal = useCoinHistory.getChrg4Bal();
		}
		
		return chrg4Bal;
	}

	public static String hsp_coinUseHistory_getPgId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPgId");
		String pgId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			pgId = useCoinHistory.getPgId();
		}
		
		return pgId;
	}

	public static String hsp_coinUseHistory_getCpId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getCpId");
		String cpId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			cpId = useCoinHistory.getCpId();
		}
		
		return cpId;
	}

	/**
	 * This has the same field name as the charge history memo getter, but it accepts only use
	 * history handles. Passing a handle to the wrong family returns null rather than failing.
	 */
	public static String hsp_coinUseHistory_getMemo(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getMemo");
		String memo = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			memo = useCoinHistory.getMemo();
		}
		
		return memo;
	}

	public static String hsp_coinUseHistory_getMgrId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getMgrId");
		String mgrId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			mgrId = useCoinHistory.getMgrId();
		}
		
		return mgrId;
	}

	public static String hsp_coinUseHistory_getItemId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getItemId");
		String itemId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			itemId = useCoinHistory.getItemId();
		}
		
		return itemId;
	}

	public static String hsp_coinUseHistory_getTitle(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getTitle");
		String title = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			title = useCoinHistory.getTitle();
		}
		
		return title;
	}

	/**
	 * Like the charge history version, this reads getPayDttm and returns that string unchanged.
	 */
	public static String hsp_coinUseHistory_getPayDate(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPayDate");
		String payDttm = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			payDttm = useCoinHistory.getPayDttm();
		}
		
		return payDttm;
	}

	public static String hsp_coinUseHistory_getCancelFg(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getCancelFg");
		String cancelFg = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			cancelFg = useCoinHistory.getCancelFg();
		}
		
		return cancelFg;
	}

	/**
	 * The request document number is returned as the entry's string, or null when the handle does
	 * not hold a use history entry.
	 */
	public static String hsp_coinUseHistory_getReqDocno(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getReqDocno");
		String reqDocno = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			reqDocno = useCoinHistory.getReqDocno();
		}
		
		return reqDocno;
	}

	public static int hsp_coinUseHistory_getRowCnt(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getRowCnt");
		int rowCnt = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			rowCnt = useCoinHistory.getRowCnt();
		}
		
		return rowCnt;
	}

	public static int hsp_coinUseHistory_getTotalCnt(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getTotalCnt");
		int totalCnt = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			totalCnt = useCoinHistory.getTotalCnt();
		}
		
		return totalCnt;
	}

	public static String hsp_coinUseHistory_getReserved(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getReserved");
		String reserved = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			reserved = useCoinHistory.getReserved();
		}
		
		return reserved;
	}

}
