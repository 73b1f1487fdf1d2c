package com.ixrorio.hsp.unityPlugin;
import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

// Getters that read coin charge and coin use history entries stored in objectMap for the Unity side.
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	/**
	 * One table serves every getter here. Charge and use history entries share the same Integer
	 * key space, so a handle only works with the getter family whose type matches the entry stored
	 * under it. The int argument is autoboxed for the lookup, so any int value is accepted.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	/**
	 * All getters are static, so they read objectMap without needing an activity instance. This
	 * one returns the memo of the charge history stored under the handle, or null when the handle
	 * is absent or holds another type. An entry whose own memo is null looks the same to the
	 * caller.
	 */
	public static String hsp_coinChargeHistory_getMemo(int coinChargeHistoryNum) {
		// The log line is written before the lookup, so it appears on every call, including calls
		// that end up returning null.
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getMemo");
		String memo = null;
		// An unknown handle gives null from get, and the type check below then fails. The method
		// returns null instead of throwing, and a handle that holds a use history entry ends the
		// same way.
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			memo = chargeCoinHistory.getMemo();
		}
		
		return memo;
	}

	public static String hsp_coinChargeHistory_getMgrId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getMgrId");
		String mgrId = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		// A charge history handle is required here; every charge getter repeats this check, so
		// changing the stored type for a handle breaks all of them at once.
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			mgrId = chargeCoinHistory.getMgrId();
		}
		
		return mgrId;
	}

	public static String hsp_coinChargeHistory_getItemId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getItemId");
		String itemId = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			itemId = chargeCoinHistory.getItemId();
		}
		
		return itemId;
	}

	public static String hsp_coinChargeHistory_getTitle(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getTitle");
		String title = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			title = chargeCoinHistory.getTitle();
		}
		
		return title;
	}

	/**
	 * The pay date comes from getPayDttm and is passed on as the string the entry holds, with no
	 * parsing or formatting here.
	 */
	public static String hsp_coinChargeHistory_getPayDate(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getPayDate");
		String payDttm = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			payDttm = chargeCoinHistory.getPayDttm();
		}
		
		return payDttm;
	}

	/**
	 * The cancel flag stays the String the entry returns, with no conversion to a boolean, so the
	 * caller interprets its value.
	 */
	public static String hsp_coinChargeHistory_getCancelFg(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCancelFg");
		String cancelFg = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			cancelFg = chargeCoinHistory.getCancelFg();
		}
		
		return cancelFg;
	}

	public static String hsp_coinChargeHistory_getChargeItemId(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getChargeItemId");
		String chargeItemId = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			chargeItemId = chargeCoinHistory.getChargeItemId();
		}
		
		return chargeItemId;
	}

	public static String hsp_coinChargeHistory_getCurrency(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getCurrency");
		String currency = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			currency = chargeCoinHistory.getCurrency();
		}
		
		return currency;
	}

	public static String hsp_coinChargeHistory_getLocation(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getLocation");
		String location = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			location = chargeCoinHistory.getLocation();
		}
		
		return location;
	}

	public static String hsp_coinChargeHistory_getAuthNo(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getAuthNo");
		String authNo = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			authNo = chargeCoinHistory.getAuthNo();
		}
		
		return authNo;
	}

	public static String hsp_coinChargeHistory_getAuthDate(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getAuthDate");
		String authDate = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			authDate = chargeCoinHistory.getAuthDate();
		}
		
		return authDate;
	}

	public static int hsp_coinChargeHistory_getRowCnt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getRowCnt");
		// Zero is the result for a missing or mismatched handle, so the caller cannot tell that
		// case from an entry whose row count really is zero.
		int rowCnt = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			rowCnt = chargeCoinHistory.getRowCnt();
		}
		
		return rowCnt;
	}

	public static int hsp_coinChargeHistory_getTotalCnt(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getTotalCnt");
		// Uses the same zero default as the row count, with the same ambiguity for a missing
		// handle.
		int totalCnt = 0;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			totalCnt = chargeCoinHistory.getTotalCnt();
		}
		
		return totalCnt;
	}

	public static String hsp_coinChargeHistory_getReserved(int coinChargeHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinChargeHistory_getReserved");
		String reserved = null;
		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory = (HSPCoinJp.HSPChargeCoinHistory)obj;
			reserved = chargeCoinHistory.getReserved();
		}
		
		return reserved;
	}


	/**
	 * Returns whatever toString of the use history entry produces, or null for a missing or
	 * mismatched handle. Charge history entries have no matching toString getter in this class.
	 */
	public static String hsp_coinUseHistory_toString(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_toString");
		String str = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			str = useCoinHistory.toString();
		}
		
		return str;
	}

	public static String hsp_coinUseHistory_getPaySeq(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPaySeq");
		String paySeq = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			paySeq = useCoinHistory.getPaySeq();
		}
		
		return paySeq;
	}

	public static String hsp_coinUseHistory_getTrType(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getTrType");
		String trType = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			trType = useCoinHistory.getTrType();
		}
		
		return trType;
	}

	/**
	 * Amounts and balances are read as long. Zero stands in for a missing or mismatched handle,
	 * which cannot be told apart from a real zero value.
	 */
	public static long hsp_coinUseHistory_getPayAmt(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPayAmt");
		long payAmt = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			payAmt = useCoinHistory.getPayAmt();
		}
		
		return payAmt;
	}

	/**
	 * The coin balance and the four numbered balances below each follow the same zero default on a
	 * failed lookup.
	 */
	public static long hsp_coinUseHistory_getCoinBal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getCoinBal");
		long coinBal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			coinBal = useCoinHistory.getCoinBal();
		}
		
		return coinBal;
	}

	public static long hsp_coinUseHistory_getChrg1Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg1Bal");
		long chrg1Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg1Bal = useCoinHistory.getChrg1Bal();
		}
		
		return chrg1Bal;
	}

	public static long hsp_coinUseHistory_getChrg2Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg2Bal");
		long chrg2Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg2Bal = useCoinHistory.getChrg2Bal();
		}
		
		return chrg2Bal;
	}

	public static long hsp_coinUseHistory_getChrg3Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg3Bal");
		long chrg3Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg3Bal = useCoinHistory.getChrg3Bal();
		}
		
		return chrg3Bal;
	}

	public static long hsp_coinUseHistory_getChrg4Bal(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getChrg4Bal");
		long chrg4Bal = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			chrg4Bal = useCoinHistory.getChrg4Bal();
		}
		
		return chrg4Bal;
	}

	public static String hsp_coinUseHistory_getPgId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPgId");
		String pgId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			pgId = useCoinHistory.getPgId();
		}
		
		return pgId;
	}

	public static String hsp_coinUseHistory_getCpId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getCpId");
		String cpId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			cpId = useCoinHistory.getCpId();
		}
		
		return cpId;
	}

	/**
	 * This has the same field name as the charge history memo getter, but it accepts only use
	 * history handles. Passing a handle to the wrong family returns null rather than failing.
	 */
	public static String hsp_coinUseHistory_getMemo(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getMemo");
		String memo = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			memo = useCoinHistory.getMemo();
		}
		
		return memo;
	}

	public static String hsp_coinUseHistory_getMgrId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getMgrId");
		String mgrId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			mgrId = useCoinHistory.getMgrId();
		}
		
		return mgrId;
	}

	public static String hsp_coinUseHistory_getItemId(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getItemId");
		String itemId = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			itemId = useCoinHistory.getItemId();
		}
		
		return itemId;
	}

	public static String hsp_coinUseHistory_getTitle(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getTitle");
		String title = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			title = useCoinHistory.getTitle();
		}
		
		return title;
	}

	/**
	 * Like the charge history version, this reads getPayDttm and returns that string unchanged.
	 */
	public static String hsp_coinUseHistory_getPayDate(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getPayDate");
		String payDttm = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			payDttm = useCoinHistory.getPayDttm();
		}
		
		return payDttm;
	}

	public static String hsp_coinUseHistory_getCancelFg(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getCancelFg");
		String cancelFg = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			cancelFg = useCoinHistory.getCancelFg();
		}
		
		return cancelFg;
	}

	/**
	 * The request document number is returned as the entry's string, or null when the handle does
	 * not hold a use history entry.
	 */
	public static String hsp_coinUseHistory_getReqDocno(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getReqDocno");
		String reqDocno = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			reqDocno = useCoinHistory.getReqDocno();
		}
		
		return reqDocno;
	}

	public static int hsp_coinUseHistory_getRowCnt(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getRowCnt");
		int rowCnt = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			rowCnt = useCoinHistory.getRowCnt();
		}
		
		return rowCnt;
	}

	public static int hsp_coinUseHistory_getTotalCnt(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getTotalCnt");
		int totalCnt = 0;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			totalCnt = useCoinHistory.getTotalCnt();
		}
		
		return totalCnt;
	}

	public static String hsp_coinUseHistory_getReserved(int coinUseHistoryNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_coinUseHistory_getReserved");
		String reserved = null;
		Object obj = objectMap.get(coinUseHistoryNum);
		if (obj!=null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory useCoinHistory = (HSPCoinJp.HSPUseCoinHistory)obj;
			reserved = useCoinHistory.getReserved();
		}
		
		return reserved;
	}
}
