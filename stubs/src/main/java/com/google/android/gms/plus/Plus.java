// Stand-in for Google+'s entry class (not served here): its account API names the account that a
// connected client signed in with.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Plus
{
	public interface Account
	{
		String getAccountName(GoogleApiClient apiClient);
	}

	public static final Account AccountApi = new Account() {
		@Override
		public String getAccountName(GoogleApiClient apiClient)
		{
			return apiClient.isConnected() ? apiClient.getAccountName() : null;
		}
	};

	private Plus() {}
}
