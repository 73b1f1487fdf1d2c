// Stand-in for the platform SDK's login service (com.ixrorio.hsp.auth.login, not served here), a
// sign-in service: it logs each login result that it is handed under the tag "HSPSilosService",
// closes the login's progress dialogs and ends the core's Google login with it.
package com.ixrorio.hsp.auth.login;

import android.util.Log;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.ui.DialogManager;

public class HSPSilosService
{
	public static void setLoginResult(HSPResult result)
	{
		Log.i("HSPSilosService", "setLoginResult " + result);
		DialogManager.closeAllProgressDialog();
		if (HSPCore.getInstance() != null)
			HSPCore.getInstance().setGoogleLoginResult(result);
	}
}
