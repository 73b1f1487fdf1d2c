package com.cynebex.hsp.auth.login;

import com.google.example.games.basegameutils.GameHelper;
import com.ixrorio.hsp.ui.ResourceUtil;

/**
 * The platform's one Google sign-in: the GameHelper that every Google login shares.
 */
public class OneBuildLoginService
{
	private static GameHelper gameHelper = null;

	public static synchronized GameHelper getGameHelper()
	{
		if (gameHelper == null) {
			gameHelper = new GameHelper(ResourceUtil.getActivity(), GameHelper.CLIENT_PLUS);
		}
		return gameHelper;
	}

	public static void googleLogout()
	{
		getGameHelper().signOut();
	}
}
