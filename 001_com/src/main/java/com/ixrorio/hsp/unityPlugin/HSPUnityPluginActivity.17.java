package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_TO_ME;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoProposedType;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that relays friend ("amigo") calls to HSPAmigo and reports each result back to Unity as
 * a string message. All bridge state is static, so every call shares it.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	/**
	 * Name of the Unity GameObject that receives every callback message. It starts empty, and each
	 * callback uses whatever name it holds when it fires.
	 */
	static String _cbGameObject = "";
	
	/**
	 * Holds the HSPResult of each callback under the number sent as the last field of the message,
	 * so the receiver can refer back to it.
	 */
	static Map<Integer,Object> objectMap = new HashMap<Integer, Object>();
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
                String tempString1 = "";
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
                    tempString1 += HSPUnityPluginActivity.addLongValue(memberNo);
                    tempString1 += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
                    tempString1 += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
                }

                res += HSPUnityPluginActivity.addIntValue(nCount);
                res += tempString1;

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
                String tempString1 = "";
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
                    tempString1 += HSPUnityPluginActivity.addLongValue(memberNo);
                    tempString1 += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
                    tempString1 += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
                }

                res += HSPUnityPluginActivity.addIntValue(nCount);
                res += tempString1;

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
                String tempString1 = "";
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
                    tempString1 += HSPUnityPluginActivity.addLongValue(memberNo);
                    tempString1 += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
                    tempString1 += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
                }

                res += HSPUnityPluginActivity.addIntValue(nCount);
                res += tempString1;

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
		HSPAmigoProposedType fProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
		switch(proposedType) {
		case 0:
			fProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
			break;
		case 1:
			fProposedType = HSP_AMIGO_PROPOSED_TO_ME;
			break;
		}
		HSPAmigo.queryProposedMatesCount(fProposedType, new HSPAmigo.HSPQueryCountCB() {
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
		HSPAmigoProposedType fProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
		switch(proposedType) {
		case 0:
			fProposedType = HSP_AMIGO_PROPOSED_FROM_ME;
			break;
		case 1:
			fProposedType = HSP_AMIGO_PROPOSED_TO_ME;
			break;
		}
		HSPAmigo.queryProposedMates(fProposedType, indexNum, countNum, new HSPAmigo.HSPQueryMateCB() {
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
}
