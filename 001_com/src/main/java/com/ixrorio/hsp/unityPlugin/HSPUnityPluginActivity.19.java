package com.ixrorio.hsp.unityPlugin;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWEE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPAmigo.HSPActionMateCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoFollowingType;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType;
import com.ixrorio.hsp.sns.HSPAmigo.HSPQueryCountCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPQueryMateCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPQueryMateLimitCountCB;
import com.ixrorio.hsp.sns.HSPAmigo.HSPSetSocialMateCB;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge between Unity and the HSP Amigo calls. Each static method starts an async HSP request,
 * and its callback replies with UnitySendMessage. The method name is the request name plus
 * "_onReceive" (or "_onResult"), and the payload is one string built from
 * addIntValue/addLongValue.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Every reply goes to the GameObject with this name. It starts as an empty string.
	 */
	static String _cbGameObject = "";
	/**
	 * Holds each callback's HSPResult under the number sent in the reply, so the Unity side can
	 * refer back to it. Entries are only added here.
	 */
	static Map<Integer, Object> objectMap = new HashMap<>();

	////////////////////////////////////
	//// Amigo //////////////////////////////////////////////////////////
	////////////////////////////////////
	
	public static void hsp_amigo_dismissFollowers(long[] aryMemberNo, final int nHandlerNum) {
		// Payload: handler number, entry count, then memberNo, opponentMemberNo and result code
		// for each entry, then the result number.
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_dismissFollowers");

		// HSPAmigo takes a List<Long>, so the primitive array is boxed one element at a time. An
		// empty array gives an empty list.
		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		// The anonymous callback captures this copy. This is needed where the parameter itself is
		// not final.
		final int fHandlerNum = nHandlerNum;
		HSPAmigo.dismissFollowers(listMemberNo, new HSPAmigo.HSPActionMateCB() {

			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int listCount = 0;
				// Entries go into a separate buffer because the count has to come before them in
				// the payload, and it is only known after the loop.
				String listRes = "";
				
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					listCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					// Result codes are 0 success, 1 system error, 2 already accepted, 3 already
					// requested, 4 already blocked, 5 already mate, 6 no mate. Any other type
					// stays -1.
					int nAmigoRelationResult = -1;
					if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) 					nAmigoRelationResult = 0;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR))			nAmigoRelationResult = 1;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))		nAmigoRelationResult = 2;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))		nAmigoRelationResult = 3;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))		nAmigoRelationResult = 4;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))			nAmigoRelationResult = 5;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE))				nAmigoRelationResult = 6;
					
					listRes += addLongValue(memberNo);
					listRes += addLongValue(opponentMemberNo);
					listRes += addIntValue(nAmigoRelationResult);
				}
				
				// The payload is only read in order, so count first, then entries, then the result
				// number. Reordering these appends changes the format.
				res += addIntValue(listCount);
				res += listRes;
				
				// The number is appended last so the receiver can find this HSPResult in
				// objectMap.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_dismissFollowers_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_dismissFollowers_onReceive", res);
			}
		});
	}
	
	/**
	 * Payload: handler number, count, result number.
	 */
	public static void hsp_amigo_queryFollowingCount(final int nFollowingType, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingCount");

		HSPAmigoFollowingType eFollowingType;
		switch (nFollowingType) {
		case 0: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		case 1: eFollowingType = HSP_AMIGO_FOLLOWEE; break;
		case 2: eFollowingType = HSP_AMIGO_MUTUAL_FOLLOW; break;
		// Any type outside 0 to 2 is queried as followers, not rejected.
		default: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		}
				
		final int fHandlerNum = handlerNum;
		HSPAmigo.queryFollowingCount(eFollowingType, new HSPQueryCountCB() {

			@Override
			public void onReceive(long count, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				// A failed query sends a count of 0, so only the stored HSPResult tells failure
				// apart from a real zero.
				if (result.isSuccess()) res += addLongValue(count);
				else res += addLongValue(0);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingCount_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryFollowingCount_onReceive", res);
			}
		});
	}
	
	/**
	 * Payload on success: handler number, list size, each opponent number, result number.
	 */
	public static void hsp_amigo_queryFollowingList(final int nFollowingType, long startIndex, long count, final int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingList");

		HSPAmigoFollowingType eFollowingType;
		switch (nFollowingType) {
		case 0: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		case 1: eFollowingType = HSP_AMIGO_FOLLOWEE; break;
		case 2: eFollowingType = HSP_AMIGO_MUTUAL_FOLLOW; break;
		default: eFollowingType = HSP_AMIGO_FOLLOWER; break;
		}
		
		final int fHandlerNum = nHandlerNum;
		HSPAmigo.queryFollowingList(eFollowingType, startIndex, count, new HSPQueryMateCB() {

			@Override
			public void onReceive(List<Long> opponentNoList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if (result.isSuccess()) {
					res += addIntValue(opponentNoList.size());
					
					for (Long opponentNo : opponentNoList) {
						res += addLongValue(opponentNo);
					}
				} else {
					// On failure a zero takes the place of the size and no opponent numbers
					// follow.
					res += addLongValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryFollowingList_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryFollowingList_onReceive", res);
			}
		});
	}
	
	/**
	 * Payload: handler number, limit, result number.
	 */
	public static void hsp_amigo_queryMatesLimitCount(final int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryMatesLimitCount");
		
		final int fHandlerNum = nHandlerNum;
		HSPAmigo.queryMatesLimitCount(new HSPQueryMateLimitCountCB() {
			
			@Override
			public void onReceive(long limitCount, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);

				// The limit is sent as 0 on failure. Check the stored HSPResult before trusting
				// it.
				if (result.isSuccess()) res += addLongValue(limitCount);
				else res += addLongValue(0);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_queryMatesLimitCount_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryMatesLimitCount_onReceive", res);
			}
		});
	}
	
	/**
	 * Same payload layout and result codes as hsp_amigo_dismissFollowers, sent as
	 * hsp_amigo_blockProposalMates_onReceive.
	 */
	public static void hsp_amigo_blockProposalMates(long[] aryMemberNo, int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_blockProposalMates");

		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		final int fHandlerNum = nHandlerNum;
		HSPAmigo.blockProposalMates(listMemberNo, new HSPActionMateCB() {

			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int listCount = 0;
				String listRes = "";
				
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					listCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					int nAmigoRelationResult = -1;
					if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) 					nAmigoRelationResult = 0;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR))			nAmigoRelationResult = 1;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))		nAmigoRelationResult = 2;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))		nAmigoRelationResult = 3;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))		nAmigoRelationResult = 4;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))			nAmigoRelationResult = 5;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE))				nAmigoRelationResult = 6;
					
					listRes += addLongValue(memberNo);
					listRes += addLongValue(opponentMemberNo);
					listRes += addIntValue(nAmigoRelationResult);
				}
				
				res += addIntValue(listCount);
				res += listRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_blockProposalMates_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_blockProposalMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same payload layout and result codes as hsp_amigo_dismissFollowers, sent as
	 * hsp_amigo_cancelBlockMates_onReceive.
	 */
	public static void hsp_amigo_cancelBlockMates(long[] aryMemberNo, int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_cancelBlockMates");

		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		final int fHandlerNum = nHandlerNum;
		HSPAmigo.cancelBlockMate(listMemberNo, new HSPActionMateCB() {

			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int listCount = 0;
				String listRes = "";
				
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					listCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					int nAmigoRelationResult = -1;
					if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)) 					nAmigoRelationResult = 0;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR))			nAmigoRelationResult = 1;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))		nAmigoRelationResult = 2;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))		nAmigoRelationResult = 3;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))		nAmigoRelationResult = 4;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))			nAmigoRelationResult = 5;
					else if (resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE))				nAmigoRelationResult = 6;
					
					listRes += addLongValue(memberNo);
					listRes += addLongValue(opponentMemberNo);
					listRes += addIntValue(nAmigoRelationResult);
				}
				
				res += addIntValue(listCount);
				res += listRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_cancelBlockMates_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_cancelBlockMates_onReceive", res);
			}
		});
	}
	
	/**
	 * The callback gets no per-member list, so the payload is just handler number and result
	 * number, sent as "_onResult".
	 */
	public static void hsp_amigo_requestAutoAddMates(long[] aryMemberNo, int nHandlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_amigo_requestAutoAddMates");

		List<Long> listMemberNo = new ArrayList<Long>();
		for (long memberNo : aryMemberNo)
			listMemberNo.add(memberNo);

		final int fHandlerNum = nHandlerNum;
		HSPAmigo.requestAutoAddMate(listMemberNo, new HSPSetSocialMateCB() {
			
			@Override
			public void onResult(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_amigo_requestAutoAddMates_onResult : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestAutoAddMates_onResult", res);
			}
		});
	}
	
}
