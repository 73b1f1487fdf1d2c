// Stand-in for the platform SDK's PromotionState (com.ixrorio.hsp.cgp.model): the state of a
// promotion of the promotion (ad) service, which is not served here.
package com.ixrorio.hsp.cgp.model;

public enum PromotionState
{
	CGP_NONE,
	CGP_PROMOTION_EXISTS,
	CGP_REWARD_REQUIRED
}
