// Stand-in for the platform SDK's HSPPaymentProductInfo (com.ixrorio.hsp.payment): a product that
// can be bought, with fields computed from its id (the number in the id is its price and quantity).
package com.ixrorio.hsp.payment;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HSPPaymentProductInfo
{
	private final String productID;
	private final int amount;
	private final Date validStartDate;

	HSPPaymentProductInfo(String productID, Date validStartDate)
	{
		this.productID = productID;
		String digits = productID.replaceAll("\\D", "");
		this.amount = digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(0, Math.min(digits.length(), 9)));
		this.validStartDate = validStartDate;
	}

	public String getProductID() { return productID; }

	public String getProductName() { return productID; }

	public String getProductDescription() { return getItemInfos().get(0).getItemDescription(); }

	public String getPoductInformation() { return productID + ": " + NumberFormat.getCurrencyInstance().format(getPrice()); }

	public String getCurrency() { return NumberFormat.getCurrencyInstance().getCurrency().getCurrencyCode(); }

	public double getPrice() { return amount; }

	public Date getValidStartDate() { return validStartDate; }

	/** A product on sale has no end date. */
	public Date getValidEndDate() { return null; }

	/** One item: coins when the id names coins, else an item; as many as the id's number, at least one. */
	public List<HSPPaymentItemInfo> getItemInfos()
	{
		HSPPaymentItemInfo.HSPItemProvideType type = productID.toLowerCase().contains("coin") ? HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_COIN : HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_ITEM;
		return Collections.singletonList(new HSPPaymentItemInfo(productID, type, Math.max(amount, 1)));
	}

	@Override
	public String toString()
	{
		return "HSPPaymentProductInfo [productID=" + productID + ", price=" + getPrice() + ", currency=" + getCurrency() + "]";
	}
}
