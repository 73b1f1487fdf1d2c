package com.nhn.nni.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nhn.nni.core.Logger;

import java.io.IOException;

import org.json.JSONException;

/**
 * The push client's start: takes a subscription (extras serviceId, targetId, packageName) from
 * its start intent and connects to the lookup server; with no subscription it stops. While
 * connected, a new subscription is subscribed at once, and the extra unsubscribe (true) asks the
 * push server to unsubscribe all.
 */
public class NNIService extends Service {
	@Override
	public void onCreate() {
		NNINetworkController.createInstance(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int status = NNISocketChannel.getInstance().getCurrentNetworkStatus();
		boolean connected = status == 2 || status == 7;
		try {
			if ( intent != null && intent.hasExtra("serviceId") && intent.hasExtra("packageName") ) {
				NNIConnectedData.getInstance().addSubscribeInfo(new NNIConnectedData.SubscribeInfo(
						intent.getStringExtra("serviceId"), intent.getStringExtra("packageName"), intent.getStringExtra("targetId")));
				if ( connected ) {
					NNIRequestApi.subscribeAllService();
				}
			}
			if ( intent != null && intent.getBooleanExtra("unsubscribe", false) && connected ) {
				NNIRequestApi.unsubscribeAllService();
			}
		} catch ( JSONException e ) {
			Logger.e(e);
		}
		if ( NNIConnectedData.getInstance().getSubscribeMap().isEmpty() ) {
			stopSelf();
			return START_NOT_STICKY;
		}
		NNINetworkController.getInstance().connectLookupServer();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		try {
			NNISocketChannel.getInstance().disconnectNPushServer();
		} catch ( IOException e ) {
			Logger.e(e);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
