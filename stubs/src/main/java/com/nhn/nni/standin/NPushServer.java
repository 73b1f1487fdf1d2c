// Stand-in for the push lookup server and the push server that the push client (com.nhn.nni)
// connects to; neither is served here. One listener on this machine's loopback plays both parts
// and answers from what it receives, in the client's packet format: a 4-byte length, then the
// packet's JSON encrypted with AES (CBC, PKCS5 padding) behind its 16-byte IV.
package com.nhn.nni.standin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NPushServer implements Closeable
{
	private static final SecretKeySpec KEY = new SecretKeySpec("nni-packet-key16".getBytes(StandardCharsets.US_ASCII), "AES");
	private static final SecureRandom random = new SecureRandom();

	private final ServerSocket serverSocket;
	private final List<Connection> connections = new CopyOnWriteArrayList<>();
	private final List<JSONObject> received = new CopyOnWriteArrayList<>();
	private final List<JSONArray> acks = new CopyOnWriteArrayList<>();
	private final AtomicInteger eventCount = new AtomicInteger();

	/**
	 * Listens on this machine's loopback address; port 0 takes a free one.
	 */
	public NPushServer(int port) throws IOException
	{
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		startThread(this::accept, "NPushServer");
	}

	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	/** Every request received, in order. */
	public List<JSONObject> getReceived()
	{
		return received;
	}

	/** The parameters of each push event ack received: eventId, serviceId, categoryId, targetId. */
	public List<JSONArray> getAcks()
	{
		return acks;
	}

	/**
	 * Sends a push event (3589) to each client that subscribed to the service.
	 *
	 * @return the number of clients that it was sent to
	 */
	public int push(String eventId, String serviceId, int categoryId, String from, String message) throws IOException
	{
		int sequence = eventCount.incrementAndGet();
		JSONArray event = new JSONArray().put(sequence).put(eventId).put(serviceId).put(categoryId).put(from).put(message);
		int sent = 0;
		for (Connection connection : connections) {
			if (connection.services.contains(serviceId)) {
				connection.send(3589, sequence, new JSONArray().put(event));
				sent++;
			}
		}
		return sent;
	}

	@Override
	public void close() throws IOException
	{
		serverSocket.close();
		for (Connection connection : connections)
			connection.socket.close();
	}

	private void accept()
	{
		try {
			while (true) {
				Connection connection = new Connection(serverSocket.accept());
				connections.add(connection);
				startThread(connection::serve, "NPushServer client");
			}
		} catch (IOException e) {
			// closed
		}
	}

	private static void startThread(Runnable runnable, String name)
	{
		Thread thread = new Thread(runnable, name);
		thread.setDaemon(true);
		thread.start();
	}

	private static byte[] crypt(int mode, byte[] iv, byte[] data, int offset) throws IOException
	{
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, KEY, new IvParameterSpec(iv, 0, 16));
			return cipher.doFinal(data, offset, data.length - offset);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private class Connection
	{
		final Socket socket;
		final Set<String> services = ConcurrentHashMap.newKeySet();

		Connection(Socket socket)
		{
			this.socket = socket;
		}

		void serve()
		{
			try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
				while (true) {
					byte[] body = new byte[in.readInt()];
					in.readFully(body);
					answer(new JSONObject(new String(crypt(Cipher.DECRYPT_MODE, body, body, 16), StandardCharsets.UTF_8)));
				}
			} catch (IOException | JSONException e) {
				// the client left
			} finally {
				connections.remove(this);
				try {
					socket.close();
				} catch (IOException e) {
					// already closed
				}
			}
		}

		private void answer(JSONObject request) throws IOException, JSONException
		{
			received.add(request);
			int tCid = request.getInt("tCid");
			JSONArray parameter = request.getJSONArray("parameter");
			int command = request.getInt("commandId");
			switch (command) {
				case 3400: // lookup: the push server is this listener, at the address the client reached
					send(3401, tCid, new JSONArray().put(socket.getLocalAddress().getHostAddress()).put(socket.getLocalPort()));
					break;
				case 3585: // connect
					send(36353, tCid, new JSONArray());
					break;
				case 3587: // subscribe [[serviceId, targetId, packageName], ...]
				case 3588: { // unsubscribe [[serviceId, targetId], ...]
					JSONArray result = new JSONArray().put(0);
					for (int i = 0; i < parameter.length(); i++) {
						String serviceId = parameter.getJSONArray(i).getString(0);
						if (command == 3587)
							services.add(serviceId);
						else
							services.remove(serviceId);
						result.put(serviceId);
					}
					send(command == 3587 ? 36355 : 36356, tCid, result);
					break;
				}
				case 3590: // client ping
					send(36357, tCid, new JSONArray());
					break;
				case 3591: // ack of a push event
					acks.add(parameter);
					break;
			}
		}

		synchronized void send(int commandId, int tCid, JSONArray parameter) throws IOException
		{
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			String json;
			try {
				json = new JSONObject().put("commandId", commandId).put("tCid", tCid).put("parameter", parameter).toString();
			} catch (JSONException e) {
				throw new IOException(e);
			}
			byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, iv, json.getBytes(StandardCharsets.UTF_8), 0);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.writeInt(iv.length + encrypted.length);
			out.write(iv);
			out.write(encrypted);
			out.flush();
		}
	}
}
