// Stand-in for the platform SDK's HSPAmigo (com.ixrorio.hsp.sns), a client of a game's server that
// is not served here: proposals, mates, blocks, follows, social points and extra data between
// members, kept in memory. The player is the member that is logged in (HSPCore).
package com.ixrorio.hsp.sns;

import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationCode.*;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.*;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationInfo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class HSPAmigo
{
	public enum HSPAmigoRelationResultType
	{
		HSP_AMIGO_RELATION_RESULT_SUCCESS,
		HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR,
		HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED,
		HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED,
		HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED,
		HSP_AMIGO_RELATION_RESULT_ALREADY_MATE,
		HSP_AMIGO_RELATION_RESULT_NO_MATE
	}

	/** How a member stands to an opponent, from the member's side. */
	public enum HSPAmigoRelationCode
	{
		HSP_AMIGO_RELATION_MATE,
		HSP_AMIGO_RELATION_MATE_PROPOSED,
		HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK,
		HSP_AMIGO_RELATION_MATE_BLOCK,
		HSP_AMIGO_RELATION_NONE
	}

	public enum HSPAmigoProposedType
	{
		HSP_AMIGO_PROPOSED_FROM_ME,
		HSP_AMIGO_PROPOSED_TO_ME
	}

	public enum HSPAmigoFollowingType
	{
		HSP_AMIGO_FOLLOWER,
		HSP_AMIGO_FOLLOWEE,
		HSP_AMIGO_MUTUAL_FOLLOW
	}

	public enum HSPAmigoSocialPointType
	{
		HSP_AMIGO_SOCIAL_POINT_ADD,
		HSP_AMIGO_SOCIAL_POINT_UPDATE
	}

	public interface HSPActionMateCB
	{
		void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result);
	}

	public interface HSPQueryCountCB
	{
		void onReceive(long count, HSPResult result);
	}

	public interface HSPQueryMateCB
	{
		void onReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryMateLimitCountCB
	{
		void onReceive(long limitCount, HSPResult result);
	}

	public interface HSPSetSocialMateCB
	{
		void onResult(HSPResult result);
	}

	public interface HSPAmigoRelationInfoCB
	{
		void onReceive(List<HSPAmigoRelationInfo> relationInfoList, HSPResult result);
	}

	public interface HSPQuerySocialPointCB
	{
		void onReceive(long socialPoint, HSPResult result);
	}

	public interface HSPQueryExtraDataCB
	{
		void onReceive(String extraData, HSPResult result);
	}

	private interface Action
	{
		HSPAmigoRelationResultType apply(long me, long opponent);
	}

	private static final String DOMAIN = "AMIGO";
	/** Mates a member may have; adding one more fails. */
	private static final long MATES_LIMIT = 100;
	private static final int ERROR_MATES_LIMIT = 1;

	// Keyed by (member, opponent): how the member stands to the opponent, since when, and the
	// social point and extra data that the member set on the opponent.
	private static final Map<List<Long>, HSPAmigoRelationCode> relations = new LinkedHashMap<List<Long>, HSPAmigoRelationCode>();
	private static final Map<List<Long>, String> regDates = new HashMap<List<Long>, String>();
	private static final Map<List<Long>, Long> socialPoints = new HashMap<List<Long>, Long>();
	private static final Map<List<Long>, String> extraData = new HashMap<List<Long>, String>();
	// (follower, followee)
	private static final Set<List<Long>> follows = new LinkedHashSet<List<Long>>();

	private static long myMemberNo()
	{
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	private static HSPResult success()
	{
		return HSPResult.getSuccessResult(DOMAIN);
	}

	private static List<Long> pair(long member, long opponent)
	{
		return Arrays.asList(member, opponent);
	}

	private static HSPAmigoRelationCode relation(long member, long opponent)
	{
		HSPAmigoRelationCode code = relations.get(pair(member, opponent));
		return code == null ? HSP_AMIGO_RELATION_NONE : code;
	}

	private static void relate(long member, long opponent, HSPAmigoRelationCode code)
	{
		relations.put(pair(member, opponent), code);
		regDates.put(pair(member, opponent), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
	}

	private static void unrelate(long member, long opponent)
	{
		relations.remove(pair(member, opponent));
		regDates.remove(pair(member, opponent));
	}

	private static boolean isBlock(HSPAmigoRelationCode code)
	{
		return code == HSP_AMIGO_RELATION_MATE_BLOCK || code == HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK;
	}

	private static boolean blocked(long member, long opponent)
	{
		return isBlock(relation(member, opponent)) || isBlock(relation(opponent, member));
	}

	/** The opponents that the member stands to (fromMember) or that stand to the member, in a matching relation. */
	private static List<Long> opponents(long member, boolean fromMember, Predicate<HSPAmigoRelationCode> matches)
	{
		List<Long> found = new ArrayList<Long>();
		for (Map.Entry<List<Long>, HSPAmigoRelationCode> entry : relations.entrySet())
		{
			List<Long> key = entry.getKey();
			if (matches.test(entry.getValue()) && key.get(fromMember ? 0 : 1) == member)
				found.add(key.get(fromMember ? 1 : 0));
		}
		return found;
	}

	private static List<Long> page(List<Long> all, long index, long count)
	{
		int from = (int) Math.min(Math.max(index, 0), all.size());
		int to = (int) Math.min(from + Math.max(count, 0), all.size());
		return new ArrayList<Long>(all.subList(from, to));
	}

	private static boolean mate(long member, long opponent)
	{
		Predicate<HSPAmigoRelationCode> isMate = code -> code == HSP_AMIGO_RELATION_MATE;
		if (opponents(member, true, isMate).size() >= MATES_LIMIT || opponents(opponent, true, isMate).size() >= MATES_LIMIT)
			return false;
		relate(member, opponent, HSP_AMIGO_RELATION_MATE);
		relate(opponent, member, HSP_AMIGO_RELATION_MATE);
		return true;
	}

	/** The member blocks the opponent: what stood between them ends, except the opponent's own block. */
	private static void block(long member, long opponent, HSPAmigoRelationCode code)
	{
		if (!isBlock(relation(opponent, member)))
			unrelate(opponent, member);
		relate(member, opponent, code);
	}

	/** A pending proposal from one member to the other ends. */
	private static HSPAmigoRelationResultType withdraw(long from, long to)
	{
		if (relation(from, to) == HSP_AMIGO_RELATION_MATE)
			return HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
		if (relation(from, to) != HSP_AMIGO_RELATION_MATE_PROPOSED)
			return HSP_AMIGO_RELATION_RESULT_NO_MATE;
		unrelate(from, to);
		return HSP_AMIGO_RELATION_RESULT_SUCCESS;
	}

	private static void act(List<Long> memberNos, Action action, HSPActionMateCB callback)
	{
		long me = myMemberNo();
		List<HSPAmigoRelationResult> results = new ArrayList<HSPAmigoRelationResult>();
		for (long opponent : memberNos)
			results.add(new HSPAmigoRelationResult(me, opponent,
					opponent == me ? HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR : action.apply(me, opponent)));
		callback.onReceive(results, success());
	}

	public static void proposeMate(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> {
			if (relation(me, opponent) == HSP_AMIGO_RELATION_MATE)
				return HSP_AMIGO_RELATION_RESULT_ALREADY_MATE;
			if (blocked(me, opponent))
				return HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
			if (relation(me, opponent) == HSP_AMIGO_RELATION_MATE_PROPOSED || relation(opponent, me) == HSP_AMIGO_RELATION_MATE_PROPOSED)
				return HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED;
			relate(me, opponent, HSP_AMIGO_RELATION_MATE_PROPOSED);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		}, callback);
	}

	public static void acceptMate(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> {
			if (relation(me, opponent) == HSP_AMIGO_RELATION_MATE)
				return HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
			if (relation(opponent, me) != HSP_AMIGO_RELATION_MATE_PROPOSED)
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			return mate(me, opponent) ? HSP_AMIGO_RELATION_RESULT_SUCCESS : HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR;
		}, callback);
	}

	public static void rejectMate(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> withdraw(opponent, me), callback);
	}

	public static void deleteMateProposal(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> withdraw(me, opponent), callback);
	}

	public static void dismissMate(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> {
			if (relation(me, opponent) != HSP_AMIGO_RELATION_MATE)
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			unrelate(me, opponent);
			unrelate(opponent, me);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		}, callback);
	}

	public static void blockMate(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> {
			if (relation(me, opponent) == HSP_AMIGO_RELATION_MATE_BLOCK)
				return HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
			block(me, opponent, HSP_AMIGO_RELATION_MATE_BLOCK);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		}, callback);
	}

	/** The members' proposals to the player are refused from now on. */
	public static void blockProposalMates(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> {
			if (relation(me, opponent) == HSP_AMIGO_RELATION_MATE)
				return HSP_AMIGO_RELATION_RESULT_ALREADY_MATE;
			if (isBlock(relation(me, opponent)))
				return HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
			block(me, opponent, HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		}, callback);
	}

	public static void cancelBlockMate(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> {
			if (!isBlock(relation(me, opponent)))
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			unrelate(me, opponent);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		}, callback);
	}

	/** The members become mates without a proposal, except blocked ones; fails if the limit stops one. */
	public static void requestAutoAddMate(List<Long> memberNos, HSPSetSocialMateCB callback)
	{
		long me = myMemberNo();
		boolean added = true;
		for (long opponent : memberNos)
			if (opponent != me && !blocked(me, opponent) && relation(me, opponent) != HSP_AMIGO_RELATION_MATE)
				added &= mate(me, opponent);
		callback.onResult(added ? success() : HSPResult.getResult(DOMAIN, ERROR_MATES_LIMIT));
	}

	private static List<Long> proposed(HSPAmigoProposedType type)
	{
		return opponents(myMemberNo(), type == HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME,
				code -> code == HSP_AMIGO_RELATION_MATE_PROPOSED);
	}

	public static void queryProposedMatesCount(HSPAmigoProposedType type, HSPQueryCountCB callback)
	{
		callback.onReceive(proposed(type).size(), success());
	}

	/** index counts from 0; count is the most members returned. */
	public static void queryProposedMates(HSPAmigoProposedType type, long index, long count, HSPQueryMateCB callback)
	{
		callback.onReceive(page(proposed(type), index, count), success());
	}

	private static List<Long> mates()
	{
		return opponents(myMemberNo(), true, code -> code == HSP_AMIGO_RELATION_MATE);
	}

	public static void queryAmigoMatesCount(HSPQueryCountCB callback)
	{
		callback.onReceive(mates().size(), success());
	}

	public static void queryAmigoMates(long index, long count, HSPQueryMateCB callback)
	{
		callback.onReceive(page(mates(), index, count), success());
	}

	public static void queryAmigoBlockingMembersCount(HSPQueryCountCB callback)
	{
		callback.onReceive(opponents(myMemberNo(), true, HSPAmigo::isBlock).size(), success());
	}

	public static void queryAmigoBlockingMembers(long index, long count, HSPQueryMateCB callback)
	{
		callback.onReceive(page(opponents(myMemberNo(), true, HSPAmigo::isBlock), index, count), success());
	}

	public static void queryMatesLimitCount(HSPQueryMateLimitCountCB callback)
	{
		callback.onReceive(MATES_LIMIT, success());
	}

	private static HSPAmigoRelationInfo info(long member, long opponent)
	{
		List<Long> key = pair(member, opponent);
		HSPAmigoRelationCode code = relation(member, opponent);
		String groupId = code == HSP_AMIGO_RELATION_NONE ? "" : Math.min(member, opponent) + "-" + Math.max(member, opponent);
		Long point = socialPoints.get(key);
		String extra = extraData.get(key);
		String regDate = regDates.get(key);
		return new HSPAmigoRelationInfo(groupId, member, opponent, code, point == null ? 0 : point,
				extra == null ? "" : extra, regDate == null ? "" : regDate);
	}

	/** How the player stands to each member. */
	public static void queryRelations(List<Long> memberNos, HSPAmigoRelationInfoCB callback)
	{
		long me = myMemberNo();
		List<HSPAmigoRelationInfo> infos = new ArrayList<HSPAmigoRelationInfo>();
		for (long memberNo : memberNos)
			infos.add(info(me, memberNo));
		callback.onReceive(infos, success());
	}

	/** Both sides: how the player stands to each member, then how that member stands to the player. */
	public static void queryRelationsAll(List<Long> memberNos, HSPAmigoRelationInfoCB callback)
	{
		long me = myMemberNo();
		List<HSPAmigoRelationInfo> infos = new ArrayList<HSPAmigoRelationInfo>();
		for (long memberNo : memberNos)
		{
			infos.add(info(me, memberNo));
			infos.add(info(memberNo, me));
		}
		callback.onReceive(infos, success());
	}

	/** ADD adds to the point that the player gave the member; UPDATE replaces it. */
	public static void requestSetSocialPoint(HSPAmigoSocialPointType type, long memberNo, long socialPoint, HSPSetSocialMateCB callback)
	{
		List<Long> key = pair(myMemberNo(), memberNo);
		Long point = socialPoints.get(key);
		socialPoints.put(key, type == HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD && point != null ? point + socialPoint : socialPoint);
		callback.onResult(success());
	}

	public static void querySocialPoint(long memberNo, HSPQuerySocialPointCB callback)
	{
		Long point = socialPoints.get(pair(myMemberNo(), memberNo));
		callback.onReceive(point == null ? 0 : point, success());
	}

	public static void requestSetExtraData(long memberNo, String data, HSPSetSocialMateCB callback)
	{
		extraData.put(pair(myMemberNo(), memberNo), data);
		callback.onResult(success());
	}

	public static void queryExtraData(long memberNo, HSPQueryExtraDataCB callback)
	{
		String data = extraData.get(pair(myMemberNo(), memberNo));
		callback.onReceive(data == null ? "" : data, success());
	}

	/** The player follows each member: he becomes their follower, they his followees. */
	public static void requestSetFollowers(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) -> {
			if (blocked(me, opponent))
				return HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
			return follows.add(pair(me, opponent)) ? HSP_AMIGO_RELATION_RESULT_SUCCESS : HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED;
		}, callback);
	}

	/** The player stops following each member. */
	public static void dismissFollowers(List<Long> memberNos, HSPActionMateCB callback)
	{
		act(memberNos, (me, opponent) ->
				follows.remove(pair(me, opponent)) ? HSP_AMIGO_RELATION_RESULT_SUCCESS : HSP_AMIGO_RELATION_RESULT_NO_MATE, callback);
	}

	private static List<Long> following(HSPAmigoFollowingType type)
	{
		long me = myMemberNo();
		List<Long> followers = new ArrayList<Long>();
		List<Long> followees = new ArrayList<Long>();
		for (List<Long> follow : follows)
		{
			if (follow.get(1) == me)
				followers.add(follow.get(0));
			if (follow.get(0) == me)
				followees.add(follow.get(1));
		}
		if (type == HSPAmigoFollowingType.HSP_AMIGO_FOLLOWEE)
			return followees;
		if (type == HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW)
			followers.retainAll(followees);
		return followers;
	}

	public static void queryFollowingCount(HSPAmigoFollowingType type, HSPQueryCountCB callback)
	{
		callback.onReceive(following(type).size(), success());
	}

	public static void queryFollowingList(HSPAmigoFollowingType type, long index, long count, HSPQueryMateCB callback)
	{
		callback.onReceive(page(following(type), index, count), success());
	}
}
