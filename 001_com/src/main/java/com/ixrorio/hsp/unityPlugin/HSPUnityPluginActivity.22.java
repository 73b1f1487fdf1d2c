package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPMemberDataStorage;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Native objects handed to Unity by number. Callbacks store each result or data object under a
	 * number from getObjectNum() and send only that number, so later calls such as
	 * hsp_coin_jp_toString can look the object up again.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage sent from the callbacks
	 * below.
	 */
	static String _cbGameObject = "";

	/* member data storage */
	static public void hsp_memberDataStorage_loadMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for (int i=0; i<keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.loadMemberData(keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			@Override
			public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				// Fields are appended in a fixed order, so the appends in this method define the
				// message layout. Reordering them changes what the receiving side reads at each
				// position.
				String res = "";
				res += addIntValue(fHandlerNum);

				int stringCount = 0;
				// The pairs are collected separately because their count has to come before them
				// in the message, and the count is only known after the loop.
				String stringRes = "";
				for (Map.Entry<String, String> entry: dataMap.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					// Null values are dropped together with their keys, so stringCount counts only
					// the pairs actually written, not the size of dataMap.
					if (value == null) continue;
					if (value instanceof String) {
						stringCount++;
						stringRes += addStringValue(key);
						stringRes += addStringValue(value);
					}
				}
				res += addIntValue(stringCount);
				res += stringRes;

				//HSPResult
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberData_onMemberDataLoad : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberData_onMemberDataLoad", res);
			}
		});
	}
	/**
	 * keys and values are paired by index, so values must be at least as long as keys or this
	 * throws before saving. If a key appears twice, the later value replaces the earlier one in
	 * the map.
	 */
	static public void hsp_memberDataStorage_saveMemberData(String[] keys, String[] values, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_saveMemberData");
		final int fHandlerNum = handlerNum;
		Map<String, String> dataMap = new HashMap<String, String>();
		for (int i=0; i<keys.length; i++) {
			dataMap.put(keys[i], values[i]);
		}
		HSPMemberDataStorage.saveMemberData(dataMap, new HSPMemberDataStorage.HSPSaveMemberDataCB() {
			@Override
			public void onMemberDataSave(HSPResult result) {
				// Only handlerNum and the HSPResult number are sent; no data comes back on save.
				String res = "";
				res += addIntValue(fHandlerNum);

				//HSPResult
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_saveMemberData_onMemberDataSave : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_saveMemberData_onMemberDataSave", res);
			}
		});
	}
	static public void hsp_memberDataStorage_removeMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_removeMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for (int i=0; i<keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.removeMemberData(keyList, new HSPMemberDataStorage.HSPRemoveMemberDataCB() {
			@Override
			public void onMemberDataRemove(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				//HSPResult
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_removeMemberData_onMemberDataRemove : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_removeMemberData_onMemberDataRemove", res);
			}
		});
	}

	/**
	 * Same message layout as hsp_memberDataStorage_loadMemberData, but for the member given by
	 * memberNo.
	 */
	static public void hsp_memberDataStorage_loadMemberDataFromMemberNo(long memberNo, String[] keys, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberDataFromMemberNo");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for (int i=0; i<keys.length; i++) {
			keyList.add(keys[i]);
		}
		 HSPMemberDataStorage.loadMemberDataFromMemberNo(memberNo, keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			 @Override
			 public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				 String res = "";
				 res += addIntValue(fHandlerNum);

				 int stringCount = 0;
				 String stringRes = "";
				 for (Map.Entry<String, String> entry: dataMap.entrySet()) {
					 String key = entry.getKey();
					 String value = entry.getValue();
					 if (value == null) continue;
					 if (value instanceof String) {
						 stringCount++;
						 stringRes += addStringValue(key);
						 stringRes += addStringValue(value);
					 }
				 }
				 res += addIntValue(stringCount);
				 res += stringRes;

				 //HSPResult
				 int resultNum = getObjectNum();
				 objectMap.put(resultNum, result);
				 res += addIntValue(resultNum);

				 unity_android_log("HSP UnityPlugin Android", "hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad : "+res);
				 UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad", res);
			 }
		 });
	}

	/* coin jp */
	static public String hsp_coin_jp_toString(int coinNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_toString");
		String res = null;
		Object obj = objectMap.get(coinNum);
		if (obj != null && obj instanceof HSPCoinJp) {
			HSPCoinJp coinJp = (HSPCoinJp)obj;
			res = coinJp.toString();
		}
		return res;
	}
	
	static public void hsp_coin_jp_queryCoinBalance(String chnl, long memberNo, 
			String coinType, String reserved, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryCoinBalance ('"+chnl+"', "+memberNo+", '"+coinType+"', '"+reserved+"', "+handlerNum+") ");
		
		final int fHandlerNum = handlerNum;
		HSPCoinJp.queryCoinBalance(chnl, memberNo, coinType, reserved, new HSPCoinJp.HSPQueryCoinBalanceCB() {
			
			@Override
			public void onQueryCoinBalance(long chrg1Bal, long chrg2Bal, long chrg3Bal,
					long chrg4Bal, long totalBal, String reserved, HSPResult result) {
				// Layout: handlerNum, the four charge balances, totalBal, reserved, then the
				// HSPResult number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addLongValue(chrg1Bal);
				res += addLongValue(chrg2Bal);
				res += addLongValue(chrg3Bal);
				res += addLongValue(chrg4Bal);
				res += addLongValue(totalBal);
				res += addStringValue(reserved);
				unity_android_log("HSP UnityPlugin Android", "onQueryCoinBalance chrg1Bal="+chrg1Bal+",chrg2Bal="+chrg2Bal+",chrg3Bal="+chrg3Bal+",chrg4Bal="+chrg4Bal+",totalBal="+totalBal+",reserved="+reserved);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "result : "+result.toString());

				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryCoinBalance_onQueryCoinBalance : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryCoinBalance_onQueryCoinBalance", res);
			}
		});
	}
	static public void hsp_coin_jp_requestChargeCoin(String hspChargeCoinData, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestChargeCoin ('"+hspChargeCoinData+"', "+handlerNum+") ");
		final int fHandlerNum = handlerNum;
		// On null or empty input, this returns before any request, so no callback message is ever
		// sent for this handlerNum.
		if (hspChargeCoinData == null || hspChargeCoinData.isEmpty()) return;

		// Fields are read in sequence, so this order must match the order the caller packed them
		// in. Adding or moving a read shifts every later field.
		StringParse paramString = new StringParse(hspChargeCoinData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String pgId = paramString.getStringValue();
		String coinType = paramString.getStringValue();
		int payAmt = paramString.getIntValue();
		String location = paramString.getStringValue();
		String title = paramString.getStringValue();
		String memo = paramString.getStringValue();
		// this field is read but not passed on
		paramString.getStringValue();
		String svcInf = paramString.getStringValue();
		String chkDup = paramString.getStringValue();
		String reserved = paramString.getStringValue();

		HSPCoinJp.HSPChargeCoinData chargeCoinData = new HSPCoinJp.HSPChargeCoinData(
				chnl, memberNo, pgId, coinType, payAmt, location, title, memo, svcInf, chkDup, reserved);
		unity_android_log("HSP UnityPlugin Android", "request chargeCoinData = "+chargeCoinData.toString());
		
		HSPCoinJp.requestChargeCoin(chargeCoinData, new HSPCoinJp.HSPCoinCB() {
			public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// Two object numbers are sent, coinData first and then result. Unity has to read
				// them in that order.
				int coinDataNum = getObjectNum();
				objectMap.put(coinDataNum, coinData);
				res += addIntValue(coinDataNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin coinData : "+coinData.toString());

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin result : "+result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestChargeCoin_onCoin : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestChargeCoin_onCoin", res);
			}
		});
	}
	static public void hsp_coin_jp_requestUseCoin(String hspUseCoinData, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestUseCoin ('"+hspUseCoinData+"', "+handlerNum+") ");
		final int fHandlerNum = handlerNum;
		// Null or empty input returns with no request and no callback message.
		if (hspUseCoinData == null || hspUseCoinData.isEmpty()) return;
		
		// Read order must match the packed order. The field that follows memo is still consumed so
		// that svcInf and the fields after it stay aligned.
		StringParse paramString = new StringParse(hspUseCoinData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String cpId = paramString.getStringValue();
		String itemId = paramString.getStringValue();
		int useAmt = paramString.getIntValue();
		String location = paramString.getStringValue();
		String title = paramString.getStringValue();
		String memo = paramString.getStringValue();
		// this field is read but not passed on
		paramString.getStringValue();
		String svcInf = paramString.getStringValue();
		String chkDup = paramString.getStringValue();
		String reserved = paramString.getStringValue();

		HSPCoinJp.HSPUseCoinData useCoinData = new HSPCoinJp.HSPUseCoinData(
				chnl, memberNo, coinType, cpId, itemId, useAmt, location, title, memo, svcInf, chkDup, reserved);
		unity_android_log("HSP UnityPlugin Android", "request useCoinData = "+useCoinData.toString());

		HSPCoinJp.requestUseCoin(useCoinData, new HSPCoinJp.HSPCoinCB() {
			
			@Override
			public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				int coinDataNum = getObjectNum();
				objectMap.put(coinDataNum, coinData);
				res += addIntValue(coinDataNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin coinData : "+coinData.toString());

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "onCoin result : "+result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_requestUseCoin_onCoin : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestUseCoin_onCoin", res);
			}
		});
	}
	/**
	 * shortTerm is passed straight to queryChargeCoinHistory. Null or empty data returns without
	 * any request and without any callback message.
	 */
	static public void hsp_coin_jp_queryChargeCoinHistory(boolean shortTerm, String hspChargeCoinHistoryData, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryChargeCoinHistory");
		final int fHandlerNum = handlerNum;
		if (hspChargeCoinHistoryData == null || hspChargeCoinHistoryData.isEmpty()) return;
		
		// Read order must match the packed order. pageNo and pageSize are read as ints at fixed
		// positions.
		StringParse paramString = new StringParse(hspChargeCoinHistoryData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String queryStDt = paramString.getStringValue();
		String queryEdDt = paramString.getStringValue();
		int pageNo = paramString.getIntValue();
		int pageSize = paramString.getIntValue();
		String excludePgIds = paramString.getStringValue();
		String reserved = paramString.getStringValue();

		HSPCoinJp.HSPChargeCoinHistoryData chargeCoinHistoryData = new HSPCoinJp.HSPChargeCoinHistoryData(
				chnl, memberNo, coinType, queryStDt, queryEdDt, pageNo, pageSize, excludePgIds, reserved);
		unity_android_log("HSP UnityPlugin Android", "query chargeCoinHistoryData = "+chargeCoinHistoryData.toString());

		HSPCoinJp.queryChargeCoinHistory(shortTerm, chargeCoinHistoryData, new HSPCoinJp.HSPQueryChargeCoinHistoryCB() {
			
			@Override
			public void onQueryChargeCoinHistory(List<HSPCoinJp.HSPChargeCoinHistory> chargeCoinHistoryList,
					String reserved, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// A null list is sent as a count of 0, the same as an empty list. Each entry gets
				// its own object number, and those numbers follow the count in list order.
				if (chargeCoinHistoryList != null) {
					res += addIntValue(chargeCoinHistoryList.size());
					for (HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory : chargeCoinHistoryList) {
						int chargeCoinHistoryNum = getObjectNum();
						objectMap.put(chargeCoinHistoryNum, chargeCoinHistory);
						res += addIntValue(chargeCoinHistoryNum);
						unity_android_log("HSP UnityPlugin Android", "onQueryChargeCoinHistory chargeCoinHistory : "+chargeCoinHistory.toString());
					}
						
				} else {
					res += addIntValue(0);
				}
				
				// The HSPResult number always comes last, after the history numbers.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP UnityPlugin Android", "onQueryChargeCoinHistory result : "+result.toString());
				
				unity_android_log("HSP UnityPlugin Android", "hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory", res);
			}
		});
	}
}
