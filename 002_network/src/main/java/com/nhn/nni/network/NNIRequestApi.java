/*
 * Each public method draws the next transaction id, wraps its parameters into a request packet and
 * hands the packet to the socket channel. The two connect requests go through connectNPushServer
 * with a server index (0 for lookup, 1 for push) and pass IOException up to the caller. The other
 * requests go through send, which logs an IOException and drops it. Subscribe and unsubscribe
 * cover every registered subscription and stamp their shared id on each entry.
 */
package com.nhn.nni.network;

import com.nhn.nni.core.Logger;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the request packets, {"commandId", "tCid" (transaction id), "parameter": [...]}, and
 * sends them through {@link NNISocketChannel}.
 */
public class NNIRequestApi {
	/** answered by 3401, the push server's address */
	private static final int REQ_LOOKUP_CONNECT = 3400;
	/** answered by 36353 */
	private static final int REQ_NPUSH_CONNECT = 3585;
	/** [[serviceId, targetId, packageName], ...], answered by 36355 [result] */
	private static final int REQ_SUBSCRIBE = 3587;
	/** [[serviceId, targetId], ...], answered by 36356 [result] */
	private static final int REQ_UNSUBSCRIBE = 3588;
	/** answered by 36357 */
	private static final int REQ_CLIENT_PING = 3590;
	/** the ack of a push event (3589): [eventId, serviceId, categoryId, targetId] */
	private static final int RES_NOTI_PUSH_EVENT = 3591;

	/**
	 * One counter is shared by every request, and the first id it hands out is 1. After
	 * Integer.MAX_VALUE it wraps to negative values.
	 */
	private static final AtomicInteger transId = new AtomicInteger();

	private static JSONObject createPacket(int commandId, int tCid, JSONArray parameter) throws JSONException {
		return new JSONObject().put("commandId", commandId).put("tCid", tCid).put("parameter", parameter);
	}

	public static void connectLookupServer() throws JSONException, IOException {
		NNISocketChannel.getInstance().connectNPushServer(0, createPacket(REQ_LOOKUP_CONNECT, transId.incrementAndGet(), new JSONArray()));
	}

	public static void connectNPushServer() throws JSONException, IOException {
		NNISocketChannel.getInstance().connectNPushServer(1, createPacket(REQ_NPUSH_CONNECT, transId.incrementAndGet(), new JSONArray()));
	}

	public static void subscribeAllService() throws JSONException {
		// The id is drawn once, before the loop. The packet and all of its entries then share it:
		// with three subscriptions, tCid 7 goes on the packet and on all three entries.
		int tCid = transId.incrementAndGet();
		JSONArray services = new JSONArray();
		// With no subscription, a packet with an empty parameter array is still sent.
		for ( NNIConnectedData.SubscribeInfo info : NNIConnectedData.getInstance().getSubscribeMap().values() ) {
			info.setTransId(tCid);
			services.put(new JSONArray().put(info.getServiceId()).put(info.getTargetId()).put(info.getPackageName()));
		}
		send(createPacket(REQ_SUBSCRIBE, tCid, services));
	}

	public static void unsubscribeAllService() throws JSONException {
		int tCid = transId.incrementAndGet();
		JSONArray services = new JSONArray();
		for ( NNIConnectedData.SubscribeInfo info : NNIConnectedData.getInstance().getSubscribeMap().values() ) {
			info.setTransId(tCid);
			// Unsubscribe sends no package name and leaves the entries in NNIConnectedData.
			services.put(new JSONArray().put(info.getServiceId()).put(info.getTargetId()));
		}
		send(createPacket(REQ_UNSUBSCRIBE, tCid, services));
	}

	public static void requestClientPing() throws JSONException {
		send(createPacket(REQ_CLIENT_PING, transId.incrementAndGet(), new JSONArray()));
	}

	public static void responseNotiPushEvent(String eventId, String serviceId, int categoryId, String targetId) throws JSONException {
		// The ack takes a new transaction id of its own, not the id of the event it answers.
		send(createPacket(RES_NOTI_PUSH_EVENT, transId.incrementAndGet(),
				new JSONArray().put(eventId).put(serviceId).put(categoryId).put(targetId)));
	}

	/**
	 * Only IOException is caught here. A JSONException from building the packet has already
	 * reached the caller before this point.
	 */
	private static void send(JSONObject packet) {
		try {
			NNISocketChannel.getInstance().sendRequestPacket(packet);
		} catch ( IOException e ) {
			Logger.e(e);
		}
	}
}
