/*
 * Drives the plugin's static hsp_* entries for member data storage and coins on a Robolectric
 * activity, and reads each answer back through UnityMessages.reply. The StringParse it returns
 * yields the fields in order: the handler number first, then the payload. Coin requests go in as
 * one string built by pack, in the same $-separated form that Unity sends. A static paid flag in
 * HSPCoinJp, set by reflection, decides whether charges and uses are recorded, and the After hook
 * clears it again so the tests do not depend on their order.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static com.ixrorio.hsp.unityPlugin.UnityMessages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixrorio.hsp.coin.jp.HSPCoinJp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Member data storage and coins, through the plugin's hsp_* entries as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class PluginCoinTest
{
	@Before
	public void start()
	{
		// Each test starts from a freshly set-up activity; the activity itself is discarded
		// because every entry called below is static.
		Robolectric.buildActivity(HSPUnityPluginActivity.class).setup();
	}

	@After
	public void unpaid() throws Exception
	{
		// The paid flag is static and would outlive this test, so it is cleared after each one to
		// keep a paid test from affecting the next.
		setPaid(false);
	}

	/** Billing stays unpaid outside the tests; only a test turns it on. */
	private static void setPaid(boolean paid) throws Exception
	{
		// The field cannot be reached directly, so setAccessible opens it; the null target in set
		// works only because the field is static.
		Field field = HSPCoinJp.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.set(null, paid);
	}

	/**
	 * Strings go through addStringValue, which writes the length first, and any other value
	 * becomes its toString plus "$", so pack("web", 7001L) gives "3$web$7001$" and a "$" inside a
	 * string is still read as text.
	 */
	private static String pack(Object... values)
	{
		String packed = "";
		for (Object value : values)
			packed += value instanceof String ? addStringValue((String) value) : value + "$";
		return packed;
	}

	@Test
	public void memberDataSavedIsLoadedAndRemovedIsGone()
	{
		long me = hsp_core_getMemberNo();
		// The key "title$x" and the value "a$b" hold the separator, which checks that the length
		// prefix keeps them whole on the way in and back out.
		hsp_memberDataStorage_saveMemberData(new String[] { "level", "title$x" }, new String[] { "12", "a$b" }, 1);
		StringParse saved = reply("hsp_memberDataStorage_saveMemberData_onMemberDataSave");
		assertEquals(1, saved.getIntValue());
		assertTrue(hsp_result_isSuccess(saved.getIntValue()));

		// Only "title$x" is requested, so the answer is handler 2, a pair count of 1, and then
		// that key and its value.
		hsp_memberDataStorage_loadMemberDataFromMemberNo(me, new String[] { "title$x" }, 2);
		StringParse loaded = reply("hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad");
		assertEquals(2, loaded.getIntValue());
		assertEquals(1, loaded.getIntValue());
		assertEquals("title$x", loaded.getStringValue());
		assertEquals("a$b", loaded.getStringValue());

		hsp_memberDataStorage_removeMemberData(new String[] { "level" }, 3);
		assertEquals(3, reply("hsp_memberDataStorage_removeMemberData_onMemberDataRemove").getIntValue());
		hsp_memberDataStorage_loadMemberData(new String[] { "level", "title$x" }, 4);
		StringParse after = reply("hsp_memberDataStorage_loadMemberData_onMemberDataLoad");
		assertEquals(4, after.getIntValue());
		// the removed key comes back empty, so only the kept pair is counted
		assertEquals(1, after.getIntValue());
		assertEquals("title$x", after.getStringValue());
	}

	@Test
	public void chargeAnswersUnpaidAndUseFailsWithoutBalance()
	{
		long member = 7001;
		// Twelve fields in the order the charge entry reads them; member 7001 is used by no other
		// test here, so it starts with nothing charged.
		hsp_coin_jp_requestChargeCoin(pack("web", member, "PG1", "GOLD", 500, "JP", "t", "m", "x", "svc", "N", "r"), 10);
		StringParse charged = reply("hsp_coin_jp_requestChargeCoin_onCoin");
		assertEquals(10, charged.getIntValue());
		// The coin data handle comes before the result, so it is read first and checked
		// afterwards: with billing unpaid its charged amount is 0.
		int coinData = charged.getIntValue();
		assertFalse(hsp_result_isSuccess(charged.getIntValue()));
		assertEquals(0, hsp_coinData_getChrg1Amt(coinData));

		hsp_coin_jp_requestUseCoin(pack("web", member, "GOLD", "cp", "sword", 100, "JP", "t", "m", "x", "svc", "N", "r"), 11);
		StringParse used = reply("hsp_coin_jp_requestUseCoin_onCoin");
		assertEquals(11, used.getIntValue());
		// The coin data handle is skipped; only the failing result matters for the use.
		used.getIntValue();
		assertFalse(hsp_result_isSuccess(used.getIntValue()));

		hsp_coin_jp_queryCoinBalance("web", member, "GOLD", "res", 12);
		StringParse balance = reply("hsp_coin_jp_queryCoinBalance_onQueryCoinBalance");
		assertEquals(12, balance.getIntValue());
		// Five long amounts follow the handler number, all zero because nothing was charged; the
		// last field echoes the "res" string passed to the query.
		for (int i = 0; i < 5; i++)
			assertEquals(0, balance.getLongValue());
		assertEquals("res", balance.getStringValue());

		// an empty request string sends nothing
		int before = count();
		hsp_coin_jp_requestChargeCoin("", 13);
		// A null request for the use history is also dropped without an answer.
		hsp_coin_jp_queryUseCoinHistory(null, 14);
		assertEquals(before, count());
	}

	@Test
	public void paidChargeAndUseComeBackAsHistoryHandles() throws Exception
	{
		// With billing on, the charge and the use are recorded for member 7002, which the two
		// history queries below then return.
		setPaid(true);
		long member = 7002;
		hsp_coin_jp_requestChargeCoin(pack("web", member, "PG1", "GOLD", 300, "JP", "first", "m1", "x", "svc", "N", "r"), 20);
		hsp_coin_jp_requestUseCoin(pack("web", member, "GOLD", "cp", "sword", 100, "JP", "buy", "m", "x", "svc", "N", "r"), 21);

		// The history answer is the handler number, the entry count, one handle per entry, and
		// then the result handle.
		hsp_coin_jp_queryChargeCoinHistory(true, pack("web", member, "GOLD", "", "", 1, 10, "", "r"), 22);
		StringParse charges = reply("hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory");
		assertEquals(22, charges.getIntValue());
		assertEquals(1, charges.getIntValue());
		int charge = charges.getIntValue();
		assertEquals("first", hsp_coinChargeHistory_getTitle(charge));
		assertEquals(300, hsp_coinChargeHistory_getPayAmt(charge));
		// A charge-history handle read through a use-history getter gives null, so each getter
		// only answers for its own type.
		assertNull(hsp_coinUseHistory_getItemId(charge));
		assertTrue(hsp_result_isSuccess(charges.getIntValue()));

		hsp_coin_jp_queryUseCoinHistory(pack("web", member, "GOLD", "", "", 1, 10, "", "r"), 23);
		StringParse uses = reply("hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory");
		assertEquals(23, uses.getIntValue());
		assertEquals(1, uses.getIntValue());
		assertEquals("sword", hsp_coinUseHistory_getItemId(uses.getIntValue()));
	}
}
