// Stand-in for the platform SDK's SkuDetails (com.ixrorio.hsp.payment.googleplay.v3.model): the
// Google Play details of one in-app product.
package com.ixrorio.hsp.payment.googleplay.v3.model;

public class SkuDetails
{
	private final String sku;
	private final String type;
	private final String price;
	private final String title;
	private final String description;
	private final String currencyCode;

	public SkuDetails(String sku, String type, String price, String title, String description, String currencyCode)
	{
		this.sku = sku;
		this.type = type;
		this.price = price;
		this.title = title;
		this.description = description;
		this.currencyCode = currencyCode;
	}

	public String getSku() { return sku; }

	public String getType() { return type; }

	public String getPrice() { return price; }

	public String getTitle() { return title; }

	public String getDescription() { return description; }

	public String getCurrencyCode() { return currencyCode; }
}
