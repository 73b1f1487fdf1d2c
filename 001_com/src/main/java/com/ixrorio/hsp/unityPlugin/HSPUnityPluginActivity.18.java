package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationInfo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static bridge that Unity calls into. Each method starts an HSPAmigo request and answers later
 * with one encoded string through UnityPlayer.UnitySendMessage. Every answer starts with the
 * caller's handler number and ends with the number under which the HSPResult was stored in
 * objectMap. The Unity side must read the fields in exactly the order they are appended here.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Name of the Unity GameObject that receives every callback message.
	 */
	static String _cbGameObject = "";

	/**
	 * Holds each callback's HSPResult under the number from getObjectNum, and that number is sent
	 * to Unity in place of the object itself.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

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

}
