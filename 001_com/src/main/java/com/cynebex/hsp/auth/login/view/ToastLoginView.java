package com.cynebex.hsp.auth.login.view;

import android.content.Intent;

import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.util.Log;

/**
 * Base of the platform's login views: made by HSPUiLauncher from its URI, which it keeps; the
 * launcher resumes it when shown and hands it the host activity's results.
 */
public class ToastLoginView {

	private static final String TAG = "ToastLoginView";
	protected final HSPUiUri uri;

	public ToastLoginView(HSPUiUri uri) {
		this.uri = uri;
	}

	protected void onResume() {
		Log.d(TAG, "onResume : " + uri);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d(TAG, "onActivityResult : " + uri);
	}

	/** Closes every platform view, this one too. */
	protected void closeAllView() {
		HSPUiLauncher.getInstance().closeAllView();
	}
}
