// Stand-in for Google Play services' GoogleAuthUtil (a sign-in service, not served here). It issues
// OAuth tokens for the device's Google accounts and keeps them in memory until cleared; servers ask
// it which account a token belongs to, as they would ask Google.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleAuthUtil
{
	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

	private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

	/** A new token for the account; fails when the device holds no Google account of that name. */
	public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException
	{
		for (Account account : AccountManager.get(context.getApplicationContext()).getAccountsByType(GOOGLE_ACCOUNT_TYPE))
		{
			if (account.name.equals(accountName))
			{
				String token = UUID.randomUUID().toString();
				tokens.put(token, accountName);
				return token;
			}
		}
		throw new GoogleAuthException("no Google account " + accountName + " on this device");
	}

	public static void clearToken(Context context, String token)
	{
		tokens.remove(token);
	}

	/** The account that a token not cleared was issued for, or null. */
	public static String getTokenAccount(String token)
	{
		return token == null ? null : tokens.get(token);
	}

	private GoogleAuthUtil() {}
}
