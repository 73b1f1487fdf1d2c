package com.nhn.nni.library;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The packets to send, and the bytes received until they make whole packets.
 */
public class AesBufferPool {
	private static AesBufferPool instance;
	private final List<byte[]> sendBuffers = new ArrayList<byte[]>();
	private final ByteArrayOutputStream recvBuffer = new ByteArrayOutputStream();
	private final List<JSONObject> jsonPacketLists = new ArrayList<JSONObject>();

	public static synchronized AesBufferPool getInstance() {
		if ( instance == null ) {
			instance = new AesBufferPool();
		}
		return instance;
	}

	public synchronized void clearBufferPool() {
		sendBuffers.clear();
		recvBuffer.reset();
		jsonPacketLists.clear();
	}

	public synchronized void addSendBuffer(byte[] packetBytes) {
		sendBuffers.add(packetBytes);
	}

	/**
	 * @return every queued packet in one array, taken off the queue; null when none is queued
	 */
	public synchronized byte[] getSendBuffer() {
		if ( sendBuffers.isEmpty() ) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for ( byte[] packetBytes : sendBuffers ) {
			out.write(packetBytes, 0, packetBytes.length);
		}
		sendBuffers.clear();
		return out.toByteArray();
	}

	public synchronized void addRecvBuffer(byte[] received) {
		recvBuffer.write(received, 0, received.length);
	}

	/**
	 * Cuts the whole packets out of the bytes received so far and adds their JSON to the list; the
	 * bytes of a packet not yet whole wait for the next read.
	 */
	public synchronized List<JSONObject> getJsonPacketLists() throws IOException {
		ByteBuffer received = ByteBuffer.wrap(recvBuffer.toByteArray());
		while ( received.remaining() >= AesPacket.HEADER_SIZE
				&& received.remaining() - AesPacket.HEADER_SIZE >= received.getInt(received.position()) ) {
			byte[] body = new byte[received.getInt()];
			received.get(body);
			try {
				jsonPacketLists.add(JsonTranslator.toJson(AesPacket.decryptBody(body)));
			} catch ( JSONException e ) {
				throw new IOException(e);
			}
		}
		recvBuffer.reset();
		recvBuffer.write(received.array(), received.position(), received.remaining());
		return jsonPacketLists;
	}

	public synchronized void removeAllPacketLists() {
		jsonPacketLists.clear();
	}
}
