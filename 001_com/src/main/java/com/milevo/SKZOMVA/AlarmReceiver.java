/*
 * Turns a fired alarm broadcast into a long toast and a status bar notification. onReceive reads
 * the Title and Message extras that AlarmSetting in UnityPlayerNativeActivity puts on the intent
 * and passes them to setNotification. Tapping the notification brings the game activity back to
 * the front.
 */
package com.milevo.SKZOMVA;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String msgTitle	= intent.getStringExtra("Title");
		String msg 		= intent.getStringExtra("Message");
		
		setNotification(context, msgTitle, msg);
	}
	
	@SuppressLint("NewApi")
	private void setNotification(Context context, String title, String message)
	{
		// Toast
		final Context ac = context;
        final String	tmpStr = message;

		// The Handler is bound to the looper of the thread running onReceive, so the toast is
		// shown on that thread after onReceive returns.
		Handler mHandler = new Handler();
        mHandler.post(new Runnable(){
            @Override
            public void run(){
                Toast.makeText(ac, tmpStr, Toast.LENGTH_LONG).show();
            }
        });

		
		//noti cillk intent
		final Intent intent = new Intent(context, UnityPlayerNativeActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// CLEAR_TOP with SINGLE_TOP reuses a running game activity instead of stacking a new one;
		// request code 0 is shared by every notification.
		final PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 0);
		
		try
		{
			//notification
			final NotificationManager notificationManager = (NotificationManager) context.getSystemService(
					Context.NOTIFICATION_SERVICE);

			// The vibration pattern {1000, 1000} waits one second and then vibrates for one
			// second.
			Notification notification = new Notification.Builder(context)
					.setContentTitle(title)
					.setContentText(message)
					.setSmallIcon(R.drawable.app_icon)
					.setContentIntent(activity)
					.setVibrate(new long[] { 1000, 1000 }).build();
			// The id is always 0, so a new alarm replaces the previous notification instead of
			// adding a second one.
			notificationManager.notify(0, notification);
		} catch (Exception e)
		{
			// A failure here is only logged; the toast was already queued and still shows.
			Log.e("AlarmReceiver", "[setNotification] Exception : " + e.getMessage());
		}
	}
}
