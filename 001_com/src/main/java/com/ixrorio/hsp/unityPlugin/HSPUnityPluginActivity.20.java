package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.oauth.HSPOAuth20;
import com.ixrorio.hsp.sns.HSPFacebookProfile;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static bridge between Unity script calls and the HSP SDK. Java objects are handed to Unity as
 * int numbers kept in objectMap. Asynchronous results come back through UnitySendMessage as one
 * concatenated string.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Maps the numbers given to Unity to the Java objects they stand for. The callbacks below add
	 * HSPResult entries and the getters only read them, so nothing in this class ever removes an
	 * entry.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	/**
	 * Name of the Unity GameObject that receives every callback message. Each callback reads it
	 * when it fires, so it must be set before any asynchronous call completes.
	 */
	static String _cbGameObject = "";
	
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
		List<String> ba_bandIds = new ArrayList<String>();
		// A null _bandIds array throws NullPointerException here, before any request is made.
		for(String bandId: _bandIds)
		{
			ba_bandIds.add(bandId);
		}
		
		final int fHandlerNum = _handlerNum;

		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryHSPMemberNos", ba_bandIds, proxyHandler("com.ixrorio.hsp.band.HSPBand", 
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
									
									String dummy;
									
									//String key
									dummy = key;
									memberNosStr += addStringValue(dummy);
									
									//Long value
									long longValue = value.longValue();
									memberNosStr += addLongValue(longValue);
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
		List<Long> ba_memberNo = new ArrayList<Long>();
		// A null _memberNo array throws NullPointerException here, before any request is made.
		for(long memberNo: _memberNo)
		{
			ba_memberNo.add(memberNo);
		}
		
		final int fHandlerNum = _handlerNum;

		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryBandIds", ba_memberNo, proxyHandler("com.ixrorio.hsp.band.HSPBand", 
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
									
									String dummy;
									
									//Long key
									long longValue = key.longValue();
									bandIDsStr += addLongValue(longValue);
									
									//String value
									dummy = value;
									bandIDsStr += addStringValue(dummy);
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

}
