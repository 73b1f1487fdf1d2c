package com.nhn.nni.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nhn.nni.standin.NPushServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The push client's start: runs the stand-in push server on this machine (port from the setting
 * nni.lookup.port, else a free one that the setting then names), starts the service that the
 * manifest declares with one subscription under Robolectric, has the server push one event,
 * starts it again with the extra unsubscribe, and prints the status changes, the ack that the
 * server got and the broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPush
{
	@Test
	public void start() throws Exception
	{
		try (NPushServer server = new NPushServer(Integer.getInteger("nni.lookup.port", 0))) {
			System.setProperty("nni.lookup.port", String.valueOf(server.getPort()));
			Application app = RuntimeEnvironment.getApplication();
			app.startService(new Intent().setClassName(app.getPackageName(), NNIService.class.getName())
					.putExtra("serviceId", "game").putExtra("targetId", "player-1").putExtra("packageName", app.getPackageName()));
			Intent started = shadowOf(app).getNextStartedService();
			System.out.println("service: " + app.getPackageManager().resolveService(started, 0).serviceInfo.name
					+ ", push server on port " + server.getPort());
			ServiceController<NNIService> service = Robolectric.buildService(NNIService.class, started).create();
			NNINetworkController controller = NNINetworkController.getInstance();
			CountDownLatch subscribed = new CountDownLatch(1);
			NNISocketChannel.getInstance().setNetworkStatusChanged(status -> {
				System.out.println("status: " + status);
				controller.onNetworkStatusChanged(status);
				if (status == 7)
					subscribed.countDown();
			});
			service.startCommand(0, 1);
			subscribed.await(10, TimeUnit.SECONDS);

			server.push("event-1", "game", 1, "stand-in server", "Hello");
			for (int i = 0; i < 100 && server.getAcks().isEmpty(); i++)
				Thread.sleep(50);
			System.out.println("acks at the server: " + server.getAcks());

			service.withIntent(new Intent().putExtra("unsubscribe", true)).startCommand(0, 2);
			for (int i = 0; i < 100 && !NNIConnectedData.getInstance().getSubscribeMap().isEmpty(); i++)
				Thread.sleep(50);
			for (Intent intent : shadowOf(app).getBroadcastIntents())
				System.out.println("broadcast: " + intent.getAction() + " " + intent.getCategories() + " " + intent.getExtras());
			System.out.println("subscriptions after unsubscribe: " + NNIConnectedData.getInstance().getSubscribeMap().keySet());
			service.destroy();
		}
	}
}
