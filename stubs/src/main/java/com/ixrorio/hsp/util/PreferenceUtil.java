// Stand-in for the platform SDK's PreferenceUtil (com.ixrorio.hsp.util, not served here): the
// platform's values kept in the host app's SharedPreferences.
package com.ixrorio.hsp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrorio.hsp.ui.ResourceUtil;

public class PreferenceUtil
{
	public static SharedPreferences getPreferences()
	{
		return ResourceUtil.getContext().getSharedPreferences("hsp", Context.MODE_PRIVATE);
	}

	public static void savePreference(String key, String value)
	{
		getPreferences().edit().putString(key, value).apply();
	}
}
