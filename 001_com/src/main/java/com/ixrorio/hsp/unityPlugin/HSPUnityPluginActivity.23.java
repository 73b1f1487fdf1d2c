package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPChargeCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPCoinData;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPQueryUseCoinHistoryCB;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistoryData;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Unity bridge methods that query coin history and read values from stored coin data and
// coin charge history objects.
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	// object reference map
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	// Callback game object
	static String _cbGameObject = "";
	
	
	// jp coin api
	public static void hsp_coin_jp_queryUseCoinHistory(String hspUseCoinHistoryData, int handlerNum) {
		// Parses a packed request string from Unity and starts an asynchronous use-coin history
		// query. The answer never comes back as a return value. It arrives later through
		// UnitySendMessage, tagged with handlerNum so the Unity side can match the reply to its
		// request.
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryUseCoinHistory");
		// The callback copies the handler number into the first field of its reply. This is its
		// only link back to the caller.
		int fHandlerNum = handlerNum;
		// With null or empty input the method returns without querying and sends no message, so a
		// Unity handler waiting on handlerNum is never called.
		if(hspUseCoinHistoryData == null || hspUseCoinHistoryData.isEmpty()) {
			return;
		}
		// Each no-argument read returns the next field. These nine reads must stay in the same
		// order the Unity side packed the fields, or every later value lands in the wrong
		// parameter.
		StringParse paramString = new StringParse(hspUseCoinHistoryData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String stDt = paramString.getStringValue();
		String edDt = paramString.getStringValue();
		int pageNo = paramString.getIntValue();
		int pageSize = paramString.getIntValue();
		String itemId = paramString.getStringValue();
		String reserved = paramString.getStringValue();
		
		HSPUseCoinHistoryData useCoinHistoryData = new HSPUseCoinHistoryData(chnl, memberNo, coinType, stDt, edDt, pageNo, pageSize, itemId, reserved);
		unity_android_log("HSP UnityPlugin Android", "useCoinHistoryData = " + useCoinHistoryData.toString());
		HSPCoinJp.queryUseCoinHistory(useCoinHistoryData, new HSPQueryUseCoinHistoryCB() {
			@Override
			public void onQueryUseCoinHistory(List<HSPUseCoinHistory> useCoinHistoryList, String reserved, HSPResult result) {
				// Reply layout: handler number, entry count, one objectMap key per entry, then the
				// HSPResult key. Example: handler 7 with two entries stored under keys 12 and 13
				// and the result under 14 gives the int fields 7, 2, 12, 13, 14.
				String res = "";
				res += addIntValue(fHandlerNum);
				// A null list is sent as count 0, the same as an empty list, so Unity cannot tell
				// the two apart.
				if(useCoinHistoryList != null) {
					res += addIntValue(useCoinHistoryList.size());
					for(HSPUseCoinHistory useCoinHistory : useCoinHistoryList) {
						// HSPUseCoinHistory set
						int useCoinHistoryNum = getObjectNum();
						objectMap.put(useCoinHistoryNum, useCoinHistory);
						res += addIntValue(useCoinHistoryNum);
						unity_android_log("HSP UnityPlugin Android", "queryUseCoinHistory useCoinHistory : " + useCoinHistory.toString());
					}
				}
				else {
					res += addIntValue(0);	
				}
				
				// HSPResult set
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "queryUseCoinHistory result : " + result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory : " + res);
				// The target game object is read from _cbGameObject when the callback runs, not
				// when the query was issued.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory", res);
			}
		});
	}
	
	// HSPCoinData
	public static String hsp_coinData_toString(int coinDataNum) {
		// All getters below share one rule: an absent key or an object of another type yields null
		// for String getters and 0 for long getters. The entry stays in objectMap, so a getter can
		// be called any number of times.
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_toString");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.toString();
		}
		return res;
	}
	public static String hsp_coinData_getRtnCd(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getRtnCd");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getRtnCd();
		}
		return res;
	}
	public static String hsp_coinData_getRtnPaySeq(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getRtnPaySeq");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getRtnPaySeq();
		}
		return res;
	}
	public static long hsp_coinData_getChrg1Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg1Amt");
		// A returned 0 means either a real zero amount or a missing or mismatched key. The caller
		// cannot tell these apart from the value alone.
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg1Amt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg2Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg2Amt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg2Amt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg3Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg3Amt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg3Amt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg4Amt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg4Amt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg4Amt();
		}
		return res;
	}
	public static long hsp_coinData_getMinusAmt(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getMinusAmt");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getMinusAmt();
		}
		return res;
	}
	public static long hsp_coinData_getChrg1Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg1Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg1Bal();
		}
		return res;
	}
	public static long hsp_coinData_getChrg2Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg2Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg2Bal();
		}
		return res;
	}
	public static long hsp_coinData_getChrg3Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg3Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg3Bal();
		}
		return res;
	}
	public static long hsp_coinData_getChrg4Bal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getChrg4Bal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getChrg4Bal();
		}
		return res;
	}
	public static long hsp_coinData_getMinusBal(int coinDataNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinData_getMinusBal");
		long res = 0;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getMinusBal();
		}
		return res;
	}
	public static String hsp_coin_jp_getReserved(int coinDataNum) {
		// Despite the hsp_coin_jp prefix, this reads from an HSPCoinData key like the hsp_coinData
		// getters above.
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_getReserved");
		String res = null;
		Object obj = objectMap.get(coinDataNum);
		if(obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			res = coinData.getReserved();
		}
		return res;
	}
	// HSPChargeCoinHistory
	public static String hsp_coinChargeHistory_toString(int coinChargeHistoryNum) {
		// These getters accept only keys that refer to HSPChargeCoinHistory objects. An
		// HSPCoinData key returns null or 0 here even though both types have methods named
		// getChrg1Bal and the like.
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_toString");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.toString();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getPkgSeq(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPkgSeq");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPkgSeq();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getPaySeq(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPaySeq");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPaySeq();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getTrType(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getTrType");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getTrType();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getPayAmt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPayAmt");
		// As with the coin data getters, 0 is also what comes back for an unknown key.
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPayAmt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getCoinBal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCoinBal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getCoinBal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg1Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg1Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg1Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg2Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg2Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg2Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg3Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg3Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg3Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg4Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg4Bal");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg4Bal();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg1Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg1Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg1Amt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg2Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg2Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg2Amt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg3Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg3Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg3Amt();
		}
		return res;
	}
	public static long hsp_coinChargeHistory_getChrg4Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChrg4Amt");
		long res = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getChrg4Amt();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getPgId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPgId");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getPgId();
		}
		return res;
	}
	public static String hsp_coinChargeHistory_getCpId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCpId");
		String res = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if(obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			res = chargeCoinHistory.getCpId();
		}
		return res;
	}
}
