/*
 * Robolectric tests of CustomWebView: the calls it passes on to its inner WebView, the
 * pull-to-refresh bar (view id 100) that appears on a touch at the top, widens as the finger pulls
 * down and, after a full pull, is removed while the listeners are called, and the shift applied
 * when the visible frame shrinks. setUp lays the view out at 400 by 1000 px and registers two
 * listeners that count their calls in refreshed.
 */
package com.norratia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewProvider;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.milevo.SKZOMVA.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewTest
{
	private Context context;
	private CustomWebView view;
	/**
	 * Call counts of the two listeners added in setUp, at index 0 and 1.
	 */
	private final int[] refreshed = new int[2];

	@Before
	public void setUp()
	{
		context = RuntimeEnvironment.getApplication();
		view = new CustomWebView(context);
		// The 400 px width sets the bar's full width.
		view.layout(0, 0, 400, 1000);
		view.addPullToRefreshListener(() -> refreshed[0]++);
		view.addPullToRefreshListener(() -> refreshed[1]++);
	}

	private void touch(int action, float y)
	{
		// Events go to the inner WebView, where CustomWebView picks up the touches.
		view.getWebView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	private View bar()
	{
		return view.findViewById(100);
	}

	@Test
	public void passesWebViewCallsOn()
	{
		WebView web = view.getWebView();
		// Swaps the WebView's provider for a proxy that records each postUrl URL and passes every
		// call on to the original provider.
		Object provider = ReflectionHelpers.getField(web, "mProvider");
		List<Object> posted = new ArrayList<>();
		ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(WebViewProvider.class.getClassLoader(),
				new Class<?>[] {WebViewProvider.class}, (p, m, a) -> {
					if (m.getName().equals("postUrl")) posted.add(a[0]);
					return m.invoke(provider, a);
				}));
		WebViewClient client = new WebViewClient();
		view.setWebViewClient(client);
		view.loadUrl("http://localhost/page");
		view.postUrl("http://localhost/form", new byte[] {1});
		view.loadData("<p>hi</p>", "text/html", "utf-8");
		assertSame(client, shadowOf(web).getWebViewClient());
		assertSame(web.getSettings(), view.getSettings());
		assertEquals("http://localhost/page", shadowOf(web).getLastLoadedUrl());
		assertEquals("[http://localhost/form]", posted.toString());
		assertEquals("<p>hi</p>", shadowOf(web).getLastLoadData().data);
	}

	@Test
	public void touchAtTheTopAddsTheBarAndAPullGrowsItByTheSquareRoot()
	{
		view.setIsRefreshable(true);
		// Scrolled 50 px down, a touch adds no bar; only at scroll 0 does it add one, 0 px wide,
		// aligned to the top and in the active button colour.
		view.scrollTo(0, 50);
		touch(MotionEvent.ACTION_DOWN, 100);
		assertNull(bar());
		touch(MotionEvent.ACTION_UP, 100);
		view.scrollTo(0, 0);
		touch(MotionEvent.ACTION_DOWN, 100);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar().getLayoutParams();
		assertEquals(0, params.width);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(context.getColor(R.color.norratiaButtonActive), ((ColorDrawable) bar().getBackground()).getColor());
		// moving up first moves the start up; a pull of 75 px is a quarter of 300 px, half the width
		touch(MotionEvent.ACTION_MOVE, 50);
		touch(MotionEvent.ACTION_MOVE, 125);
		assertEquals(200, bar().getLayoutParams().width);
		assertEquals(0, refreshed[0]);
	}

	@Test
	public void fullPullCallsEveryListenerOnceAndRemovesTheBar()
	{
		view.setIsRefreshable(true);
		touch(MotionEvent.ACTION_DOWN, 100);
		// A pull of 300 px (100 to 400) is a full pull: the bar goes and each listener runs once;
		// moving on to 500 calls neither again.
		touch(MotionEvent.ACTION_MOVE, 400);
		assertNull(bar());
		touch(MotionEvent.ACTION_MOVE, 500);
		assertEquals("[1, 1]", Arrays.toString(refreshed));
	}

	@Test
	public void liftingRemovesTheBar()
	{
		view.setIsRefreshable(true);
		touch(MotionEvent.ACTION_DOWN, 100);
		assertNotNull(bar());
		touch(MotionEvent.ACTION_UP, 200);
		assertNull(bar());
	}

	@Test
	public void removedListenerIsNotCalled()
	{
		// Added and removed again, so only setUp's first listener counts, giving 1.
		CustomWebView.PullToRefreshListener listener = () -> refreshed[0] += 10;
		view.addPullToRefreshListener(listener);
		view.removePullToRefreshListener(listener);
		view.setIsRefreshable(true);
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 400);
		assertEquals(1, refreshed[0]);
	}

	@Test
	public void noBarWhenRefreshIsOff()
	{
		// Refresh is off unless setIsRefreshable(true) is called.
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 400);
		assertNull(bar());
		assertEquals(0, refreshed[0]);
	}

	@Test
	public void adjustForKeyboardMovesTheViewUpAndBack()
	{
		Rect frame = new Rect(0, 0, 400, 1000);
		// Reports the frame the test sets, so lowering its bottom stands in for a keyboard
		// covering the screen.
		CustomWebView shifted = new CustomWebView(context) {
			@Override
			public void getWindowVisibleDisplayFrame(Rect outRect)
			{
				outRect.set(frame);
			}
		};
		FrameLayout root = new FrameLayout(context);
		FrameLayout main = new FrameLayout(context);
		main.setId(R.id.norratia_main);
		main.addView(shifted);
		root.addView(main);
		root.layout(0, 0, 400, 1000);
		main.layout(0, 0, 400, 900);
		shifted.adjustForKeyboard();
		frame.bottom = 600;
		shifted.getViewTreeObserver().dispatchOnGlobalLayout();
		// -300 equals the norratia_main height of 900 less the new frame bottom of 600; with the
		// bottom back at 1000 the shift goes back to 0.
		assertEquals(-300f, shifted.getTranslationY(), 0);
		frame.bottom = 1000;
		shifted.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(0f, shifted.getTranslationY(), 0);
	}
}
