/*
 * Runs the plugin's hsp_* entry points one after another under Robolectric, as Unity's scripts
 * would. It sets up HSPUnityPluginActivity, signs in, and then walks each service area, giving
 * every asynchronous call its own handler number. Replies are logged under the "Unity" tag. show()
 * prints the new ones and returns the payload of the last UnitySendMessage, which StringParse then
 * reads value by value. Because show() keeps a shared cursor, each show() only sees the messages
 * logged since the previous one, so calls and show() must stay in order.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.cynebex.hsp.auth.login.GoogleLoginActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.TokenLoginServer;

/**
 * The plugin's start: plays Unity's part. It starts the plugin activity under Robolectric, calls
 * hsp_* methods with handler numbers as Unity's scripts do, reads handles back through the
 * getters, releases them, and prints each message that reaches the Unity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginExample
{
	/**
	 * Index of the first "Unity" log message not yet printed. It is static and only grows, which
	 * is what makes show() incremental.
	 */
	private static int shown = 0;

	/** Prints the messages that reached Unity since the last call; returns the last one's payload. */
	private static String show()
	{
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
		String payload = null;
		// Moves shown past every new message. If none of the new messages is a UnitySendMessage,
		// the result is null.
		for (; shown < messages.size(); shown++) {
			String msg = messages.get(shown).msg;
			System.out.println("Unity <- " + msg);
			// Takes the text after the last ", " and drops the closing parenthesis, so
			// "UnitySendMessage(X, m, 2$5$)" gives "2$5$". A payload that itself holds ", " is cut
			// at its last occurrence.
			if (msg.startsWith("UnitySendMessage("))
				payload = msg.substring(msg.lastIndexOf(", ") + 2, msg.length() - 1);
		}
		// Only the last payload is returned; earlier ones in the same batch are printed but
		// dropped.
		return payload;
	}

	@Test
	public void play() throws Exception
	{
		// setup() creates, starts and resumes the activity before any hsp_* call is made. The
		// show() that follows flushes the startup messages, so later payloads belong to the calls.
		Robolectric.buildActivity(HSPUnityPluginActivity.class).setup();
		show();
		// The core has to exist before hsp_core_login; the login reply comes back on handler 0.
		hsp_core_createInstance(1, "SKZOMVA", "1.0", "HSPCallback");
		hsp_core_login(true, 0);
		show();
		System.out.println("member " + hsp_core_getMemberNo() + ", state " + hsp_core_getState());

		hsp_achievement_reportAchievement("first_steps", 1);
		show();
		hsp_achievement_loadAchievements(1, hsp_core_getMemberNo(), 2);
		// The payload starts with the handler number (2 here), which is skipped. Next comes the
		// count, then that many achievement handles.
		StringParse loaded = new StringParse(show());
		loaded.getIntValue();
		int count = loaded.getIntValue();
		for (int i = 0; i < count; i++) {
			int handle = loaded.getIntValue();
			System.out.println("achievement " + handle + ": " + hsp_achievement_getAchievementID(handle)
					+ " achieved=" + hsp_achievement_isAchieved(handle));
			// Each handle is released only after its getters have been read, and it is not used
			// again.
			hsp_global_releaseObject(handle);
		}

		hsp_bip_reportInflowStep(3, 3);
		show();
		hsp_bip_reportConnectedInfo(4);
		show();

		// The value protocol and the reflection bridge
		System.out.println(addStringValue(null) + addStringValue("a$b") + addBooleanValue(true) + addDoubleValue(1e10));
		// The lambda has the InvocationHandler shape (proxy, method, arguments). When the bridge
		// calls the proxy, the lambda prints the method's name and its first argument.
		Object cb = proxyHandler("com.ixrorio.hsp.HSPResult", "HSPRequestResultPageURLCB", (p, m, a) -> {
			System.out.println(m.getName() + " " + a[0]);
			return null;
		});
		// Gets a result from the static getSuccessResult("Unity") by reflection. It then calls
		// requestResultPageURL on that result with the proxy, so its answer reaches the lambda
		// above.
		unity_get_instanceMethod(unity_call_staticMethod("com.ixrorio.hsp.HSPResult", "getSuccessResult", "Unity"), "requestResultPageURL", cb);
		// Achievements, BIP and Nelo
		hsp_achievement_loadAchievedInfo(1, hsp_core_getMemberNo(), 5);
		show();
		hsp_bip_reportGameMetaInfo("level", new String[] { "stage" }, new String[] { "3" }, 6);
		show();
		hsp_bip_reportNeloLogMessage(4, "fatal from Unity");
		// Promotions and configuration
		hsp_cgp_checkPromotion(7);
		show();
		// The launch and completion values are read synchronously, after the check's reply has
		// been printed.
		System.out.println("launch " + hsp_cgp_launchPromotion() + ", complete " + hsp_cgp_completePromotion());
		hsp_cgp_checkPromotionMap(8);
		show();
		hsp_configuration_setLocale("ko_KR");
		System.out.println("locale " + hsp_configuration_getLocale());
		// Core
		hsp_core_requestMappingToAccountByType(3, 9);
		show();
		hsp_core_requestServerUTC(10);
		show();

		// My profile, reported and read back, and an image downloaded for it
		hsp_myProfile_loadMyProfile(90);
		// After the handler number comes the profile handle. The nickname report, the nickname
		// read and the image upload below all reuse it.
		StringParse profile = new StringParse(show());
		profile.getIntValue();
		int mine = profile.getIntValue();
		hsp_myProfile_reportNickname(mine, "Neo", 91);
		show();
		System.out.println("nickname " + hsp_profile_getNickname(mine));
		hsp_profile_loadProfiles(new long[] { hsp_core_getMemberNo() }, 92);
		show();
		hsp_myProfile_uploadProfileImage(mine, "file:///missing.png", 93);
		show();
		// Games, game logs, game mail, item delivery and messages
		hsp_game_loadGames(new int[] { 1, 2 }, 94);
		show();
		hsp_gameLog_loadGameLogs(new int[] { 1 }, hsp_core_getMemberNo(), 95);
		show();
		hsp_gameMail_sendGameMail(hsp_core_getMemberNo(), 1, "hello", 96);
		show();
		hsp_gameMail_loadGameMails(1, 1, "29991231000000", 1, 10, true, 97);
		show();
		hsp_itemDelivery_requestItemDelivery(98);
		show();
		hsp_message_sendTextMessage(hsp_core_getMemberNo(), "ping", 99);
		show();
		hsp_message_queryNewMessageCount(100);
		show();

		// Facebook, and the friends it gives the SNS
		hsp_facebook_login(false, 40);
		hsp_facebook_sendAppRequest(new String[] { "fb100", "fb101" }, "join me", 41);
		show();
		hsp_facebook_queryHSPMemberNos(new String[] { Long.toString(hsp_core_getMemberNo()), "fb100" }, 42);
		show();
		hsp_facebook_feed(false, "hello", "", "name", "", "", "", 43);
		show();
		hsp_sns_loadFriends(0, 0, 10, 21);
		// Skips the handler number and the count, then prints the first friend handle. This
		// assumes the reply lists at least one friend.
		StringParse friends = new StringParse(show());
		friends.getIntValue();
		friends.getIntValue();
		System.out.println("friend " + hsp_sns_toString(friends.getIntValue()));
		// Util
		System.out.println("HSP " + hsp_util_getHSPVersion() + ", device " + hsp_util_getUniqueDeviceID() + ", "
				+ hsp_util_getCountryCode() + ", " + hsp_util_getCarrierName() + " " + hsp_util_getCarrierCode());
		hsp_util_checkCrackedDevice(30);
		hsp_util_checkCheating(31);
		hsp_util_queryAddressBookInfos(32);
		// A single show() prints the replies of all three util calls above.
		show();
		hsp_util_alertViewWithToastTerms(33);
		// The toast-terms call shows an AlertDialog. Pressing its positive button and idling the
		// main looper runs the posted click work before the reply is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		show();
		// UI and OAuth
		int uri = hsp_uiFactory_registerUiUri("example.web", "com.ixrorio.hsp.ui.HSPWebView", "weburl=about%3Ablank");
		System.out.println(hsp_uiUri_toString(uri) + " launched=" + hsp_uiLauncher_launch(uri) + " shown=" + hsp_uiLauncher_isShow());
		// Closes every view so none stays open for the later steps.
		hsp_uiLauncher_closeAllView();
		int oauth = hsp_facebook_getOAuthInfo();
		System.out.println(hsp_oAuth20_getServiceProvider(oauth) + " token=" + hsp_oAuth20_hasAccessToken(oauth));

		// Products, and a purchase that billing answers unpaid
		hsp_payment_initialize();
		hsp_payment_requestGoogleIabProductInfos(new String[] { "coin_100" }, 60);
		show();
		System.out.println("purchase started " + hsp_payment_purchase("coin_100", 61));
		show();
		hsp_payment_closePaymentService();
		// A reported score, ranked
		hsp_rr(5337, 1200, 1, "stage 3", 62);
		hsp_ranking_loadRanking(1, 1, 63);
		// The second value is the ranking handle that queryScoresByScope takes.
		StringParse ranking = new StringParse(show());
		ranking.getIntValue();
		hsp_ranking_queryScoresByScope(ranking.getIntValue(), 0, 3, 0, 10, 64);
		show();
		// A result read back, and its page
		hsp_payment_redeem("GIFT-1", 65);
		// The second value is the redeem's result handle, which is printed and then used to
		// request its page URL.
		StringParse redeemed = new StringParse(show());
		redeemed.getIntValue();
		int result = redeemed.getIntValue();
		System.out.println(hsp_result_toString(result));
		hsp_result_requestResultPageURL(result, 66);
		show();
		// Service properties and social
		hsp_serviceProperties_loadServiceProperties(67);
		show();
		System.out.println(hsp_serviceProperties_getWebURL("faqUrl") + " " + hsp_serviceProperties_getServerAddress("LOGIN")
				+ " state " + hsp_serviceProperties_getLaunchingState());
		hsp_social_followMembers(new long[] { hsp_core_getMemberNo() + 1 }, 68);
		show();
		hsp_social_queryFollowingMembers(0, 10, 69);
		hsp_social_queryMembersPlayedGame(1, 0, 10, 70);
		// One show() prints the replies of both social queries.
		show();

		// Amigo, Facebook profiles, Twitter, Band and Kakao
		hsp_amigo_proposeMates(new long[] { hsp_core_getMemberNo() + 1 }, 80);
		show();
		hsp_amigo_queryProposedMates(0, 0, 10, 81);
		show();
		hsp_facebook_queryHSPMemberNos(new String[] { "" + hsp_core_getMemberNo() }, 82);
		StringParse facebook = new StringParse(show());
		facebook.getIntValue();
		facebook.getIntValue();
		System.out.println(hsp_facebookProfile_toString(facebook.getIntValue()));
		hsp_twitter_login(false, 83);
		hsp_twitter_requestFriendInfos(new long[] { 5, 6 }, 84);
		show();
		hsp_band_queryBandIds(new long[] { hsp_core_getMemberNo() }, 85);
		hsp_kakao_queryHSPMemberNos(new String[] { "kakao" + hsp_core_getMemberNo() }, 86);
		show();
		// Jiuhao, Google and the web client
		hsp_jiuhao_showToolBar(1, 87);
		hsp_jiuhao_enterPlatform(88);
		show();
		hsp_google_submitScore("board1", 100);
		hsp_google_showAllLeaderBoards();
		// Play Games calls log under "Games", not "Unity". This loop reads them directly and
		// leaves shown unchanged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games"))
			System.out.println("Games <- " + item.msg);
		System.out.println("supported " + hsp_webClient_isSupportedURI("hsp://close?callback=onClose"));
		hsp_webClient_process("hsp://close?callback=onClose", 89);
		show();

		// Member data, coins (billing answers unpaid)
		hsp_memberDataStorage_saveMemberData(new String[] { "level" }, new String[] { "12" }, 50);
		hsp_memberDataStorage_loadMemberData(new String[] { "level" }, 51);
		show();
		hsp_coin_jp_queryCoinBalance("web", hsp_core_getMemberNo(), "GOLD", "", 52);
		// The charge request takes a single $-separated string, with the current member number
		// placed in its second field.
		hsp_coin_jp_requestChargeCoin("3$web$" + hsp_core_getMemberNo() + "$3$PG1$4$GOLD$500$2$JP$1$t$1$m$0$$0$$1$N$0$$", 53);
		show();

		// A Google login opens the Google login view; the user answers Google's sign-in screen
		TokenLoginServer server = TokenLoginServer.start();
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// A package named com.google.android.gms and a "com.google" account let the login pass its
		// Play services and account checks.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
		hsp_core_login_oauthprovider(4, 10);
		// Robolectric does not launch activities that were started, so the example builds
		// GoogleLoginActivity itself from the intent that the Unity activity started for result.
		// It then answers that activity's own sign-in screen with RESULT_OK.
		Intent loginIntent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivityForResult().intent;
		GoogleLoginActivity login = Robolectric.buildActivity(GoogleLoginActivity.class, loginIntent).setup().get();
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// Polls at most 500 times at 10 ms each (about 5 s), idling the main looper each round so
		// posted callbacks run, until the login activity finishes.
		for (int i = 0; i < 500 && !login.isFinishing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		show();
		System.out.println("Google member " + hsp_core_getMemberNo() + ", login type " + hsp_core_getLoginType());
		server.stop();

		// Logout comes last, and its reply is printed with handler 11.
		hsp_core_logout(11);
		show();
	}
}
