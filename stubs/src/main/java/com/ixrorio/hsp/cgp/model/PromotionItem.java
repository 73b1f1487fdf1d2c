// Stand-in for the platform SDK's PromotionItem (com.ixrorio.hsp.cgp.model): one promotion of the
// promotion (ad) service, which is not served here. Its pages lie under its URL; its reward is what
// the game sent as custom data.
package com.ixrorio.hsp.cgp.model;

public class PromotionItem
{
	private final int promotionId;
	private final int promotionType;
	private final String url;
	private final String rewardCode;
	private final int rewardValue;

	public PromotionItem(int promotionId, int promotionType, String url, String rewardCode, int rewardValue)
	{
		this.promotionId = promotionId;
		this.promotionType = promotionType;
		this.url = url;
		this.rewardCode = rewardCode;
		this.rewardValue = rewardValue;
	}

	public int getPromotionId() { return promotionId; }

	/** The shape of the promotion: NORMAL 0, ENDING 1, FREECHARGE 2. */
	public int getPromotionType() { return promotionType; }

	public int getTypeCode() { return promotionType; }

	public String getEventUrl() { return url + "/event"; }

	public String getRewardCode() { return rewardCode; }

	public int getRewardValue() { return rewardValue; }

	/** The reward as the bubble shows it, e.g. "100 gold"; null without a reward. */
	public String getBubbleText() { return rewardCode == null ? null : rewardValue + " " + rewardCode; }

	public String getButtonUrl() { return url + "/button"; }

	public String getPromotionBannerPortUrl() { return url + "/banner/port"; }

	public String getPromotionBannerLandUrl() { return url + "/banner/land"; }

	@Override
	public String toString()
	{
		return "PromotionItem [promotionId=" + promotionId + ", promotionType=" + promotionType + ", url=" + url
			+ ", rewardCode=" + rewardCode + ", rewardValue=" + rewardValue + "]";
	}
}
