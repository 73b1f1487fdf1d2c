/*
 * Robolectric tests that start the activity from the package's launch intent and check its
 * effects: the views and window flags it sets, the calls it passes to the Unity player and the
 * games client (read back from logs under the tags "Unity" and "Games"), and the alarms, toast and
 * notification it schedules and shows. launch runs before every test, so each test begins with a
 * freshly set-up activity and its controller.
 */
package com.milevo.SKZOMVA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest
{
	/**
	 * The six system UI flags the activity is expected to set when it enters immersive mode; the
	 * tests compare against the whole mask, so a missing or extra flag fails them.
	 */
	static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	/**
	 * Refilled by launch before each test, so no state carries from one test to the next.
	 */
	private Context context;
	private ActivityController<UnityPlayerNativeActivity> controller;
	private UnityPlayerNativeActivity activity;

	@Before
	public void launch()
	{
		context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() takes the activity through create, start and resume, so each test sees a
		// running, visible activity.
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class, launcher).setup();
		activity = controller.get();
	}

	/**
	 * Returns the text of every log entry under the tag, in the order it was logged, so tests can
	 * check both which calls were made and which came last.
	 */
	static List<String> logged(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void startShowsUnityFullscreenAndHandsLifecycleToPlayer()
	{
		// The first child of the content frame must be the Unity player view itself, which shows
		// that the player is the activity's whole content.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof UnityPlayer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(IMMERSIVE, activity.findViewById(android.R.id.content).getSystemUiVisibility());
		// The games helper has built its API client by the end of setup, before any sign-in.
		assertNotNull(activity.getGameHelper().getApiClient());

		controller.pause().resume();
		controller.windowFocusChanged(true);
		controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
		// With ACTION_MULTIPLE, the last argument is the repeat count, so KEYCODE_A (29) repeated
		// 3 times is expected to reach the player as "onKeyMultiple(29, 3)".
		KeyEvent multiple = new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3);
		assertTrue(activity.dispatchKeyEvent(multiple));
		// Destroy comes last, so the last assertion below checks that the player gets nothing
		// after "quit".
		controller.pause().stop().destroy();

		List<String> unity = logged("Unity");
		// containsAll ignores order and repeats; the whole log is the failure message so a missing
		// call is easy to spot.
		assertTrue(unity.toString(), unity.containsAll(List.of("init(1, false)", "pause", "resume",
				"windowFocusChanged(true)", "onKeyMultiple(29, 3)", "quit")));
		// Only the prefix is checked, because the rest of this entry depends on the configuration
		// text.
		assertTrue(unity.stream().anyMatch(m -> m.startsWith("configurationChanged")));
		assertEquals("quit", unity.get(unity.size() - 1));
	}

	@Test
	public void volumeKeyAndHideButtonReapplyImmersiveAfterTheirDelay()
	{
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		// The volume key restores immersive mode after a 500 ms delay: at 499 ms the flags are
		// still 0, and one more millisecond applies them.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
		assertEquals(0, decor.getSystemUiVisibility());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());

		decor.setSystemUiVisibility(0);
		// HideButton does the same after 100 ms: 99 ms leaves the flags at 0, 100 ms sets them.
		activity.HideButton();
		ShadowLooper.idleMainLooper(99, TimeUnit.MILLISECONDS);
		assertEquals(0, decor.getSystemUiVisibility());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
	}

	@Test
	public void achievementsSignInFirstWhenNotConnected()
	{
		// The client starts disconnected; the first unlock has to connect it first, and the single
		// "Games" entry shows the unlock was sent only once, after the connection.
		assertTrue(!activity.getGameHelper().getApiClient().isConnected());
		activity.Achievementsunlock("ach_first");
		assertTrue(activity.getGameHelper().getApiClient().isConnected());
		assertEquals(List.of("unlock(ach_first) connected=true"), logged("Games"));

		activity.Achievementsunlock("ach_second");
		// Index 1 is the second unlock, which runs on the existing connection.
		assertEquals("unlock(ach_second) connected=true", logged("Games").get(1));

		activity.AchievementsunCheck();
		// The achievements screen is started for a result with request code 1 and the games
		// VIEW_ACHIEVEMENTS action.
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
	}

	@Test
	public void achievementsScreenOpensAfterSignIn()
	{
		activity.AchievementsunCheck();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		// No unlock has been sent, so nothing is logged under "Games" here.
		assertTrue(logged("Games").isEmpty());
	}

	@Test
	public void alarmFiresToastAndNotificationThenDeleteCancels()
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager shadowAm = shadowOf(am);
		// Taken before the call, so the trigger time must lie between before + 3 h and now + 3 h;
		// 3 h is 10,800,000 ms.
		long before = System.currentTimeMillis();
		activity.AlarmSetting(7, "Come back", 3);

		ShadowAlarmManager.ScheduledAlarm alarm = shadowAm.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		long hours3 = 3L * 60 * 60 * 1000;
		assertTrue(alarm.getTriggerAtMs() >= before + hours3 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + hours3);

		// The pending intent the alarm will fire carries the message and the app's name as title
		// for the receiver.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("Come back", fired.getStringExtra("Message"));
		assertEquals(context.getString(R.string.app_name), fired.getStringExtra("Title"));
		// The receiver is called directly with that intent rather than by advancing time, and
		// idling the main looper runs the toast it posts.
		new AlarmReceiver().onReceive(context, fired);
		ShadowLooper.idleMainLooper();
		assertEquals("Come back", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver posts its notification with id 0; tapping it opens
		// UnityPlayerNativeActivity again.
		Notification notification = shadowOf(nm).getNotification(0);
		assertEquals("SKZOMVA", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(UnityPlayerNativeActivity.class.getName(), tap.getComponent().getClassName());

		// Deleting with the same id 7 given to AlarmSetting must leave no alarm scheduled.
		activity.AlarmDelete(7);
		assertNull(shadowAm.getNextScheduledAlarm());
		assertTrue(shadowAm.getScheduledAlarms().isEmpty());
	}
}
