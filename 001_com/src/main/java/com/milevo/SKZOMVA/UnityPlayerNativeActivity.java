/*
 * Hosts the Unity player inside a NativeActivity and forwards lifecycle, focus, configuration and
 * key events to it. System bars are kept hidden by applying immersive flags that depend on the API
 * level, in onCreate and onResume and again shortly after volume key presses or a HideButton call.
 * Google Play Games achievements go through a GameHelper created in onCreate: a request made while
 * signed out is remembered in mCurrentState and then run from onSignInSucceeded. AlarmSetting and
 * AlarmDelete schedule and cancel broadcasts that AlarmReceiver turns into notifications.
 */
package com.milevo.SKZOMVA;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

@SuppressLint("NewApi")
public class UnityPlayerNativeActivity extends NativeActivity implements GameHelper.GameHelperListener
{	
    protected UnityPlayer mUnityPlayer;

	/**
	 * Bit flags for GameHelper clients; CLIENT_ALL is 1 | 2 | 4 = 7.
	 */
	public static final int CLIENT_GAMES	= 1;
	public static final int CLIENT_PLUS		= 2;
	public static final int CLIENT_APPSTATE	= 4;
	public static final int CLIENT_ALL		= 7;
	
	/**
	 * CLIENT_GAMES | CLIENT_PLUS = 3, passed to the GameHelper constructor.
	 */
	private int mRequestedClients = CLIENT_GAMES | CLIENT_PLUS;
	
	private GameHelper mHelper;

	private boolean mDebugLog = false;
	
	/**
	 * Achievement id kept for an unlock that has to wait until sign-in succeeds.
	 */
	private String mAchieveID;
    
	/**
	 * Pending action after sign-in: 0 none, 1 show the achievements screen, 2 unlock mAchieveID.
	 */
	private int mCurrentState = 0;
	// ------------------ Header create ---------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to run before any content view is set, so it comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Detaches the window surface from NativeActivity's own native drawing so the Unity view
		// set below can render into the window.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		// RGB_565 matches trueColor8888 being false below.
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// The status bar is hidden unless the player settings set hide_status_bar to false.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();

		//immersive mode
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			// Flags add up by API level; on API 19 or later all six flags are combined, on 16 to
			// 18 the sticky flag is left out, and on 14 or 15 only the navigation bar is hidden.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) immersive = immersive | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) immersive = immersive | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			findViewById(android.R.id.content).setSystemUiVisibility(immersive);
		}

        if (mHelper == null) {
            getGameHelper();
        }
        // setup registers this activity as the sign-in listener; onActivityResult and getApiClient
        // dereference mHelper, so they rely on this having run.
        mHelper.setup(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		// The Unity player is shut down before the activity itself is torn down.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override
	protected void onPause() 
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override
	protected void onResume() 
	{
		super.onResume();
		mUnityPlayer.resume();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Reapplies the same flags as onCreate so the bars are hidden again each time the
			// activity returns to the foreground.
			int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) immersive = immersive | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) immersive = immersive | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			findViewById(android.R.id.content).setSystemUiVisibility(immersive);
		}

	}
	
	// Notify Unity of the configuration change.
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		// ACTION_MULTIPLE events, which carry repeated keys or a character string, go to Unity;
		// all other key events take the default path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}

    /**
     * Runnables 14, 16 and 19 set the flag sets used on API 14, 16 and 19 or later, here on the
     * decor view.
     */
    private Runnable resetImmersive14 = new Runnable() {
        public void run() {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    private Runnable resetImmersive16 = new Runnable() {
        public void run() {
            int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(immersive);
        }
    };

    private Runnable resetImmersive19 = new Runnable() {
        public void run() {
            int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(immersive);
        }
    };

    /**
     * Created while the activity is constructed, so posted runnables run on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The immersive flags are set again 500 ms after a volume key press; the key
                    // still goes on to super, so the volume still changes.
                    mHandler.postDelayed(resetImmersive19, 500);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mHandler.postDelayed(resetImmersive16, 500);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    mHandler.postDelayed(resetImmersive14, 500);
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
	
    //===================Google Play Option==========================
    public GameHelper getGameHelper() {
        // Creates the helper only once; later calls return the same instance.
        if (mHelper == null) {
            mHelper = new GameHelper(this, mRequestedClients);
            mHelper.enableDebugLog(mDebugLog);
        }
        return mHelper;
    }

	@Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // The result goes to both GameHelper, to finish a sign-in flow, and the HSP UI launcher.
        mHelper.onActivityResult(requestCode, responseCode, intent);
        HSPUiLauncher.getInstance().onActivityResult(requestCode, responseCode, intent);
    }
	
    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }
	
	public void Achievementsunlock(String AchieveID) {

		mAchieveID = AchieveID;
		// The state is set before the connection check, so if sign-in is needed, onSignInSucceeded
		// performs the unlock.
		mCurrentState = 2;
        if (getApiClient().isConnected()) {
            Games.Achievements.unlock(getApiClient(), mAchieveID);
            mCurrentState = 0;
        }
        else {
            mHelper.beginUserInitiatedSignIn();
        }
    }

	public void AchievementsunCheck() {

		mCurrentState = 1;
        if (getApiClient().isConnected()) {
			// Opens the achievements screen with request code 1; the result comes back through
			// onActivityResult.
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
            mCurrentState = 0;
        }
        else {
            mHelper.beginUserInitiatedSignIn();
        }
    }

	public void HideButton()
	{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Same flag refresh as the volume key handling, but after 100 ms and without any key
            // check.
            mHandler.postDelayed(resetImmersive19, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHandler.postDelayed(resetImmersive16, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mHandler.postDelayed(resetImmersive14, 100);
        }
    }
	
	@Override
    public void onSignInFailed() {
		// mCurrentState is left as it is, so a pending action runs on the next successful sign-in.
		Log.d("ZOMBIEPRJECT", "onSignInFailed" );
	}	
	@Override
	public void onSignInSucceeded() {
		// A sign-in that no call started finds state 0 and does nothing beyond the reset.
		if(mCurrentState == 1){
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
		}
		else if(mCurrentState == 2){
			Games.Achievements.unlock(getApiClient(), mAchieveID);
		}
		mCurrentState = 0;
    }
	
	/**
	 * AlarmNum is the request code that tells alarms apart, and AlarmDelete must be given the same
	 * number. An existing PendingIntent for that number is reused and takes the new extras.
	 */
	void AlarmSetting(int AlarmNum, String AlarmText, int AlarmTime) {
		// Extras do not take part in PendingIntent matching, so AlarmDelete can match this intent
		// without them.
		Intent nIntent = new Intent(this, AlarmReceiver.class);
		nIntent.putExtra("Title", getResources().getString(R.string.app_name));
		Log.d("ZombieAlarm", getResources().getString(R.string.app_name));

		nIntent.putExtra("Message", AlarmText);
		PendingIntent pSender = PendingIntent.getBroadcast(this, AlarmNum, nIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// AlarmTime counts hours from now, so 3 fires three hours after the call; 0 or a negative
		// value gives a time already past, and such an alarm fires at once.
		calendar.add(Calendar.HOUR , AlarmTime );

		AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP uses wall clock time and wakes the device to deliver the broadcast.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pSender);
	}

	void AlarmDelete(int AlarmNum) {
		Intent nIntent = new Intent(this, AlarmReceiver.class);
		PendingIntent pSender = PendingIntent.getBroadcast(this, AlarmNum, nIntent, 0);

		AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		am.cancel(pSender);
		// Cancelling the PendingIntent as well means a later AlarmSetting with the same number
		// creates a new one.
		pSender.cancel();
	}
}
