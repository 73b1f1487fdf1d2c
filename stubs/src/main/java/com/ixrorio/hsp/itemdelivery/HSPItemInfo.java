// Stand-in for the platform SDK's HSPItemInfo (com.ixrorio.hsp.itemdelivery), an item that a game's
// server (not served here) holds for delivery to a member.
package com.ixrorio.hsp.itemdelivery;

public class HSPItemInfo
{
	private final String itemId;
	private final long itemSequence;
	private final int quantity;
	private final String storeId;
	private final long sentMemberNo;
	final long receiverMemberNo;

	HSPItemInfo(String itemId, long itemSequence, int quantity, String storeId, long sentMemberNo, long receiverMemberNo)
	{
		this.itemId = itemId;
		this.itemSequence = itemSequence;
		this.quantity = quantity;
		this.storeId = storeId;
		this.sentMemberNo = sentMemberNo;
		this.receiverMemberNo = receiverMemberNo;
	}

	public String getItemId()
	{
		return itemId;
	}

	public long getItemSequence()
	{
		return itemSequence;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public String getStoreId()
	{
		return storeId;
	}

	public long getSentMemberNo()
	{
		return sentMemberNo;
	}
}
