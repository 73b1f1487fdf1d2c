package com.ixrorio.hsp.unityPlugin;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ixrorio.hsp.HSPAchievement;
import com.ixrorio.hsp.HSPBip;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
		String b = (boolValue == true) ? ("true") : ("false");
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

}
