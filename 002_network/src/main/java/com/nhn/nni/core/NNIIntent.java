package com.nhn.nni.core;

public class NNIIntent {
	/**
	 * The push client's state (extra "id": connected, subscribed, unsubscribed).
	 */
	public static final String ACTION_FROM_NNI_EVENT = "com.nhn.nni.intent.action.FROM_NNI_EVENT";
	/**
	 * A push message for the subscribed package (extras eventId, serviceId, categoryId, from,
	 * message).
	 */
	public static final String ACTION_FROM_NNI_MESSAGE = "com.nhn.nni.intent.action.FROM_NNI_MESSAGE";
}
