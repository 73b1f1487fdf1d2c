// Stand-in for the platform SDK's HSPUiFactory (com.ixrorio.hsp.ui, not served here): the registry
// of platform views, each action naming the view class that HSPUiLauncher creates for it. The SDK's
// own login web view and Google login view are registered from the start.
package com.ixrorio.hsp.ui;

import java.util.HashMap;
import java.util.Map;

public class HSPUiFactory
{
	private static final Map<String, HSPUiUri> registered = new HashMap<String, HSPUiUri>();

	static
	{
		registerUiUri("auth.login.webview", HSPWebView.class.getName(), "");
		registerUiUri("auth.login.google", "com.cynebex.hsp.auth.login.view.GoogleLoginView", "");
	}

	/** Registers the view class for an action; the parameter string is "key=value" pairs joined by '&'. */
	public static HSPUiUri registerUiUri(String action, String className, String parameter)
	{
		return registerUiUri(action, className, HSPUiUri.parseParameters(parameter));
	}

	public static synchronized HSPUiUri registerUiUri(String action, String className, Map<String, String> parameter)
	{
		HSPUiUri uri = new HSPUiUri(action, className, parameter);
		registered.put(action, uri);
		return uri.copy();
	}

	/** A new URI for a registered action, with the parameters it was registered with; null if none. */
	public static synchronized HSPUiUri getUiUri(String action)
	{
		HSPUiUri uri = registered.get(action);
		return uri == null ? null : uri.copy();
	}

	static synchronized boolean isRegistered(String action) { return registered.containsKey(action); }
}
