package com.nhn.nni.core;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class NNIConstant {
	/**
	 * Wake locks taken for received packets and not yet released.
	 */
	public static final AtomicInteger wakeLockRefCount = new AtomicInteger();

	/**
	 * The server addresses, resolved on first use and kept until a close on WiFi or a failed
	 * resolve clears them.
	 */
	public static InetSocketAddress lookupServerAddress;
	public static InetSocketAddress nPushServerAddress;

	private static String nPushServerHostName;
	private static int nPushServerPort;

	/**
	 * @return the lookup server, from the settings nni.lookup.host and nni.lookup.port (this
	 *         machine unless they are set)
	 */
	public static InetSocketAddress getLookupServerHost() {
		if ( lookupServerAddress == null ) {
			lookupServerAddress = new InetSocketAddress(System.getProperty("nni.lookup.host", "localhost"),
					Integer.getInteger("nni.lookup.port", 9700));
		}
		return lookupServerAddress;
	}

	/**
	 * @return the push server that the lookup server named, or null before its answer
	 */
	public static InetSocketAddress getServerHost() {
		if ( nPushServerAddress == null && nPushServerHostName != null ) {
			nPushServerAddress = new InetSocketAddress(nPushServerHostName, nPushServerPort);
		}
		return nPushServerAddress;
	}

	/**
	 * Keeps the push server's address as the lookup server's answer gives it.
	 */
	public static void setServerHost(String hostName, int port) {
		nPushServerHostName = hostName;
		nPushServerPort = port;
		nPushServerAddress = null;
	}
}
