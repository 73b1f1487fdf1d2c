// Stand-in for the platform SDK's ResourceUtil (com.ixrorio.hsp.ui, not served here): the activity
// that hosts the platform (the one that made the Unity player, which the plugin hands to
// HSPCore.createInstance) and the app's resources looked up by name.
package com.ixrorio.hsp.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.unity3d.player.UnityPlayer;

public class ResourceUtil
{
	public static Activity getActivity() { return UnityPlayer.currentActivity; }

	public static Context getContext() { return getActivity(); }

	public static int getLayout(String name) { return getIdentifier(name, "layout"); }

	public static Drawable getDrawable(String name)
	{
		return getContext().getResources().getDrawable(getIdentifier(name, "drawable"), null);
	}

	private static int getIdentifier(String name, String type)
	{
		return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}
}
