package com.nhn.nni.network;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import com.nhn.nni.core.Logger;
import com.nhn.nni.core.NNIConstant;
import com.nhn.nni.core.NNIIntent;

import java.io.IOException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one controller of the push client: it belongs to the service, takes the packets and status
 * changes of {@link NNISocketChannel}, runs its event loop on a thread and hands each packet to
 * the routing.
 */
public class NNINetworkController implements NNISocketChannel.ReceivedPacket, NNISocketChannel.NetworkStatusChanged {
	public interface Routing {
		void onRoutePacket(int commandId, int tCid, JSONObject json);
	}

	private static final long CLIENT_PING_INTERVAL = 5 * 60 * 1000L;
	private static final int RANDOM_ACCESS_MIN_SEC = 10;
	private static final int RANDOM_ACCESS_MAX_SEC = 60;
	private static NNINetworkController instance;

	private final Service serviceContext;
	/** made on the service's thread, whose Looper runs its retries */
	private final Routing routing = new NNIBaseRoutePacket();
	private final Handler pingHandler = new Handler(Looper.getMainLooper());
	private final Random random = new Random();
	/** the thread of the running event loop */
	private static Thread eventLoop;
	/** when the last client ping was sent and its time answer received (ms), and the round trip */
	public volatile long sendTime, recvTime, crsTime;

	private final Runnable clientPing = new Runnable() {
		@Override
		public void run() {
			sendTime = System.currentTimeMillis();
			try {
				NNIRequestApi.requestClientPing();
			} catch ( JSONException e ) {
				Logger.e(e);
			}
			pingHandler.postDelayed(this, CLIENT_PING_INTERVAL);
		}
	};

	private NNINetworkController(Service service) {
		serviceContext = service;
	}

	public static NNINetworkController createInstance(Service service) {
		instance = new NNINetworkController(service);
		NNISocketChannel channel = NNISocketChannel.getInstance();
		channel.setReceivedPacket(instance);
		channel.setNetworkStatusChanged(instance);
		return instance;
	}

	public static NNINetworkController getInstance() {
		return instance;
	}

	public Service getServiceContext() {
		return serviceContext;
	}

	/**
	 * Connects to the lookup server and starts the event loop on its own thread; while a loop
	 * runs, the connection it serves is kept, and a loop that is closing is waited for.
	 */
	public void connectLookupServer() {
		synchronized ( NNINetworkController.class ) {
			if ( eventLoop != null && eventLoop.isAlive() ) {
				int status = NNISocketChannel.getInstance().getCurrentNetworkStatus();
				if ( status != 3 && status != 4 && status != -1 ) {
					return;
				}
				try {
					eventLoop.join(1000);
				} catch ( InterruptedException e ) {
					Logger.e(e);
				}
			}
			try {
				NNISocketChannel.getInstance().resetConnectLookupServer();
			} catch ( IOException e ) {
				Logger.e(e);
			}
			eventLoop = new Thread(NNISocketChannel.getInstance(), "NNISocketChannel");
			eventLoop.start();
		}
	}

	/**
	 * Leaves the lookup server for the push server that it named; the running event loop goes on.
	 */
	public void resetConnectNPushServer() {
		try {
			NNISocketChannel.getInstance().resetConnectNPushServer();
		} catch ( IOException e ) {
			Logger.e(e);
		}
	}

	/**
	 * Stops the service and starts it again; a start that finds no subscription stops it.
	 */
	public void restartService() {
		Logger.i("restartService");
		serviceContext.stopSelf();
		serviceContext.startService(new Intent(serviceContext, serviceContext.getClass()));
	}

	/**
	 * Asks the packages on the device for their subscriptions.
	 */
	public void requestSubscribeBroadcast() {
		serviceContext.sendBroadcast(new Intent(NNIIntent.ACTION_FROM_NNI_EVENT).putExtra("id", "NNI Subscribe Request"));
	}

	/**
	 * The next client ping goes out a full interval from now.
	 */
	public void resetScheduleCheckClientPingTimer() {
		pingHandler.removeCallbacks(clientPing);
		pingHandler.postDelayed(clientPing, CLIENT_PING_INTERVAL);
	}

	public String getCurrentBatteryLevel() {
		Intent battery = serviceContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if ( battery == null ) {
			return "[battery ?] ";
		}
		return "[battery " + battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) + "%] ";
	}

	/**
	 * @return the active network's type (ConnectivityManager.TYPE_WIFI is 1), -1 when none
	 */
	public int getCurrentNetworkInfo() {
		NetworkInfo info = ((ConnectivityManager) serviceContext.getSystemService(Service.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? -1 : info.getType();
	}

	/**
	 * @return the random wait before a retry, so that clients don't all retry at once
	 */
	public int getRandomAccessTimeInSec() {
		return RANDOM_ACCESS_MIN_SEC + random.nextInt(RANDOM_ACCESS_MAX_SEC - RANDOM_ACCESS_MIN_SEC + 1);
	}

	@Override
	public void onReceivedPacket(JSONObject packet) {
		int commandId = packet.optInt("commandId");
		if ( commandId == 3401 ) { // the lookup server names the push server
			JSONArray address = packet.optJSONArray("parameter");
			NNIConstant.setServerHost(address.optString(0), address.optInt(1));
		}
		routing.onRoutePacket(commandId, packet.optInt("tCid"), packet);
	}

	@Override
	public void onNetworkStatusChanged(int status) {
		if ( status == 2 ) {
			resetScheduleCheckClientPingTimer();
		} else if ( status == -1 || status == 3 || status == 4 ) {
			pingHandler.removeCallbacks(clientPing);
		}
	}
}
