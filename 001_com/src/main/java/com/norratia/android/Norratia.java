package com.norratia.android;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Log;

/**
 * The library's helpers: looks up its resources by name in the resources of the app that holds it,
 * and logs.
 */
public class Norratia
{

	/** Returns the id of this library's resource of the given type and name, 0 when there is none. */
	public static int getResourceIdByName(String type, String name)
	{
		Application app = ActivityThread.currentApplication();
		if (app == null) return 0;
		return app.getResources().getIdentifier(name, type, app.getPackageName());
	}

	/** The library's logger. */
	public static class Logger
	{
		public static void log(String tag, String message)
		{
			Log.d(tag, message);
		}
	}

}
