// Stand-in for the platform SDK's HSPDetailedProfile (com.ixrorio.hsp), a member's full profile on
// a game's server that is not served here. It reads the member's in-memory record: what the member
// reported (HSPMyProfile), played (HSPCore's game) and how members follow or block each other.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HSPDetailedProfile extends HSPProfile
{
	public enum HSPRelationType
	{
		HSP_RELATIONTYPE_FOLLOW,
		HSP_RELATIONTYPE_BLOCK
	}

	public enum HSPGender
	{
		HSP_GENDER_UNKNOWN,
		HSP_GENDER_MALE,
		HSP_GENDER_FEMALE
	}

	public enum HSPPunishmentType
	{
		HSP_PUNISHTYPE_TODAYWORDS,
		HSP_PUNISHTYPE_PROFILEIMAGE
	}

	public enum HSPIDPCode
	{
		HSP_IDP_ME2DAY,
		HSP_IDP_TWITTER
	}

	HSPDetailedProfile(long memberNo)
	{
		super(memberNo);
	}

	/** No member is made an administrator here. */
	public boolean isAdmin()
	{
		return false;
	}

	/** How the current member relates to this one: follow, block, or null for neither. */
	public HSPRelationType getRelationTypeFromMe()
	{
		return relation(HSPMyProfile.of(HSPMyProfile.currentMemberNo()), memberNo);
	}

	/** How this member relates to the current one: follow, block, or null for neither. */
	public HSPRelationType getRelationTypeToMe()
	{
		return relation(record(), HSPMyProfile.currentMemberNo());
	}

	private static HSPRelationType relation(HSPMyProfile from, long toMemberNo)
	{
		if (from.blocking.contains(toMemberNo))
			return HSPRelationType.HSP_RELATIONTYPE_BLOCK;
		return from.following.contains(toMemberNo) ? HSPRelationType.HSP_RELATIONTYPE_FOLLOW : null;
	}

	public boolean isNicknameChanged()
	{
		return record().nicknameChanged;
	}

	/** Full years since the reported birth date; 0 when none was reported. */
	public int getAge()
	{
		HSPMyProfile record = record();
		if (record.birthYear == 0)
			return 0;
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - record.birthYear;
		int monthDay = (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
		return monthDay < record.birthMonth * 100 + record.birthDay ? age - 1 : age;
	}

	public HSPGender getGender()
	{
		return record().gender;
	}

	public String getTodayWords()
	{
		return record().todayWords;
	}

	public boolean isAgeExposed()
	{
		return record().ageExposed;
	}

	public boolean isGenderExposed()
	{
		return record().genderExposed;
	}

	/** Nothing punishes members here: no count and no end date. */
	public int getPunishmentCount(HSPPunishmentType punishmentType)
	{
		return 0;
	}

	public Date getPunishmentEndDate(HSPPunishmentType punishmentType)
	{
		return null;
	}

	public boolean isIdpIDExposed(HSPIDPCode idpCode)
	{
		return record().idpIDsExposed.contains(idpCode);
	}

	public String getIdpID(HSPIDPCode idpCode)
	{
		return record().idpIDs.get(idpCode);
	}

	public List<Integer> getPlayedGameNoList()
	{
		return new ArrayList<Integer>(record().playedGames.keySet());
	}

	public String getGameUserData()
	{
		return record().gameUserData;
	}
}
