package com.ixrorio.hsp.unityPlugin;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** What reached the Unity stand-in, which logs each message under the tag "Unity". */
final class UnityMessages
{
	private UnityMessages() {}

	/** The payload of the last message sent to the callback game object under that method name. */
	static String payload(String method)
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		String head = "UnitySendMessage(" + HSPUnityPluginActivity._cbGameObject + ", " + method + ", ";
		for (int i = logs.size() - 1; i >= 0; i--)
			if (logs.get(i).msg.startsWith(head))
				return logs.get(i).msg.substring(head.length(), logs.get(i).msg.length() - 1);
		throw new AssertionError("no message " + method);
	}

	/** That payload, to be read value by value. */
	static StringParse reply(String method)
	{
		return new StringParse(payload(method));
	}

	/** How many messages the Unity stand-in has logged so far. */
	static int count()
	{
		return ShadowLog.getLogsForTag("Unity").size();
	}
}
