/*
 * Calls the plugin's SNS, device, dialog, contacts, UI launcher and Facebook entries from a newly
 * set-up activity and checks the payloads they post back. Robolectric shadows set the device
 * settings and telephony values, register a contacts provider and click dialog buttons. Dialog
 * answers only arrive after a button is pressed and the main looper idles, so press() must run
 * before the reply is read.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static com.ixrorio.hsp.unityPlugin.UnityMessages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixrorio.hsp.ui.HSPUiUri;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** SNS, util, UI launcher, Facebook and OAuth, through the hsp_* entries as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class PluginSocialTest
{
	private Context activity;

	@Before
	public void start()
	{
		Robolectric.buildActivity(HSPUnityPluginActivity.class).setup();
		// The Unity player's current activity is the context the tests write settings and
		// telephony values into.
		activity = UnityPlayer.currentActivity;
	}

	/** Reads handler number and result handle of a two-field reply; answers whether it succeeded. */
	private static boolean succeeded(String method, int handler)
	{
		StringParse reply = reply(method);
		assertEquals(handler, reply.getIntValue());
		// The handler is read first and must match; the next int is the result handle.
		return hsp_result_isSuccess(reply.getIntValue());
	}

	private static void press(int button)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs work posted by the click, so the reply exists before it is
		// read.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void snsLoadsFacebookFriendsPagedWithTheirGetters()
	{
		hsp_facebook_login(false, 210);
		// The three app-request ids join the friend list, and the paging below relies on that.
		hsp_facebook_sendAppRequest(new String[] { "f21a", "f21b", "f21c" }, "join", 211);
		// A size of 1000 covers the whole list, so the second int is the total count.
		hsp_sns_loadFriends(0, 0, 1000, 212);
		StringParse all = reply("hsp_sns_loadFriends_onCompletion");
		assertEquals(212, all.getIntValue());
		int total = all.getIntValue();

		// Starting two before the end and asking for 5 leaves only 2 friends: the last two
		// app-request ids, f21b and f21c.
		hsp_sns_loadFriends(0, total - 2, 5, 213);
		StringParse page = reply("hsp_sns_loadFriends_onCompletion");
		assertEquals(213, page.getIntValue());
		assertEquals(2, page.getIntValue());
		int friend = page.getIntValue();
		assertEquals("f21b", hsp_sns_getSocialId(friend));
		assertEquals("f21b", hsp_sns_getSocialNickname(friend));
		// For these friends the nickname equals the id, and the photo URL contains it.
		assertTrue(hsp_sns_getSocialPhotoUrl(friend).contains("f21b"));
		assertEquals("f21c", hsp_sns_getSocialId(page.getIntValue()));
		int result = page.getIntValue();
		assertTrue(hsp_result_isSuccess(result));
		// The trailing result handle is not a social profile, so its id reads as null.
		assertNull(hsp_sns_getSocialId(result));

		// Google+ has no sign-in: a failure carries no count, only the result
		hsp_sns_loadFriends(1, 0, 5, 214);
		assertFalse(succeeded("hsp_sns_loadFriends_onCompletion", 214));
	}

	@Test
	public void utilAnswersFromTheDevice()
	{
		assertFalse(hsp_util_getHSPVersion().isEmpty());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev22");
		assertEquals("dev22", hsp_util_getUniqueDeviceID());
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimCountryIso("kr");
		shadowOf(telephony).setNetworkOperatorName("Carrier22");
		shadowOf(telephony).setNetworkOperator("45022");
		// The SIM country "kr" comes back upper-cased.
		assertEquals("KR", hsp_util_getCountryCode());
		assertEquals("Carrier22", hsp_util_getCarrierName());
		assertEquals("45022", hsp_util_getCarrierCode());
	}

	@Test
	public void alertViewsAnswerWithTheButtonPressed()
	{
		hsp_util_alertViewWithAgeRequirement(224);
		press(AlertDialog.BUTTON_POSITIVE);
		// The age requirement answers 1 for the positive button; toast terms answer the boolean
		// false for the negative button.
		assertEquals("224$1$", payload("hsp_util_alertViewWithAgeRequirement_onCheckResult"));
		hsp_util_alertViewWithToastTerms(225);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("225$false$", payload("hsp_util_alertViewWithToastTerms_onCheckResult"));

		// JOGA: cancel is 1, agree is 0, and once agreed it answers 2 without asking
		hsp_util_jogaWebView(226);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("226$1$", payload("hsp_util_jogaWebView_onResult"));
		hsp_util_jogaWebView(227);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("227$0$", payload("hsp_util_jogaWebView_onResult"));
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		hsp_util_jogaWebView(228);
		assertEquals("228$2$", payload("hsp_util_jogaWebView_onResult"));
		// The latest dialog is still the one shown for 227, so 228 opened none.
		assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The device's contacts, as a contacts provider answers them. */
	public static class Contacts extends ContentProvider
	{
		@Override
		public boolean onCreate() { return true; }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
		{
			// Rows are built against the requested projection, so it must name exactly two
			// columns, read as name and number; otherwise MatrixCursor.addRow throws
			// IllegalArgumentException.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "Ann22", "010-22-1" });
			// A '$' inside the name checks that string values survive the payload's '$' separator.
			cursor.addRow(new Object[] { "Bob$22", "010-22-2" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) { return null; }

		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }

		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void addressBookListsTheDeviceContacts()
	{
		// Registers the provider under the contacts authority, so the entry's contacts query
		// reaches it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		hsp_util_queryAddressBookInfos(229);
		StringParse reply = reply("hsp_util_queryAddressBookInfos_onReceive");
		assertEquals(229, reply.getIntValue());
		// Count 2, then each name followed by its number, with the result last.
		assertEquals(2, reply.getIntValue());
		assertEquals("Ann22", reply.getStringValue());
		assertEquals("010-22-1", reply.getStringValue());
		assertEquals("Bob$22", reply.getStringValue());
		assertEquals("010-22-2", reply.getStringValue());
		assertTrue(hsp_result_isSuccess(reply.getIntValue()));
	}

	/** A platform view that the launcher creates with its URI. */
	public static class View23
	{
		public View23(HSPUiUri uri) {}
	}

	@Test
	public void uiUriRegisteredWithParametersIsLaunchedAndClosed()
	{
		// The parameter string is URL-decoded: b=x%20y reads back as "x y".
		int byString = hsp_uiFactory_registerUiUri("social.v23", View23.class.getName(), "a=1&b=x%20y");
		assertEquals("social.v23", hsp_uiUri_getAction(byString));
		assertEquals(View23.class.getName(), hsp_uiUri_getClassName(byString));
		assertEquals("x y", hsp_uiUri_getParameter(byString, "b"));
		assertFalse(hsp_uiUri_containsParameter(byString, "c"));
		hsp_uiUri_setParameter(byString, "c", "3");
		// The array form sets the pairs by position and overwrites a, so a now reads 5.
		hsp_uiUri_setParameter(byString, new String[] { "d", "a" }, new String[] { "4", "5" });
		assertEquals("3", hsp_uiUri_getParameter(byString, "c"));
		assertEquals("5", hsp_uiUri_getParameter(byString, "a"));
		assertTrue(hsp_uiUri_toString(byString).contains("d=4"));

		hsp_uiFactory_registerUiUri("social.v23kv", View23.class.getName(), new String[] { "k" }, new String[] { "v" });
		int got = hsp_uiFactory_getUiUri("social.v23kv");
		assertEquals("v", hsp_uiUri_getParameter(got, "k"));
		// An unregistered action answers the handle -1.
		assertEquals(-1, hsp_uiFactory_getUiUri("social.unregistered23"));

		assertTrue(hsp_uiLauncher_launch(got));
		assertTrue(hsp_uiLauncher_isShow());
		assertEquals("social.v23kv", hsp_uiUri_getAction(hsp_uiLauncher_getCurrentView()));
		hsp_uiLauncher_closeAllView();
		assertFalse(hsp_uiLauncher_isShow());
		// After closing, the current view handle holds no URI, so its action is null.
		assertNull(hsp_uiUri_getAction(hsp_uiLauncher_getCurrentView()));
		assertFalse(hsp_uiLauncher_launch(-5));
	}

	@Test
	public void facebookNamesMembersAndFriends()
	{
		hsp_core_createInstance(24, "SKZOMVA", "1.0", "HSPCallback");
		// The core login gives the member number that the Facebook lookup below asks about.
		hsp_core_login(true, 253);
		long me = hsp_core_getMemberNo();
		hsp_facebook_login(true, 254);
		assertTrue(succeeded("hsp_facebook_login_onLogin", 254));
		hsp_facebook_requestUserName("f24", 255);
		StringParse name = reply("hsp_facebook_requestUserName_onUserNameReceive");
		assertEquals(255, name.getIntValue());
		// The name answered is the Facebook id asked for.
		assertEquals("f24", name.getStringValue());

		hsp_facebook_sendAppRequest(new String[] { "f24x" }, "hi", 256);
		assertTrue(succeeded("hsp_facebook_sendAppRequest_onAppRequestSend", 256));
		// Looks up the own member number, a friend's id and an unknown id; profiles come back in
		// that order after the count.
		hsp_facebook_queryHSPMemberNos(new String[] { Long.toString(me), "f24x", "f24none" }, 257);
		StringParse members = reply("hsp_facebook_queryHSPMemberNos_onHSPMemberNosReceive");
		assertEquals(257, members.getIntValue());
		assertEquals(3, members.getIntValue());
		int mine = members.getIntValue();
		int friend = members.getIntValue();
		int stranger = members.getIntValue();
		assertEquals(me, hsp_facebookProfile_getMemberNo(mine));
		assertEquals("f24x", hsp_facebookProfile_getFacebookId(friend));
		assertTrue(hsp_facebookProfile_isMyFriend(friend));
		// An id with no member reads member number 0 and is no friend, but its text still shows
		// the id.
		assertEquals(0, hsp_facebookProfile_getMemberNo(stranger));
		assertFalse(hsp_facebookProfile_isMyFriend(stranger));
		assertTrue(hsp_facebookProfile_toString(stranger).contains("f24none"));
		assertTrue(hsp_result_isSuccess(members.getIntValue()));
	}

	@Test
	public void oAuthInfoCarriesTheSessionToken()
	{
		hsp_facebook_login(true, 260);
		// getOAuthInfo returns a handle directly instead of posting a reply.
		int open = hsp_facebook_getOAuthInfo();
		assertEquals("facebook", hsp_oAuth20_getServiceProvider(open));
		assertNotNull(hsp_oAuth20_getConsumerKey(open));
		assertNotNull(hsp_oAuth20_getConsumerSecret(open));
		assertTrue(hsp_oAuth20_hasAccessToken(open));
		assertNotNull(hsp_oAuth20_getAccessToken(open));
		// -7 holds no OAuth info, so its provider is null.
		assertNull(hsp_oAuth20_getServiceProvider(-7));
	}
}
