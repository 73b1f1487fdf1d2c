// Stand-in for the platform SDK's HSPPaymentItemInfo (com.ixrorio.hsp.payment): an item that a
// payment product provides, as HSPPayment computes it from the product id.
package com.ixrorio.hsp.payment;

public class HSPPaymentItemInfo
{
	public enum HSPItemProvideType
	{
		HSP_ITEMPROVIDETYPE_COIN,
		HSP_ITEMPROVIDETYPE_ITEM
	}

	public enum HSPItemUseType
	{
		HSP_ITEMUSETYPE_ONCE,
		HSP_ITEMUSETYPE_FOREVER
	}

	private final String itemID;
	private final HSPItemProvideType provideType;
	private final int quantity;

	HSPPaymentItemInfo(String itemID, HSPItemProvideType provideType, int quantity)
	{
		this.itemID = itemID;
		this.provideType = provideType;
		this.quantity = quantity;
	}

	public String getItemID() { return itemID; }

	public String getItemName() { return itemID; }

	public HSPItemProvideType getItemProvideType() { return provideType; }

	public HSPItemUseType getItemUseType()
	{
		return provideType == HSPItemProvideType.HSP_ITEMPROVIDETYPE_COIN ? HSPItemUseType.HSP_ITEMUSETYPE_ONCE : HSPItemUseType.HSP_ITEMUSETYPE_FOREVER;
	}

	public String getItemDescription() { return quantity + " x " + itemID; }

	public String getItemInfomation() { return itemID + " (" + provideType + ", " + getItemUseType() + ")"; }

	public int getItemQuantity() { return quantity; }
}
