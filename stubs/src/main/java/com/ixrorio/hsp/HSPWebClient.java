// Stand-in for the platform SDK's HSPWebClient (com.ixrorio.hsp), a client of a game's server that
// is not served here. It handles the platform's own URIs (scheme "hsp") that a web page opens, e.g.
// "hsp://close?callback=onClose", and answers with the script that calls the page back:
// "onClose('close', 0);" (the command and the result code); without a callback there is no script.
package com.ixrorio.hsp;

import android.net.Uri;

public class HSPWebClient
{
	public interface HSPWebClientCB
	{
		void onResult(String javaScript, HSPResult result);
	}

	private static final String DOMAIN = "WEBCLIENT";
	private static final int ERROR_UNSUPPORTED_URI = 1;

	public static boolean isSupportedURI(String url)
	{
		return url != null && "hsp".equalsIgnoreCase(Uri.parse(url).getScheme());
	}

	public static void process(String url, HSPWebClientCB callback)
	{
		if (!isSupportedURI(url))
		{
			callback.onResult(null, HSPResult.getResult(DOMAIN, ERROR_UNSUPPORTED_URI));
			return;
		}
		Uri uri = Uri.parse(url);
		HSPResult result = HSPResult.getSuccessResult(DOMAIN);
		String callbackName = uri.isHierarchical() ? uri.getQueryParameter("callback") : null;
		callback.onResult(callbackName == null ? "" : callbackName + "('" + uri.getHost() + "', " + result.getCode() + ");", result);
	}
}
