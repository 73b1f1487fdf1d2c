// Stand-in for the platform SDK's HSPCGP (com.ixrorio.hsp.cgp), a promotion (ad) service that is
// not served here: a plain stand-in that shows nothing. Each game of the core has one promotion per
// shape, under the launching address; its state follows the calls: it exists until it is launched,
// then wants its reward until it is completed, then there is none. Its reward is the last custom
// data that the game sent.
package com.ixrorio.hsp.cgp;

import android.app.Activity;
import android.content.Context;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.ixrorio.hsp.cgp.model.PromotionState;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPCGP
{
	public interface CheckPromotionCB
	{
		void onCheckPromotion(HSPResult result, Object promotionInfo, PromotionState state);
	}

	public interface CheckPromotionMapCB
	{
		void onCheckPromotion(HSPResult result, Object promotionInfo, HashMap<CGPType.ShapeType, PromotionState> states);
	}

	public interface HSPSendCustomDataCB
	{
		void onSendCustomData(HSPResult result);
	}

	private static final String DOMAIN = "HSPCGP";

	/** The promotions that were launched or completed, by id; any other one exists. */
	private static final Map<Integer, PromotionState> states = new HashMap<Integer, PromotionState>();
	private static String customKey;
	private static long customValue;

	/** Answers the state of the normal promotion; false without a core. */
	public static boolean checkPromotion(Context context, CheckPromotionCB callback)
	{
		if (HSPCore.getInstance() == null)
			return false;
		callback.onCheckPromotion(HSPResult.getSuccessResult(DOMAIN), getPromotionInfo(), state(item(CGPType.ShapeType.NORMAL)));
		return true;
	}

	/** Answers the state of the promotion of each shape; false without a core. */
	public static boolean checkPromotion(Context context, CheckPromotionMapCB callback)
	{
		if (HSPCore.getInstance() == null)
			return false;
		HashMap<CGPType.ShapeType, PromotionState> map = new HashMap<CGPType.ShapeType, PromotionState>();
		for (CGPType.ShapeType shapeType : CGPType.ShapeType.values())
			map.put(shapeType, state(item(shapeType)));
		callback.onCheckPromotion(HSPResult.getSuccessResult(DOMAIN), getPromotionInfo(), map);
		return true;
	}

	/** The normal promotion and its install promotion; null without a core or when there is none. */
	public static PromotionInfo getPromotionInfo()
	{
		PromotionItem item = HSPCore.getInstance() == null ? null : item(CGPType.ShapeType.NORMAL);
		if (item == null || state(item) == PromotionState.CGP_NONE)
			return null;
		return new PromotionInfo(item, item(CGPType.ShapeType.NORMAL, "/install"));
	}

	/** The promotions of the shape (at most one); null without a core. */
	public static List<PromotionItem> getPromotionInfo(CGPType.ShapeType shapeType)
	{
		if (HSPCore.getInstance() == null)
			return null;
		List<PromotionItem> items = new ArrayList<PromotionItem>();
		PromotionItem item = item(shapeType);
		if (state(item) != PromotionState.CGP_NONE)
			items.add(item);
		return items;
	}

	public static boolean launchPromotion(Activity activity)
	{
		return HSPCore.getInstance() != null && launchPromotion(activity, item(CGPType.ShapeType.NORMAL));
	}

	/** Shows the promotion, which then wants its reward; false when there is none or no activity. */
	public static boolean launchPromotion(Activity activity, PromotionItem promotionItem)
	{
		if (activity == null || state(promotionItem) == PromotionState.CGP_NONE)
			return false;
		states.put(promotionItem.getPromotionId(), PromotionState.CGP_REWARD_REQUIRED);
		return true;
	}

	public static boolean completePromotion(Context context)
	{
		return HSPCore.getInstance() != null && completePromotion(context, item(CGPType.ShapeType.NORMAL));
	}

	/** Gives the reward of a launched promotion, which ends it; false when it wants none. */
	public static boolean completePromotion(Context context, PromotionItem promotionItem)
	{
		if (state(promotionItem) != PromotionState.CGP_REWARD_REQUIRED)
			return false;
		states.put(promotionItem.getPromotionId(), PromotionState.CGP_NONE);
		return true;
	}

	public static boolean completeInstallPromotion(Context context)
	{
		return completePromotion(context);
	}

	/** The reward of an install promotion: as completePromotion. */
	public static boolean completeInstallPromotion(Context context, PromotionItem promotionItem)
	{
		return completePromotion(context, promotionItem);
	}

	/** The list page of the promotions; the stand-in shows nothing and answers whether it could. */
	public static boolean launchPromotionListInWeb(Activity activity)
	{
		return activity != null && HSPCore.getInstance() != null;
	}

	/** Stores the custom data, which becomes the reward of the promotions. */
	public static void sendCustomData(String key, long value, HSPSendCustomDataCB callback)
	{
		customKey = key;
		customValue = value;
		callback.onSendCustomData(HSPResult.getSuccessResult(DOMAIN));
	}

	private static PromotionItem item(CGPType.ShapeType shapeType)
	{
		return item(shapeType, "");
	}

	/** The promotion of the core's game in the shape: its id is gameNo * 10 + shape + 1. */
	private static PromotionItem item(CGPType.ShapeType shapeType, String path)
	{
		HSPCore core = HSPCore.getInstance();
		int promotionId = core.getGameNo() * 10 + shapeType.ordinal() + 1;
		String url = core.getConfiguration().getAddressLaunching() + "/cgp/" + promotionId + path;
		return new PromotionItem(promotionId, shapeType.ordinal(), url, customKey, (int) customValue);
	}

	private static PromotionState state(PromotionItem promotionItem)
	{
		PromotionState state = states.get(promotionItem.getPromotionId());
		return state != null ? state : PromotionState.CGP_PROMOTION_EXISTS;
	}
}
