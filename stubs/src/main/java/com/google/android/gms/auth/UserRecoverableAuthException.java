// Stand-in for Google Play services' UserRecoverableAuthException (not served here): a token
// failure that the user can mend. The GoogleAuthUtil stand-in asks for no consent, so it throws
// none.
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException
{
	public UserRecoverableAuthException(String message)
	{
		super(message);
	}
}
