// Stand-in for the platform SDK's Google Play in-app billing (com.ixrorio.hsp.payment.googleplay.v3):
// only the callback that HSPPayment.requestGoogleIabProductInfos answers through.
package com.ixrorio.hsp.payment.googleplay.v3;

import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import java.util.List;

public class GooglePlayPurchase
{
	public interface GoogleProductInfoCB
	{
		void onProductInfos(List<SkuDetails> skuDetailResultList);
	}
}
