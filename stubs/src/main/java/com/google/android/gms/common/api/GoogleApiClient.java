// Stand-in for Google Play services' GoogleApiClient (a sign-in service, not served here): a
// connection flag that GameHelper's stand-in sets when sign-in completes.
package com.google.android.gms.common.api;

public class GoogleApiClient
{
	private boolean connected;

	public void connect() { connected = true; }

	public void disconnect() { connected = false; }

	public boolean isConnected() { return connected; }
}
