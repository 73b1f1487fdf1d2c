/*
 * Robolectric tests that run the push service against an in-process NPushServer on a free port.
 * They follow one service start through lookup, connection and subscription, then check push
 * delivery, acks, retries, unsubscribing and how received bytes are cut into packets. The lookup
 * port reaches the client through the system property nni.lookup.port. NNIConstant,
 * NNIConnectedData and AesBufferPool are singletons that outlive a test, so setUp and the tests
 * reset them. Network statuses are captured by a listener installed before the first start
 * command, and tests wait on them by polling.
 */
package com.nhn.nni.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nhn.nni.core.NNIConstant;
import com.nhn.nni.core.NNIIntent;
import com.nhn.nni.library.AesBufferPool;
import com.nhn.nni.library.AesPacket;
import com.nhn.nni.library.JsonTranslator;
import com.nhn.nni.standin.NPushServer;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NNIServiceTest {
	private static final String PACKAGE = "com.milevo.SKZOMVA";
	private static final String OTHER = "com.example.other";
	/**
	 * Filled by the status listener while the test thread polls it, so it needs a list that can be
	 * read during writes.
	 */
	private final List<Integer> statuses = new CopyOnWriteArrayList<Integer>();
	private final Application app = RuntimeEnvironment.getApplication();
	private NPushServer server;
	private ServiceController<NNIService> service;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port; getPort gives the one actually bound.
		server = new NPushServer(0);
		System.setProperty("nni.lookup.port", String.valueOf(server.getPort()));
		// getLookupServerHost reads the property only while this field is null, so clearing it
		// makes this test use the new server's port instead of the previous test's.
		NNIConstant.lookupServerAddress = null;
		// The subscription map is a singleton and would otherwise keep services subscribed by
		// earlier tests.
		NNIConnectedData.getInstance().getSubscribeMap().clear();
	}

	@After
	public void tearDown() throws Exception {
		// Null when a test failed before building the service.
		if ( service != null ) {
			service.destroy();
		}
		server.close();
	}

	/** Starts the service that the manifest declares with one subscription; waits until subscribed. */
	private NNIService start(String serviceId, String packageName) throws Exception {
		app.startService(new Intent().setClassName(PACKAGE, NNIService.class.getName()).putExtra("serviceId", serviceId)
				.putExtra("targetId", "target-" + serviceId).putExtra("packageName", packageName));
		// Takes back the intent startService recorded, and resolveService checks that the manifest
		// declares the service under that class name.
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(app.getPackageManager().resolveService(started, 0));
		service = Robolectric.buildService(NNIService.class, started).create();
		NNINetworkController controller = NNINetworkController.getInstance();
		// Installed before startCommand so the first status is caught; each status is still handed
		// on to the network controller.
		NNISocketChannel.getInstance().setNetworkStatusChanged(status -> {
			statuses.add(status);
			controller.onNetworkStatusChanged(status);
		});
		service.startCommand(0, 1);
		// 7 is the last status of the connect-and-subscribe sequence that the first test asserts,
		// so this waits until subscribed.
		await(() -> statuses.contains(7));
		return service.get();
	}

	/**
	 * Polls up to 200 times, 50 ms apart (about 10 s), then checks once more so a timeout fails
	 * with "timed out".
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for ( int i = 0; i < 200 && !condition.getAsBoolean(); i++ ) {
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private List<Intent> messages() {
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(intent -> NNIIntent.ACTION_FROM_NNI_MESSAGE.equals(intent.getAction())).collect(Collectors.toList());
	}

	/**
	 * Each ack is an array whose first element is the event id, as the ack checked in the first
	 * test shows.
	 */
	private List<Object> ackedEventIds() {
		return server.getAcks().stream().map(ack -> ack.opt(0)).collect(Collectors.toList());
	}

	/**
	 * Counts the requests the server received with the given commandId.
	 */
	private long requests(int commandId) {
		return server.getReceived().stream().filter(request -> request.optInt("commandId") == commandId).count();
	}

	@Test
	public void serviceConnectsThroughLookupSubscribesAndDeliversPushEvent() throws Exception {
		start("svc36", PACKAGE);
		// The exact order of statuses from lookup to subscribed.
		assertEquals(Arrays.asList(5, 8, 5, 2, 7), statuses);

		assertEquals(1, server.push("e36", "svc36", 3, "sender", "hello"));
		await(() -> server.getAcks().size() == 1);
		// The ack repeats event, service and category and adds the target id given at start
		// ("target-" + serviceId).
		assertEquals("[\"e36\",\"svc36\",3,\"target-svc36\"]", server.getAcks().get(0).toString());
		Intent message = messages().get(0);
		assertEquals(PACKAGE, message.getPackage());
		// The message broadcast is limited to the subscribed package and also carries that package
		// as a category.
		assertTrue(message.hasCategory(PACKAGE));
		assertEquals("e36", message.getStringExtra("eventId"));
		assertEquals("svc36", message.getStringExtra("serviceId"));
		assertEquals(3, message.getIntExtra("categoryId", 0));
		assertEquals("sender", message.getStringExtra("from"));
		assertEquals("hello", message.getStringExtra("message"));

		server.close();
		// Closing the server is reported as status -1, and after that sending a request returns
		// -2.
		await(() -> statuses.contains(-1));
		assertEquals(-2, NNISocketChannel.getInstance().sendRequestPacket(new JSONObject()));
	}

	@Test
	public void repeatedEventAndPackageWithoutPermissionAreAckedButNotBroadcast() throws Exception {
		// svcOther is registered for another package, so its push is acked but not broadcast; the
		// repeated event id r1 is acked twice but broadcast only once.
		NNIConnectedData.getInstance().addSubscribeInfo(new NNIConnectedData.SubscribeInfo("svcOther", OTHER, "target-other"));
		start("svcR", PACKAGE);
		server.push("r1", "svcR", 1, "a", "first");
		server.push("r1", "svcR", 1, "a", "again");
		server.push("o1", "svcOther", 1, "a", "no permission");
		await(() -> server.getAcks().size() == 3);
		assertEquals(Arrays.asList("r1", "r1", "o1"), ackedEventIds());
		assertEquals(1, messages().size());
		assertEquals("first", messages().get(0).getStringExtra("message"));
	}

	@Test
	public void failedSubscribeRetriesOnceAfterRandomWaitButNotFor61() throws Exception {
		start("svcS", PACKAGE);
		NNIBaseRoutePacket route = new NNIBaseRoutePacket();
		route.onRoutePacket(36355, 0, new JSONObject().put("parameter", new JSONArray().put(61)));
		// A failure reply with 61 must not schedule a retry; the two replies with 1 that follow
		// must lead to exactly one more 3587 request.
		assertFalse(route.retryHandler.hasCallbacks(route.retrySubscribe));
		route.onRoutePacket(36355, 0, new JSONObject().put("parameter", new JSONArray().put(1)));
		route.onRoutePacket(36355, 0, new JSONObject().put("parameter", new JSONArray().put(1)));
		long subscribes = requests(3587);

		// Advances the main looper 60 s, past any random wait, then sleeps 300 ms so that a second
		// retry, had one been sent, would be counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		await(() -> requests(3587) > subscribes);
		Thread.sleep(300);
		assertEquals(subscribes + 1, requests(3587));
	}

	@Test
	public void startsWhileConnectedKeepTheConnectionAndSubscribeANewService() throws Exception {
		start("svcA", PACKAGE);
		for ( String serviceId : new String[] { "svcB", "svcA", "svcB" } ) {
			// The same controller gets three more starts: svcB for the other package twice and
			// svcA again.
			service.withIntent(new Intent().putExtra("serviceId", serviceId).putExtra("packageName", serviceId.equals("svcA") ? PACKAGE : OTHER)).startCommand(0, 2);
		}
		// A single NNISocketChannel thread shows that the later starts reused the open connection.
		assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals("NNISocketChannel")).count());
		await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> intent.hasCategory(OTHER)
				&& "NNI Subscribe Success".equals(intent.getStringExtra("id"))));
		server.push("a1", "svcA", 1, "a", "once");
		await(() -> server.getAcks().size() == 1);
		// Gives a duplicate delivery time to arrive before checking that there was only one.
		Thread.sleep(300);
		assertEquals(Arrays.asList("a1"), ackedEventIds());
		assertEquals(1, messages().size());
		assertFalse(statuses.contains(-1));
	}

	@Test
	public void startWithoutPackageTakesNoSubscription() {
		// Without packageName the start subscribes nothing and the service stops itself.
		service = Robolectric.buildService(NNIService.class, new Intent().putExtra("serviceId", "svcN")).create().startCommand(0, 1);
		assertTrue(NNIConnectedData.getInstance().getSubscribeMap().isEmpty());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void unsubscribeExtraRemovesServiceAndRestartsServiceWhenNoneLeft() throws Exception {
		NNIService started = start("svcU", PACKAGE);
		service.withIntent(new Intent().putExtra("unsubscribe", true)).startCommand(0, 2);
		// The restart is a new start of NNIService; waiting for it means the unsubscribe has
		// finished.
		await(() -> shadowOf(app).peekNextStartedService() != null);
		assertTrue(NNIConnectedData.getInstance().getSubscribeMap().isEmpty());
		assertTrue(shadowOf(started).isStoppedBySelf());
		assertEquals(NNIService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void packetsArrivingSplitOrJoinedAreCutWhole() throws Exception {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Three packets whose JSON has the same length, so bytes.length / 3 is about one packet;
		// the cuts give 2 bytes (no whole packet), then the rest of packet 1 plus 5 bytes of
		// packet 2, then the remainder holding packets 2 and 3.
		for ( int commandId : new int[] { 1, 2, 3 } ) {
			AesPacket packet = new AesPacket();
			packet.createPacket(JsonTranslator.toBytes(new JSONObject().put("commandId", commandId)));
			stream.write(packet.getPacketBytes());
		}
		byte[] bytes = stream.toByteArray();
		int firstLength = bytes.length / 3;
		AesBufferPool pool = AesBufferPool.getInstance();
		// The pool is a singleton shared with the service, so it is emptied before feeding bytes
		// by hand.
		pool.clearBufferPool();
		int[] cuts = { 0, 2, firstLength + 5, bytes.length };
		String[] expected = { "[]", "[1]", "[2,3]" };
		for ( int i = 0; i < expected.length; i++ ) {
			pool.addRecvBuffer(Arrays.copyOfRange(bytes, cuts[i], cuts[i + 1]));
			// Spaces are removed because List.toString gives "[2, 3]".
			assertEquals(expected[i], pool.getJsonPacketLists().stream().map(json -> json.optInt("commandId"))
					.collect(Collectors.toList()).toString().replace(" ", ""));
			// getJsonPacketLists adds to a list it keeps, so without clearing, the last step would
			// read [1, 2, 3].
			pool.removeAllPacketLists();
		}
	}
}
