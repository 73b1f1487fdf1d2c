// Stand-in for the platform SDK's HSPInternalState (com.ixrorio.hsp.core, not served here): the
// lock that the platform holds while a request of its own runs.
package com.ixrorio.hsp.core;

public class HSPInternalState
{
	private static boolean locked;

	public static synchronized boolean isLock() { return locked; }

	public static synchronized void unlock() { locked = false; }
}
