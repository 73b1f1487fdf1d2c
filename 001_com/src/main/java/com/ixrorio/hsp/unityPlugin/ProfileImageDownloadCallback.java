/*
 * Turns a finished profile image download into an upload of that image to the user's own profile,
 * then reports the outcome to Unity. Both sides meet through the shared objectMap. myProfileNum
 * looks up the HSPMyProfile, and each reported result is stored under a new number from
 * getObjectNum so Unity can refer to it later. A failed download is sent under the same message
 * name as a finished upload, so Unity handles both through one callback.
 */
package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.unity3d.player.UnityPlayer;

class ProfileImageDownloadCallback implements HSPUtil.HSPDownloadImageCB {

	/**
	 * Key of the HSPMyProfile in objectMap; it is looked up only when the download succeeds.
	 */
	private final int myProfileNum;
	private final int handlerNum;

	ProfileImageDownloadCallback(int myProfileNum, int handlerNum) {
		this.myProfileNum = myProfileNum;
		this.handlerNum = handlerNum;
	}

	@Override
	public void onImageDownload(Bitmap image, HSPResult result) {
		if (result.isSuccess()) {
			// If this entry is missing or is not an HSPMyProfile, no upload starts and Unity gets
			// no message for this request.
			Object obj = HSPUnityPluginActivity.objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				HSPMyProfile myProfile = (HSPMyProfile)obj;
				myProfile.uploadProfileImage(image, new HSPMyProfile.HSPUploadProfileImageCB() {

					@Override
					public void onUpload(HSPResult result) {
						String str = "";
						// The message carries the handler number first and the result number
						// second, each added with addIntValue; the failure branch below builds it
						// in the same order.
						str = str + HSPUnityPluginActivity.addIntValue(handlerNum);
						int resultNum = HSPUnityPluginActivity.getObjectNum();
						HSPUnityPluginActivity.objectMap.put(resultNum, result);
						str = str + HSPUnityPluginActivity.addIntValue(resultNum);
						HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_uploadProfileImage_onUpload : " + str);
						UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_myProfile_uploadProfileImage_onUpload", str);
					}
				});
			}
		} else {
			String str = "";
			str = str + HSPUnityPluginActivity.addIntValue(handlerNum);
			int resultNum = HSPUnityPluginActivity.getObjectNum();
			HSPUnityPluginActivity.objectMap.put(resultNum, result);
			str = str + HSPUnityPluginActivity.addIntValue(resultNum);
			HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_uploadProfileImage_onUpload : " + str);
			UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_myProfile_uploadProfileImage_onUpload", str);
		}
	}
}
