// Stand-in for Google Play games' leaderboards API (not served here).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Leaderboards
{
	Intent getAllLeaderboardsIntent(GoogleApiClient apiClient);

	Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId);

	void submitScore(GoogleApiClient apiClient, String leaderboardId, long score);
}
