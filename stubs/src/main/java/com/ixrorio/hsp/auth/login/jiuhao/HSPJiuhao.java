// Stand-in for the platform SDK's HSPJiuhao (com.ixrorio.hsp.auth.login.jiuhao), a sign-in
// service that is not served here: a plain stand-in. Its tool bar is shown and hidden per place in
// memory; its screens (platform, BBS, feedback) open as Intents that name them.
package com.ixrorio.hsp.auth.login.jiuhao;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.ixrorio.hsp.HSPResult;

import java.util.HashSet;
import java.util.Set;

public class HSPJiuhao
{
	private static final String DOMAIN = "JIUHAO";
	private static final int ERROR_NO_ACTIVITY = 1;
	private static final int ERROR_NOT_SHOWN = 2;
	private static final int ERROR_NO_SCREEN = 3;

	private static final Set<Integer> shownPlaces = new HashSet<Integer>();

	public static HSPResult showToolBar(Activity activity, int toolBarPlace)
	{
		if (activity == null)
			return HSPResult.getResult(DOMAIN, ERROR_NO_ACTIVITY);
		shownPlaces.add(toolBarPlace);
		return HSPResult.getSuccessResult(DOMAIN);
	}

	/** Fails where no tool bar is shown. */
	public static HSPResult hideToolBar(Activity activity, int toolBarPlace)
	{
		return shownPlaces.remove(toolBarPlace) ? HSPResult.getSuccessResult(DOMAIN) : HSPResult.getResult(DOMAIN, ERROR_NOT_SHOWN);
	}

	private static HSPResult enter(Context context, String screen)
	{
		try
		{
			context.startActivity(new Intent("com.ixrorio.hsp.jiuhao." + screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return HSPResult.getSuccessResult(DOMAIN);
		}
		catch (ActivityNotFoundException e)
		{
			return HSPResult.getResult(DOMAIN, ERROR_NO_SCREEN);
		}
	}

	public static HSPResult enterPlatform(Context context)
	{
		return enter(context, "PLATFORM");
	}

	public static HSPResult enterBBS(Context context)
	{
		return enter(context, "BBS");
	}

	public static HSPResult enterUserFeedback(Context context)
	{
		return enter(context, "USER_FEEDBACK");
	}
}
