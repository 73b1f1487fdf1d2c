package com.nhn.nni.library;

import android.content.Context;

/**
 * The push client's settings, kept in SharedPreferences.
 */
public class NNIPreferences {
	private static final String NAME = "nni";
	private static final String KEY_BACKOFF = "backoff";

	/**
	 * Clears the reconnect backoff.
	 */
	public static void resetBackoff(Context context) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(KEY_BACKOFF).apply();
	}
}
