/*
 * Drives amigo mates, blocks, followers, social points and extra data, Facebook profiles, Twitter,
 * Band, Kakao, Jiuhao, Play Games and the web client through the static hsp_* entries. A call's
 * reply is the last "Unity" log line, a UnitySendMessage to hsp_<call>_on.... Its payload is read
 * in order by StringParse: the handler number first, then the call's fields, often ending with a
 * result handle checked by hsp_result_isSuccess. Members are guest members of distinct game
 * numbers. Each as() call switches the current member, so the order of those calls decides who
 * acts.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Facebook profiles, amigo, sign-in and platform services, through the hsp_* entries. */
@RunWith(RobolectricTestRunner.class)
public class PluginAmigoTest
{
	/**
	 * Kept so googleCallsReachPlayGames can read the activities it started.
	 */
	private Activity activity;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(HSPUnityPluginActivity.class).setup().get();
	}

	/** Signs in as the guest member of that game (made at its first sign-in); these game numbers are this file's. */
	private static long as(int gameNo)
	{
		// Recreates the core for that game, then signs in with handler 0. The current member
		// becomes that game's guest until the next as().
		hsp_core_createInstance(gameNo, "amigo" + gameNo, "1.0", "AmigoCB");
		hsp_core_login(false, 0);
		return hsp_core_getMemberNo();
	}

	/** The last message to Unity, which answers hsp_<call> (method hsp_<call>_on...) for that handler. */
	private static StringParse reply(String call, int handler)
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		String msg = logs.get(logs.size() - 1).msg;
		// The whole message has to match: the callback object, then "hsp_" + call + "_on" and
		// letters, then a payload.
		assertTrue(msg, msg.matches("UnitySendMessage\\(" + _cbGameObject + ", hsp_" + call + "_on[A-Za-z]+, .*\\)"));
		// Cuts after the ", " that follows the method name rather than the last one, so a payload
		// containing ", " (such as the web client's script) stays whole.
		StringParse parse = new StringParse(msg.substring(msg.indexOf(", ", msg.indexOf(call)) + 2, msg.length() - 1));
		// The first value has to be the handler the call was given, which ties the message to this
		// call.
		assertEquals(handler, parse.getIntValue());
		return parse;
	}

	/** A reply of handler and result only: whether it succeeded. */
	private static boolean ok(String method, int handler)
	{
		return hsp_result_isSuccess(reply(method, handler).getIntValue());
	}

	/** A mate action's reply as "opponent=code ..."; each entry is the current member's. */
	private static String acted(String method, int handler)
	{
		StringParse parse = reply(method, handler);
		String entries = "";
		// Reads a count, then for each entry the current member, the opponent and a code, so b and
		// c each with code 0 give "b=0 c=0". The result handle comes after the entries.
		for (int n = parse.getIntValue(); n > 0; n--) {
			assertEquals(hsp_core_getMemberNo(), parse.getLongValue());
			entries += " " + parse.getLongValue() + "=" + parse.getIntValue();
		}
		// The result must succeed as a whole even when some entries carry non-zero codes, as with
		// d=6 below.
		assertTrue(hsp_result_isSuccess(parse.getIntValue()));
		return entries.trim();
	}

	private static List<Long> listed(String method, int handler)
	{
		StringParse parse = reply(method, handler);
		List<Long> members = new ArrayList<Long>();
		// Reads a count, then that many member numbers, then the result handle.
		for (int n = parse.getIntValue(); n > 0; n--)
			members.add(parse.getLongValue());
		assertTrue(hsp_result_isSuccess(parse.getIntValue()));
		return members;
	}

	private static long counted(String method, int handler)
	{
		return reply(method, handler).getLongValue();
	}

	@Test
	public void amigoProposalPendsUntilAcceptedRejectedOrDeleted()
	{
		// b, c and d sign in first so they exist; a signs in last, which leaves a as the current
		// member.
		long b = as(8102), c = as(8103), d = as(8104), a = as(8101);
		hsp_amigo_proposeMates(new long[] { b, c, d }, 1);
		assertEquals(b + "=0 " + c + "=0 " + d + "=0", acted("amigo_proposeMates", 1));
		hsp_amigo_deleteMatesProposal(new long[] { d, d }, 3);
		// Deleting d twice gives 0 for the first removal and 6 for the second.
		assertEquals(d + "=0 " + d + "=6", acted("amigo_deleteMatesProposal", 3));
		hsp_amigo_queryProposedMates(0, 0, 10, 4);
		assertEquals(List.of(b, c), listed("amigo_queryProposedMates", 4));

		as(8102);
		// For b, kind 1 lists a's proposal. With kind 0, a saw the proposals it had sent.
		hsp_amigo_queryProposedMates(1, 0, 10, 6);
		assertEquals(List.of(a), listed("amigo_queryProposedMates", 6));
		hsp_amigo_acceptMates(new long[] { a, c }, 7);
		// Accepting a gives 0; c never proposed to b, so it gives 6.
		assertEquals(a + "=0 " + c + "=6", acted("amigo_acceptMates", 7));
		hsp_amigo_proposeMates(new long[] { a }, 8);
		// b proposing to a, who is already a mate, gives 5.
		assertEquals(a + "=5", acted("amigo_proposeMates", 8));

		as(8103);
		hsp_amigo_rejectMates(new long[] { a }, 10);
		assertEquals(a + "=0", acted("amigo_rejectMates", 10));

		as(8101);
		hsp_amigo_queryProposedMatesCount(0, 11);
		// a's count is 0 because of those three steps: b accepted, c rejected and d was deleted.
		assertEquals(0, counted("amigo_queryProposedMatesCount", 11));
		hsp_amigo_dismissMates(new long[] { b, c }, 12);
		// Dismissing mate b gives 0; c was never a mate, so it gives 6.
		assertEquals(b + "=0 " + c + "=6", acted("amigo_dismissMates", 12));
		hsp_amigo_queryAmigoMatesCount(13);
		assertEquals(0, counted("amigo_queryAmigoMatesCount", 13));
	}

	@Test
	public void amigoBlocksRefuseProposalsUntilCancelledAndAutoAddSkipsThem()
	{
		long b = as(8112), d = as(8113), a = as(8111);
		hsp_amigo_blockMates(new long[] { b, b }, 1);
		// Blocking b a second time gives 4.
		assertEquals(b + "=0 " + b + "=4", acted("amigo_blockMates", 1));
		hsp_amigo_blockProposalMates(new long[] { d }, 2);
		assertEquals(d + "=0", acted("amigo_blockProposalMates", 2));
		hsp_amigo_queryAmigoBlockingMembers(0, 10, 3);
		assertEquals(List.of(b, d), listed("amigo_queryAmigoBlockingMembers", 3));

		as(8113);
		hsp_amigo_proposeMates(new long[] { a }, 4);
		// d proposing to a, who blocked proposals from d, gives 4.
		assertEquals(a + "=4", acted("amigo_proposeMates", 4));

		as(8111);
		hsp_amigo_cancelBlockMates(new long[] { b, a }, 5);
		// Cancelling b's block gives 0. a, the current member, was never blocked and gives 1.
		assertEquals(b + "=0 " + a + "=1", acted("amigo_cancelBlockMates", 5));
		hsp_amigo_requestAutoAddMates(new long[] { b, d }, 6);
		assertTrue(ok("amigo_requestAutoAddMates", 6));
		hsp_amigo_acceptMates(new long[] { b }, 7);
		// Accepting b after the auto-add gives 2, and only b is listed as a mate, since d is still
		// blocked from proposals.
		assertEquals(b + "=2", acted("amigo_acceptMates", 7));
		hsp_amigo_queryAmigoMates(0, 10, 8);
		assertEquals(List.of(b), listed("amigo_queryAmigoMates", 8));
		hsp_amigo_queryAmigoBlockingMembersCount(9);
		// The count of 1 is d, whose proposal block was never cancelled.
		assertEquals(1, counted("amigo_queryAmigoBlockingMembersCount", 9));
	}

	@Test
	public void amigoRelationsCarryTheSocialPointAndExtraDataSet()
	{
		long a = as(8121), b = as(8122), c = as(8123), d = as(8124);
		// d blocks a, which shows up later as the code-3 record between d and a.
		hsp_amigo_blockMates(new long[] { a }, 1);
		as(8121);
		hsp_amigo_requestAutoAddMates(new long[] { b }, 2);
		hsp_amigo_proposeMates(new long[] { c }, 3);
		hsp_amigo_requestSetSocialPoint(0, b, 5, 4);
		// The points set on b add up, 5 + 7 = 12, whatever the first argument is (0 or 9). c gets
		// 3.
		hsp_amigo_requestSetSocialPoint(9, b, 7, 5);
		hsp_amigo_requestSetSocialPoint(1, c, 3, 6);
		assertTrue(ok("amigo_requestSetSocialPoint", 6));
		hsp_amigo_querySocialPoint(b, 7);
		assertEquals(12, counted("amigo_querySocialPoint", 7));
		hsp_amigo_requestSetExtraData(b, "lv$9", 8);
		assertTrue(ok("amigo_requestSetExtraData", 8));
		hsp_amigo_queryExtraData(b, 9);
		// Extra data containing "$" comes back whole.
		assertEquals("lv$9", reply("amigo_queryExtraData", 9).getStringValue());

		hsp_amigo_queryRelations(new long[] { b, c }, 10);
		StringParse relations = reply("amigo_queryRelations", 10);
		assertEquals(2, relations.getIntValue());
		// b, an auto-added mate, has code 0, point 12 and extra lv$9. c, only proposed to, has
		// code 1, point 3 and no extra.
		assertEquals(a + "-" + b + " " + a + " " + b + " 0 12 lv$9", relation(relations));
		assertEquals(a + "-" + c + " " + a + " " + c + " 1 3 ", relation(relations));

		hsp_amigo_queryRelationsAll(new long[] { d }, 11);
		StringParse all = reply("amigo_queryRelationsAll", 11);
		assertEquals(2, all.getIntValue());
		// The record without a group has a as member, d as opponent and code 4. The grouped record
		// has d as member, a as opponent and code 3.
		assertEquals(" " + a + " " + d + " 4 0 ", relation(all));
		assertEquals(a + "-" + d + " " + d + " " + a + " 3 0 ", relation(all));
	}

	/** A relation record as "group member opponent code point extra"; its date is checked, not kept. */
	private static String relation(StringParse parse)
	{
		// Reads the fields in the order group, member, opponent, code, point, extra, then the
		// date. Because the record starts with the group, an empty group makes it start with a
		// space.
		String record = parse.getStringValue() + " " + parse.getLongValue() + " " + parse.getLongValue() + " " + parse.getIntValue()
				+ " " + parse.getLongValue() + " " + parse.getStringValue();
		String regDate = parse.getStringValue();
		// A groupless record must have an empty date; every other record must have a "yyyy-MM-dd
		// HH:mm:ss" style one.
		assertTrue(regDate, record.startsWith(" ") ? regDate.isEmpty() : regDate.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		return record;
	}

	@Test
	public void amigoFollowersSetDismissedCountedAndListedWithTheMatesLimit()
	{
		long b = as(8132), a = as(8131);
		hsp_amigo_requestSetFollowers(new long[] { b, b }, 1);
		// Setting b as a follower twice gives 0, then 3.
		assertEquals(b + "=0 " + b + "=3", acted("amigo_requestSetFollowers", 1));
		hsp_amigo_queryFollowingList(1, 0, 10, 2);
		assertEquals(List.of(b), listed("amigo_queryFollowingList", 2));

		as(8132);
		hsp_amigo_queryFollowingCount(7, 3);
		// With kind 7, b's count is 1. After that b follows a, and kind 2 lists a.
		assertEquals(1, counted("amigo_queryFollowingCount", 3));
		hsp_amigo_requestSetFollowers(new long[] { a }, 4);
		hsp_amigo_queryFollowingList(2, 0, 10, 5);
		assertEquals(List.of(a), listed("amigo_queryFollowingList", 5));

		as(8131);
		hsp_amigo_dismissFollowers(new long[] { b, b }, 6);
		// Dismissing b twice gives 0, then 6. After that, a's count with kind 2 is 0.
		assertEquals(b + "=0 " + b + "=6", acted("amigo_dismissFollowers", 6));
		hsp_amigo_queryFollowingCount(2, 7);
		assertEquals(0, counted("amigo_queryFollowingCount", 7));
		hsp_amigo_queryMatesLimitCount(8);
		// The mates limit answers 100.
		assertEquals(100, counted("amigo_queryMatesLimitCount", 8));
	}

	@Test
	public void facebookProfileHandlesReadBackAndOtherHandlesReadAsNothing()
	{
		long me = as(8141);
		hsp_facebook_login(true, 1);
		hsp_facebook_sendAppRequest(new String[] { "fb8141" }, "join", 2);
		hsp_facebook_queryHSPMemberNos(new String[] { Long.toString(me), "fb8141" }, 3);
		StringParse profiles = reply("facebook_queryHSPMemberNos", 3);
		assertEquals(2, profiles.getIntValue());
		// After the count come two profile handles, then a result handle. The result handle is not
		// a profile, so the Facebook id read from it is null.
		int mine = profiles.getIntValue(), friend = profiles.getIntValue(), result = profiles.getIntValue();
		assertEquals(Long.toString(me), hsp_facebookProfile_getFacebookId(mine));
		assertEquals(me, hsp_facebookProfile_getMemberNo(mine));
		// The member's own profile is not their friend; the profile for fb8141 is.
		assertFalse(hsp_facebookProfile_isMyFriend(mine));
		assertTrue(hsp_facebookProfile_isMyFriend(friend));
		assertTrue(hsp_facebookProfile_toString(friend).contains("fb8141"));
		assertNull(hsp_facebookProfile_getFacebookId(result));
	}

	@Test
	public void twitterSignsInAndAnswersNamesAndFriendInfos()
	{
		hsp_twitter_login(false, 1);
		assertTrue(ok("twitter_login", 1));
		hsp_twitter_requestUserName("77", 4);
		assertEquals("@77", reply("twitter_requestUserName", 4).getStringValue());
		hsp_twitter_requestFriendInfos(new long[] { 5, 6 }, 5);
		StringParse infos = reply("twitter_requestFriendInfos", 5);
		// The reply reads: count 2, ids 5 and 6, count 2, names "@5" and "@6", and a final int of
		// 2.
		assertEquals(List.of(2, 5L, 6L, 2, "@5", "@6", 2), List.of(infos.getIntValue(), infos.getLongValue(), infos.getLongValue(),
				infos.getIntValue(), infos.getStringValue(), infos.getStringValue(), infos.getIntValue()));
	}

	@Test
	public void bandAndKakaoIdsMapToMembersAndBackByReflection()
	{
		hsp_band_queryHSPMemberNos(new String[] { "band5001", "stranger" }, 1);
		StringParse band = reply("band_queryHSPMemberNos", 1);
		// "stranger" maps to no member, so only band5001 is returned, as member 5001. Likewise
		// member 0 gets no Band id.
		assertEquals("1 band5001 5001", band.getIntValue() + " " + band.getStringValue() + " " + band.getLongValue());
		hsp_band_queryBandIds(new long[] { 5001, 0 }, 2);
		StringParse bandIds = reply("band_queryBandIds", 2);
		assertEquals("1 5001 band5001", bandIds.getIntValue() + " " + bandIds.getLongValue() + " " + bandIds.getStringValue());
		assertTrue(hsp_result_isSuccess(bandIds.getIntValue()));

		hsp_kakao_queryHSPMemberNos(new String[] { "kakao5002", "band5002" }, 3);
		StringParse kakao = reply("kakao_queryHSPMemberNos", 3);
		// A Band-style id is not accepted as a Kakao id, so only kakao5002 maps, to member 5002.
		assertEquals("1 kakao5002 5002", kakao.getIntValue() + " " + kakao.getStringValue() + " " + kakao.getLongValue());
		hsp_kakao_queryKakaoIds(new long[] { 5002 }, 4);
		StringParse kakaoIds = reply("kakao_queryKakaoIds", 4);
		assertEquals("1 5002 kakao5002", kakaoIds.getIntValue() + " " + kakaoIds.getLongValue() + " " + kakaoIds.getStringValue());
	}

	@Test
	public void jiuhaoToolBarAndScreensAnswerWithTheirResult()
	{
		hsp_jiuhao_showToolBar(3, 1);
		assertTrue(ok("jiuhao_showToolBar", 1));
		hsp_jiuhao_hideToolBar(3, 2);
		assertTrue(ok("jiuhao_hideToolBar", 2));
		hsp_jiuhao_hideToolBar(3, 3);
		// Hiding an already hidden toolbar fails.
		assertFalse(ok("jiuhao_hideToolBar", 3));
		hsp_jiuhao_enterPlatform(4);
		hsp_jiuhao_enterBBS(5);
		hsp_jiuhao_enterUserFeedback(6);
		assertTrue(ok("jiuhao_enterUserFeedback", 6));
		// The three enter calls each start an activity. They are read back newest first, so the
		// expected order is the reverse of the calls.
		for (String screen : new String[] { "USER_FEEDBACK", "BBS", "PLATFORM" })
			assertEquals("com.ixrorio.hsp.jiuhao." + screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void googleCallsReachPlayGames()
	{
		hsp_google_submitScore("lb8151", 42);
		List<ShadowLog.LogItem> games = ShadowLog.getLogsForTag("Games");
		// Play Games calls are logged under "Games", and submitScore logs its board and score.
		assertTrue(games.get(games.size() - 1).msg.startsWith("submitScore(lb8151, 42)"));

		hsp_google_showAchievements();
		hsp_google_sendRequests(1, new byte[] { 7 }, 5, "app_icon", "gift");
		List<String> shown = new ArrayList<String>();
		Intent intent;
		// Drains the activities the plugin activity started, newest first, so the request comes
		// before the achievements screen.
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
			shown.add(intent.getAction().replace("com.google.android.gms.games.", ""));
		assertEquals(List.of("SEND_REQUEST", "VIEW_ACHIEVEMENTS"), shown);
	}

	@Test
	public void webClientSupportsPlatformUrisAndAnswersWithTheScript()
	{
		assertTrue(hsp_webClient_isSupportedURI("hsp://close?callback=onClose"));
		// Only hsp: URIs are supported; an https URL is not.
		assertFalse(hsp_webClient_isSupportedURI("https://localhost/close"));
		hsp_webClient_process("hsp://close?callback=onClose", 1);
		StringParse processed = reply("webClient_process", 1);
		// The reply carries the script to run, which calls the callback named in the URI, followed
		// by a successful result.
		assertEquals("onClose('close', 0);", processed.getStringValue());
		assertTrue(hsp_result_isSuccess(processed.getIntValue()));
	}
}
