package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that bridges HSP calls to Unity. HSP objects stay on the Java side in objectMap, and
 * Unity refers to them by integer handles. Async results come back as one string per call, sent by
 * UnitySendMessage to the game object named in _cbGameObject.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	// function base 
	static String _cbGameObject = "";
	/**
	 * Handle table shared by all bridge methods. Each callback stores what it returns here under a
	 * number from getObjectNum, and the getters below look objects up by that number. Nothing in
	 * this class removes entries, so a handle stays valid as long as this map lives.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	// function extend for Profile
	public static void hsp_profile_requestProfileImageUrls(final long[] memberNos, boolean bThumbnail, final int handlerNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_requestProfileImageUrls" );

		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		// Boxes the primitive array into the List<Long> the HSP call takes. A null memberNos
		// throws here, before any request is made.
		for (long memberNo : memberNos) memberNoArray.add(memberNo);
		HSPProfile.requestProfileImageUrls(memberNoArray, bThumbnail, new HSPProfile.HSPRequestProileImageUrlsCB() {
			@Override
			public void onProfileImageUrlsReceive(List<String> urls, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (urls != null) {
					res += addIntValue(urls.size());
					for (String url : urls) res += addStringValue(url);
				} else {
					// A null list is sent as count 0, so the result handle still lands right after
					// the count.
					res += addIntValue(0);
				}
				// The HSPResult is stored as a handle rather than flattened, so Unity reads its
				// fields through further bridge calls.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log( "HSP UnityPlugin Android", "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive : " + res);
				
				// The method name must match a receiver on the Unity game object, or the message
				// is silently dropped by Unity.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive", res);
			}			
		});
	}
	
	/**
	 * Reply layout: handler number, profile count, one handle per profile, then the result handle.
	 * Each profile becomes its own handle so it can be passed to hsp_profile_loadDetailedProfile
	 * later.
	 */
	public static void hsp_profile_loadProfiles(long[] memberNos, final int handlerNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadProfiles" );
		
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) memberNoArray.add(memberNo);
		HSPProfile.loadProfiles(memberNoArray, new HSPProfile.HSPLoadProfilesCB() {
			@Override
			public void onProfilesLoad(List<HSPProfile> profiles, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (profiles != null) {
					res += addIntValue(profiles.size());
					for (HSPProfile profile : profiles) {
						int profileNum = getObjectNum();
						objectMap.put(profileNum, profile);
						res += addIntValue(profileNum);
					}
				} else {
					// Null profiles are sent as count 0, keeping the result handle in the same
					// slot as a non-empty reply.
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadProfiles_onProfilesLoad : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadProfiles_onProfilesLoad", res);				
			}			
		});		
	}
	
	/**
	 * Reply layout: handler number, pair count, then (memberNo as long, gameNo as int) per kept
	 * entry, then the result handle.
	 */
	public static void hsp_profile_queryCurrentGameNos(long[] memberNos, final int handlerNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_queryCurrentGameNos" );

		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) memberNoArray.add(memberNo);
		HSPProfile.queryCurrentGameNos(memberNoArray, new HSPProfile.HSPQueryCurrentGameNosCB() {
			@Override
			public void onCurrentGameNosReceive(Map<Long, Integer> gameNoMap, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);

				// The pairs are buffered in stringRes because the count must be written before
				// them. Only entries with a non-null value are counted. For example, a map {7=3,
				// 8=null} gives count 1 followed by the pair 7,3.
				int stringCount = 0;
				String stringRes = "";
				for ( Map.Entry<Long, Integer> entry : gameNoMap.entrySet() ) {
					Long key = entry.getKey();
					Integer value = entry.getValue();
					
					if ( value != null && value instanceof Integer ) {
						stringCount++;
						stringRes += addLongValue(key.longValue());
						stringRes += addIntValue(value.intValue());
					}
				}
				
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log( "HSP UnityPlugin Android", "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive", res);
			}
		});
	}
	
	/**
	 * profileNum must be a handle produced for an HSPProfile, as in hsp_profile_loadProfiles. For
	 * any other handle nothing is requested and no message is ever sent, so the Unity handler for
	 * handlerNum is never called.
	 */
	public static void hsp_profile_loadDetailedProfile(int profileNum, final int handlerNum) {		
		unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadDetailedProfile" );

		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(profileNum);
		if (null != obj && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			profile.loadDetailedProfile(new HSPProfile.HSPLoadDetailedProfileCB() {
				@Override
				public void onDetailedProfileLoad(HSPDetailedProfile detailedProfile, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					if (detailedProfile != null) {
						int detailedProfileNum = getObjectNum();
						objectMap.put(detailedProfileNum, detailedProfile);
						res += addIntValue(detailedProfileNum);
					} else {
						// -1 stands in for the detailed-profile handle when none came back. The
						// result handle still follows it.
						res += addIntValue(-1);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log( "HSP UnityPlugin Android", "hsp_profile_loadDetailedProfile_onDetailedProfileLoad : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadDetailedProfile_onDetailedProfileLoad", res);
				}
			});
		}
	}
	
	// function extend for PromotionInfo
	public static String hsp_promotionInfo_toString(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_toString" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.toString();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getPromotionId(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionId" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionId();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getTypeCode(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getTypeCode" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getTypeCode();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getEventUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getEventUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getEventUrl();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getRewardCode(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardCode" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardCode();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getRewardValue(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardValue" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardValue();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getBubbleText(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getBubbleText" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getBubbleText();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getButtonUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getButtonUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getButtonUrl();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerPortUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerPortUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerPortUrl();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerLandUrl(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerLandUrl" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerLandUrl();
		}
		return res;
	}
	
	/**
	 * The _install getters read a second set of fields from the same PromotionInfo, under the same
	 * null/0 rule for bad handles.
	 */
	public static String hsp_promotionInfo_getEventUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getEventUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getEventUrl_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getRewardCode_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardCode_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardCode_install();
		}
		return res;
	}
	
	public static int hsp_promotionInfo_getRewardValue_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getRewardValue_install" );

		Object obj = objectMap.get(promotionInfoNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getRewardValue_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getBubbleText_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getBubbleText_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getBubbleText_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getButtonUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getButtonUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getButtonUrl_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerPortUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerPortUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerPortUrl_install();
		}
		return res;
	}
	
	public static String hsp_promotionInfo_getPromotionBannerLandUrl_install(int promotionInfoNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerLandUrl_install" );

		Object obj = objectMap.get(promotionInfoNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionInfo ) {
			PromotionInfo promotionInfo = (PromotionInfo)obj;
			res = promotionInfo.getPromotionBannerLandUrl_install();
		}
		return res;
	}
	
	// function extend for PromotionItem
	public static String hsp_promotionItem_toString(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_toString" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.toString();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getPromotionId(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getPromotionId" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getPromotionId();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getPromotionType(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getPromotionType" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getPromotionType();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getTypeCode(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getTypeCode" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getTypeCode();
		}
		return res;
	}
	
	public static String hsp_promotionItem_getEventUrl(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getEventUrl" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getEventUrl();
		}
		return res;
	}
	
	public static String hsp_promotionItem_getRewardCode(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getRewardCode" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getRewardCode();
		}
		return res;
	}
	
	public static int hsp_promotionItem_getRewardValue(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getRewardValue" );

		Object obj = objectMap.get(promotionItemNum);
		int res = 0;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getRewardValue();
		}
		return res;
	}
	
	public static String hsp_promotionItem_getBubbleText(int promotionItemNum) {
		unity_android_log( "HSP UnityPlugin Android", "hsp_promotionItem_getBubbleText" );

		Object obj = objectMap.get(promotionItemNum);
		String res = null;
		if ( obj != null && obj instanceof PromotionItem ) {
			PromotionItem promotionItem = (PromotionItem)obj;
			res = promotionItem.getBubbleText();
		}
		return res;
	}
}
