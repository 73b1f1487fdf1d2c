// Stand-in for the platform SDK's HSPGoogle (com.cynebex.hsp.google), which reaches Google Play
// games (a sign-in service, not served here) through the Play services stand-in: each call signs in
// first through GameHelper when not connected, then shows its screen from the game's activity or
// hands its data on to Games.
package com.cynebex.hsp.google;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.unity3d.player.UnityPlayer;

public class HSPGoogle
{
	private interface Action
	{
		void run(Activity activity, GoogleApiClient apiClient);
	}

	private static final int CLIENT_GAMES = 1;
	static final int REQUEST_LEADERBOARDS = 9001;
	static final int REQUEST_ACHIEVEMENTS = 9002;
	static final int REQUEST_SEND_REQUESTS = 9003;
	static final int REQUEST_INBOX = 9004;

	private static Activity activity;
	private static GameHelper helper;
	private static Action pending;

	private static void run(Action action)
	{
		if (helper == null || activity != UnityPlayer.currentActivity)
		{
			activity = UnityPlayer.currentActivity;
			helper = new GameHelper(activity, CLIENT_GAMES);
			helper.setup(new GameHelper.GameHelperListener() {
				@Override
				public void onSignInSucceeded()
				{
					Action next = pending;
					pending = null;
					if (next != null)
						next.run(activity, helper.getApiClient());
				}

				@Override
				public void onSignInFailed()
				{
					pending = null;
				}
			});
		}
		if (helper.getApiClient().isConnected())
			action.run(activity, helper.getApiClient());
		else
		{
			pending = action;
			helper.beginUserInitiatedSignIn();
		}
	}

	public static void showAllLeaderBoards()
	{
		run((activity, apiClient) -> activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient), REQUEST_LEADERBOARDS));
	}

	public static void showLeaderBoards(final String leaderBoardId)
	{
		run((activity, apiClient) -> activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, leaderBoardId), REQUEST_LEADERBOARDS));
	}

	public static void submitScore(final String leaderBoardId, final int score)
	{
		run((activity, apiClient) -> Games.Leaderboards.submitScore(apiClient, leaderBoardId, score));
	}

	public static void showAchievements()
	{
		run((activity, apiClient) -> activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), REQUEST_ACHIEVEMENTS));
	}

	public static void unlockAchievement(final String achievementId)
	{
		run((activity, apiClient) -> Games.Achievements.unlock(apiClient, achievementId));
	}

	public static void incrementAchievement(final String achievementId, final int numSteps)
	{
		run((activity, apiClient) -> Games.Achievements.increment(apiClient, achievementId, numSteps));
	}

	public static void sendRequests(final int type, final byte[] payload, final int requestLifetimeDays, final Bitmap image, final String description)
	{
		run((activity, apiClient) -> activity.startActivityForResult(
				Games.Requests.getSendIntent(apiClient, type, payload, requestLifetimeDays, image, description), REQUEST_SEND_REQUESTS));
	}

	public static void receiveRequests()
	{
		run((activity, apiClient) -> activity.startActivityForResult(Games.Requests.getInboxIntent(apiClient), REQUEST_INBOX));
	}
}
