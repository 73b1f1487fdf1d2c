package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.util.Base64;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

/**
 * Unity-facing bridge: Unity calls these static methods, and SDK events go back through
 * UnityPlayer.UnitySendMessage to the game object named in _cbGameObject.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity
{
	// member
	static String _cbGameObject = "";
	
	/**
	 * Holds SDK objects under an integer number so Unity can refer to them by number later;
	 * nothing shown here removes an entry.
	 */
	static Map<Integer,Object> objectMap = new HashMap<Integer, Object>();
	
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
}
