// Stand-in for the platform SDK's coin service (com.ixrorio.hsp.coin.jp.HSPCoinJp), billing that
// is not served here. Charging answers unpaid with a failing result and changes no balance; using
// coins needs a balance; balances and histories come from what succeeded, kept in memory.
package com.ixrorio.hsp.coin.jp;

import com.ixrorio.hsp.HSPResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HSPCoinJp
{
	private static final String DOMAIN = "COIN";
	public static final int ERROR_NOT_PAID = 0x5001;
	public static final int ERROR_NOT_ENOUGH_COIN = 0x5002;

	/** Billing is not available here: false, so no charge is paid. */
	static boolean paid = false;

	private static final Map<String, long[]> balances = new HashMap<String, long[]>();
	private static final List<HSPChargeCoinHistory> chargeHistory = new ArrayList<HSPChargeCoinHistory>();
	private static final List<HSPUseCoinHistory> useHistory = new ArrayList<HSPUseCoinHistory>();
	private static int paySeq = 0;

	public interface HSPQueryCoinBalanceCB
	{
		void onQueryCoinBalance(long chrg1Bal, long chrg2Bal, long chrg3Bal, long chrg4Bal, long totalBal, String reserved, HSPResult result);
	}

	public interface HSPCoinCB
	{
		void onCoin(HSPCoinData coinData, HSPResult result);
	}

	public interface HSPQueryChargeCoinHistoryCB
	{
		void onQueryChargeCoinHistory(List<HSPChargeCoinHistory> chargeCoinHistoryList, String reserved, HSPResult result);
	}

	public interface HSPQueryUseCoinHistoryCB
	{
		void onQueryUseCoinHistory(List<HSPUseCoinHistory> useCoinHistoryList, String reserved, HSPResult result);
	}

	public static class HSPChargeCoinData
	{
		final String chnl, pgId, coinType, location, title, memo, svcInf, chkDup, reserved;
		final long memberNo;
		final int payAmt;

		public HSPChargeCoinData(String chnl, long memberNo, String pgId, String coinType, int payAmt, String location,
				String title, String memo, String svcInf, String chkDup, String reserved)
		{
			this.chnl = chnl; this.memberNo = memberNo; this.pgId = pgId; this.coinType = coinType; this.payAmt = payAmt;
			this.location = location; this.title = title; this.memo = memo; this.svcInf = svcInf; this.chkDup = chkDup;
			this.reserved = reserved;
		}

		@Override
		public String toString()
		{
			return "HSPChargeCoinData [chnl=" + chnl + ", memberNo=" + memberNo + ", pgId=" + pgId + ", coinType=" + coinType
					+ ", payAmt=" + payAmt + ", title=" + title + "]";
		}
	}

	public static class HSPUseCoinData
	{
		final String chnl, coinType, cpId, itemId, location, title, memo, svcInf, chkDup, reserved;
		final long memberNo;
		final int useAmt;

		public HSPUseCoinData(String chnl, long memberNo, String coinType, String cpId, String itemId, int useAmt,
				String location, String title, String memo, String svcInf, String chkDup, String reserved)
		{
			this.chnl = chnl; this.memberNo = memberNo; this.coinType = coinType; this.cpId = cpId; this.itemId = itemId;
			this.useAmt = useAmt; this.location = location; this.title = title; this.memo = memo; this.svcInf = svcInf;
			this.chkDup = chkDup; this.reserved = reserved;
		}

		@Override
		public String toString()
		{
			return "HSPUseCoinData [chnl=" + chnl + ", memberNo=" + memberNo + ", coinType=" + coinType + ", itemId=" + itemId
					+ ", useAmt=" + useAmt + "]";
		}
	}

	public static class HSPChargeCoinHistoryData
	{
		final String chnl, coinType, queryStDt, queryEdDt, excludePgIds, reserved;
		final long memberNo;
		final int pageNo, pageSize;

		public HSPChargeCoinHistoryData(String chnl, long memberNo, String coinType, String queryStDt, String queryEdDt,
				int pageNo, int pageSize, String excludePgIds, String reserved)
		{
			this.chnl = chnl; this.memberNo = memberNo; this.coinType = coinType; this.queryStDt = queryStDt;
			this.queryEdDt = queryEdDt; this.pageNo = pageNo; this.pageSize = pageSize; this.excludePgIds = excludePgIds;
			this.reserved = reserved;
		}

		@Override
		public String toString()
		{
			return "HSPChargeCoinHistoryData [memberNo=" + memberNo + ", coinType=" + coinType + ", " + queryStDt + "-"
					+ queryEdDt + ", pageNo=" + pageNo + ", pageSize=" + pageSize + "]";
		}
	}

	public static class HSPUseCoinHistoryData
	{
		final String chnl, coinType, stDt, edDt, itemId, reserved;
		final long memberNo;
		final int pageNo, pageSize;

		public HSPUseCoinHistoryData(String chnl, long memberNo, String coinType, String stDt, String edDt, int pageNo,
				int pageSize, String itemId, String reserved)
		{
			this.chnl = chnl; this.memberNo = memberNo; this.coinType = coinType; this.stDt = stDt; this.edDt = edDt;
			this.pageNo = pageNo; this.pageSize = pageSize; this.itemId = itemId; this.reserved = reserved;
		}

		@Override
		public String toString()
		{
			return "HSPUseCoinHistoryData [memberNo=" + memberNo + ", coinType=" + coinType + ", " + stDt + "-" + edDt
					+ ", pageNo=" + pageNo + ", pageSize=" + pageSize + "]";
		}
	}

	/** The answer to a charge or use: the return code, the payment sequence, amounts and balances. */
	public static class HSPCoinData
	{
		final String rtnCd, rtnPaySeq, reserved;
		final long[] amt, bal;

		HSPCoinData(String rtnCd, String rtnPaySeq, long[] amt, long[] bal, String reserved)
		{
			this.rtnCd = rtnCd; this.rtnPaySeq = rtnPaySeq; this.amt = amt; this.bal = bal.clone(); this.reserved = reserved;
		}

		public String getRtnCd() { return rtnCd; }
		public String getRtnPaySeq() { return rtnPaySeq; }
		public long getChrg1Amt() { return amt[0]; }
		public long getChrg2Amt() { return amt[1]; }
		public long getChrg3Amt() { return amt[2]; }
		public long getChrg4Amt() { return amt[3]; }
		public long getMinusAmt() { return 0; }
		public long getChrg1Bal() { return bal[0]; }
		public long getChrg2Bal() { return bal[1]; }
		public long getChrg3Bal() { return bal[2]; }
		public long getChrg4Bal() { return bal[3]; }
		public long getMinusBal() { return 0; }
		public String getReserved() { return reserved; }

		@Override
		public String toString()
		{
			return "HSPCoinData [rtnCd=" + rtnCd + ", rtnPaySeq=" + rtnPaySeq + ", balance=" + total(bal) + "]";
		}
	}

	/** What a charge and a use have in common in the histories. */
	static class History implements Cloneable
	{
		String paySeq, trType, pgId, cpId, memo, itemId, title, payDttm, location, reserved;
		String mgrId = "", cancelFg = "N";
		long memberNo, payAmt, coinBal;
		long[] bal;
		int rowCnt, totalCnt;
		String coinType;

		public String getPaySeq() { return paySeq; }
		public String getTrType() { return trType; }
		public long getPayAmt() { return payAmt; }
		public long getCoinBal() { return coinBal; }
		public long getChrg1Bal() { return bal[0]; }
		public long getChrg2Bal() { return bal[1]; }
		public long getChrg3Bal() { return bal[2]; }
		public long getChrg4Bal() { return bal[3]; }
		public String getPgId() { return pgId; }
		public String getCpId() { return cpId; }
		public String getMemo() { return memo; }
		public String getMgrId() { return mgrId; }
		public String getItemId() { return itemId; }
		public String getTitle() { return title; }
		public String getPayDttm() { return payDttm; }
		public String getCancelFg() { return cancelFg; }
		public int getRowCnt() { return rowCnt; }
		public int getTotalCnt() { return totalCnt; }
		public String getReserved() { return reserved; }

		History page(int rowCnt, int totalCnt)
		{
			try {
				History copy = (History) super.clone();
				copy.rowCnt = rowCnt;
				copy.totalCnt = totalCnt;
				return copy;
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public String toString()
		{
			return getClass().getSimpleName() + " [paySeq=" + paySeq + ", trType=" + trType + ", payAmt=" + payAmt
					+ ", coinBal=" + coinBal + ", payDttm=" + payDttm + ", row=" + rowCnt + "/" + totalCnt + "]";
		}
	}

	public static class HSPChargeCoinHistory extends History
	{
		String chargeItemId, currency = "JPY", authNo, authDate;
		long[] amt;

		public String getPkgSeq() { return paySeq; }
		public long getChrg1Amt() { return amt[0]; }
		public long getChrg2Amt() { return amt[1]; }
		public long getChrg3Amt() { return amt[2]; }
		public long getChrg4Amt() { return amt[3]; }
		public String getChargeItemId() { return chargeItemId; }
		public String getCurrency() { return currency; }
		public String getLocation() { return location; }
		public String getAuthNo() { return authNo; }
		public String getAuthDate() { return authDate; }
	}

	public static class HSPUseCoinHistory extends History
	{
		public String getReqDocno() { return paySeq; }
	}

	private static long total(long[] bal)
	{
		return bal[0] + bal[1] + bal[2] + bal[3];
	}

	private static long[] balance(long memberNo, String coinType)
	{
		String key = memberNo + "/" + coinType;
		if (!balances.containsKey(key))
			balances.put(key, new long[4]);
		return balances.get(key);
	}

	private static void record(History entry, long memberNo, String coinType, String trType, long amount, long[] bal,
			String title, String memo, String location, String reserved)
	{
		entry.paySeq = String.valueOf(++paySeq);
		entry.memberNo = memberNo; entry.coinType = coinType; entry.trType = trType; entry.payAmt = amount;
		entry.bal = bal.clone(); entry.coinBal = total(bal); entry.title = title; entry.memo = memo;
		entry.location = location; entry.reserved = reserved;
		entry.payDttm = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static void queryCoinBalance(String chnl, long memberNo, String coinType, String reserved, HSPQueryCoinBalanceCB callback)
	{
		long[] bal = balance(memberNo, coinType);
		callback.onQueryCoinBalance(bal[0], bal[1], bal[2], bal[3], total(bal), reserved, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void requestChargeCoin(HSPChargeCoinData data, HSPCoinCB callback)
	{
		long[] bal = balance(data.memberNo, data.coinType);
		if (!paid) {
			callback.onCoin(new HSPCoinData("NOT_PAID", null, new long[4], bal, data.reserved),
					HSPResult.getResult(DOMAIN, ERROR_NOT_PAID, "payment is not made"));
			return;
		}
		bal[0] += data.payAmt;
		HSPChargeCoinHistory entry = new HSPChargeCoinHistory();
		record(entry, data.memberNo, data.coinType, "CHARGE", data.payAmt, bal, data.title, data.memo, data.location, data.reserved);
		entry.pgId = data.pgId;
		entry.amt = new long[] { data.payAmt, 0, 0, 0 };
		entry.authNo = entry.paySeq;
		entry.authDate = entry.payDttm;
		chargeHistory.add(entry);
		callback.onCoin(new HSPCoinData("0000", entry.paySeq, entry.amt, bal, data.reserved), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void requestUseCoin(HSPUseCoinData data, HSPCoinCB callback)
	{
		long[] bal = balance(data.memberNo, data.coinType);
		if (data.useAmt > total(bal)) {
			callback.onCoin(new HSPCoinData("NOT_ENOUGH_COIN", null, new long[4], bal, data.reserved),
					HSPResult.getResult(DOMAIN, ERROR_NOT_ENOUGH_COIN, "not enough coins"));
			return;
		}
		// Coins are taken from the charge kinds in order.
		long[] used = new long[4];
		long rest = data.useAmt;
		for (int i = 0; i < 4 && rest > 0; i++) {
			used[i] = Math.min(rest, bal[i]);
			bal[i] -= used[i];
			rest -= used[i];
		}
		HSPUseCoinHistory entry = new HSPUseCoinHistory();
		record(entry, data.memberNo, data.coinType, "USE", data.useAmt, bal, data.title, data.memo, data.location, data.reserved);
		entry.cpId = data.cpId;
		entry.itemId = data.itemId;
		useHistory.add(entry);
		callback.onCoin(new HSPCoinData("0000", entry.paySeq, used, bal, data.reserved), HSPResult.getSuccessResult(DOMAIN));
	}

	private static boolean inRange(History entry, String from, String to)
	{
		String day = entry.payDttm.substring(0, 8);
		return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
	}

	/** Pages are numbered from 1; each entry carries its row number and the count of all matches. */
	@SuppressWarnings("unchecked")
	private static <T extends History> List<T> page(List<T> matches, int pageNo, int pageSize)
	{
		List<T> page = new ArrayList<T>();
		int from = Math.max(pageNo - 1, 0) * pageSize;
		for (int i = from; i < matches.size() && i < from + pageSize; i++)
			page.add((T) matches.get(i).page(i + 1, matches.size()));
		return page;
	}

	/** Newest first. All history of this stand-in is recent, so shortTerm narrows nothing. */
	public static void queryChargeCoinHistory(boolean shortTerm, HSPChargeCoinHistoryData data, HSPQueryChargeCoinHistoryCB callback)
	{
		List<String> excluded = java.util.Arrays.asList((data.excludePgIds == null ? "" : data.excludePgIds).split(","));
		List<HSPChargeCoinHistory> matches = new ArrayList<HSPChargeCoinHistory>();
		for (int i = chargeHistory.size() - 1; i >= 0; i--) {
			HSPChargeCoinHistory entry = chargeHistory.get(i);
			if (entry.memberNo == data.memberNo && entry.coinType.equals(data.coinType)
					&& inRange(entry, data.queryStDt, data.queryEdDt) && !excluded.contains(entry.pgId))
				matches.add(entry);
		}
		callback.onQueryChargeCoinHistory(page(matches, data.pageNo, data.pageSize), data.reserved, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Newest first; an item id, when given, keeps only the uses of that item. */
	public static void queryUseCoinHistory(HSPUseCoinHistoryData data, HSPQueryUseCoinHistoryCB callback)
	{
		List<HSPUseCoinHistory> matches = new ArrayList<HSPUseCoinHistory>();
		for (int i = useHistory.size() - 1; i >= 0; i--) {
			HSPUseCoinHistory entry = useHistory.get(i);
			if (entry.memberNo == data.memberNo && entry.coinType.equals(data.coinType) && inRange(entry, data.stDt, data.edDt)
					&& (data.itemId == null || data.itemId.isEmpty() || data.itemId.equals(entry.itemId)))
				matches.add(entry);
		}
		callback.onQueryUseCoinHistory(page(matches, data.pageNo, data.pageSize), data.reserved, HSPResult.getSuccessResult(DOMAIN));
	}
}
