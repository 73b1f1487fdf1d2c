// Stand-in for the platform SDK's HSPItemDelivery (com.ixrorio.hsp.itemdelivery), the delivery of
// items from a game's server that is not served here. The server keeps in memory the items that
// wait for each member; a delivery request lists the current member's under a new transaction, and
// finishing that transaction for items delivers them, so they no longer wait.
package com.ixrorio.hsp.itemdelivery;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPItemDelivery
{
	public interface RequestItemDeliveryCallback
	{
		void onRequestItemDelivery(HSPResult result, long transactionId, List<HSPItemInfo> itemInfoList, String receipt);
	}

	private static final List<HSPItemInfo> pending = new ArrayList<HSPItemInfo>();
	/** Transaction id to the items it listed. */
	private static final Map<Long, List<HSPItemInfo>> transactions = new HashMap<Long, List<HSPItemInfo>>();
	private static long itemsSent;

	/**
	 * The server's side: an item sent to a member (bought or given to it) waits for delivery. Billing
	 * answers unpaid here, so nothing in the SDK stand-in sends items; a test may.
	 */
	public static long sendItem(long receiverMemberNo, String itemId, int quantity, String storeId, long sentMemberNo)
	{
		HSPItemInfo item = new HSPItemInfo(itemId, ++itemsSent, quantity, storeId, sentMemberNo, receiverMemberNo);
		pending.add(item);
		return item.getItemSequence();
	}

	/** The receipt names the transaction and the sequences of the items it lists. */
	public static void requestItemDelivery(RequestItemDeliveryCallback callback)
	{
		long memberNo = HSPCore.getInstance() != null ? HSPCore.getInstance().getMemberNo() : 0;
		List<HSPItemInfo> items = new ArrayList<HSPItemInfo>();
		StringBuilder receipt = new StringBuilder();
		for (HSPItemInfo item : pending)
		{
			if (item.receiverMemberNo == memberNo)
			{
				items.add(item);
				receipt.append(',').append(item.getItemSequence());
			}
		}
		long transactionId = transactions.size() + 1;
		transactions.put(transactionId, items);
		callback.onRequestItemDelivery(HSPResult.getSuccessResult("HSPItemDelivery"), transactionId, new ArrayList<HSPItemInfo>(items), transactionId + ":" + receipt.substring(Math.min(1, receipt.length())));
	}

	/** Delivers the transaction's items with these sequences; false for a transaction never listed. */
	public static boolean finishItemDelivery(long transactionId, List<Long> itemSequences)
	{
		List<HSPItemInfo> items = transactions.get(transactionId);
		if (items == null)
			return false;
		for (HSPItemInfo item : items)
			if (itemSequences.contains(item.getItemSequence()))
				pending.remove(item);
		return true;
	}
}
