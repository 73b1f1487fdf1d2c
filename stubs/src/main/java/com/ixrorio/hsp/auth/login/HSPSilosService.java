// Stand-in for the platform SDK's login service (com.ixrorio.hsp.auth.login, not served here), a
// sign-in service: it logs each login result that it is handed under the tag "HSPSilosService".
package com.ixrorio.hsp.auth.login;

import android.util.Log;

import com.ixrorio.hsp.HSPResult;

public class HSPSilosService
{
	public static void setLoginResult(HSPResult result)
	{
		Log.i("HSPSilosService", "setLoginResult " + result);
	}
}
