package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.util.contact.AddressBookPersonalInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge between Unity scripts and the HSP library. Synchronous calls return values directly.
 * Asynchronous calls reply later through UnitySendMessage to _cbGameObject. Java objects that
 * cannot be sent as text are kept in objectMap, and only their int handle is passed to Unity.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Name of the Unity GameObject that receives every callback message in this class. It must
	 * hold the receiving object's name before any asynchronous call's callback fires.
	 */
	static String _cbGameObject = "";
	/**
	 * Holds HSPUiUri and HSPResult values side by side under int handles, so every lookup checks
	 * the type before casting. Nothing in this class removes entries.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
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
				int resultNum = -1;
				if (resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_AGREE) {
					resultNum = 0;
				}
				else if (resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_CANCELED) {
					resultNum = 1;
				}
				else if (resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_ALREADY_AGREED) {
					resultNum = 2;
				}
				res += addIntValue(resultNum);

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

}
