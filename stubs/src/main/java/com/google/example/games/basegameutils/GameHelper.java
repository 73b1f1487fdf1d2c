// Stand-in for Google's sample GameHelper (basegameutils, not served here). It wraps the
// GoogleApiClient stand-in, signed in as the device's first Google account (none if it has none):
// a user-initiated sign-in connects at once and calls the listener back. Connecting on an
// activity's start (onStart) shows Google's sign-in screen, a real Intent started for a result;
// the answer, handed to onActivityResult, signs in or, cancelled, reports a failed sign-in.
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper
{
	public interface GameHelperListener
	{
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public static final int CLIENT_PLUS = 2;
	public static final String ACTION_SIGN_IN = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";
	public static final int RC_SIGN_IN = 9001;

	private static final String TAG = "GameHelper";

	private Activity mActivity;
	private final int mRequestedClients;
	private final GoogleApiClient mGoogleApiClient = new GoogleApiClient();
	private GameHelperListener mListener;
	private boolean mDebugLog;
	private boolean mConnectOnStart = true;
	private boolean mConnecting;
	private boolean mUserInitiatedSignIn;
	private boolean mSignInCancelled;
	/** This stand-in's sign-in fails only by a cancel, so it has no error dialogs to show. */
	private boolean mShowErrorDialogs = true;
	private ConnectionResult mConnectionResult;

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
		mUserInitiatedSignIn = true;
		mSignInCancelled = false;
		signIn();
	}

	/** Shows Google's sign-in screen over the activity; its answer comes to onActivityResult. */
	public void onStart(Activity activity)
	{
		mActivity = activity;
		mConnecting = true;
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		if (mDebugLog)
			Log.d(TAG, "onActivityResult: " + requestCode + ", " + responseCode);
		if (requestCode != RC_SIGN_IN || !mConnecting)
			return;
		mConnecting = false;
		if (responseCode == Activity.RESULT_OK)
		{
			signIn();
		}
		else
		{
			mSignInCancelled = true;
			mConnectOnStart = false;
			mListener.onSignInFailed();
		}
	}

	private void signIn()
	{
		Account[] accounts = AccountManager.get(mActivity.getApplicationContext()).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
		mGoogleApiClient.connect(accounts.length > 0 ? accounts[0].name : null);
		mListener.onSignInSucceeded();
	}

	/** Ends the session: the next start signs in afresh. */
	public void signOut()
	{
		mGoogleApiClient.disconnect();
		mConnecting = false;
		mUserInitiatedSignIn = false;
		mSignInCancelled = false;
		mConnectOnStart = true;
	}

	public boolean isConnecting() { return mConnecting; }

	public boolean isConnectOnStart() { return mConnectOnStart; }

	public void setConnectOnStart(boolean connectOnStart) { mConnectOnStart = connectOnStart; }

	public boolean isUserInitiatedSignIn() { return mUserInitiatedSignIn; }

	public boolean isSignInCancelled() { return mSignInCancelled; }

	public void setSignInCancelled(boolean signInCancelled) { mSignInCancelled = signInCancelled; }

	public void setShowErrorDialogs(boolean show) { mShowErrorDialogs = show; }

	public ConnectionResult getConnectionResult() { return mConnectionResult; }

	public void setConnectionResult(ConnectionResult connectionResult) { mConnectionResult = connectionResult; }
}
