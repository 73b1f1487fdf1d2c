// Stand-in for Google Play games' entry class (not served here). Its achievements, leaderboards and
// requests log what they are asked under the tag "Games" and answer with a real Intent that names
// the screen it shows.
package com.google.android.gms.games;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.request.Requests;

public final class Games
{
	static final String TAG = "Games";

	public static final Achievements Achievements = new Achievements() {
		@Override
		public Intent getAchievementsIntent(GoogleApiClient apiClient)
		{
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		@Override
		public void unlock(GoogleApiClient apiClient, String id)
		{
			// Only logs, unlike Play games, whose unlock records the achievement for the signed-in
			// player.
			Log.i(TAG, "unlock(" + id + ") connected=" + apiClient.isConnected());
		}

		@Override
		public void increment(GoogleApiClient apiClient, String id, int numSteps)
		{
			// Only logs, unlike Play games, which adds the steps to the player's achievement.
			Log.i(TAG, "increment(" + id + ", " + numSteps + ") connected=" + apiClient.isConnected());
		}
	};

	public static final Leaderboards Leaderboards = new Leaderboards() {
		@Override
		public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient)
		{
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		@Override
		public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId)
		{
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
		}

		@Override
		public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score)
		{
			// Only logs, unlike Play games, which posts the score to the leaderboard.
			Log.i(TAG, "submitScore(" + leaderboardId + ", " + score + ") connected=" + apiClient.isConnected());
		}
	};

	public static final Requests Requests = new Requests() {
		@Override
		public Intent getSendIntent(GoogleApiClient apiClient, int type, byte[] data, int requestLifetimeDays, Bitmap icon,
				String description)
		{
			return new Intent("com.google.android.gms.games.SEND_REQUEST")
					.putExtra("com.google.android.gms.games.REQUEST_TYPE", type)
					.putExtra("com.google.android.gms.games.PAYLOAD", data)
					.putExtra("com.google.android.gms.games.REQUEST_LIFETIME", requestLifetimeDays)
					.putExtra("com.google.android.gms.games.REQUEST_ITEM_ICON", icon)
					.putExtra("com.google.android.gms.games.REQUEST_DESCRIPTION", description);
		}

		@Override
		public Intent getInboxIntent(GoogleApiClient apiClient)
		{
			return new Intent("com.google.android.gms.games.SHOW_REQUEST_INBOX");
		}
	};

	private Games() {}
}
