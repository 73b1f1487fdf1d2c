// Stand-in for Google Play games' requests API (gifts and wishes between players; not served here).
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Requests
{
	Intent getSendIntent(GoogleApiClient apiClient, int type, byte[] data, int requestLifetimeDays, Bitmap icon, String description);

	Intent getInboxIntent(GoogleApiClient apiClient);
}
