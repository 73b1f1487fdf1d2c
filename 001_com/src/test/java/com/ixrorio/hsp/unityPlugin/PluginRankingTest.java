/*
 * Drives the plugin's static hsp_* entries the way Unity would and checks the '$'-separated
 * payloads each entry posts back under its callback name. Each test starts from a newly set-up
 * plugin activity, and most create a core for their own game number and log members in through
 * member(); the last login decides who the current member is. Replies are read with reply(),
 * payload() and lastInt() and compared with strings built by the add*Value packers. listed()
 * checks that the trailing result is a success and strips it, so expected strings hold only the
 * fields before it.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static com.ixrorio.hsp.unityPlugin.UnityMessages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Payment, ranking and score, result, service properties and social, through the hsp_* entries. */
@RunWith(RobolectricTestRunner.class)
public class PluginRankingTest
{
	@Before
	public void start()
	{
		// Creates, starts and resumes the plugin activity before every test, so the entries below
		// have an activity to work with.
		Robolectric.buildActivity(HSPUnityPluginActivity.class).setup();
	}

	/** The payload without its last value, the result handle, which must hold a success. */
	private static String listed(String method)
	{
		String payload = payload(method);
		// The search starts before the closing '$', so it finds the separator in front of the last
		// value: for a payload "1$2$17$" end is 4, the handle parsed is 17 and "1$2$" is returned.
		int end = payload.lastIndexOf('$', payload.length() - 2) + 1;
		// A reply whose last value is not a successful result fails the test here, before any
		// string comparison.
		assertTrue(hsp_result_isSuccess(Integer.parseInt(payload.substring(end, payload.length() - 1))));
		return payload.substring(0, end);
	}

	/** The handler number, the count of members and the member numbers, as a list reply packs them. */
	private static String members(int handler, long... memberNos)
	{
		// With no member numbers the packed count is 0, as the empty following-id reply below
		// expects.
		String packed = addIntValue(handler) + addIntValue(memberNos.length);
		for (long memberNo : memberNos)
			packed += addLongValue(memberNo);
		return packed;
	}

	/** The int at that position (0 first) of the last payload under the method. */
	private static int lastInt(String method, int position)
	{
		StringParse parse = reply(method);
		// Earlier values are read as ints and dropped, so the helper only suits replies whose
		// leading values are all ints.
		for (int i = 0; i < position; i++)
			parse.getIntValue();
		return parse.getIntValue();
	}

	/** Logs in to the current game with the OAuth provider at that position; its member number. */
	private static long member(int provider)
	{
		// Logging in again with the same provider returns to the same member, which the social
		// test relies on when it switches back to b and then a.
		hsp_core_login_oauthprovider(provider, 0);
		return hsp_core_getMemberNo();
	}

	@Test
	public void productInfosComeBackAndPurchasesAnswerUnpaid()
	{
		hsp_payment_initialize();
		hsp_payment_requestGoogleIabProductInfos(new String[] { "coin_120", "sword7" }, 1);
		// startsWith on the first SKU shows the SKUs come back in the order they were asked for.
		String sku = addIntValue(1) + addIntValue(2) + addStringValue("coin_120") + addStringValue("inapp");
		assertTrue(payload("hsp_payment_requestGoogleIabProductInfos_onProductInfos").startsWith(sku));

		hsp_payment_requestProductInfos(2);
		StringParse infos = reply("hsp_payment_requestProductInfos_onProductInfos");
		// The reply is the handler, the number of products and one handle per product; keying
		// handles by product id keeps the test independent of their order.
		assertEquals(2, infos.getIntValue());
		Map<String, Integer> products = new HashMap<String, Integer>();
		for (int i = infos.getIntValue(); i > 0; i--) {
			int handle = infos.getIntValue();
			products.put(hsp_productInfo_getProductID(handle), handle);
		}
		int coin = products.get("coin_120");
		// dates go to Unity in ASCII digits, whatever digits the device's locale writes
		Locale device = Locale.getDefault();
		// Thai locale with the Thai numbering system, whose default formatting writes Thai digits
		// instead of 0-9.
		Locale.setDefault(Locale.forLanguageTag("th-TH-u-nu-thai"));
		try {
			assertTrue(hsp_productInfo_getValidStartDate(coin).matches("[0-9]{14}"));
		} finally {
			Locale.setDefault(device);
		}
		// item list: count, then id, name, provide type (coin 0, item 1), use type (once 0, forever 1), ...
		String coinItem = addIntValue(1) + addStringValue("coin_120") + addStringValue("coin_120") + addIntValue(0) + addIntValue(0);
		assertTrue(hsp_productInfo_getItemInfoList(coin).startsWith(coinItem));
		String swordItem = addIntValue(1) + addStringValue("sword7") + addStringValue("sword7") + addIntValue(1) + addIntValue(1);
		assertTrue(hsp_productInfo_getItemInfoList(products.get("sword7")).startsWith(swordItem));

		// purchase answers true for the request itself, but its onPurchase reply (handler, then
		// result) carries a failure.
		assertTrue(hsp_payment_purchase("coin_120", 3));
		assertFalse(hsp_result_isSuccess(lastInt("hsp_payment_purchase_onPurchase", 1)));
		// purchase2 takes an extra long beside the product id and is answered under the same
		// onPurchase name.
		assertTrue(hsp_payment_purchase2("sword7", 9001L, 4));
		assertFalse(hsp_result_isSuccess(lastInt("hsp_payment_purchase_onPurchase", 1)));
		assertTrue(hsp_payment_closePaymentService());
		hsp_payment_uninitialize();
	}

	@Test
	public void reportedScoresAreRankedByScopePeriodAndAroundMembers()
	{
		// Game 171 is the number later passed to loadRankings and queryScores.
		hsp_core_createInstance(171, "G171", "1.0", "HSPCallback");
		long low = member(0);
		// hsp_rr reports 120.5 with extra data "low" under factor 4, the factor the loaded ranking
		// shows; its reply comes under the reportRankingScore callback and holds just handler 1
		// before the result.
		hsp_rr(5337, 120.5, 4, "low", 1);
		assertEquals(addIntValue(1), listed("hsp_ranking_reportRankingScore_onRankingReport"));
		// The second member, now current, reports the higher score with null extra data, which
		// later reads back as an empty string.
		long high = member(1);
		hsp_rr(5337, 300, 4, null, 2);

		hsp_ranking_loadRankings(171, 4);
		// The third int of the reply (handler, count, handle) is the one ranking's handle.
		int ranking = lastInt("hsp_ranking_loadRankings_onRankingsLoad", 2);
		// handler, one ranking, its handle, the representative factor and period (daily, 0)
		String rankings = addIntValue(4) + addIntValue(1) + addIntValue(ranking) + addIntValue(4) + addIntValue(0);
		assertEquals(rankings, listed("hsp_ranking_loadRankings_onRankingsLoad"));
		// Periods come back as a count, 4, followed by periods 0 to 3.
		assertEquals("4$0$1$2$3$", hsp_ranking_getPeriods(ranking));
		assertEquals(14, hsp_ranking_getResetDate(ranking, 1).length());
		assertEquals("", hsp_ranking_getResetDate(ranking, 3));

		hsp_ranking_queryScoresByScope(ranking, 0, 3, 0, 10, 5);
		StringParse all = reply("hsp_ranking_queryScoresByScope_onScoresReceive");
		assertEquals(5, all.getIntValue());
		// After the handler comes a score handle for the current member, the higher scorer who
		// logged in last, and only then the count of listed scores.
		assertEquals(high, hsp_score_getMemberNo(all.getIntValue()));
		assertEquals(2, all.getIntValue());
		int first = all.getIntValue();
		int second = all.getIntValue();
		// Scores are listed highest first: 300 ranks above 120.5, which gets grade 2.
		assertEquals(300.0, hsp_score_getScore(first), 0);
		assertEquals("", hsp_score_getExtraData(first));
		assertEquals(low, hsp_score_getMemberNo(second));
		assertEquals(2, hsp_score_getGrade(second));
		assertEquals("low", hsp_score_getExtraData(second));

		hsp_ranking_queryScoresAroundMemberNo(ranking, low, 0, 1, 0, 7);
		// Read as a score handle, the third int belongs to the higher scorer, so the scores around
		// the lower member reach the one ranked above it.
		assertEquals(high, hsp_score_getMemberNo(lastInt("hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", 2)));
		hsp_ranking_queryScoresByScopeInMembers(ranking, new long[] { low }, 2, 1, 1, 8);
		// Limited to the lower member alone, the reply's second int is a grade-1 score and its
		// fourth int a score of that member.
		assertEquals(1, hsp_score_getGrade(lastInt("hsp_ranking_queryScoresByScopeInMembers_onScoresReceive", 1)));
		assertEquals(low, hsp_score_getMemberNo(lastInt("hsp_ranking_queryScoresByScopeInMembers_onScoresReceive", 3)));
		// Only factor 4 holds a score of the lower member, so factor 9 adds nothing: the count is
		// 1 and the 120.5 score follows it.
		hsp_ranking_queryScores(low, 171, new int[] { 4, 9 }, new int[] { 1, 1 }, 9);
		assertEquals(1, lastInt("hsp_ranking_queryScores_onScoresReceive", 1));
		assertEquals(120.5, hsp_score_getScore(lastInt("hsp_ranking_queryScores_onScoresReceive", 2)), 0);

		// what was reported today is not in the previous period
		hsp_ranking_queryPreviousScoresByScope(ranking, 0, 0, 0, 10, 10);
		// The previous period answers -1 where the own score handle stands, then a count of 0.
		assertEquals(addIntValue(10) + addIntValue(-1) + addIntValue(0), listed("hsp_ranking_queryPreviousScoresByScope_onScoresReceive"));
		hsp_ranking_queryPreviousScoresAroundMemberNo(ranking, low, 1, 1, 1, 11);
		assertEquals(addIntValue(11) + addIntValue(0), listed("hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive"));
	}

	@Test
	public void reportWithAnotherKeyIsDroppedAndAMissingRankingAnswersNoScores()
	{
		hsp_core_createInstance(172, "G172", "1.0", "HSPCallback");
		member(0);
		// Counting messages before and after shows that the report keyed 5336 is not answered at
		// all, where 5337 was answered in the ranking test.
		int before = count();
		hsp_rr(5336, 99, 6, "x", 1);
		assertEquals(before, count());
		// Factor 6 has no scores because the report was dropped; loading it still answers a handle
		// at position 1, with a failed result after it.
		hsp_ranking_loadRanking(172, 6, 2);
		int ranking = lastInt("hsp_ranking_loadRanking_onRankingLoad", 1);
		assertFalse(hsp_result_isSuccess(lastInt("hsp_ranking_loadRanking_onRankingLoad", 2)));
		before = count();
		// Querying through that handle sends no reply.
		hsp_ranking_queryScoresByScope(ranking, 0, 3, 0, 10, 3);
		assertEquals(before, count());
	}

	@Test
	public void resultGettersAndResultPageUrl()
	{
		// Redeeming "R-18" fails; the failed result's handle is the second int, after handler 1.
		hsp_payment_redeem("R-18", 1);
		int failed = lastInt("hsp_payment_redeem_onRedeem", 1);
		assertEquals("HSPPayment", hsp_result_getDomain(failed));
		assertEquals(1, hsp_result_getCode(failed));
		assertEquals("ERROR_1", hsp_result_getDetail(failed));
		assertFalse(hsp_result_isSuccess(failed));

		// The page URL is built from the result's domain and code as query parameters.
		hsp_result_requestResultPageURL(failed, 2);
		String page = addIntValue(2) + addStringValue("hsp://result?domain=HSPPayment&code=1");
		assertEquals(page, listed("hsp_result_requestResultPageURL_onResultPageURLReceive"));
		// a handle that holds no result: defaults, and no page is asked for
		int before = count();
		hsp_result_requestResultPageURL(-18, 3);
		assertEquals(before, count());
		assertNull(hsp_result_getDomain(-18));
	}

	@Test
	public void servicePropertiesLoadAndMapNamesAndLaunchingStates()
	{
		hsp_core_createInstance(19, "G19", "1.9", "HSPCallback");
		// The launching address is the base that the service URLs below are built on.
		hsp_configuration_setAddressLaunching("hsp://launching19");
		hsp_configuration_setConfigurationItem("maxRankingSize", "50");
		hsp_serviceProperties_loadServiceProperties(1);
		assertEquals(addIntValue(1), listed("hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad"));
		// Web URLs insert the game number 19 and map the name to a path: faqUrl gives faq_url,
		// webUiBase gives webuibase.
		assertEquals("hsp://launching19/19/faq_url", hsp_serviceProperties_getWebURL("faqUrl"));
		assertEquals("hsp://launching19/19/webuibase", hsp_serviceProperties_getWebURL("webUiBase"));
		// Server names are matched with case: "SILOS" maps to silos while "silos" maps to notice,
		// and neither carries the game number.
		assertEquals("hsp://launching19/silos", hsp_serviceProperties_getServerAddress("SILOS"));
		assertEquals("hsp://launching19/notice", hsp_serviceProperties_getServerAddress("silos"));
		assertEquals(0, hsp_serviceProperties_getLaunchingState());
		// The configuration item set as the string "50" reads back as the int 50.
		assertEquals(50, hsp_serviceProperties_getMaxRankingSize());
	}

	@Test
	public void followBlockUnfollowUnblockReadBackInCountsAndLists()
	{
		hsp_core_createInstance(20, "G20", "1.0", "HSPCallback");
		// Logging in as b, c and then a leaves a as the current member for the follows below.
		long b = member(1);
		long c = member(2);
		long a = member(0);
		hsp_social_followMembers(new long[] { b, c, a }, 1);
		// a's own number is left out of the answer, so only b and c are followed.
		assertEquals(members(1, b, c), listed("hsp_social_followMembers_onMembersFollow"));
		hsp_social_blockMembers(new long[] { c }, 2);
		assertEquals(members(2, c), listed("hsp_social_blockMembers_onMembersBlock"));
		hsp_social_queryFollowingMemberCount(4);
		// Blocking c also removed it from following, so the count is 1 and the list below holds
		// only b.
		assertEquals(addIntValue(4) + addIntValue(1), listed("hsp_social_queryFollowingMemberCount_onMemberCountReceive"));
		hsp_social_queryBlockingMembers(0, 10, 5);
		assertEquals(members(5, c), listed("hsp_social_queryBlockingMembers_onMembersReceive"));
		hsp_social_queryFollowingMembers(0, 10, 6);
		assertEquals(members(6, b), listed("hsp_social_queryFollowingMembers_onMembersReceive"));

		// Back as b, the only follower is a.
		member(1);
		hsp_social_queryFollowers(0, 10, 7);
		assertEquals(members(7, a), listed("hsp_social_queryFollowers_onMembersReceive"));
		member(0);
		hsp_social_unfollowMembers(new long[] { b }, 8);
		// Unblocking answers only the handler, and c is not followed again, so both counts below
		// are 0.
		hsp_social_unblockMembers(new long[] { c }, 9);
		assertEquals(addIntValue(9), listed("hsp_social_unblockMembers_onMembersUnblock"));
		hsp_social_queryFollowingMemberCount(10);
		assertEquals(addIntValue(10) + addIntValue(0), listed("hsp_social_queryFollowingMemberCount_onMemberCountReceive"));
		hsp_social_queryBlockingMemberCount(11);
		assertEquals(addIntValue(11) + addIntValue(0), listed("hsp_social_queryBlockingMemberCount_onMemberCountReceive"));
	}

	@Test
	public void playedGameIdpIdsAndMemberNumbersAgree()
	{
		hsp_core_createInstance(21, "G21", "1.0", "HSPCallback");
		long b = member(1);
		hsp_myProfile_loadMyProfile(1);
		int mine = lastInt("hsp_myProfile_loadMyProfile_onMyProfileLoad", 1);
		// b reports an id for provider code 0 and a nickname on its own profile, loaded with
		// handler 1.
		hsp_myProfile_reportIdpID(mine, 0, "bee@me2day", 2);
		hsp_myProfile_reportNickname(mine, "Bee21", 3);
		long c = member(2);
		hsp_rr(5337, 10, 1, "", 4);
		long a = member(0);
		hsp_social_followMembers(new long[] { b }, 5);

		hsp_social_queryFollowingMembersPlayedGame(21, 0, 10, 6);
		assertEquals(members(6, b), listed("hsp_social_queryFollowingMembersPlayedGame_onMembersReceive"));
		hsp_social_queryMembersPlayedGame(21, 0, 10, 7);
		// All three members logged in to game 21, so the count at position 1 is 3.
		assertEquals(3, lastInt("hsp_social_queryMembersPlayedGame_onMembersReceive", 1));
		hsp_social_queryMembersRecommended(21, 0, 10, 8);
		// Recommended members leave out a itself and b, whom a already follows, so only c remains.
		assertEquals(members(8, c), listed("hsp_social_queryMembersRecommended_onMembersReceive"));
		hsp_social_queryMembersWithNickname("Bee21", 0, 10, 9);
		assertEquals(members(9, b), listed("hsp_social_queryMembersWithNickname_onMembersReceive"));

		hsp_social_queryFollowingMemberIDs(0, 0, 10, 10);
		// The reply packs the member numbers first, then the id count and the ids.
		assertEquals(members(10, b) + addIntValue(1) + addStringValue("bee@me2day"), listed("hsp_social_queryFollowingMemberIDs_onMemberIDsReceive"));
		hsp_social_queryFollowingMemberIDs(1, 0, 10, 11);
		// For idp code 1 no followed member has an id, so both counts are 0.
		assertEquals(members(11) + addIntValue(0), listed("hsp_social_queryFollowingMemberIDs_onMemberIDsReceive"));
		// ids that name no member are left out of the answer, and so are members without an id
		hsp_social_queryHSPMemberNos(new String[] { "bee@me2day", "nobody" }, 12);
		String bee = addStringValue("bee@me2day");
		// The reply is the handler and the count, then each id followed by its member number.
		assertEquals(addIntValue(12) + addIntValue(1) + bee + addLongValue(b), listed("hsp_social_queryHSPMemberNos_onHSPMemberNosReceive"));
		hsp_social_queryIdpIds(new long[] { a, b }, 13);
		// a has no id, so only b and b's id come back.
		assertEquals(members(13, b) + bee, listed("hsp_social_queryIdpIds_onOauthIDsReceive"));

		hsp_social_sendRecommendingSMS("010-555-0101", "010-555-0202", "Cee", 14);
		// SMS and email answers hold only the handler before the result.
		assertEquals(addIntValue(14), listed("hsp_social_sendRecommendingSMS_onSMSSend"));
		hsp_social_sendRecommendingEmail("a@example.org", "c@example.org", 15);
		assertEquals(addIntValue(15), listed("hsp_social_sendRecommendingEmail_onEmailSend"));
	}
}
