// Stand-in for the platform SDK's HSPProfile (com.ixrorio.hsp), a member's profile on a game's
// server that is not served here. It reads the member's values from the in-memory record that the
// member's reports (HSPMyProfile) write.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HSPProfile
{
	public interface HSPRequestProileImageUrlsCB
	{
		void onProfileImageUrlsReceive(List<String> urls, HSPResult result);
	}

	public interface HSPLoadProfilesCB
	{
		void onProfilesLoad(List<HSPProfile> profiles, HSPResult result);
	}

	public interface HSPQueryCurrentGameNosCB
	{
		void onCurrentGameNosReceive(Map<Long, Integer> gameNoMap, HSPResult result);
	}

	public interface HSPLoadDetailedProfileCB
	{
		void onDetailedProfileLoad(HSPDetailedProfile detailedProfile, HSPResult result);
	}

	static final String DOMAIN = "HSPProfile";
	private static final int ERROR_NOT_LOGGED_IN = 1;

	final long memberNo;
	private HSPDetailedProfile detailedProfile;

	HSPProfile(long memberNo)
	{
		this.memberNo = memberNo;
	}

	/** The server's record of this member. */
	HSPMyProfile record()
	{
		return HSPMyProfile.of(memberNo);
	}

	public long getMemberNo()
	{
		return memberNo;
	}

	public String getNickname()
	{
		return record().nickname;
	}

	public boolean isValid()
	{
		return memberNo > 0;
	}

	public boolean isOnlineExposed()
	{
		return record().onlineExposed;
	}

	/** The last time the member was seen playing, or null. */
	public Date getLastLoginDate()
	{
		HSPMyProfile record = record();
		return record.recentPlayedGameNo != 0 ? record.playedGames.get(record.recentPlayedGameNo)[1] : null;
	}

	public int getRecentPlayedGameNo()
	{
		return record().recentPlayedGameNo;
	}

	/** The detailed profile once loadDetailedProfile has loaded it, else null. */
	public HSPDetailedProfile getDetailedProfile()
	{
		return detailedProfile;
	}

	/** The URL of the member's uploaded image, or null when the member has none. */
	public String getProfileImageURL(boolean isThumbnail)
	{
		return getProfileImageURL(memberNo, isThumbnail);
	}

	public static String getProfileImageURL(long memberNo, boolean isThumbnail)
	{
		if (HSPMyProfile.of(memberNo).image == null)
			return null;
		return "hsp://profile/" + memberNo + "/image" + (isThumbnail ? "/thumbnail" : "");
	}

	public static void requestProfileImageUrls(List<Long> memberNos, boolean isThumbnail, HSPRequestProileImageUrlsCB callback)
	{
		List<String> urls = new ArrayList<String>();
		for (long memberNo : memberNos)
			urls.add(getProfileImageURL(memberNo, isThumbnail));
		callback.onProfileImageUrlsReceive(urls, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void loadProfiles(List<Long> memberNos, HSPLoadProfilesCB callback)
	{
		List<HSPProfile> profiles = new ArrayList<HSPProfile>();
		for (long memberNo : memberNos)
			profiles.add(new HSPProfile(memberNo));
		callback.onProfilesLoad(profiles, HSPResult.getSuccessResult(DOMAIN));
	}

	/**
	 * The game each member plays now: the current member plays the core's game; others none (null).
	 * Without a logged-in member the query fails and gives no map.
	 */
	public static void queryCurrentGameNos(List<Long> memberNos, HSPQueryCurrentGameNosCB callback)
	{
		HSPCore core = HSPCore.getInstance();
		if (core == null || core.getMemberNo() == 0)
		{
			callback.onCurrentGameNosReceive(null, HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN));
			return;
		}
		Map<Long, Integer> gameNos = new LinkedHashMap<Long, Integer>();
		for (long memberNo : memberNos)
			gameNos.put(memberNo, core.getMemberNo() == memberNo ? Integer.valueOf(core.getGameNo()) : null);
		callback.onCurrentGameNosReceive(gameNos, HSPResult.getSuccessResult(DOMAIN));
	}

	public void loadDetailedProfile(HSPLoadDetailedProfileCB callback)
	{
		detailedProfile = new HSPDetailedProfile(memberNo);
		callback.onDetailedProfileLoad(detailedProfile, HSPResult.getSuccessResult(DOMAIN));
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + " [memberNo=" + memberNo + ", nickname=" + getNickname() + "]";
	}
}
