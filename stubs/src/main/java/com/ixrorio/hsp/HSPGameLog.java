// Stand-in for the platform SDK's HSPGameLog (com.ixrorio.hsp), a member's play record of a game on
// a game's server that is not served here. A log is built for each game number asked for, with the
// dates the member's in-memory record holds for that game (none when it never played it).
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HSPGameLog
{
	public interface HSPLoadGameLogsCB
	{
		void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result);
	}

	private final int gameNo;
	private final Date firstPlayedDate;
	private final Date lastPlayedDate;

	private HSPGameLog(int gameNo, Date[] played)
	{
		this.gameNo = gameNo;
		firstPlayedDate = played != null ? played[0] : null;
		lastPlayedDate = played != null ? played[1] : null;
	}

	public static void loadGameLogs(List<Integer> gameNos, long memberNo, HSPLoadGameLogsCB callback)
	{
		HSPMyProfile record = HSPMyProfile.of(memberNo);
		List<HSPGameLog> gameLogs = new ArrayList<HSPGameLog>();
		for (int gameNo : gameNos)
			gameLogs.add(new HSPGameLog(gameNo, record.playedGames.get(gameNo)));
		callback.onGameLogsLoad(gameLogs, HSPResult.getSuccessResult("HSPGameLog"));
	}

	public int getGameNo()
	{
		return gameNo;
	}

	public Date getFirstPlayedDate()
	{
		return firstPlayedDate;
	}

	public Date getLastPlayedDate()
	{
		return lastPlayedDate;
	}

	@Override
	public String toString()
	{
		return "HSPGameLog [gameNo=" + gameNo + ", firstPlayedDate=" + firstPlayedDate + ", lastPlayedDate=" + lastPlayedDate + "]";
	}
}
