// Stand-in for the platform SDK's HSPPayment (com.ixrorio.hsp.payment), a billing service that is
// not served here. It answers unpaid: purchase and redeem end in a failing result and deliver
// nothing. Product infos are computed from the product ids that were asked for or bought.
package com.ixrorio.hsp.payment;

import android.app.Activity;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.googleplay.v3.GooglePlayPurchase;
import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HSPPayment
{
	public interface HSPRedeemCB
	{
		void onRedeem(HSPResult result);
	}

	public interface PurchaseCB
	{
		void onPurchase(HSPResult result, Object obj);
	}

	public interface ProductInfosCB
	{
		void onProductInfos(List<HSPPaymentProductInfo> paymentProductInfoList, HSPResult result);
	}

	private static final String DOMAIN = "HSPPayment";
	/** The purchase or redeem was not paid. */
	private static final int ERROR_NOT_PAID = 1;
	/** The payment service is not initialized. */
	private static final int ERROR_NOT_INITIALIZED = 2;

	private static Activity activity;
	private static final Map<String, HSPPaymentProductInfo> products = new LinkedHashMap<String, HSPPaymentProductInfo>();

	public static void initialize(Activity activity)
	{
		HSPPayment.activity = activity;
	}

	public static void uninitialize()
	{
		activity = null;
	}

	/** Codes are not redeemed: the answer is a failing result and nothing is delivered. */
	public static void redeem(String code, HSPRedeemCB callback)
	{
		callback.onRedeem(HSPResult.getResult(DOMAIN, ERROR_NOT_PAID));
	}

	public static boolean purchase(Activity activity, String productId, PurchaseCB callback)
	{
		return purchase(activity, productId, 0, callback);
	}

	/** False when the service is not initialized; either way the purchase fails unpaid. */
	public static boolean purchase(Activity activity, String productId, long receiverMemberNo, PurchaseCB callback)
	{
		boolean started = HSPPayment.activity != null && activity != null;
		if (started)
			product(productId);
		callback.onPurchase(HSPResult.getResult(DOMAIN, started ? ERROR_NOT_PAID : ERROR_NOT_INITIALIZED), null);
		return started;
	}

	/** The products asked for so far, in the order first asked. */
	public static void requestProductInfos(ProductInfosCB callback)
	{
		callback.onProductInfos(new ArrayList<HSPPaymentProductInfo>(products.values()), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void requestGoogleIabProductInfos(List<String> productIds, GooglePlayPurchase.GoogleProductInfoCB callback)
	{
		List<SkuDetails> skuDetails = new ArrayList<SkuDetails>();
		for (String productId : productIds)
		{
			HSPPaymentProductInfo info = product(productId);
			skuDetails.add(new SkuDetails(productId, "inapp", NumberFormat.getCurrencyInstance().format(info.getPrice()), info.getProductName(), info.getProductDescription(), info.getCurrency()));
		}
		callback.onProductInfos(skuDetails);
	}

	/** Closes the service; true when it was open. */
	public static boolean closePaymentService()
	{
		boolean wasOpen = activity != null;
		activity = null;
		return wasOpen;
	}

	private static HSPPaymentProductInfo product(String productId)
	{
		HSPPaymentProductInfo info = products.get(productId);
		if (info == null)
		{
			info = new HSPPaymentProductInfo(productId, new Date());
			products.put(productId, info);
		}
		return info;
	}
}
