// Stand-in for the platform SDK's PromotionInfo (com.ixrorio.hsp.cgp.model): the promotion of the
// promotion (ad) service (not served here) with its install promotion, each a PromotionItem.
package com.ixrorio.hsp.cgp.model;

public class PromotionInfo
{
	private final PromotionItem item;
	private final PromotionItem install;

	public PromotionInfo(PromotionItem item, PromotionItem install)
	{
		this.item = item;
		this.install = install;
	}

	public int getPromotionId() { return item.getPromotionId(); }

	public int getTypeCode() { return item.getTypeCode(); }

	public String getEventUrl() { return item.getEventUrl(); }

	public String getRewardCode() { return item.getRewardCode(); }

	public int getRewardValue() { return item.getRewardValue(); }

	public String getBubbleText() { return item.getBubbleText(); }

	public String getButtonUrl() { return item.getButtonUrl(); }

	public String getPromotionBannerPortUrl() { return item.getPromotionBannerPortUrl(); }

	public String getPromotionBannerLandUrl() { return item.getPromotionBannerLandUrl(); }

	public String getEventUrl_install() { return install.getEventUrl(); }

	public String getRewardCode_install() { return install.getRewardCode(); }

	public int getRewardValue_install() { return install.getRewardValue(); }

	public String getBubbleText_install() { return install.getBubbleText(); }

	public String getButtonUrl_install() { return install.getButtonUrl(); }

	public String getPromotionBannerPortUrl_install() { return install.getPromotionBannerPortUrl(); }

	public String getPromotionBannerLandUrl_install() { return install.getPromotionBannerLandUrl(); }

	@Override
	public String toString()
	{
		return "PromotionInfo [item=" + item + ", install=" + install + "]";
	}
}
