// Stand-in for the platform SDK's HSPSocial (com.ixrorio.hsp), the follow and block relations on a
// game's server that is not served here. It reads and writes the members' in-memory records
// (HSPMyProfile): whom each follows and blocks, the games each played, the IDP ids each reported.
// "Me" is HSPCore's member; the members searched are those that social or ranking calls have met.
package com.ixrorio.hsp;

import android.util.Patterns;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HSPSocial
{
	public interface HSPFollowMembersCB
	{
		void onMembersFollow(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPBlockMembersCB
	{
		void onMembersBlock(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPUnfollowMembersCB
	{
		void onMembersUnfollow(HSPResult result);
	}

	public interface HSPUnblockMembersCB
	{
		void onMembersUnblock(HSPResult result);
	}

	public interface HSPQueryFollowingMemberCountCB
	{
		void onMemberCountReceive(int count, HSPResult result);
	}

	public interface HSPQueryBlockingMemberCountCB
	{
		void onMemberCountReceive(int count, HSPResult result);
	}

	public interface HSPQueryFollowingMembersCB
	{
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryBlockingMembersCB
	{
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryFollowersCB
	{
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryMembersRecommendedCB
	{
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryMembersWithNicknameCB
	{
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryMembersPlayedGameCB
	{
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryFollowingMembersPlayedGameCB
	{
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryFollowingMemberIDsCB
	{
		void onMemberIDsReceive(List<Long> memberNoList, List<String> idpIds, HSPResult result);
	}

	public interface HSPSendRecommendingSMSCB
	{
		void onSMSSend(HSPResult result);
	}

	public interface HSPSendRecommendingEmailCB
	{
		void onEmailSend(HSPResult result);
	}

	public interface HSPQueryHSPMemeberNosCB
	{
		void onHSPMemberNosReceive(Map<String, Long> memberNoMap, HSPResult result);
	}

	public interface HSPQueryIdpIdsCB
	{
		void onOauthIDsReceive(Map<Long, String> oauthIDMap, HSPResult result);
	}

	private static final String DOMAIN = "HSPSocial";
	/** A phone number or e-mail address is not one. */
	private static final int ERROR_INVALID_ADDRESS = 1;

	/** The members met so far: current members, and those followed or blocked. */
	private static final Set<Long> members = new LinkedHashSet<Long>();

	/** Follows each member but me, those I block and those who block me; answers the members followed. */
	public static void followMembers(List<Long> memberNos, HSPFollowMembersCB callback)
	{
		long me = currentMemberNo();
		List<Long> followed = new ArrayList<Long>();
		for (Long memberNo : memberNos)
			if (memberNo != me && !HSPMyProfile.of(me).blocking.contains(memberNo) && !record(memberNo).blocking.contains(me))
			{
				HSPMyProfile.of(me).following.add(memberNo);
				followed.add(memberNo);
			}
		callback.onMembersFollow(followed, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Blocks each member but me, and stops following them; answers the members blocked. */
	public static void blockMembers(List<Long> memberNos, HSPBlockMembersCB callback)
	{
		long me = currentMemberNo();
		List<Long> blocked = new ArrayList<Long>();
		for (Long memberNo : memberNos)
			if (memberNo != me)
			{
				record(memberNo);
				HSPMyProfile.of(me).following.remove(memberNo);
				HSPMyProfile.of(me).blocking.add(memberNo);
				blocked.add(memberNo);
			}
		callback.onMembersBlock(blocked, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void unfollowMembers(List<Long> memberNos, HSPUnfollowMembersCB callback)
	{
		following(currentMemberNo()).removeAll(memberNos);
		callback.onMembersUnfollow(HSPResult.getSuccessResult(DOMAIN));
	}

	public static void unblockMembers(List<Long> memberNos, HSPUnblockMembersCB callback)
	{
		HSPMyProfile.of(currentMemberNo()).blocking.removeAll(memberNos);
		callback.onMembersUnblock(HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryFollowingMemberCount(HSPQueryFollowingMemberCountCB callback)
	{
		callback.onMemberCountReceive(following(currentMemberNo()).size(), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryBlockingMemberCount(HSPQueryBlockingMemberCountCB callback)
	{
		callback.onMemberCountReceive(HSPMyProfile.of(currentMemberNo()).blocking.size(), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryFollowingMembers(int index, int count, HSPQueryFollowingMembersCB callback)
	{
		callback.onMembersReceive(page(following(currentMemberNo()), index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryBlockingMembers(int index, int count, HSPQueryBlockingMembersCB callback)
	{
		callback.onMembersReceive(page(HSPMyProfile.of(currentMemberNo()).blocking, index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryFollowers(int index, int count, HSPQueryFollowersCB callback)
	{
		callback.onMembersReceive(page(followers(currentMemberNo()), index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	/** Members played the game whom I neither follow nor block. */
	public static void queryMembersRecommended(int gameNo, int index, int count, HSPQueryMembersRecommendedCB callback)
	{
		long me = currentMemberNo();
		Set<Long> recommended = playedGame(gameNo);
		recommended.remove(me);
		recommended.removeAll(following(me));
		recommended.removeAll(HSPMyProfile.of(me).blocking);
		callback.onMembersReceive(page(recommended, index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryMembersWithNickname(String nickname, int index, int count, HSPQueryMembersWithNicknameCB callback)
	{
		currentMemberNo();
		List<Long> named = new ArrayList<Long>();
		for (Long memberNo : members)
			if (nickname != null && nickname.equals(HSPMyProfile.of(memberNo).nickname))
				named.add(memberNo);
		callback.onMembersReceive(page(named, index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryMembersPlayedGame(int gameNo, int index, int count, HSPQueryMembersPlayedGameCB callback)
	{
		currentMemberNo();
		callback.onMembersReceive(page(playedGame(gameNo), index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryFollowingMembersPlayedGame(int gameNo, int index, int count, HSPQueryFollowingMembersPlayedGameCB callback)
	{
		Set<Long> played = new LinkedHashSet<Long>(following(currentMemberNo()));
		played.retainAll(playedGame(gameNo));
		callback.onMembersReceive(page(played, index, count), HSPResult.getSuccessResult(DOMAIN));
	}

	/** The members I follow who reported an id on the IDP, with those ids. */
	public static void queryFollowingMemberIDs(HSPDetailedProfile.HSPIDPCode idpCode, int index, int count, HSPQueryFollowingMemberIDsCB callback)
	{
		List<Long> withIds = new ArrayList<Long>();
		for (Long memberNo : following(currentMemberNo()))
			if (HSPMyProfile.of(memberNo).idpIDs.containsKey(idpCode))
				withIds.add(memberNo);
		withIds = page(withIds, index, count);
		List<String> idpIds = new ArrayList<String>();
		for (Long memberNo : withIds)
			idpIds.add(HSPMyProfile.of(memberNo).idpIDs.get(idpCode));
		callback.onMemberIDsReceive(withIds, idpIds, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Nothing is sent from here; the answer tells whether both numbers are phone numbers. */
	public static void sendRecommendingSMS(String senderPhoneNo, String receiverPhoneNo, String receiverName, HSPSendRecommendingSMSCB callback)
	{
		callback.onSMSSend(addressResult(Patterns.PHONE.matcher(String.valueOf(senderPhoneNo)).matches() && Patterns.PHONE.matcher(String.valueOf(receiverPhoneNo)).matches()));
	}

	/** Nothing is sent from here; the answer tells whether both are e-mail addresses. */
	public static void sendRecommendingEmail(String senderEmail, String receiverEmail, HSPSendRecommendingEmailCB callback)
	{
		callback.onEmailSend(addressResult(Patterns.EMAIL_ADDRESS.matcher(String.valueOf(senderEmail)).matches() && Patterns.EMAIL_ADDRESS.matcher(String.valueOf(receiverEmail)).matches()));
	}

	/** The member that reported each IDP id, null for an id that no member reported. */
	public static void queryHSPMemberNos(List<String> idpIds, HSPQueryHSPMemeberNosCB callback)
	{
		currentMemberNo();
		Map<String, Long> memberNos = new LinkedHashMap<String, Long>();
		for (String idpId : idpIds)
		{
			memberNos.put(idpId, null);
			for (Long memberNo : members)
				if (HSPMyProfile.of(memberNo).idpIDs.containsValue(idpId))
					memberNos.put(idpId, memberNo);
		}
		callback.onHSPMemberNosReceive(memberNos, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Each member's first reported IDP id (me2day before twitter), null when none. */
	public static void queryIdpIds(List<Long> memberNos, HSPQueryIdpIdsCB callback)
	{
		Map<Long, String> idpIds = new LinkedHashMap<Long, String>();
		for (Long memberNo : memberNos)
		{
			Iterator<String> ids = HSPMyProfile.of(memberNo).idpIDs.values().iterator();
			idpIds.put(memberNo, ids.hasNext() ? ids.next() : null);
		}
		callback.onOauthIDsReceive(idpIds, HSPResult.getSuccessResult(DOMAIN));
	}

	/** HSPCore's member, now met and seen playing HSPCore's game. */
	static long currentMemberNo()
	{
		long me = HSPMyProfile.currentMemberNo();
		record(me);
		return me;
	}

	static Set<Long> following(long memberNo)
	{
		return HSPMyProfile.of(memberNo).following;
	}

	/** The members met who follow the member. */
	static List<Long> followers(long memberNo)
	{
		List<Long> followers = new ArrayList<Long>();
		for (Long member : members)
			if (following(member).contains(memberNo))
				followers.add(member);
		return followers;
	}

	/** count elements from index on (0 first), as far as there are. */
	static <T> List<T> page(Collection<T> all, int index, int count)
	{
		List<T> list = new ArrayList<T>(all);
		int from = Math.min(Math.max(index, 0), list.size());
		return new ArrayList<T>(list.subList(from, (int) Math.min(list.size(), from + (long) Math.max(count, 0))));
	}

	/** The member's record; a valid member (number above 0) is met. */
	private static HSPMyProfile record(long memberNo)
	{
		if (memberNo > 0)
			members.add(memberNo);
		return HSPMyProfile.of(memberNo);
	}

	/** The members met who played the game. */
	private static Set<Long> playedGame(int gameNo)
	{
		Set<Long> played = new LinkedHashSet<Long>();
		for (Long memberNo : members)
			if (HSPMyProfile.of(memberNo).playedGames.containsKey(gameNo))
				played.add(memberNo);
		return played;
	}

	private static HSPResult addressResult(boolean valid)
	{
		return valid ? HSPResult.getSuccessResult(DOMAIN) : HSPResult.getResult(DOMAIN, ERROR_INVALID_ADDRESS);
	}
}
