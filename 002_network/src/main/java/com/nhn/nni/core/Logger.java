/*
 * Static wrappers that write the push client's messages to android.util.Log under the single tag
 * "NNI" at debug, info, warning and error levels.
 */
package com.nhn.nni.core;

import android.util.Log;

/**
 * The push client's log, under the tag "NNI".
 */
public class Logger {
	private static final String TAG = "NNI";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * The message is the throwable's string form, or "null" for a null t; t is still passed for
	 * its stack trace.
	 */
	public static void e(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}

	public static void e(String msg, Throwable t) {
		Log.e(TAG, msg, t);
	}
}
