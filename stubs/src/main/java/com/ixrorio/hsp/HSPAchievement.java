// Stand-in for the platform SDK's HSPAchievement (com.ixrorio.hsp), achievements kept by a game's
// server that is not served here. In memory: an achievement reported by the core's member becomes
// one of its game's achievements, achieved by that member; the stand-in knows no scores (0).
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HSPAchievement
{
	public interface HSPLoadAchievementsCB
	{
		void onAchievementsLoad(List<HSPAchievement> achievements, int totalScore, int totalCount, int totalAchievedScore, int totalAchievedCount, HSPResult result);
	}

	public interface HSPLoadAchievedInfoCB
	{
		void onAchievedInfoLoad(int totalAchievedScore, int totalAchievedCount, HSPResult result);
	}

	public interface HSPReportAchievementCB
	{
		void onAchievementReport(HSPResult result);
	}

	private static final String DOMAIN = "HSPAchievement";

	/** Each game's achievements in the order first reported, each with the members who achieved it. */
	private static final Map<Integer, Map<String, Set<Long>>> games = new HashMap<Integer, Map<String, Set<Long>>>();

	private final String achievementID;
	private final String iconURL;
	private final boolean achieved;

	private HSPAchievement(int gameNo, String achievementID, boolean achieved)
	{
		this.achievementID = achievementID;
		this.iconURL = HSPConfiguration.getInstance(null).getAddressLaunching() + "/" + gameNo + "/achievement/" + achievementID;
		this.achieved = achieved;
	}

	public static void loadAchievements(int gameNo, long memberNo, HSPLoadAchievementsCB callback)
	{
		List<HSPAchievement> list = new ArrayList<HSPAchievement>();
		int achievedCount = 0;
		for (Map.Entry<String, Set<Long>> entry : achievements(gameNo).entrySet())
		{
			HSPAchievement achievement = new HSPAchievement(gameNo, entry.getKey(), entry.getValue().contains(memberNo));
			list.add(achievement);
			if (achievement.achieved)
				achievedCount++;
		}
		callback.onAchievementsLoad(list, 0, list.size(), 0, achievedCount, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void loadAchievedInfo(int gameNo, long memberNo, HSPLoadAchievedInfoCB callback)
	{
		int achievedCount = 0;
		for (Set<Long> members : achievements(gameNo).values())
			if (members.contains(memberNo))
				achievedCount++;
		callback.onAchievedInfoLoad(0, achievedCount, HSPResult.getSuccessResult(DOMAIN));
	}

	/** The core's member achieves it in the core's game. */
	public static void reportAchievement(String achievementID, HSPReportAchievementCB callback)
	{
		HSPCore core = HSPCore.getInstance();
		Map<String, Set<Long>> achievements = achievements(core != null ? core.getGameNo() : 0);
		if (!achievements.containsKey(achievementID))
			achievements.put(achievementID, new TreeSet<Long>());
		achievements.get(achievementID).add(core != null ? core.getMemberNo() : 0L);
		callback.onAchievementReport(HSPResult.getSuccessResult(DOMAIN));
	}

	private static Map<String, Set<Long>> achievements(int gameNo)
	{
		if (!games.containsKey(gameNo))
			games.put(gameNo, new LinkedHashMap<String, Set<Long>>());
		return games.get(gameNo);
	}

	public String getAchievementID() { return achievementID; }

	public String getTitle() { return achievementID; }

	public String getDetail() { return null; }

	public int getScore() { return 0; }

	public String getAchievedIconURL() { return iconURL + "/achieved"; }

	public String getUnachievedIconURL() { return iconURL + "/unachieved"; }

	public boolean isAchieved() { return achieved; }

	@Override
	public String toString()
	{
		return "HSPAchievement [achievementID=" + achievementID + ", achieved=" + achieved + "]";
	}
}
