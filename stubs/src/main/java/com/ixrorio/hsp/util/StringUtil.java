// Stand-in for the platform SDK's StringUtil (com.ixrorio.hsp.util, not served here).
package com.ixrorio.hsp.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil
{
	/** The text encoded as a URL query value (UTF-8). */
	public static String getUrlEncodedString(String text)
	{
		try
		{
			return URLEncoder.encode(text, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
