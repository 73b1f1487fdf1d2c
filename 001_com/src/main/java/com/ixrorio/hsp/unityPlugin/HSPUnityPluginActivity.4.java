package com.ixrorio.hsp.unityPlugin;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMappingType;
import com.ixrorio.hsp.HSPOAuthProvider;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPState;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Unity-facing wrappers around the HSP core calls: login, logout, suspend, account reset and withdrawal,
 * account mapping, server time and detailed-profile queries. Results are stored in a shared object map
 * and reported back to Unity.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	/**
	 * Every callback below is sent to the Unity GameObject named here, so it must hold that
	 * object's name before any asynchronous call completes.
	 */
	static String _cbGameObject = "";
	/**
	 * Results from callbacks are kept here under the key from getObjectNum, and only that key is
	 * sent to Unity. The detailed-profile getters at the bottom read this map with such a key.
	 * This class only puts entries and never removes them.
	 */
	static Map<Integer,Object> objectMap = new HashMap<Integer,Object>();
	
	/**
	 * Returns -1 when there is no core instance or it gives no service properties, otherwise 0.
	 * The properties object itself is not handed back.
	 */
	public static int hsp_core_getServiceProperties(){
		unity_android_log("HSP UnityPlugin Android","hsp_core_getServiceProperties");
		int property = -1;
		    HSPCore core = HSPCore.getInstance();         
	        if (core != null) {
	            HSPServiceProperties prop = core.getServiceProperties();
	            if(prop != null) {
		            property = 0;
	            }
	        }
    	return property;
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
						res += addStringValue((new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(serverTime));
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
}
