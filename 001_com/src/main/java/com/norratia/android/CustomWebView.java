/*
 * Wraps a WebView in a RelativeLayout to add pull-to-refresh and a shift that keeps content above
 * the soft keyboard. When refreshing is enabled, a touch at the top adds a bar view with id 100
 * that widens as the finger moves down. Once the drag reaches refreshDistanceFraction of the
 * layout height, the bar is removed and every registered listener is called. adjustForKeyboard
 * watches the visible window height on each layout pass and translates this view to match. The
 * other public methods pass straight through to the inner WebView.
 */
package com.norratia.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashSet;

public class CustomWebView extends RelativeLayout
{

	private WebView webView;
	private float touchStartY;
	/**
	 * Stays -1 until adjustForKeyboard first records the visible height.
	 */
	private int lastVisibleHeight = -1;
	private ViewGroup.LayoutParams originalLayoutParams = null;
	private boolean isRefreshable = false;
	private boolean isPulling = false;
	/**
	 * Share of this layout's height the finger must travel to start a refresh, 0.3 by default.
	 */
	private float refreshDistanceFraction = 0.3f;
	/**
	 * A set, so adding the same listener twice registers it once; listeners are called in no set
	 * order.
	 */
	private HashSet<PullToRefreshListener> refreshListeners = new HashSet<PullToRefreshListener>();

	public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// The inner WebView gets the same attributes and style as this layout.
		this.webView = new WebView(context, attrs, defStyleAttr);
		setUpWebView();
	}

	public CustomWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.webView = new WebView(context, attrs);
		setUpWebView();
	}

	public CustomWebView(Context context)
	{
		super(context);
		this.webView = new WebView(context);
		setUpWebView();
	}

	private void setUpWebView()
	{
		webView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		webView.setBackgroundColor(Color.TRANSPARENT);

		addView(webView);

		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				// A disabled view consumes the event, so neither scrolling nor refresh handling
				// takes place.
				if (!v.isEnabled()) return true;

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// nudge the scroll position by one pixel and back
						int y = webView.getScrollY();
						webView.scrollTo(webView.getScrollX(), webView.getScrollY() + 1);
						webView.scrollTo(webView.getScrollX(), y);
						break;
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						break;
				}

				if (isRefreshable) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							isPulling = true;
							touchStartY = event.getY();

							// Only one bar exists at a time. It starts 0 px wide and xdpi / 160 *
							// 4 px tall, so 8 px on a 320 dpi screen.
							if (findViewById(100) == null && getScrollY() == 0) {
								LayoutParams params = new LayoutParams(0, Math.round(getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 4));
								params.addRule(ALIGN_PARENT_TOP);
								params.addRule(CENTER_HORIZONTAL);

								LinearLayout pullBar = new LinearLayout(getContext());
								pullBar.setLayoutParams(params);
								pullBar.setId(100);
								pullBar.setBackgroundResource(Norratia.getResourceIdByName("color", "norratiaButtonActive"));

								addView(pullBar);
							}
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							isPulling = false;
							View view = findViewById(100);
							if (view != null) {
								removeView(view);
							}
							break;
						case MotionEvent.ACTION_MOVE:
							// see if bar already exists
							if (isPulling && !webView.canScrollVertically(-1)) {
								LinearLayout pullBar = (LinearLayout) findViewById(100);
								if (pullBar != null) {

									// stop if reached the $refreshDistanceFraction proportion of the screen
									// to determine if the page needs refresh

									float dy = (event.getY() - touchStartY);
									if (dy < 0) {
										// An upward move pulls the start point along with the
										// finger, so a start of 200 and a finger at 150 gives a
										// start of 150 and dy 0.
										touchStartY = touchStartY + dy;
										dy = 0;
									}
									// With a height of 1000 and the default 0.3, a dy of 150 gives
									// 150 / 300 = 0.5; the result is clamped to between 0 and 1.
									float fraction = Math.min(Math.max(dy / (getHeight() * refreshDistanceFraction), 0), 1);

									// refresh page when fully revealed
									if (fraction == 1.0f) {
										Norratia.Logger.log("CustomWebView", "Reloading page.");
										// After removal findViewById no longer finds the bar, so a
										// single drag refreshes at most once until the next
										// ACTION_DOWN.
										removeView(pullBar);
										for (PullToRefreshListener listener : refreshListeners) {
											listener.onRefresh();
										}

									}

									RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pullBar.getLayoutParams();
									// The square root widens the bar early in the drag; a fraction
									// of 0.5 gives about 0.71 of the full width.
									layoutParams.width = (int) (getWidth() * Math.pow(fraction, 0.5));
									pullBar.setLayoutParams(layoutParams);
								}
							}
							break;
					}
				}

				// Returning false lets the WebView still handle every touch for scrolling and
				// clicks.
				return false;
			}
		});
	}

	private int getVisibleHeight() {

		Rect r = new Rect();
		getWindowVisibleDisplayFrame(r);
		// This height shrinks by the area a soft keyboard covers.
		return(r.bottom - r.top);

	}

	final void adjustForKeyboard() {

		// only need to do this if running Honeycomb or higher (to have translation)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// initialize with current visible height
			lastVisibleHeight = getVisibleHeight();
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public final void onGlobalLayout() {
					if (originalLayoutParams == null) {
						// Captured on the first layout pass; it only serves as a check that layout
						// params exist.
						originalLayoutParams = getLayoutParams();
					}

					if (originalLayoutParams != null) {
						int height = getVisibleHeight();
						if (height != lastVisibleHeight) {
							int rootHeight =getRootView().getHeight();
							View mainView = getRootView().findViewById(Norratia.getResourceIdByName("id", "norratia_main"));
							if (mainView != null) {
								int deltaPixels = rootHeight - height;
								int mainBottom = mainView.getBottom();
								if (deltaPixels > 0) {
									// expected equals the visible height. With a root of 1920 px,
									// a visible height of 1200 px and a main view bottom of 1800
									// px, the view moves by 1200 - 1800 = -600 px.
									int expected = rootHeight - deltaPixels;
									setTranslationY(expected - mainBottom);

								} else {
									// With no covered area, deltaPixels is 0 or less and the
									// translation returns to 0 or moves down.
									setTranslationY(-deltaPixels);
								}
								Norratia.Logger.log("ClickCorrectWebView", "translating by " + deltaPixels);
								// Updated only when the main view was found, so a missed pass is
								// tried again on the next layout.
								lastVisibleHeight = height;
							}
						}
					}
				}
			});
		}
	}

	public void addPullToRefreshListener(PullToRefreshListener listener) {
		refreshListeners.add(listener);
	}

	public WebSettings getSettings() {
		return webView.getSettings();
	}

	public WebView getWebView() {
		return webView;
	}

	public void loadData(String data, String mimeType, String encoding) {
		webView.loadData(data, mimeType, encoding);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void postUrl(String url, byte[] postData) {
		webView.postUrl(url, postData);
	}

	public void removePullToRefreshListener(PullToRefreshListener listener) {
		refreshListeners.remove(listener);
	}

	public void setIsRefreshable(boolean refreshable) {
		isRefreshable = refreshable;
	}

	public void setRefreshDistanceHeightFraction(float fraction) {
		// The fraction is relative to this layout's height; 0.5 means a drag over half the height.
		refreshDistanceFraction = fraction;
	}

	public void setWebViewClient(WebViewClient client) {
		webView.setWebViewClient(client);
	}

	/**
	 * onRefresh is called from the touch listener, on the thread that delivers touch events.
	 */
	interface PullToRefreshListener {
		void onRefresh();
	}

}
