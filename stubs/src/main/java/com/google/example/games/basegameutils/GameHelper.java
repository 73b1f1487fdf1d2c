// Stand-in for Google's sample GameHelper (basegameutils, not served here). It wraps the
// GoogleApiClient stand-in: a user-initiated sign-in connects at once and calls the listener back.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper
{
	public interface GameHelperListener
	{
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String TAG = "GameHelper";

	private final Activity mActivity;
	private final int mRequestedClients;
	private final GoogleApiClient mGoogleApiClient = new GoogleApiClient();
	private GameHelperListener mListener;
	private boolean mDebugLog;

	public GameHelper(Activity activity, int clientsToUse)
	{
		mActivity = activity;
		mRequestedClients = clientsToUse;
	}

	public void enableDebugLog(boolean enabled) { mDebugLog = enabled; }

	public void setup(GameHelperListener listener)
	{
		mListener = listener;
		if (mDebugLog)
			Log.d(TAG, "setup: clients " + mRequestedClients + " for " + mActivity);
	}

	public GoogleApiClient getApiClient() { return mGoogleApiClient; }

	public void beginUserInitiatedSignIn()
	{
		mGoogleApiClient.connect();
		mListener.onSignInSucceeded();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		if (mDebugLog)
			Log.d(TAG, "onActivityResult: " + requestCode + ", " + responseCode);
	}
}
