// Stand-in for the platform SDK's login web view (the view of "auth.login.webview", not served here):
// it shows no page; it logs the page that its URI's "weburl" names under the tag "HSPWebView".
package com.ixrorio.hsp.ui;

import android.util.Log;

public class HSPWebView
{
	public HSPWebView(HSPUiUri uri)
	{
		Log.i("HSPWebView", "open " + uri.getParameter("weburl"));
	}
}
