package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.oauth.HSPOAuth20;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.sns.HSPFacebookProfile;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Every callback below sends its message to the GameObject with this name, so it must be set
	 * before any request's reply arrives.
	 */
	static String _cbGameObject = "";
	/**
	 * SDK objects passed back to Unity are stored here under a fresh number from getObjectNum, and
	 * only that number goes into the message. This way a result or profile can cross the bridge as
	 * a plain integer.
	 */
	static Map<Integer, Object> objectMap = new HashMap<>();
	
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
	

}
