// Stand-in for the platform SDK's HSPUiLauncher (com.ixrorio.hsp.ui, not served here). It creates
// the view class that a registered URI names (by reflection, with the URI), keeps it as the current
// view until closed, resumes it when shown and hands it the host activity's results (the view's
// onResume and onActivityResult, if it has them).
package com.ixrorio.hsp.ui;

import android.content.Intent;
import android.util.Log;

import com.ixrorio.hsp.HSPResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HSPUiLauncher
{
	public interface HSPUiEventListener
	{
		void onShow();

		void onHide();

		void onClose();

		void onUserInteraction();

		void onRotate(int orientation);
	}

	private static final String TAG = "HSPUiLauncher";
	private static final String DOMAIN = "HSPUiLauncher";
	private static final int ERROR_NOT_REGISTERED = 1;
	private static final int ERROR_VIEW = 2;

	private static final HSPUiLauncher instance = new HSPUiLauncher();

	private final List<HSPUiEventListener> listeners = new ArrayList<HSPUiEventListener>();
	/** The open views and their URIs, the current one last. */
	private final List<Object> views = new ArrayList<Object>();
	private final List<HSPUiUri> uris = new ArrayList<HSPUiUri>();

	public static HSPUiLauncher getInstance() { return instance; }

	public void addUiEventListener(HSPUiEventListener listener) { listeners.add(listener); }

	/**
	 * Shows the view that the URI's action registered: it becomes the current view and is resumed.
	 * The parameter "_closecurrentview" = "true" closes the current view first.
	 */
	public HSPResult launch(HSPUiUri uri)
	{
		if (uri == null || !HSPUiFactory.isRegistered(uri.getAction()))
			return HSPResult.getResult(DOMAIN, ERROR_NOT_REGISTERED, "no view registered for " + uri);
		Object view;
		try
		{
			view = Class.forName(uri.getClassName()).getConstructor(HSPUiUri.class).newInstance(uri);
		}
		catch (ReflectiveOperationException e)
		{
			Log.e(TAG, "launch " + uri, e);
			return HSPResult.getResult(DOMAIN, ERROR_VIEW, String.valueOf(e));
		}
		if ("true".equals(uri.getParameter("_closecurrentview")) && !views.isEmpty())
		{
			views.remove(views.size() - 1);
			uris.remove(uris.size() - 1);
		}
		views.add(view);
		uris.add(uri);
		for (HSPUiEventListener listener : listeners)
			listener.onShow();
		call("onResume", new Class<?>[0]);
		return HSPResult.getSuccessResult(DOMAIN);
	}

	/** The URI of the current view, or null when none is shown. */
	public HSPUiUri getCurrentView() { return uris.isEmpty() ? null : uris.get(uris.size() - 1); }

	public boolean isShow() { return !views.isEmpty(); }

	public void closeAllView()
	{
		if (views.isEmpty())
			return;
		views.clear();
		uris.clear();
		for (HSPUiEventListener listener : listeners)
			listener.onClose();
	}

	/** The host activity hands each activity result to the current view. */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		call("onActivityResult", new Class<?>[] { int.class, int.class, Intent.class }, requestCode, resultCode, data);
	}

	private void call(String name, Class<?>[] types, Object... args)
	{
		if (views.isEmpty())
			return;
		Object view = views.get(views.size() - 1);
		for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Method method = c.getDeclaredMethod(name, types);
				method.setAccessible(true);
				method.invoke(view, args);
				return;
			}
			catch (NoSuchMethodException e)
			{
				// look in the superclass
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
