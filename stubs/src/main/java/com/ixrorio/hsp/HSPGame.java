// Stand-in for the platform SDK's HSPGame (com.ixrorio.hsp), a game's entry on a game's server
// that is not served here. A game is built from its number; the one HSPCore runs is this app, so
// its id is the core's and its bundle is this app's package. Install and launch ask the device.
package com.ixrorio.hsp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class HSPGame
{
	public interface HSPLoadGamesCB
	{
		void onGamesLoad(List<HSPGame> games, HSPResult result);
	}

	private static final String DOMAIN = "HSPGame";

	private final int gameNo;

	private HSPGame(int gameNo)
	{
		this.gameNo = gameNo;
	}

	/** The count games from position fromIndex on; the game at index i is game number i + 1. */
	public static void loadGames(int fromIndex, int count, HSPLoadGamesCB callback)
	{
		List<Integer> gameNos = new ArrayList<Integer>();
		for (int i = 0; i < count; i++)
			gameNos.add(fromIndex + i + 1);
		loadGames(gameNos, callback);
	}

	public static void loadGames(List<Integer> gameNos, HSPLoadGamesCB callback)
	{
		List<HSPGame> games = new ArrayList<HSPGame>();
		for (int gameNo : gameNos)
			games.add(new HSPGame(gameNo));
		callback.onGamesLoad(games, HSPResult.getSuccessResult(DOMAIN));
	}

	private boolean isCurrent()
	{
		HSPCore core = HSPCore.getInstance();
		return core != null && core.getGameNo() == gameNo;
	}

	public int getGameNo()
	{
		return gameNo;
	}

	public String getGameID()
	{
		return isCurrent() ? HSPCore.getInstance().getGameID() : "game" + gameNo;
	}

	public String getGameName()
	{
		return getGameID();
	}

	public String getGameIconURL()
	{
		return "hsp://game/" + gameNo + "/icon";
	}

	/** Every game the server lists is open. */
	public String getStatusCode()
	{
		return "OPEN";
	}

	/** No member administers a game here. */
	public long getAdminMemberNo()
	{
		return 0;
	}

	/** The store page of the game's bundle. */
	public String getRedirectionURL()
	{
		return "market://details?id=" + getBundleID();
	}

	public String getBundleID()
	{
		return isCurrent() && UnityPlayer.currentActivity != null ? UnityPlayer.currentActivity.getPackageName() : "hsp.game" + gameNo;
	}

	public String getCustomURL()
	{
		return getGameID() + "://";
	}

	public boolean isSupported()
	{
		return true;
	}

	public boolean isInstalled()
	{
		return launchIntent(UnityPlayer.currentActivity) != null;
	}

	private Intent launchIntent(Activity activity)
	{
		return activity != null ? activity.getPackageManager().getLaunchIntentForPackage(getBundleID()) : null;
	}

	/** Starts the installed game, handing it the requester's URI; false when it is not installed. */
	public boolean launchApp(String requesterURI)
	{
		return launchApp(UnityPlayer.currentActivity, requesterURI);
	}

	private boolean launchApp(Activity activity, String requesterURI)
	{
		Intent intent = launchIntent(activity);
		if (intent == null)
			return false;
		activity.startActivity(intent.putExtra("requesterURI", requesterURI));
		return true;
	}

	/** Opens the game's store page; false when nothing can show it. */
	public boolean launchStore(String requesterURI)
	{
		return launchStore(UnityPlayer.currentActivity);
	}

	private boolean launchStore(Activity activity)
	{
		if (activity == null)
			return false;
		try
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getRedirectionURL())));
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			return false;
		}
	}

	public boolean launchAppOrStore(Activity activity, String requesterURI)
	{
		return launchApp(activity, requesterURI) || launchStore(activity);
	}

	@Override
	public String toString()
	{
		return "HSPGame [gameNo=" + gameNo + ", gameID=" + getGameID() + "]";
	}
}
