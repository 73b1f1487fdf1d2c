package com.ixrorio.hsp.unityPlugin;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.HSPServiceProperties;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge between Unity scripts and the HSP SDK. SDK objects stay on the Java side in objectMap,
 * and Unity holds only their int handles. Async replies go to _cbGameObject through
 * UnitySendMessage. The method name is the call name plus "_" plus the SDK callback name, so the
 * Unity-side receivers must use exactly these strings.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Handle table shared by every call and callback. Each handle from getObjectNum() keys one SDK
	 * object. The getters below look objects up here by handle and check the type before casting,
	 * so a handle of the wrong kind yields a default value instead of a ClassCastException.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	/**
	 * Name of the Unity GameObject that receives every callback message sent from this class.
	 */
	static String _cbGameObject = ""; 

	/**
	 * If rankingNum does not map to an HSPRanking, the query is skipped and no message is ever
	 * sent for handlerNum.
	 */
	public static void hsp_ranking_queryPreviousScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo");
		// Final copy so the anonymous callback can capture it and echo it back, letting Unity
		// match the reply to its request.
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(rankingNum);
		if(obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryPreviousScoresAroundMemberNo(memberNo, HSPUnityPluginActivity.getRankingPeriod(period), upCount, downCount, new HSPRanking.HSPQueryScoresAroundMemberNoCB(){
				@Override
				public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
					// Payload order is fixed and read positionally: handler, score count, one
					// handle per score, then the result handle. For handler 7 and two scores that
					// is five values: 7, 2, h1, h2, hR.
					String res = "";
					res += addIntValue(fHandlerNum);
					if(scoreList != null) {
						res += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							res += addIntValue(scoreNum);
						}
					} else {
						// A null list is sent as count 0, the same as an empty list.
						res += addIntValue(0);
					}
					// The result gets a handle even on failure, so Unity can always query its code
					// and detail.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive", res);
				}
			});
		}
	}

	public static void hsp_ranking_queryScoresByScopeInMembers(int rankingNum, long[] memberNos, int period, int index, int count, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		// The SDK takes a List<Long>, so the primitive array is boxed element by element. A null
		// array throws NullPointerException here, before the ranking lookup.
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		Object obj = objectMap.get(rankingNum);
		if(obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryScoresByScopeInMembers(memberNoArray, HSPUnityPluginActivity.getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB(){
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					// Payload order: handler, my-score handle or -1, score count, score handles,
					// result handle. For handler 7, no own score and one score: 7, -1, 1, h1, hR.
					String res = "";
					res += addIntValue(fHandlerNum);
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						res += addIntValue(myScoreNum);
					} else {
						// -1 marks "no own score". Unity must check for it before passing it to
						// the hsp_score_* getters.
						res += addIntValue(-1);
					}
					if(scoreList != null) {
						res += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							res += addIntValue(scoreNum);
						}
					} else {
						res += addIntValue(0);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive", res);
				}
			});
		}
	}

	/**
	 * Same payload layout as hsp_ranking_queryScoresByScopeInMembers. Only the SDK query and the
	 * message name differ.
	 */
	public static void hsp_ranking_queryPreviousScoresByScopeInMembers(int rankingNum, long[] memberNos, int period, int index, int count, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		Object obj = objectMap.get(rankingNum);
		if(obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryPreviousScoresByScopeInMembers(memberNoArray, HSPUnityPluginActivity.getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB(){
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						res += addIntValue(myScoreNum);
					} else {
						res += addIntValue(-1);
					}
					if(scoreList != null) {
						res += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							res += addIntValue(scoreNum);
						}
					} else {
						res += addIntValue(0);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive", res);
				}
			});
		}
	}

	/**
	 * The result getters return null, 0 or false for an unknown handle. A caller cannot tell these
	 * apart from a real result holding those values.
	 */
	public static String hsp_result_toString(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_toString");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.toString();
		}
		return null;
	}

	public static String hsp_result_getDomain(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_getDomain");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDomain();
		}
		return null;
	}

	public static int hsp_result_getCode(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_getCode");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getCode();
		}
		// 0 is also returned for a missing handle, so a 0 code does not prove the handle was
		// valid.
		return 0;
	}

	public static String hsp_result_getDetail(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_getDetail");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDetail();
		}
		return null;
	}

	public static boolean hsp_result_isSuccess(int resultNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_isSuccess");

		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.isSuccess();
		}
		return false;
	}

	/**
	 * Nothing is sent back if resultNum is not an HSPResult handle.
	 */
	public static void hsp_result_requestResultPageURL(int resultNum, int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_requestResultPageURL");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(resultNum);
		if(obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			result.requestResultPageURL(new HSPResult.HSPRequestResultPageURLCB(){
				@Override
				public void onResultPageURLReceive(
						String resultPageURL, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					// Payload order: handler, URL string, result handle.
					res += addStringValue(resultPageURL);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_result_requestResultPageURL_onResultPageURLReceive : " + res);
					UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_result_requestResultPageURL_onResultPageURLReceive", res);
				}
			});
		}
	}

	public static String hsp_score_toString(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_toString");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.toString();
		}
		return null;
	}

	/**
	 * Returns 0.0 for an unknown handle, which is indistinguishable from a real zero score.
	 */
	public static double hsp_score_getScore(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getScore");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getScore();
		}
		return 0.0;
	}

	public static int hsp_score_getGrade(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getGrade");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getGrade();
		}
		return 0;
	}

	public static int hsp_score_getChangeGrade(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getChangeGrade");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getChangeGrade();
		}
		return 0;
	}

	/**
	 * Returns 0 for an unknown handle.
	 */
	public static long hsp_score_getMemberNo(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getMemberNo();
		}
		return 0;
	}

	public static String hsp_score_getExtraData(int scoreNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_score_getExtraData");

		Object obj = objectMap.get(scoreNum);
		if(obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getExtraData();
		}
		return null;
	}

	/**
	 * No handle lookup here: the request always goes to the core instance's service properties,
	 * and the reply carries only the handler and a result handle.
	 */
	public static void hsp_serviceProperties_loadServiceProperties(int handlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties");
		final int fHandlerNum = handlerNum;
		HSPCore.getInstance().getServiceProperties().loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB(){
			@Override
			public void onServicePropertiesLoad(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad", res);
			}
		});
	}

	// Unknown names fall back to the privacy URL.
	private static HSPServiceProperties.HSPWebName getWebName(String webNameValue) {
		// Matching is exact and case-sensitive. A null name throws NullPointerException here.
		if(webNameValue.equals("privacyUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
		} else if(webNameValue.equals("termsUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL;
		} else if(webNameValue.equals("smartTermsUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL;
		} else if(webNameValue.equals("downloadUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_DOWNLOAD_URL;
		} else if(webNameValue.equals("smsCertHelpUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMS_CERT_HELP_URL;
		} else if(webNameValue.equals("faqUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL;
		} else if(webNameValue.equals("punishInfoUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL;
		} else if(webNameValue.equals("miniBannerUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_MINI_BANNER_URL;
		} else if(webNameValue.equals("webCSUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEB_CS_URL;
		} else if(webNameValue.equals("gameRedirectionUrl")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_GAME_REDIRECTION;
		} else if(webNameValue.equals("webUiBase")) {
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE;
		}
		return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
	}

	public static String hsp_serviceProperties_getWebURL(String webName) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getWebURL");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// Returns null when the core has no service properties yet. Otherwise the name is mapped
		// first, so unknown names still produce a URL.
		return serviceProperties != null ? serviceProperties.getWebURL(getWebName(webName)) : null;
	}

	// Unknown names fall back to the notice server.
	private static HSPServiceProperties.HSPServerName getServerName(String serverNameValue) {
		// Names are matched exactly, in upper case. A null name throws NullPointerException.
		if(serverNameValue.equals("NOTICE")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
		} else if(serverNameValue.equals("GAME_INDICATOR_BIP")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_INDICATOR_BIP;
		} else if(serverNameValue.equals("MFS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_MFS;
		} else if(serverNameValue.equals("CS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_CS;
		} else if(serverNameValue.equals("IMAGE")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE;
		} else if(serverNameValue.equals("IMAGE_RESIZE")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE_RESIZE;
		} else if(serverNameValue.equals("GAME_PLUS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS;
		} else if(serverNameValue.equals("STABILITY_BIP")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_STABILITY_BIP;
		} else if(serverNameValue.equals("SILOS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_SILOS;
		} else if(serverNameValue.equals("LOGIN")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LOGIN;
		} else if(serverNameValue.equals("GAMESVR")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR;
		} else if(serverNameValue.equals("NOMAD")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOMAD;
		} else if(serverNameValue.equals("RTA_BIP")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_RTA_BIP;
		} else if(serverNameValue.equals("PHOTO")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_PHOTO;
		} else if(serverNameValue.equals("LCS")) {
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LCS;
		}
		return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
	}

	public static String hsp_serviceProperties_getServerAddress(String serverName) {
		HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_serviceProperties_getServerAddress");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// Returns null when service properties are unavailable. Unknown server names resolve to
		// the notice server's address rather than failing.
		return serviceProperties != null ? serviceProperties.getServerAddress(getServerName(serverName)) : null;
	}
}
