/*
 * Puts a CustomWebView under a LinearLayout with id norratia_main, loads HTML, and turns on
 * refresh with a listener that reloads. It then feeds the inner WebView a down, two moves and an
 * up, printing whether the view with id 100 appears, its width halfway through the pull, and the
 * reload count. The pull runs from y 20 to one pixel past 30% of the view's height below that.
 * Each touch goes to getWebView(), not to the CustomWebView itself.
 */
package com.norratia.android;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.milevo.SKZOMVA.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * How a program uses CustomWebView: puts it in an activity below the view with id norratia_main,
 * loads a page, makes it refreshable, pulls it down far enough to refresh, and prints what
 * happened.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewExample
{
	@Test
	public void pullToRefresh()
	{
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout main = new LinearLayout(activity);
		main.setId(R.id.norratia_main);
		final CustomWebView view = new CustomWebView(activity);
		main.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		activity.setContentView(main);
		// Idling the main looper runs the work that setContentView posted before the view's size
		// is read for the pull.
		shadowOf(activity.getMainLooper()).idle();

		view.loadData("<html><body><h1>News</h1></body></html>", "text/html", "utf-8");
		System.out.println("loaded: " + shadowOf(view.getWebView()).getLastLoadData().data);
		view.setIsRefreshable(true);
		view.addPullToRefreshListener(() -> {
			System.out.println("refresh listener called, reloading");
			view.getWebView().reload();
		});

		// For a view 400 high, bottom is 20 + 120 + 1 = 141, and the middle move lands at 80.5.
		float top = 20, bottom = top + view.getHeight() * 0.3f + 1;
		System.out.println("view " + view.getWidth() + "x" + view.getHeight() + ", pulling from y " + top + " to " + bottom);
		touch(view, MotionEvent.ACTION_DOWN, top);
		System.out.println("bar shown: " + (view.findViewById(100) != null));
		touch(view, MotionEvent.ACTION_MOVE, (top + bottom) / 2);
		System.out.println("bar width at half the pull: " + view.findViewById(100).getLayoutParams().width
				+ " of " + view.getWidth());
		touch(view, MotionEvent.ACTION_MOVE, bottom);
		touch(view, MotionEvent.ACTION_UP, bottom);
		System.out.println("bar shown after the pull: " + (view.findViewById(100) != null));
		System.out.println("reloads: " + shadowOf(view.getWebView()).getReloadInvocations());
	}

	/**
	 * Each event takes the current uptime as both down and event time, with x fixed at 10 and no
	 * meta state.
	 */
	private static void touch(CustomWebView view, int action, float y)
	{
		long now = SystemClock.uptimeMillis();
		view.getWebView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}
}
