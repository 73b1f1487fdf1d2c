// Stand-in for Google Play games' entry class (not served here). Its achievements log what they
// are asked under the tag "Games" and answer with a real Intent that names the screen it shows.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;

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
			Log.i(TAG, "unlock(" + id + ") connected=" + apiClient.isConnected());
		}
	};

	private Games() {}
}
