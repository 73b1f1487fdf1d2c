package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.payment.HSPPayment;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the Unity activity exposing static entry points that Unity calls by name. Each entry
 * point looks up a native object by handle, starts an asynchronous HSP request, and reports the
 * outcome to Unity as handler number plus result handle.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * This names the Unity GameObject that receives every asynchronous reply from this class.
	 */
	static String _cbGameObject = "";
	/**
	 * This map is the handle table shared with Unity. Integer keys stand for native objects such
	 * as profiles and results, because only primitives and strings cross the bridge.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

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

}
