// Stand-in for Google Play services' GoogleApiClient (a sign-in service, not served here): a
// connection flag and its account, which GameHelper's stand-in sets when sign-in completes.
package com.google.android.gms.common.api;

public class GoogleApiClient
{
	private boolean connected;
	private String accountName;

	/** Connects signed in as the account (null: none). */
	public void connect(String accountName)
	{
		this.accountName = accountName;
		connected = true;
	}

	public void disconnect()
	{
		connected = false;
		accountName = null;
	}

	public String getAccountName() { return accountName; }

	public boolean isConnected() { return connected; }
}
