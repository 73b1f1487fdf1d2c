/*
 * Keeps one process-wide registry of push subscriptions in a concurrent map keyed by service id,
 * reached through a lazily built singleton. Entries are added or replaced by service id. Each
 * subscribe or unsubscribe request stamps its transaction id on the entries it covers, so the
 * answer to that request can find them again through a scan by transaction id.
 */
package com.nhn.nni.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The subscriptions of the push client, by service id.
 */
public class NNIConnectedData {
	private static NNIConnectedData instance;
	private final Map<String, SubscribeInfo> subscribeMap = new ConcurrentHashMap<String, SubscribeInfo>();

	public static synchronized NNIConnectedData getInstance() {
		if ( instance == null ) {
			instance = new NNIConnectedData();
		}
		return instance;
	}

	/**
	 * This is the live map, not a copy, so callers iterate the same entries that other threads
	 * change; ConcurrentHashMap iteration does not throw ConcurrentModificationException.
	 */
	public Map<String, SubscribeInfo> getSubscribeMap() {
		return subscribeMap;
	}

	public void addSubscribeInfo(SubscribeInfo info) {
		// A second info with the same service id replaces the first. A null service id throws
		// NullPointerException, because ConcurrentHashMap takes no null keys.
		subscribeMap.put(info.getServiceId(), info);
	}

	public SubscribeInfo getSubscribeInfo(String serviceId) {
		return subscribeMap.get(serviceId);
	}

	public String getServiceTargetId(String serviceId) {
		SubscribeInfo info = subscribeMap.get(serviceId);
		return info == null ? null : info.getTargetId();
	}

	/**
	 * @return the subscriptions that the request with this transaction id asked for
	 */
	public List<SubscribeInfo> getSubscribeInfoListByTransId(int transId) {
		// This is a linear scan that gives an empty list, never null, when nothing matches.
		// Entries that were never sent keep transId 0, which incrementAndGet in NNIRequestApi
		// never hands out.
		List<SubscribeInfo> list = new ArrayList<SubscribeInfo>();
		for ( SubscribeInfo info : subscribeMap.values() ) {
			if ( info.getTransId() == transId ) {
				list.add(info);
			}
		}
		return list;
	}

	public void removeSubscribeInfo(String serviceId) {
		subscribeMap.remove(serviceId);
	}

	public static class SubscribeInfo {
		private final String serviceId;
		private final String packageName;
		private final String targetId;
		/**
		 * These fields are volatile, so a value set by request code on one thread is seen by a
		 * scan on another.
		 */
		private volatile int transId;
		private volatile boolean success;

		public SubscribeInfo(String serviceId, String packageName, String targetId) {
			this.serviceId = serviceId;
			this.packageName = packageName;
			this.targetId = targetId;
		}

		public String getServiceId() {
			return serviceId;
		}

		public String getPackageName() {
			return packageName;
		}

		public String getTargetId() {
			return targetId;
		}

		public int getTransId() {
			return transId;
		}

		public void setTransId(int transId) {
			this.transId = transId;
		}

		public void setSuccess(boolean success) {
			this.success = success;
		}
	}
}
