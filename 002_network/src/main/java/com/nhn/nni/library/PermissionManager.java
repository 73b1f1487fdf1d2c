package com.nhn.nni.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import com.nhn.nni.core.Logger;

public class PermissionManager {
	/**
	 * Allows a message broadcast only to the package that the intent names, and only when that
	 * package holds its message permission, &lt;package&gt;.permission.NNI_MESSAGE; the intent is
	 * then bound to that package.
	 *
	 * @return true when the intent may be broadcast
	 */
	public static boolean checkAndUpdateIntent(Context context, Intent intent) {
		String packageName = intent.getPackage();
		if ( packageName == null || context.getPackageManager().checkPermission(
				packageName + ".permission.NNI_MESSAGE", packageName) != PackageManager.PERMISSION_GRANTED ) {
			Logger.w("no NNI_MESSAGE permission: " + packageName);
			return false;
		}
		intent.setPackage(packageName);
		return true;
	}

	/**
	 * The one partial wake lock that the push client holds while it handles received packets.
	 */
	public static class WakeLockWrapper {
		private static WakeLockWrapper instance;
		private final PowerManager.WakeLock wakeLock;

		private WakeLockWrapper(Context context) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NNI:packet");
		}

		public static synchronized WakeLockWrapper getInstance(Context context) {
			if ( instance == null ) {
				instance = new WakeLockWrapper(context);
			}
			return instance;
		}

		/**
		 * @return false when the lock could not be taken
		 */
		public boolean acquire(long timeout) {
			try {
				wakeLock.acquire(timeout);
				return true;
			} catch ( RuntimeException e ) {
				Logger.e(e);
				return false;
			}
		}

		/**
		 * @return false when no lock was held to let go
		 */
		public boolean release() {
			try {
				wakeLock.release();
				return true;
			} catch ( RuntimeException e ) {
				return false;
			}
		}
	}
}
