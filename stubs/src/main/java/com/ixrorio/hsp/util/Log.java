// Stand-in for the platform SDK's Log (com.ixrorio.hsp.util, not served here): writes through
// android.util.Log.
package com.ixrorio.hsp.util;

public class Log
{
	public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }

	public static void e(String tag, String msg, Throwable tr) { android.util.Log.e(tag, msg, tr); }
}
