package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPSocial;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Unity-Android Bridge Class */
public class HSPUnityPluginActivity extends UnityPlayerActivity
{	
	/**
	 * Every callback sends to the game object with this name, so it must be set before any
	 * asynchronous call completes.
	 */
	static String _cbGameObject = "";

	/**
	 * HSPResult objects are kept here under a number from getObjectNum. Only that number goes into
	 * the message string. Nothing in this class removes entries.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	/**
	 * Maps the SDK enum to the integer codes handed to Unity. The codes are not contiguous, so
	 * they cannot be replaced with ordinal(). A null or unlisted state falls through to 0, the
	 * same value as HSP_LAUNCHINGSTATE_OK.
	 */
	private static int getLaunchingStateValue(HSPServiceProperties.HSPLaunchingState launchingState)
	{
		int hspLaunchingState = 0;
		if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_OK) {
			hspLaunchingState = 0;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL) {
			hspLaunchingState = 1;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL) {
			hspLaunchingState = 2;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST) {
			hspLaunchingState = 3;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION) {
			hspLaunchingState = 4;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION) {
			hspLaunchingState = 8;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION) {
			hspLaunchingState = 10;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_BLOCKED_DEVICE) {
			hspLaunchingState = 91;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE) {
			hspLaunchingState = 92;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR) {
			hspLaunchingState = 99;
		} else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_ACCESS_DENIED) {
			hspLaunchingState = 255;
		}
		
		return hspLaunchingState;
	}
	
	// HSPServiceProperties
	public static int hsp_serviceProperties_getLaunchingState() {

		unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getLaunchingState");

		// With no service properties this returns 0, which cannot be told apart from
		// HSP_LAUNCHINGSTATE_OK.
		int	result = 0;
		HSPServiceProperties serviceProperties = HSPCore.getInstance()
				.getServiceProperties();
		
		if (serviceProperties != null) {
			result = getLaunchingStateValue(serviceProperties.getLaunchingState());
		}
		
		return result;
	}
	
	public static int hsp_serviceProperties_getMaxRankingSize() {

		unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getMaxRankingSize");

		// -1 means no service properties were available.
		int	result = -1;
		HSPServiceProperties serviceProperties = HSPCore.getInstance()
				.getServiceProperties();
		
		if (serviceProperties != null) {
			result = serviceProperties.getMaxRankingSize();
		}
		
		return result;
	}
	
	// HSPSocial
	public static void hsp_social_followMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_followMembers");
		
		// A final copy is needed so the anonymous callback can capture the handler number. The
		// number leads every reply, which lets the Unity side match the reply to its request.
		final int fHandlerNum = handlerNum;
		
		// Boxes the primitive array into the List<Long> the SDK takes. A null array throws in the
		// for-each; an empty one gives an empty list.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.followMembers(memberNoArray, new HSPSocial.HSPFollowMembersCB() {
			@Override
			public void onMembersFollow(List<Long> memberNoList, HSPResult result) {
				// Payload order is handler number, member count, each member number, then result
				// number. For example, handler 7, members [11, 12] and result number 3 give
				// addIntValue(7) + addIntValue(2) + addLongValue(11) + addLongValue(12) +
				// addIntValue(3).
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					// A null list is sent as count 0, the same as an empty list, so the field
					// order stays fixed.
					res += addIntValue(0);
				}
				
				// The result object itself cannot cross into Unity. It is stored and referenced by
				// number, always as the last field.
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_followMembers_onMembersFollow : " + res);
				// The method name string must match the receiving method on the Unity game object.
				// UnitySendMessage looks the method up by name.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_followMembers_onMembersFollow", res);	
			}
		});
	}

	public static void hsp_social_blockMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_blockMembers");
		
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.blockMembers(memberNoArray, new HSPSocial.HSPBlockMembersCB() {
			@Override
			public void onMembersBlock(List<Long> memberNoList, HSPResult result) {
				// Same payload layout as in hsp_social_followMembers.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_blockMembers_onMembersBlock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_blockMembers_onMembersBlock", res);	
			}
		});
	}

	public static void hsp_social_unfollowMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_unfollowMembers");
		
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.unfollowMembers(memberNoArray, new HSPSocial.HSPUnfollowMembersCB() {
			@Override
			public void onMembersUnfollow(HSPResult result) {
				// No member list comes back here, so the payload is only the handler number and
				// then the result number.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_unfollowMembers_onMembersUnfollow : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unfollowMembers_onMembersUnfollow", res);	
			}
		});
	}

	public static void hsp_social_unblockMembers(long[] memberNos, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_unblockMembers");
		
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}

		HSPSocial.unblockMembers(memberNoArray, new HSPSocial.HSPUnblockMembersCB() {
			@Override
			public void onMembersUnblock(HSPResult result) {
				// Payload is the handler number, then the result number, as in unfollow.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_unblockMembers_onMembersUnblock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unblockMembers_onMembersUnblock", res);	
			}
		});
	}

	public static void hsp_social_queryFollowingMemberCount(int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberCount");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryFollowingMemberCount(new HSPSocial.HSPQueryFollowingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				// Payload is the handler number, the count, then the result number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberCount_onMemberCountReceive", res);	
			}
		});
	}

	public static void hsp_social_queryBlockingMemberCount(int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMemberCount");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryBlockingMemberCount(new HSPSocial.HSPQueryBlockingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				// Payload is the handler number, the count, then the result number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMemberCount_onMemberCountReceive", res);	
			}
		});
	}

	public static void hsp_social_queryFollowingMembers(int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembers");
		
		final int fHandlerNum = handlerNum;
		
		// index and count go to the SDK unchanged; this bridge does not check their range.
		HSPSocial.queryFollowingMembers(index, count, new HSPSocial.HSPQueryFollowingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				// Same list payload as follow: handler, size, members, result number. Null is sent
				// as size 0.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembers_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembers_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryBlockingMembers(int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMembers");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryBlockingMembers(index, count, new HSPSocial.HSPQueryBlockingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				// Same list payload as follow. Null is sent as size 0.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryBlockingMembers_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMembers_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryFollowers(int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowers");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryFollowers(index, count, new HSPSocial.HSPQueryFollowersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				// Same list payload as follow. Null is sent as size 0.
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowers_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowers_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryMembersRecommended(int gameNo, int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersRecommended");
		
		final int fHandlerNum = handlerNum;

		// gameNo, index and count go to the SDK unchanged.
		HSPSocial.queryMembersRecommended(gameNo, index, count, new HSPSocial.HSPQueryMembersRecommendedCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersRecommended_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersRecommended_onMembersReceive", res);	
			}
		});
	}

	public static void hsp_social_queryMembersWithNickname(String nickname, int index, int count, int handlerNum) {

		unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersWithNickname");
		
		final int fHandlerNum = handlerNum;

		// nickname goes to the SDK unchanged, including null.
		HSPSocial.queryMembersWithNickname(nickname, index, count, new HSPSocial.HSPQueryMembersWithNicknameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersWithNickname_onMembersReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersWithNickname_onMembersReceive", res);	
			}
		});
	}

}
