package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The plugin's start: plays Unity's part. It starts the plugin activity under Robolectric, calls
 * hsp_* methods with handler numbers as Unity's scripts do, reads handles back through the
 * getters, releases them, and prints each message that reaches the Unity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginExample
{
	private static int shown = 0;

	/** Prints the messages that reached Unity since the last call; returns the last one's payload. */
	private static String show()
	{
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
		String payload = null;
		for (; shown < messages.size(); shown++) {
			String msg = messages.get(shown).msg;
			System.out.println("Unity <- " + msg);
			if (msg.startsWith("UnitySendMessage("))
				payload = msg.substring(msg.lastIndexOf(", ") + 2, msg.length() - 1);
		}
		return payload;
	}

	@Test
	public void play()
	{
		Robolectric.buildActivity(HSPUnityPluginActivity.class).setup();
		show();
		hsp_core_createInstance(1, "SKZOMVA", "1.0", "HSPCallback");
		hsp_core_login(true, 0);
		show();
		System.out.println("member " + hsp_core_getMemberNo() + ", state " + hsp_core_getState());

		hsp_achievement_reportAchievement("first_steps", 1);
		show();
		hsp_achievement_loadAchievements(1, hsp_core_getMemberNo(), 2);
		StringParse loaded = new StringParse(show());
		loaded.getIntValue();
		int count = loaded.getIntValue();
		for (int i = 0; i < count; i++) {
			int handle = loaded.getIntValue();
			System.out.println("achievement " + handle + ": " + hsp_achievement_getAchievementID(handle)
					+ " achieved=" + hsp_achievement_isAchieved(handle));
			hsp_global_releaseObject(handle);
		}

		hsp_bip_reportInflowStep(3, 3);
		show();
		hsp_bip_reportConnectedInfo(4);
		show();
	}
}
