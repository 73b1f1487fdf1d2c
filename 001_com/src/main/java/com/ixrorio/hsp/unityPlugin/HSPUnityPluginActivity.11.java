package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingCB;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingsCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresAroundMemberNoCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresByScopeCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresCB;
import com.ixrorio.hsp.HSPRanking.HSPRankingKey;
import com.ixrorio.hsp.HSPRanking.HSPRankingPeriod;
import com.ixrorio.hsp.HSPRanking.HSPRankingScope;
import com.ixrorio.hsp.HSPRanking.HSPReportRankingCB;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static bridge between Unity and the ranking and promotion SDK. Calls from Unity pass integer
 * numbers instead of objects, and results return as UnitySendMessage strings built in a fixed
 * field order.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Name of the Unity game object that every callback below is sent to through UnitySendMessage.
	 */
	static String _cbGameObject = "";
	/**
	 * Holds the SDK objects handed to Unity as integer numbers. Callbacks store each ranking,
	 * score and result here, and the getters look them up by that number.
	 */
	static Map<Integer, Object> objectMap = new HashMap<>();

	///////////////////////////////////////////////
	// Promotion Item 접근 메서드
	///////////////////////////////////////////////
	public static String hsp_promotionItem_getButtonUrl(int promotionItemNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_promotionItem_getButtonUrl");
		
		String buttonUrl = null;
		Object promotionItemObject = objectMap.get(promotionItemNum);
		// A number that maps to an object of another type gives null here instead of a
		// ClassCastException.
		if(promotionItemObject != null && promotionItemObject instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) promotionItemObject;
			buttonUrl = promotionItem.getButtonUrl();
		}
		return buttonUrl;
	}
	public static String hsp_promotionItem_getPromotionBannerPortUrl(int promotionItemNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_promotionItem_getPromotionBannerPortUrl");
		
		String promotionBannerPortUrl = null;
		Object promotionItemObject = objectMap.get(promotionItemNum);
		if(promotionItemObject != null && promotionItemObject instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) promotionItemObject;
			promotionBannerPortUrl = promotionItem.getPromotionBannerPortUrl();
		}
		return promotionBannerPortUrl;
	}
	public static String hsp_promotionItem_getPromotionBannerLandUrl(int promotionItemNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_promotionItem_getPromotionBannerLandUrl");
		
		String promotionBannerLandUrl = null;
		Object promotionItemObject = objectMap.get(promotionItemNum);
		if(promotionItemObject != null && promotionItemObject instanceof PromotionItem) {
			PromotionItem promotionItem = (PromotionItem) promotionItemObject;
			promotionBannerLandUrl = promotionItem.getPromotionBannerLandUrl();
		}
		return promotionBannerLandUrl;
	}
	
	///////////////////////////////////////////////
	// Ranking 접근 메서드
	///////////////////////////////////////////////
	public static String hsp_ranking_toString(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getName");
		
		String rankingString = null;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			rankingString = ranking.toString();
		}
		return rankingString;
	}
	public static int hsp_ranking_getFactor(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getFactor");
		// Returns 0 when the number does not map to a ranking.
		int factor = 0;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			factor = ranking.getFactor();
		}
		return factor;
	}
	public static String hsp_ranking_getName(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getName");
		
		String rankingName = null;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			rankingName = ranking.getName();
		}
		return rankingName;
	}
	private static int getRankingPeriodValue(HSPRankingPeriod rankingPeriod) {
		// DAILY=0, WEEKLY=1, MONTHLY=2, TOTAL=3. A null or unlisted period also yields 0, so it
		// reads as DAILY on the other side.
		int rankingPeriodValue = 0;
		if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY) rankingPeriodValue = 0;
		else if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY) rankingPeriodValue = 1;
		else if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY) rankingPeriodValue = 2;
		else if(rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL) rankingPeriodValue = 3;
		return rankingPeriodValue;
	}
	private static HSPRankingPeriod getRankingPeriod(int rankingPeriodValue) {
		// Maps 0 to 3 back to DAILY, WEEKLY, MONTHLY and TOTAL. Any other value falls back to
		// DAILY, so an out-of-range period silently queries the daily ranking.
		return  rankingPeriodValue == 0 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY :
				rankingPeriodValue == 1 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY :
				rankingPeriodValue == 2 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY :
				rankingPeriodValue == 3 ?
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL :
				HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
	}
	public static String hsp_ranking_getPeriods(int rankingNum) { // HSPRankingPeriod
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getPeriods");
		
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			List<HSPRankingPeriod> rankingPeriodList = ranking.getPeriods();
			if(rankingPeriodList != null) {
				String resultString = "";
				// The first value is the count, followed by one period value per entry. For
				// example, DAILY and TOTAL become the count 2, then 0, then 3.
				resultString += addIntValue(rankingPeriodList.size());
				for(int i = 0; i < rankingPeriodList.size(); i++) {
					resultString += addIntValue(getRankingPeriodValue(rankingPeriodList.get(i)));
				}
				return resultString;
			}
		}
		return null;
	}
	public static String hsp_ranking_getUnit(int rankingNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getUnit");
		
		String rankingUnit = null;
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			rankingUnit = ranking.getUnit();
		}
		return rankingUnit;
	}
	public static String hsp_ranking_getResetDate(int rankingNum, int rankingPeriod) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_getResetDate");
		
		Object rankingObject = objectMap.get(rankingNum);
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			Date resetDate = ranking.getResetDate(getRankingPeriod(rankingPeriod));
			if(resetDate != null) {
				// Fourteen digits with the year first and a 24-hour clock, formatted in the
				// device's default time zone.
				DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				return format.format(resetDate);
			}
		}
		// Unlike the other getters, this returns an empty string rather than null when the ranking
		// or its reset date is missing.
		return "";
	}
	public static void hsp_ranking_loadRankings(int gameNo, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRankings");
		
		final int fHandlerNum = handlerNum;
		HSPRanking.loadRankings(gameNo, new HSPLoadRankingsCB() {
			@Override
			public void onRankingsLoad(List<HSPRanking> rankingList, int repFactor, HSPRankingPeriod repPeriod, HSPResult result) {
				String resultString = "";
				// The message is a sequence of appended values in a fixed order: handler number,
				// ranking count, that many ranking numbers, factor, period value, result number.
				// Changing the order changes the message layout.
				resultString += addIntValue(fHandlerNum);
				
				if(rankingList != null) {
					resultString += addIntValue(rankingList.size());
					for(HSPRanking ranking : rankingList) {
						int rankingNum = getObjectNum();
						objectMap.put(rankingNum, ranking);
						resultString += addIntValue(rankingNum);
					}
				} else  {
					resultString += addIntValue(0);
				}
				
				// The factor and period follow the ranking numbers. The receiver can only find
				// them after reading the count, so the count must match the numbers appended.
				resultString += addIntValue(repFactor);
				resultString += addIntValue(getRankingPeriodValue(repPeriod));
								
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				resultString += addIntValue(resultNum);
								
				unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRankings_onRankingsLoad : " + resultString);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRankings_onRankingsLoad", resultString);
			}
		});
	}
	
	public static void hsp_ranking_loadRanking(int gameNo, int factor, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRanking");
		
		final int fHandlerNum = handlerNum;
		HSPRanking.loadRanking(gameNo, factor, new HSPLoadRankingCB() {
			@Override
			public void onRankingLoad(HSPRanking ranking, HSPResult result) {
				String resultString = "";
				resultString += addIntValue(fHandlerNum);
				
				int rankingNum = getObjectNum();
				// The ranking is stored even if null, since HashMap accepts null values. Later
				// getters called with this number then return null or 0, as for an unknown number.
				objectMap.put(rankingNum, ranking);
				resultString += addIntValue(rankingNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				resultString += addIntValue(resultNum);
								
				unity_android_log("HSP UnityPlugin Android", "hsp_ranking_loadRanking_onRankingLoad : " + resultString);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRanking_onRankingLoad", resultString);
			}
		});
	}
	public static void hsp_ranking_queryScores(long memberNo, int gameNo, int rankingFactors[], int rankingPeriods[], final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScores");
		
		final int fHandlerNum = handlerNum;
		List<HSPRankingKey> rankingKeyArray = new ArrayList<HSPRanking.HSPRankingKey>();
		// rankingPeriods must have at least as many entries as rankingFactors, or the loop throws
		// ArrayIndexOutOfBoundsException. Extra periods are ignored.
		int size = rankingFactors.length;
		for(int i = 0; i < size; i++) {
			rankingKeyArray.add(HSPRanking.HSPRankingKey.getRankingKey(rankingFactors[i], getRankingPeriod(rankingPeriods[i])));
		}

		HSPRanking.queryScores(memberNo, gameNo, rankingKeyArray, new HSPQueryScoresCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String resultString = "";
				resultString += addIntValue(fHandlerNum);
				
				if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
					resultString += addIntValue(scoreList.size());
					for(HSPScore score : scoreList) {
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						resultString += addIntValue(scoreNum);
					}
				} else { // 에러가 난 경우
					// A null list is sent as count 0, the same as an empty list. Only the result
					// tells the two cases apart.
					resultString += addIntValue(0);
				}
				// result는 항상 제공 
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				resultString += addIntValue(resultNum);
			
				unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScores_onScoresReceive : " + resultString);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScores_onScoresReceive", resultString);
			}	
		});
	}
	
	public static void hsp_rr(int key, double score, int factor, String extraData, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_reportRankingScore");
		// Only a key equal to 5337 leads to a report. Any other key does nothing and sends no
		// message for handlerNum.
		if(key == 5337) {
			final int fHandlerNum = handlerNum;
	
			// A null extraData is passed on as an empty string.
			if(extraData == null) extraData = "";
			HSPRanking.reportRankingScore(score, factor, extraData, new HSPReportRankingCB() {
				@Override
				public void onRankingReport(HSPResult result) {
					String resultString = "";
					// The message holds only the handler number and the result number.
					resultString += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_reportRankingScore_onRankingReport : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_reportRankingScore_onRankingReport", resultString);
				}
			});
		}
	}
	private static HSPRankingScope getRankingScope(int rankingScope) {
		// 0 is ALL, 1 is FRIEND, 2 is GAMEMATE. Any other value falls back to ALL.
		return  rankingScope == 0 ?
				HSPRankingScope.HSP_RANKINGSCOPE_ALL :
				rankingScope == 1 ?
				HSPRankingScope.HSP_RANKINGSCOPE_FRIEND :
				rankingScope == 2 ?
				HSPRankingScope.HSP_RANKINGSCOPE_GAMEMATE :
				HSPRankingScope.HSP_RANKINGSCOPE_ALL;
	}
	public static void hsp_ranking_queryScoresByScope(int rankingNum, int scope, int period, int index, int count, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScope");
		
		final int fHandlerNum = handlerNum;
		
		Object rankingObject = objectMap.get(rankingNum);
		// With an unknown number, or one holding another type, no query is made and no message is
		// ever sent for handlerNum.
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			
			ranking.queryScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPQueryScoresByScopeCB() {
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					String resultString = "";
					resultString += addIntValue(fHandlerNum);
					
					// myScore 
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						resultString += addIntValue(myScoreNum);
					} else { // myScore가 null일 경우 -1을 전달한다.
						resultString += addIntValue(-1);
					}
					
					// scores
					if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
						resultString += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							resultString += addIntValue(scoreNum);
						}
					} else { // 에러가 난 경우
						resultString += addIntValue(0);
					}
					// result는 항상 제공 
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresByScope_onScoresReceive : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScoresByScope_onScoresReceive", resultString);
				}	
			});
		}
	}
	public static void hsp_ranking_queryPreviousScoresByScope(int rankingNum, int scope, int period, int index, int count, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope");
		
		final int fHandlerNum = handlerNum;
		
		Object rankingObject = objectMap.get(rankingNum);
		// With an unknown number, or one holding another type, no query is made and no message is
		// ever sent for handlerNum.
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			
			ranking.queryPreviousScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPQueryScoresByScopeCB() {
				@Override
				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
					String resultString = "";
					resultString += addIntValue(fHandlerNum);
					
					// myScore 
					if(myScore != null) {
						int myScoreNum = getObjectNum();
						objectMap.put(myScoreNum, myScore);
						resultString += addIntValue(myScoreNum);
					} else { // myScore가 null일 경우 -1을 전달한다.
						resultString += addIntValue(-1);
					}
					
					// scores
					if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
						resultString += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							resultString += addIntValue(scoreNum);
						}
					} else { // 에러가 난 경우
						resultString += addIntValue(0);
					}
					// result는 항상 제공 
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope_onScoresReceive : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryPreviousScoresByScope_onScoresReceive", resultString);
				}	
			});
		}
	}
	public static void hsp_ranking_queryScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo");
		
		final int fHandlerNum = handlerNum;
		
		Object rankingObject = objectMap.get(rankingNum);
		// With an unknown number, or one holding another type, no query is made and no message is
		// ever sent for handlerNum.
		if(rankingObject != null && rankingObject instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking) rankingObject;
			
			ranking.queryScoresAroundMemberNo(memberNo, getRankingPeriod(period), upCount, downCount, new HSPQueryScoresAroundMemberNoCB() {
				@Override
				public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
					String resultString = "";
					resultString += addIntValue(fHandlerNum);
					
					// scores
					if(scoreList != null) { // 데이터가 여러개로 정상적으로 올 경우
						resultString += addIntValue(scoreList.size());
						for(HSPScore score : scoreList) {
							int scoreNum = getObjectNum();
							objectMap.put(scoreNum, score);
							resultString += addIntValue(scoreNum);
						}
					} else { // 에러가 난 경우
						resultString += addIntValue(0);
					}
					// result는 항상 제공 
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					resultString += addIntValue(resultNum);
									
					unity_android_log("HSP UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive : " + resultString);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", resultString);
				}	
			});
		}
	}
}
