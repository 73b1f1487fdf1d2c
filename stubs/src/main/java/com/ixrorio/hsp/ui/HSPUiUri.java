// Stand-in for the platform SDK's HSPUiUri (com.ixrorio.hsp.ui, not served here): names a platform
// view by its action and view class, with string parameters that the view reads.
package com.ixrorio.hsp.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HSPUiUri
{
	private final String action;
	private final String className;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	HSPUiUri(String action, String className, Map<String, String> parameters)
	{
		this.action = action;
		this.className = className;
		if (parameters != null)
			this.parameters.putAll(parameters);
	}

	public String getAction() { return action; }

	public String getClassName() { return className; }

	public boolean containsParameter(String key) { return parameters.containsKey(key); }

	public String getParameter(String key) { return parameters.get(key); }

	public void setParameter(String key, String value) { parameters.put(key, value); }

	public void setParameter(Map<String, String> parameter) { parameters.putAll(parameter); }

	HSPUiUri copy() { return new HSPUiUri(action, className, parameters); }

	/** Reads a parameter string, "key=value" pairs joined by '&' and URL-encoded. */
	static Map<String, String> parseParameters(String parameter)
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (parameter != null && !parameter.isEmpty())
		{
			for (String pair : parameter.split("&"))
			{
				int eq = pair.indexOf('=');
				map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return map;
	}

	private static String decode(String s)
	{
		try
		{
			return URLDecoder.decode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The action as a URI, its parameters written as the query. */
	@Override
	public String toString()
	{
		StringBuilder query = new StringBuilder();
		try
		{
			for (Map.Entry<String, String> e : parameters.entrySet())
				query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
		return "hsp://" + action + query;
	}
}
