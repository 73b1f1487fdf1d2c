package com.ixrorio.hsp.unityPlugin;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.HSPPayment;
import com.ixrorio.hsp.payment.HSPPaymentItemInfo;
import com.ixrorio.hsp.payment.HSPPaymentProductInfo;
import com.ixrorio.hsp.payment.googleplay.v3.GooglePlayPurchase;
import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bridge between Unity scripts and the HSP SDK: native objects stay on the Java side in objectMap,
 * and Unity gets integer handles to them.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Name of the Unity GameObject that every UnitySendMessage call targets. Replies go to
	 * whatever name it holds when the callback fires, so it must be set before any request whose
	 * reply is expected.
	 */
	static String _cbGameObject = "";
	/**
	 * Maps handles to SDK objects (results, product infos, profiles). Every getter below looks up
	 * this map and checks the type, so a wrong or stale handle gives a default value instead of an
	 * exception.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	/*
	 * -----------------------------------------------------------------------
	 *  Payment API 
	 * -----------------------------------------------------------------------
	 */
	public static void hsp_payment_redeem(String code, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_redeem");
		
		// Copied into a final local so the anonymous callback can capture it. It is echoed back as
		// the first payload field so Unity can match the reply to its request.
		final int fHandlerNum = handlerNum;
		HSPPayment.redeem(code, new HSPPayment.HSPRedeemCB() {
			@Override
			public void onRedeem(HSPResult result) {
				String res = "";
				// Payload order is handler number, then result handle. The Unity parser must read
				// the fields in this same order.
				res += addIntValue(fHandlerNum);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_redeem_onRedeem : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_redeem_onRedeem", res);
			}
    		
    	});
	}
	
	public static boolean hsp_payment_purchase(String productId, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase");
		
		final int fHandlerNum = handlerNum;
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, new HSPPayment.PurchaseCB() {
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase_onPurchase : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);				
			}
    		
    	});
	}
	
	public static boolean hsp_payment_purchase2(String productId, long receiverMemberNo, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase2");
		
		final int fHandlerNum = handlerNum;
		// Reuses the callback name of hsp_payment_purchase, so Unity can tell the two apart only
		// by the handler number.
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, receiverMemberNo, new HSPPayment.PurchaseCB() {
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_purchase_onPurchase : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);				
			}
    		
    	});
	}
	
	public static void hsp_payment_requestProductInfos(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestProductInfos");
		
		final int fHandlerNum = handlerNum;
		HSPPayment.requestProductInfos(new HSPPayment.ProductInfosCB() {
			@Override
			public void onProductInfos(
					List<HSPPaymentProductInfo> paymentProductInfoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				//product infos
				if(paymentProductInfoList != null)
				{
					res += addIntValue(paymentProductInfoList.size());
					for(HSPPaymentProductInfo paymentProductInfo : paymentProductInfoList)
					{
						int paymentProductInfoNum = getObjectNum();
						objectMap.put(paymentProductInfoNum, paymentProductInfo);
						res += addIntValue(paymentProductInfoNum);
					}
				}
				else
					res += addIntValue(0);
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestProductInfos_onProductInfos : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestProductInfos_onProductInfos", res);
			}
			
    	});
	}
	
	public static void hsp_payment_requestGoogleIabProductInfos(String productIds[], int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestGoogleIabProductInfos");
		
		final int fHandlerNum = handlerNum;
		List<String> productIdList = new ArrayList<String>();
		// productIds must not be null, because the for-each loop throws NullPointerException on a
		// null array.
		for(String productId : productIds)
			productIdList.add(productId);
		
		HSPPayment.requestGoogleIabProductInfos(productIdList, new GooglePlayPurchase.GoogleProductInfoCB(){

			@Override
			public void onProductInfos(List<SkuDetails> skuDetailResultList) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// This reply has no result handle. It is a count followed by six strings per SKU,
				// in the order sku, type, price, title, description, currency code.
				if(skuDetailResultList != null)
				{
					res += addIntValue(skuDetailResultList.size());
					for(SkuDetails skuDetails : skuDetailResultList)
					{
						res += addStringValue(skuDetails.getSku());
						res += addStringValue(skuDetails.getType());
						res += addStringValue(skuDetails.getPrice());
						res += addStringValue(skuDetails.getTitle());
						res += addStringValue(skuDetails.getDescription());
						res += addStringValue(skuDetails.getCurrencyCode());
					}
				}
				else
					res += addIntValue(0);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_payment_requestGoogleIabProductInfos_onProductInfos : "+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestGoogleIabProductInfos_onProductInfos", res);
			}

		});
	}
	
	public static boolean hsp_payment_closePaymentService()
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_payment_closePaymentService");
		return HSPPayment.closePaymentService();
	}
	
	/**
	 * The argument is a product-info handle. Returns null rather than "" when the handle does not
	 * map to a product info.
	 */
	public static String hsp_productInfo_toString(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_toString");
		String res = null;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.toString();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductID(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductID");
		String res = "";
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getProductID();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductName(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductName");
		String res = "";
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getProductName();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductDescription(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductDescription");
		String res = "";
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getProductDescription();
		}
		return res;
	}
	
	public static String hsp_productInfo_getProductInformation(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getProductInformation");
		String res = "";
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getPoductInformation();
		}
		return res;
	}
	
	public static String hsp_productInfo_getCurrency(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getCurrency");
		String res = "";
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getCurrency();
		}
		return res;
	}
	
	/**
	 * Returns 0.0 for an unknown handle, which Unity cannot tell apart from a real zero price.
	 */
	public static double hsp_productInfo_getPrice(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getPrice");
		double res = 0.0;
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.getPrice();
		}
		return res;
	}
	
	public static String hsp_productInfo_getValidStartDate(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getValidStartDate");
		String res = "";
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date tmp = productInfo.getValidStartDate();
			if(tmp != null)
				res = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(tmp);
		}
		return res;
	}
	
	public static String hsp_productInfo_getValidEndDate(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getValidEndDate");
		String res = "";
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date tmp = productInfo.getValidEndDate();
			if(tmp != null)
				res = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(tmp);
		}
		return res;
	}
	
	/**
	 * Returns null when the handle is not a product info or it has no item list. Otherwise the
	 * string is a count, then the fields of each item in order.
	 */
	public static String hsp_productInfo_getItemInfoList(int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_productInfo_getItemInfoList");
		
		Object obj = objectMap.get(handlerNum);
		if(obj!=null && obj instanceof HSPPaymentProductInfo) {
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			List<HSPPaymentItemInfo> itemInfoList = productInfo.getItemInfos();
			if(itemInfoList != null)
			{
				String res = "";
				
				res += addIntValue(itemInfoList.size());
				
				for(int i = 0 ; i < itemInfoList.size() ; i++)
				{
					res += addStringValue(itemInfoList.get(i).getItemID());
					res += addStringValue(itemInfoList.get(i).getItemName());

					// The provide type is sent as an int: COIN is 0 and ITEM is 1.
					if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_COIN))
						res += addIntValue(0);
					else if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_ITEM))
						res += addIntValue(1);
					
					// The use type is sent as an int: ONCE is 0 and FOREVER is 1.
					if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_ONCE))
						res += addIntValue(0);
					else if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_FOREVER))
						res += addIntValue(1);
					
					res += addStringValue(itemInfoList.get(i).getItemDescription());
					res += addStringValue(itemInfoList.get(i).getItemInfomation());
					res += addIntValue(itemInfoList.get(i).getItemQuantity());
				}
				
				return res;
			}
		}
		
		return null;
	}
	
	/*
	 * -----------------------------------------------------------------------
	 *  Profile API
	 * -----------------------------------------------------------------------
	 */
	public static String hsp_profile_toString(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_toString");
		String res = null;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.toString();
		}
		return res;
	}

	/**
	 * Returns 0 for an unknown handle.
	 */
	public static long hsp_profile_getMemberNo(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getMemberNo");
		long res = 0;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getMemberNo();
		}
		return res;
	}
	
	public static String hsp_profile_getNickname(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getNickname");
		String res = null;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getNickname();
		}
		return res;
	}
	
	public static boolean hsp_profile_isValid(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_isValid");
		boolean res = false;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.isValid();
		}
		return res;
	}
	
	public static boolean hsp_profile_isOnlineExposed(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_isOnlineExposed");
		boolean res = false;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.isOnlineExposed();
		}
		return res;
	}
	
	public static String hsp_profile_getLastLoginDate(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getLastLoginDate");
		String res = "";
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			Date tmp = profile.getLastLoginDate();
			if(tmp != null)
				res = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(tmp);
		}
		return res;
	}
	
	public static int hsp_profile_getRecentPlayedGameNo(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getRecentPlayedGameNo");
		int res = 0;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getRecentPlayedGameNo();
		}
		return res;
	}
	
	/**
	 * Returns -1 when the handle is not a profile. Otherwise it registers whatever
	 * getDetailedProfile returns, null included, under a new handle and returns that handle.
	 */
	public static int hsp_profile_getDetailedProfile(int profileNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getDetailedProfile");
		int res = -1;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			HSPDetailedProfile detailedProfile = profile.getDetailedProfile();
			res = getObjectNum();
			objectMap.put(res, detailedProfile);
		}
		return res;
	}
	
	public static String hsp_profile_getProfileImageURL(int profileNum, boolean isThumbnail)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getProfileImageURL");
		String res = null;
		
		Object obj = objectMap.get(profileNum);
		if(obj!=null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			res = profile.getProfileImageURL(isThumbnail);
		}
		return res;
	}
	
	/**
	 * Takes a member number, not a handle, so it does not use objectMap.
	 */
	public static String hsp_profile_getProfileImageURL2(long memberNo, boolean isThumbnail)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_profile_getProfileImageURL2");
		String res = null;
		
		res = HSPProfile.getProfileImageURL(memberNo, isThumbnail);
		
		return res;
	}
}
