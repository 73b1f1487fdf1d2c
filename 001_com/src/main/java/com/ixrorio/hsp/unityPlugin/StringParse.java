package com.ixrorio.hsp.unityPlugin;

/**
 * Reads back, in the order they were packed, the values that the add*Value methods of
 * HSPUnityPluginActivity write: a string as "length$text$" (the text may itself hold '$'), a
 * number as "number$".
 */
class StringParse
{
	private final String source;
	private int position = 0;

	StringParse(String source)
	{
		this.source = source;
	}

	private String nextToken()
	{
		int end = source.indexOf('$', position);
		String token = source.substring(position, end);
		position = end + 1;
		return token;
	}

	String getStringValue()
	{
		// The length prefix says how far the text goes, so a '$' inside it is read as text.
		int length = Integer.parseInt(nextToken());
		String value = source.substring(position, position + length);
		position += length + 1;
		return value;
	}

	int getIntValue()
	{
		return Integer.parseInt(nextToken());
	}

	long getLongValue()
	{
		return Long.parseLong(nextToken());
	}
}
