/*
 * Walks member-facing hsp_* entries through a Robolectric activity after a real login, reading
 * each answer with UnityMessages.reply and taking its fields in order from the StringParse. login
 * builds the activity, creates the core for a given game number and stores the member number. Each
 * test uses its own game number, which some checks depend on: the recent game, the current game
 * list and the packet listener's first field. Handles from one answer are passed to getters, the
 * gallery upload is finished through ShadowActivity, and UnityMessages.count is compared before
 * and after calls that must send nothing.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** Profiles, games, mail, items and messages through the hsp_* entries, as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class PluginProfileTest
{
	private Activity activity;
	private long me;

	/** Starts the plugin and logs in to its own game, so each test has its own member. */
	private void login(int gameNo)
	{
		// The activity is kept so ShadowActivity can inspect the activities that are started; the
		// login's handler number is 0 and its answer is never read.
		activity = Robolectric.buildActivity(HSPUnityPluginActivity.class).setup().get();
		hsp_core_createInstance(gameNo, "G" + gameNo, "1.0", "HSPCallback");
		hsp_core_login(true, 0);
		me = hsp_core_getMemberNo();
	}

	/** The last message to Unity under that method, past its handler number (checked unless < 0). */
	private static StringParse answer(String method, int handlerNum)
	{
		StringParse parse = UnityMessages.reply(method);
		// A negative number is for listener answers, which carry no handler number, so their first
		// field is already the payload.
		if (handlerNum >= 0)
			assertEquals(method, handlerNum, parse.getIntValue());
		return parse;
	}

	private static boolean succeeded(String method, int handlerNum)
	{
		return hsp_result_isSuccess(answer(method, handlerNum).getIntValue());
	}

	private static int myProfile(int handlerNum)
	{
		// Returns the handle to the logged-in member's own profile, the field that follows the
		// handler number.
		hsp_myProfile_loadMyProfile(handlerNum);
		return answer("hsp_myProfile_loadMyProfile_onMyProfileLoad", handlerNum).getIntValue();
	}

	private static File png() throws Exception
	{
		// Writes a real 4x4 PNG to a temporary file, so the upload has an actual image file to
		// read.
		File file = File.createTempFile("face", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void myProfileReportsAndConfirmsAnswerAndReadBack()
	{
		login(511);
		// Handler numbers 2 to 14 follow the order of the calls, which lets the loop below check
		// each answer against i + 2.
		int mine = myProfile(1);
		hsp_myProfile_reportNickname(mine, "Neo", 2);
		hsp_myProfile_reportTodayWords(mine, "hello", 3);
		hsp_myProfile_reportBirthDate(mine, 2000, 1, 1, 4);
		hsp_myProfile_reportGender(mine, 2, 5);
		hsp_myProfile_reportIdpID(mine, 1, "tw-neo", 6);
		hsp_myProfile_reportGameUserData(mine, "lv9", 7);
		hsp_myProfile_confirmToExposeOnline(mine, true, 8);
		hsp_myProfile_confirmToExposeAge(mine, true, 9);
		hsp_myProfile_confirmToExposeGender(mine, true, 10);
		hsp_myProfile_confirmToExposeIdpID(mine, 1, true, 11);
		hsp_myProfile_confirmToUseAddressbook(mine, true, 12);
		hsp_myProfile_requestCertificationNo(mine, "01012345678", 13);
		hsp_myProfile_reportPhoneNo(mine, 4321, 14);
		String[] calls = { "reportNickname", "reportTodayWords", "reportBirthDate", "reportGender", "reportIdpID",
				"reportGameUserData", "confirmToExposeOnline", "confirmToExposeAge", "confirmToExposeGender",
				"confirmToExposeIdpID", "confirmToUseAddressbook", "requestCertificationNo", "reportPhoneNo" };
		// Answers to the confirm calls come under _onConfirm, and all the others under _onReport.
		for (int i = 0; i < calls.length; i++)
			assertTrue(calls[i], succeeded("hsp_myProfile_" + calls[i] + (calls[i].startsWith("confirm") ? "_onConfirm" : "_onReport"), i + 2));

		assertEquals("Neo", hsp_profile_getNickname(mine));
		assertEquals("hello", hsp_detailedProfile_getTodayWords(mine));
		// Age is the current calendar year minus the birth year, so the expected value is computed
		// rather than fixed.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2000, hsp_detailedProfile_getAge(mine));
		assertEquals(2, hsp_detailedProfile_getGender(mine));
		assertEquals("lv9", hsp_detailedProfile_getGameUserData(mine));
		assertTrue(hsp_profile_isOnlineExposed(mine) && hsp_detailedProfile_isAgeExposed(mine) && hsp_detailedProfile_isGenderExposed(mine));
		assertTrue(hsp_myProfile_useAddressBook(mine));
		assertEquals("01012345678", hsp_myProfile_getPhoneNo(mine));
		// The overload with an e-mail address also succeeds; the address shows only at the end of
		// an HSPMyProfile log line.
		hsp_myProfile_requestCertificationNo(mine, "01012345678", "neo@example.com", 15);
		assertTrue(succeeded("hsp_myProfile_requestCertificationNo_onReport", 15));
		assertTrue(ShadowLog.getLogsForTag("HSPMyProfile").stream().anyMatch(log -> log.msg.endsWith(" neo@example.com")));
		// idp code 1 is twitter, 0 me2day; getIdpID knows no other code, isIdpIDExposed reads it as twitter
		assertEquals("tw-neo", hsp_detailedProfile_getIdpID(mine, 1));
		assertNull(hsp_detailedProfile_getIdpID(mine, 0));
		assertNull(hsp_detailedProfile_getIdpID(mine, 2));
		assertTrue(hsp_detailedProfile_isIdpIDExposed(mine, 2));
		assertFalse(hsp_detailedProfile_isIdpIDExposed(mine, 0));
		// The punishment end date is an empty string, not null, for this member.
		assertEquals("", hsp_detailedProfile_getPunishmentEndDate(mine, 1));
	}

	@Test
	public void profilesOfMembersTheirCurrentGamesAndDetailedProfiles()
	{
		login(512);
		// other never logs in during this test, so the current game list below holds only me.
		long other = me + 500;
		hsp_myProfile_reportNickname(myProfile(1), "Trinity", 2);
		hsp_profile_loadProfiles(new long[] { me, other }, 3);
		StringParse loaded = answer("hsp_profile_loadProfiles_onProfilesLoad", 3);
		assertEquals(2, loaded.getIntValue());
		int mine = loaded.getIntValue();
		int theirs = loaded.getIntValue();
		assertEquals("Trinity", hsp_profile_getNickname(mine));
		assertEquals(other, hsp_profile_getMemberNo(theirs));
		assertEquals(512, hsp_profile_getRecentPlayedGameNo(mine));
		// The field after the two profile handles is no profile, so asking for its detailed
		// profile gives -1.
		assertEquals(-1, hsp_profile_getDetailedProfile(loaded.getIntValue()));

		// only the member in a game is listed
		hsp_profile_queryCurrentGameNos(new long[] { me, other }, 4);
		// Each listed member is a long member number followed by an int game number.
		StringParse games = answer("hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive", 4);
		assertEquals(1, games.getIntValue());
		assertEquals(me, games.getLongValue());
		assertEquals(512, games.getIntValue());

		hsp_profile_loadDetailedProfile(mine, 5);
		int detail = answer("hsp_profile_loadDetailedProfile_onDetailedProfileLoad", 5).getIntValue();
		// The played game list is returned in the value protocol: a count of 1, then game 512.
		assertEquals("1$512$", hsp_detailedProfile_getPlayedGameNoList(detail));
		// After loadDetailedProfile the profile handle leads to its detail, which can also be read
		// through the profile getters.
		assertEquals("Trinity", hsp_profile_getNickname(hsp_profile_getDetailedProfile(mine)));

		// logged out, the query fails with no map: no members and a failing result
		hsp_core_logout(6);
		hsp_profile_queryCurrentGameNos(new long[] { me }, 7);
		StringParse none = answer("hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive", 7);
		assertEquals(0, none.getIntValue());
		assertFalse(hsp_result_isSuccess(none.getIntValue()));
	}

	@Test
	public void profileImageUploadsFromGalleryOrDownloadAndIsDeleted() throws Exception
	{
		login(513);
		int mine = myProfile(1);
		ShadowActivity shown = shadowOf(activity);
		// The upload starts an activity for a result; the test answers it with RESULT_OK and the
		// file URI of a PNG.
		hsp_myProfile_uploadProfileImage(mine, 2);
		shown.receiveResult(shown.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
		assertTrue(succeeded("hsp_myProfile_uploadProfileImage_onUpload", 2));
		assertEquals("hsp://profile/" + me + "/image", hsp_profile_getProfileImageURL(mine, false));

		int before = UnityMessages.count();
		hsp_myProfile_uploadProfileImage(mine, 3);
		// A cancelled pick produces no answer at all.
		shown.receiveResult(shown.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(before, UnityMessages.count());
		hsp_myProfile_deleteProfileImage(mine, 4);
		assertTrue(succeeded("hsp_myProfile_deleteProfileImage_onDelete", 4));
		// After the delete, the image URL looked up by member number is null.
		assertNull(hsp_profile_getProfileImageURL2(me, false));

		// the entry that downloads the image, then uploads it (ProfileImageDownloadCallback)
		hsp_myProfile_uploadProfileImage(mine, Uri.fromFile(png()).toString(), 5);
		assertTrue(succeeded("hsp_myProfile_uploadProfileImage_onUpload", 5));
		// With true the URL takes the thumbnail form; with false, as above, it ends in /image.
		hsp_profile_requestProfileImageUrls(new long[] { me }, true, 6);
		StringParse urls = answer("hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive", 6);
		assertEquals(1, urls.getIntValue());
		assertEquals("hsp://profile/" + me + "/image/thumbnail", urls.getStringValue());
		// A URI to a file that does not exist fails in the download step, whose result domain is
		// "HSPUtil".
		hsp_myProfile_uploadProfileImage(mine, new File(png().getParent(), "missing.png").toURI().toString(), 7);
		int result = answer("hsp_myProfile_uploadProfileImage_onUpload", 7).getIntValue();
		assertFalse(hsp_result_isSuccess(result));
		assertEquals("HSPUtil", hsp_result_getDomain(result));
	}

	@Test
	public void gamesByRangeAndNumbersInstallLaunchAndLogs()
	{
		login(515);
		// loadGames(0, 2, ...) answers two games, numbered 1 and 2.
		hsp_game_loadGames(0, 2, 1);
		StringParse range = answer("hsp_game_loadGames_onGamesLoad", 1);
		assertEquals(2, range.getIntValue());
		assertEquals(1, hsp_game_getGameNo(range.getIntValue()));
		assertEquals(2, hsp_game_getGameNo(range.getIntValue()));

		hsp_game_loadGames(new int[] { 515, 77 }, 2);
		StringParse listed = answer("hsp_game_loadGames_onGamesLoad", 2);
		assertEquals(2, listed.getIntValue());
		int ours = listed.getIntValue();
		int theirs = listed.getIntValue();
		// Only the game this test logged into counts as installed: launchApp for the other game
		// fails, while launchAppOrStore for ours starts an activity in this package.
		assertTrue(hsp_game_isInstalled(ours));
		assertFalse(hsp_game_launchApp(theirs, "g515://back"));
		assertTrue(hsp_game_launchAppOrStore(ours, "g515://back"));
		assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

		hsp_gameLog_loadGameLogs(new int[] { 515, 77 }, me, 3);
		StringParse logs = answer("hsp_gameLog_loadGameLogs_onGameLogsLoad", 3);
		assertEquals(2, logs.getIntValue());
		// The first log is for game 515, with a 14-character first-played stamp; the second log's
		// last-played date is empty.
		int played = logs.getIntValue();
		assertEquals(515, hsp_gameLog_getGameNo(played));
		assertEquals(14, hsp_gameLog_getFirstPlayedDate(played).length());
		assertEquals("", hsp_gameLog_getLastPlayedDate(logs.getIntValue()));
	}

	/** A page of the box (0 outgoing, 1 incoming): the handles, then the total count. */
	private static int[] mails(int contentType, int box, int pageNo, int pageSize, boolean read, int handlerNum)
	{
		hsp_gameMail_loadGameMails(contentType, box, "29991231000000", pageNo, pageSize, read, handlerNum);
		StringParse page = answer("hsp_gameMail_loadGameMails_onGameMailsLoad", handlerNum);
		// One slot per handle plus one for the total, which is read last, so a page of size 1 has
		// length 2.
		int[] mails = new int[page.getIntValue() + 1];
		for (int i = 0; i < mails.length; i++)
			mails[i] = page.getIntValue();
		return mails;
	}

	private static int newMails(int contentType, int handlerNum)
	{
		hsp_gameMail_queryNewGameMailCount(contentType, handlerNum);
		return answer("hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive", handlerNum).getIntValue();
	}

	@Test
	public void mailSentIsLoadedCountedModifiedAndRemoved()
	{
		login(516);
		long other = me + 1;
		// Both mails to me land in the incoming box, while the mail to other shows only in the
		// outgoing box.
		hsp_gameMail_sendGameMail(me, 1, "first", 1);
		hsp_gameMail_sendGameMail(me, 1, "second", 2);
		hsp_gameMail_sendGameMail(other, 1, "out", 3);
		StringParse sent = answer("hsp_gameMail_sendGameMail_onGameMailSend", 3);
		assertEquals(other, hsp_gameMail_getReceiverMemberNo(sent.getIntValue()));
		assertEquals(2, newMails(1, 4));

		// page 2 of size 1 of the incoming box: the older of 2, read by loading
		int[] page = mails(1, 1, 2, 1, true, 5);
		assertEquals("first", hsp_gameMail_getContent(page[0]));
		assertEquals(2, page[1]);
		assertEquals(14, hsp_gameMail_getReceivedDate(page[0]).length());
		assertEquals(1, newMails(1, 6));

		hsp_gameMail_modifyGameMail(page[0], 2, "changed", 7);
		assertTrue(succeeded("hsp_gameMail_modifyGameMail_onGameMailModify", 7));
		// Modifying the mail to content type 2 moves it there, where it loads as the only mail
		// with the new text.
		assertEquals("changed", hsp_gameMail_getContent(mails(2, 1, 1, 10, false, 8)[0]));
		// After the remove, type 2 is left with no handles, only the total, so the array has
		// length 1.
		hsp_gameMail_removeGameMail(page[0], 1, 9);
		assertTrue(succeeded("hsp_gameMail_removeGameMail_onGameMailRemove", 9));
		assertEquals(1, mails(2, 1, 1, 10, false, 10).length);
		// The outgoing type-1 box holds "second" and "out", newest first, because "first" moved to
		// type 2 and was then removed.
		int[] outgoing = mails(1, 0, 1, 10, false, 11);
		assertEquals(3, outgoing.length);
		assertEquals("out", hsp_gameMail_getContent(outgoing[0]));

		// a handle that is no mail sends nothing
		int before = UnityMessages.count();
		// -5 is no mail handle, so neither call answers.
		hsp_gameMail_removeGameMail(-5, 0, 12);
		hsp_gameMail_modifyGameMail(-5, 1, "x", 13);
		assertEquals(before, UnityMessages.count());
	}

	@Test
	public void pendingItemsAreListedUntilTheirTransactionIsFinished()
	{
		login(517);
		// sendItem puts a pending item for this member in place directly and returns its sequence
		// number.
		long sequence = HSPItemDelivery.sendItem(me, "sword", 2, "play", me + 1);
		hsp_itemDelivery_requestItemDelivery(1);
		StringParse listed = answer("hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", 1);
		// The answer is the handler number, the result handle, the transaction number, an item
		// count, and then each item's fields.
		assertTrue(hsp_result_isSuccess(listed.getIntValue()));
		long transaction = listed.getLongValue();
		assertEquals(1, listed.getIntValue());
		assertEquals("sword", listed.getStringValue());
		assertEquals(sequence, listed.getLongValue());
		assertEquals(2, listed.getIntValue());
		assertEquals("play", listed.getStringValue());
		assertEquals(me + 1, listed.getLongValue());

		// Finishing the transaction with the item's sequence clears it, so the next request lists
		// 0 items; its result and transaction fields are skipped.
		assertTrue(hsp_itemDelivery_finishItemDelivery(transaction, new long[] { sequence }));
		hsp_itemDelivery_requestItemDelivery(2);
		StringParse after = answer("hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", 2);
		after.getIntValue();
		after.getLongValue();
		assertEquals(0, after.getIntValue());
	}

	@Test
	public void messagesPacketsAndPushReachUnityAndCountsFollowReads()
	{
		login(518);
		hsp_message_addMessageReceiveListener();
		// A text sent to myself also reaches the receive listener, whose answer has no handler
		// number, hence the -1.
		hsp_message_sendTextMessage(me, "ping", 1);
		assertEquals("ping", hsp_message_getContent(answer("hsp_message_addMessageReceiveListener_onMessageReceive", -1).getIntValue()));
		StringParse sent = answer("hsp_message_sendTextMessage_onMessageSend", 1);
		long messageNo = hsp_message_getMessageNo(sent.getIntValue());
		assertTrue(hsp_result_isSuccess(sent.getIntValue()));

		hsp_message_queryNewMessageCount(2);
		// One message stays new until loadMessagesFromMessageNo reads it, after which the count
		// drops to 0.
		assertEquals(1, answer("hsp_message_queryNewMessageCount_onNewMessageCountReceive", 2).getIntValue());
		hsp_message_queryNewNoticeCount(3);
		assertEquals(0, answer("hsp_message_queryNewNoticeCount_onNewNoticeCountReceive", 3).getIntValue());
		hsp_message_loadMessagesFromMessageNo(messageNo, 5, 4);
		StringParse loaded = answer("hsp_message_loadMessagesFromMessageNo_onMessagesLoad", 4);
		assertEquals(1, loaded.getIntValue());
		hsp_message_queryNewMessageCount(5);
		assertEquals(0, answer("hsp_message_queryNewMessageCount_onNewMessageCountReceive", 5).getIntValue());

		hsp_message_sendPacket(me, 7, new byte[] { 1, 2, 3 }, 6);
		assertTrue(succeeded("hsp_message_sendPacket_onPacketSend", 6));
		// The packet listener puts the game number 518 where a handler number would be, followed
		// by the 7 passed to sendPacket, the sender, and the payload as a string.
		StringParse packet = answer("hsp_message_addPacketReceiveListener_onPacketReceive", 518);
		assertEquals(7, packet.getIntValue());
		assertEquals(me, packet.getLongValue());
		assertEquals("AQID\n", packet.getStringValue());

		hsp_message_sendPushNotification(me, "hi", new String[] { "k" }, new String[] { "v" }, 7);
		assertTrue(succeeded("hsp_message_sendPushNotification_onPushNotificationSend", 7));

		// Turning push notifications off and then on again must change what
		// isEnablePushNotification reports each time.
		hsp_message_setPushNotification(false, 8);
		assertTrue(succeeded("hsp_message_setPushNotification_onPushNotificationSet", 8));
		assertFalse(hsp_message_isEnablePushNotification());
		hsp_message_setPushNotification(true, 9);
		assertTrue(hsp_message_isEnablePushNotification());
	}
}
