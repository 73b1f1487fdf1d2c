/*
 * Exercises the plugin's static bridge from the Unity side on a Robolectric activity: the
 * $-separated value protocol, the handle table in objectMap, the reflection helpers, and the hsp_*
 * entries for achievements, BIP and Nelo logging, promotions, configuration and the core login
 * lifecycle. Messages to Unity are read back from ShadowLog under the "Unity" tag, where each one
 * appears as UnitySendMessage(object, method, payload), and methods and last parse that text.
 * createCore always names OBJECT as the game object, which is how those helpers pick out this
 * test's lines. Handles taken from one message are passed back to getters, so most checks follow a
 * handle from an answer into a later call.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.util.Log;

import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PluginCoreTest
{
	/**
	 * The game object name given to createInstance; log lines addressed to any other object are
	 * ignored by methods and last.
	 */
	private static final String OBJECT = "CoreObject";

	private HSPUnityPluginActivity activity;

	@Before
	public void start()
	{
		// The activity is kept because the heartbeat interval getter is an instance method, unlike
		// the other entries.
		activity = Robolectric.buildActivity(HSPUnityPluginActivity.class).setup().get();
	}

	/** The methods called on the game object through the Unity stand-in, in order. */
	static List<String> methods()
	{
		List<String> methods = new ArrayList<String>();
		// Splitting a line on ", " puts the method name second, even when the payload itself
		// contains ", ".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.startsWith("UnitySendMessage(" + OBJECT + ", "))
				methods.add(item.msg.split(", ")[1]);
		return methods;
	}

	/** The fields of the last message that called method. */
	static String[] last(String method)
	{
		// message is overwritten on each match, so the latest line wins; the substring drops the
		// prefix and the closing parenthesis. The split pattern is escaped because $ is a regex
		// anchor, and if no line matched, message is null and the split throws, failing the test.
		String prefix = "UnitySendMessage(" + OBJECT + ", " + method + ", ", message = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.startsWith(prefix))
				message = item.msg.substring(prefix.length(), item.msg.length() - 1);
		return message.split("\\$");
	}

	static int num(String field)
	{
		return Integer.parseInt(field);
	}

	static void createCore(int gameNo)
	{
		// The game number also sets the ID and version, e.g. 501 gives "game501" and "1.501";
		// createInstance must answer true or the test stops here.
		assertTrue(hsp_core_createInstance(gameNo, "game" + gameNo, "1." + gameNo, OBJECT));
	}

	// The value protocol, the handle table and the debug-level gate
	@Test
	public void valuesHandlesAndDebugLevelGate()
	{
		// A string is written as its length, then its text, then $; null becomes length 0 with
		// empty text, giving "0$$".
		assertEquals("0$$", addStringValue(null));
		assertEquals("5$a$b$c$", addStringValue("a$b$c"));
		assertEquals("true$false$", addBooleanValue(true) + addBooleanValue(false));
		// Doubles use Double.toString, so 1e10 comes out in exponent form as "1.0E10".
		assertEquals("0.5$1.0E10$", addDoubleValue(0.5) + addDoubleValue(1e10));

		createCore(501);
		hsp_core_requestServerUTC(51);
		// Field 3 of the server UTC answer is a result handle; handles are issued in sequence, so
		// the next request's handle is exactly one higher.
		int first = num(last("hsp_core_requestServerUTC_onServerUTCReceive")[3]);
		hsp_core_requestServerUTC(52);
		assertEquals(first + 1, num(last("hsp_core_requestServerUTC_onServerUTCReceive")[3]));
		// Releasing a handle removes it from the table: its getters then give null, while the
		// neighbouring handle is still readable.
		hsp_global_releaseObject(first);
		assertNull(hsp_result_getDomain(first));
		assertEquals("HSPCore", hsp_result_getDomain(first + 1));

		// At LOW the plugin's own log tag stays silent even when releasing a missing handle; at
		// HIGH the same release logs, and its second line is the "no object exist." message. The
		// level is put back to LOW at the end.
		hsp_configuration_setDebugLevel("LOW");
		ShadowLog.clear();
		hsp_global_releaseObject(first);
		assertTrue(ShadowLog.getLogsForTag("HSP UnityPlugin Android").isEmpty());
		hsp_configuration_setDebugLevel("HIGH");
		hsp_global_releaseObject(first);
		assertEquals("no object exist.", ShadowLog.getLogsForTag("HSP UnityPlugin Android").get(1).msg);
		hsp_configuration_setDebugLevel("LOW");
	}

	// The reflection bridge
	@Test
	public void reflectionBridgeFindsByNameAndGivesNullForUnknownNames()
	{
		// Every reflection helper takes class and member names as strings and returns the value,
		// or null when the class, method or field is not found, as the checks at the end show.
		String plugin = HSPUnityPluginActivity.class.getName(), result = "com.ixrorio.hsp.HSPResult";
		assertEquals("9$", unity_call_staticMethod(plugin, "addIntValue", 9));
		assertEquals(System.lineSeparator(), unity_call_staticMethod("java.lang.System", "lineSeparator"));
		assertEquals(Integer.MAX_VALUE, unity_get_staticField("java.lang.Integer", "MAX_VALUE"));
		// unity_get_instanceMethod calls a named method on the given object, here String.length on
		// "abc", which gives 3.
		assertEquals(3, unity_get_instanceMethod("abc", "length"));
		// unity_get_field reads a public field by name; Point(3, 4) has y equal to 4.
		assertEquals(4, unity_get_field(new Point(3, 4), "y"));
		assertTrue(unity_isInstance("abc", "java.lang.CharSequence"));
		assertFalse(unity_isInstance("abc", "java.lang.Integer"));
		assertFalse(unity_isInstance(null, "java.lang.String"));

		final List<String> calls = new ArrayList<String>();
		// The handler records each callback's method name with its first argument, so the test can
		// see what the result object reported.
		InvocationHandler handler = (proxy, method, args) -> calls.add(method.getName() + " " + args[0]);
		// proxyHandler builds a proxy for the callback type named under the result class, and
		// gives null when that name does not exist.
		Object callback = proxyHandler(result, "HSPRequestResultPageURLCB", handler);
		// A success result for the domain "Unity" calls the proxy once from requestResultPageURL,
		// with a URL that carries that domain.
		unity_get_instanceMethod(unity_call_staticMethod(result, "getSuccessResult", "Unity"), "requestResultPageURL", callback);
		assertEquals(1, calls.size());
		assertTrue(calls.get(0).startsWith("onResultPageURLReceive hsp://result?domain=Unity"));

		assertNull(unity_call_staticMethod("no.such.Class", "run"));
		assertNull(unity_call_staticMethod(plugin, "noSuchMethod", 1));
		assertNull(unity_get_staticField("java.lang.Integer", "NO_SUCH_FIELD"));
		assertNull(unity_get_instanceMethod("abc", "noSuchMethod"));
		assertNull(unity_get_field(new Point(), "z"));
		assertNull(proxyHandler(result, "NoSuchCB", handler));
	}

	// Achievement
	@Test
	public void reportedAchievementIsAchievedInLaterLoad()
	{
		createCore(601);
		// Logging in provides the member number that the achievement loads below are keyed by.
		hsp_core_login(false, 60);
		long memberNo = hsp_core_getMemberNo();
		hsp_achievement_reportAchievement("first-601", 61);
		assertTrue(hsp_result_isSuccess(num(last("hsp_achievement_reportAchievement_onAchievementReport")[1])));

		hsp_achievement_loadAchievements(601, memberNo, 62);
		// The handles in fields 2 and 7 are known only at run time, so the expected list copies
		// them from the answer, while the other fields are fixed.
		String[] load = last("hsp_achievement_loadAchievements_onAchievementsLoad");
		assertEquals(Arrays.asList("62", "1", load[2], "0", "1", "0", "1", load[7]), Arrays.asList(load));
		assertEquals("first-601", hsp_achievement_getAchievementID(num(load[2])));
		assertTrue(hsp_achievement_isAchieved(num(load[2])));
		hsp_achievement_loadAchievedInfo(601, memberNo, 63);
		// Only the first three fields of the achieved-info answer are compared: handler 63, then 0
		// and 1.
		assertEquals(Arrays.asList("63", "0", "1"), Arrays.asList(last("hsp_achievement_loadAchievedInfo_onAchievedInfoLoad")).subList(0, 3));

		// Field 7 is no achievement handle, so its ID getter gives null.
		assertNull(hsp_achievement_getAchievementID(num(load[7])));
	}

	// BIP and Nelo
	@Test
	public void bipReportsAnswerAndNeloLevelsMap()
	{
		// Keys and values are paired by position; the result detail is searched for each
		// "key=value" pair, so their order in it does not matter.
		hsp_bip_reportGameMetaInfo("level", new String[] { "k1", "k2" }, new String[] { "v1", "v2" }, 71);
		String[] meta = last("hsp_bip_reportGameMetaInfo_onGameMetaInfoReport");
		assertEquals("71", meta[0]);
		String detail = hsp_result_getDetail(num(meta[1]));
		assertTrue(detail, detail.contains("k1=v1") && detail.contains("k2=v2"));
		hsp_bip_reportInflowStep(3, 72);
		assertEquals("inflowStep 3", hsp_result_getDetail(num(last("hsp_bip_reportInflowStep_onInflowStepReport")[1])));
		hsp_bip_reportConnectedInfo(73);
		assertEquals("73", last("hsp_bip_reportConnectedInfo_onConnectedInfoReport")[0]);

		// Levels -1 to 5 reach one past each end: -1 and 5 both log as ERROR, and 0 to 4 map to
		// DEBUG, INFO, WARN, ERROR and ASSERT, the first seven expected types.
		for (int level = -1; level <= 5; level++)
			hsp_bip_reportNeloLogMessage(level, "m" + level);
		// reportNeloLog and reportNeloStabilityIndex map their level the same way, so 2 logs WARN
		// and 4 logs ASSERT, the last two expected types.
		hsp_bip_reportNeloLog(2, "s", "m", "e", "here");
		hsp_bip_reportNeloStabilityIndex(4, "s", "e");
		List<Integer> types = new ArrayList<Integer>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Nelo"))
			types.add(item.type);
		assertEquals(Arrays.asList(Log.ERROR, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT, Log.ERROR, Log.WARN, Log.ASSERT), types);
	}

	// Promotions
	@Test
	public void promotionStateFollowsLaunchAndComplete()
	{
		createCore(801);
		// Before any launch the check returns true and reports state 1 in field 1.
		assertTrue(hsp_cgp_checkPromotion(81));
		assertEquals("1", last("hsp_cgp_checkPromotion_onCheckPromotion")[1]);
		assertTrue(hsp_cgp_launchPromotion());
		assertTrue(hsp_cgp_completePromotion());
		hsp_cgp_checkPromotion(83);
		assertEquals("0", last("hsp_cgp_checkPromotion_onCheckPromotion")[1]);
		// Once the promotion is completed no promotion info is left, so its handle is -1, and
		// completing an install with no promotion fails.
		assertEquals(-1, hsp_cgp_getPromotionInfo());
		assertFalse(hsp_cgp_completeInstallPromotion());

		// The shape-type getter returns the value protocol as a string, a count and then item
		// handles, so field 1 is the first item.
		int item = num(hsp_cgp_getPromotionInfoWithShapeType(1).split("\\$")[1]);
		assertTrue(hsp_cgp_launchPromotion(item) && hsp_cgp_launchPromotionListInWeb());
		assertTrue(hsp_cgp_checkPromotionMap(84));
		String[] map = last("hsp_cgp_checkPromotion_onCheckPromotionMap");
		// After handler 84 and a count of 3 come three pairs of a key 0 to 2 and its state;
		// indexing states by key keeps the check independent of the pair order.
		assertEquals(Arrays.asList("84", "3"), Arrays.asList(map).subList(0, 2));
		String[] states = new String[3];
		for (int i = 2; i < 8; i += 2)
			states[num(map[i])] = map[i + 1];
		assertEquals(Arrays.asList("0", "2", "1"), Arrays.asList(states));
		assertTrue(hsp_cgp_completeInstallPromotion(item));
		// Once its install is complete the item leaves the list, so only a count of 0 remains.
		assertEquals("0$", hsp_cgp_getPromotionInfoWithShapeType(1));
		// Field 8, after the three pairs, is passed to launchPromotion and must be refused.
		assertFalse(hsp_cgp_launchPromotion(num(map[8])));
	}

	// Promotions: each getter reads its own field through the handle.
	@Test
	public void promotionGettersReadInfoAndItemHandles() throws Exception
	{
		createCore(802);
		hsp_cgp_sendCustomData("gems", 802, 86);
		assertEquals("86", last("hsp_cgp_sendCustomData_onSendCustomData")[0]);
		int info = hsp_cgp_getPromotionInfo();
		int item = num(hsp_cgp_getPromotionInfoWithShapeType(2).split("\\$")[1]);
		String plugin = HSPUnityPluginActivity.class.getName();
		// Each declared method of the model is called directly on the object in objectMap and
		// again through the plugin entry of the same name; if an entry is missing, the reflective
		// call gives null and the assert fails.
		for (Method getter : PromotionInfo.class.getDeclaredMethods())
			assertEquals(getter.getName(), getter.invoke(objectMap.get(info)), unity_call_staticMethod(plugin, "hsp_promotionInfo_" + getter.getName(), info));
		for (Method getter : PromotionItem.class.getDeclaredMethods())
			assertEquals(getter.getName(), getter.invoke(objectMap.get(item)), unity_call_staticMethod(plugin, "hsp_promotionItem_" + getter.getName(), item));
		// A handle of the other model type gives the default, 0 or null, rather than throwing.
		assertEquals(0, hsp_promotionItem_getPromotionId(info));
		assertNull(hsp_promotionInfo_getEventUrl(item));
	}

	// Configuration
	@Test
	public void configurationValueSetIsValueGot()
	{
		// Values 90 to 93 keep the four numeric settings apart; they read back as longs, hence 90L
		// to 93L in the expected list.
		hsp_configuration_setEnforcedDeviceLogin(true);
		hsp_configuration_setAddressLaunching("v0");
		hsp_configuration_setConfigurationItem("key", "v0");
		hsp_configuration_setHeartBeatTimeInterval(90);
		hsp_configuration_setUsePush(true);
		hsp_configuration_setLaunchingZone("REAL");
		hsp_configuration_setLncRefreshTimeInterval(91);
		hsp_configuration_setLocale("v0");
		hsp_configuration_setMarketCode("v0");
		hsp_configuration_setResendFailedData(true);
		hsp_configuration_setShowUiMaintenance(true);
		hsp_configuration_setShowUiVersionCheck(true);
		hsp_configuration_setTimeoutHTTP(92);
		hsp_configuration_setTimeoutTCP(93);
		hsp_configuration_setUiWelcomeMessage(true);
		hsp_configuration_setWebviewHardwareAccelerate(true);
		// isRealLaunchingZone reads true because the zone was set to "REAL"; the heartbeat getter
		// is called on the activity because it is not static.
		assertEquals(Arrays.asList(true, "v0", "v0", 90L, true, "REAL", true, 91L, "v0", "v0", true, true, true, 92L, 93L, true, true),
			Arrays.asList(hsp_configuration_isEnforcedDeviceLogin(), hsp_configuration_getAddressLaunching(),
				hsp_configuration_getConfigurationItem("key"), activity.hsp_configuration_getHeartBeatTimeInterval(),
				hsp_configuration_isUsePush(), hsp_configuration_getLaunchingZone(), hsp_configuration_isRealLaunchingZone(),
				hsp_configuration_getLncRefreshTimeInterval(), hsp_configuration_getLocale(), hsp_configuration_getMarketCode(),
				hsp_configuration_isResendFailedData(), hsp_configuration_isShowUiMaintenance(), hsp_configuration_isShowUiVersionCheck(),
				hsp_configuration_getTimeoutHTTP(), hsp_configuration_getTimeoutTCP(), hsp_configuration_isShowUiWelcomeMessage(),
				hsp_configuration_isWebviewHardwareAccelerate()));
	}

	static String listener(String when, String what)
	{
		// Builds the method a core listener answers under, e.g. ("Before", "Login") gives
		// "hsp_core_addBeforeLoginListener_onBeforeLogin".
		return "hsp_core_add" + when + what + "Listener_on" + when + what;
	}

	// Core
	@Test
	public void loginFiresListenersAndSetsStateAndMember() throws Exception
	{
		createCore(1001);
		assertEquals(Arrays.asList(1001, "game1001", "1.1001"), Arrays.asList(hsp_core_getGameNo(), hsp_core_getGameID(), hsp_core_getGameVersion()));
		// Clearing the log here leaves only the lifecycle calls below in methods().
		ShadowLog.clear();
		hsp_core_login(true, 101);
		String[] login = last("hsp_core_login_onLogin");
		// The login answer is the handler number, the result handle, and then the boolean that was
		// passed in.
		assertEquals(Arrays.asList("101", "true"), Arrays.asList(login[0], login[2]));
		assertTrue(hsp_result_isSuccess(num(login[1])));
		// After login the state is 1 and the login type 6; suspend moves the state to 2, and
		// logout resets both the state and the member number to 0.
		assertEquals(Arrays.asList(1, 6, 0), Arrays.asList(hsp_core_getState(), hsp_core_getLoginType(), hsp_core_getServiceProperties()));
		assertTrue(hsp_core_getMemberNo() != 0 && hsp_core_getTicket() != null && hsp_core_getOAuthAccessToken() != null);
		hsp_core_requestMappingToAccount(102);
		hsp_core_suspend(103);
		assertEquals(2, hsp_core_getState());
		hsp_core_resetAccount(104);
		hsp_core_logout(105);
		assertEquals(Arrays.asList(0, 0L), Arrays.asList(hsp_core_getState(), hsp_core_getMemberNo()));
		// Login, mapping, reset and logout are each wrapped by their Before and After listeners
		// ahead of their own answer, while suspend answers with no listeners.
		assertEquals(Arrays.asList(listener("Before", "Login"), listener("After", "Login"), "hsp_core_login_onLogin",
				listener("Before", "MappingToAccount"), listener("After", "MappingToAccount"), "hsp_core_requestMappingToAccount_onIdpIDMap",
				"hsp_core_suspend_onSuspend", listener("Before", "ResetAccount"), listener("After", "ResetAccount"),
				"hsp_core_resetAccount_onAccountReset", listener("Before", "Logout"), listener("After", "Logout"), "hsp_core_logout_onLogout"), methods());

		hsp_core_requestServerUTC(107);
		// Field 2 of the UTC answer is a local time stamp in yyyyMMddHHmmss form, and it must lie
		// within a minute of the current clock.
		Date time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(last("hsp_core_requestServerUTC_onServerUTCReceive")[2]);
		assertTrue(Math.abs(System.currentTimeMillis() - time.getTime()) < 60000);
	}

	// Core: provider and mapping codes name the accounts that a login uses.
	@Test
	public void providerAndMappingCodesNameTheAccounts()
	{
		createCore(1002);
		// Each pair is a provider code and the login type it gives, e.g. code 2 gives type 3.
		int[][] providerLoginTypes = { { 2, 3 }, { 11, 2 }, { 19, 6 }, { 14, 1 } };
		for (int[] pair : providerLoginTypes)
		{
			hsp_core_login_oauthprovider(pair[0], 110);
			assertEquals(pair[1], hsp_core_getLoginType());
		}
		// After this member is mapped to type 3, a login with code 0 brings back the same member
		// number.
		long guest = hsp_core_getMemberNo();
		hsp_core_requestMappingToAccountByType(3, 111);
		assertTrue(hsp_result_isSuccess(num(last("hsp_core_requestMappingToAccount_onIdpIDMap")[1])));
		hsp_core_login_oauthprovider(0, 112);
		assertEquals(guest, hsp_core_getMemberNo());

		hsp_core_login_oauthprovider(2, 113);
		long facebook = hsp_core_getMemberNo();
		// Mapping type 3 again without overwrite is refused, and field 1 names the member that
		// already holds it; with overwrite the mapping succeeds, and code 0 then logs into the
		// current member.
		hsp_core_requestMappingToAccountByType(3, false, 114);
		String[] refused = last("hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap");
		assertEquals(Arrays.asList("114", Long.toString(guest)), Arrays.asList(refused).subList(0, 2));
		assertFalse(hsp_result_isSuccess(num(refused[2])));
		hsp_core_requestMappingToAccountByType(3, true, 115);
		assertTrue(hsp_result_isSuccess(num(last("hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap")[2])));
		hsp_core_login_oauthprovider(0, 116);
		assertEquals(facebook, hsp_core_getMemberNo());
	}
}
