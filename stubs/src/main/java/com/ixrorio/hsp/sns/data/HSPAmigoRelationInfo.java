// Stand-in for the platform SDK's HSPAmigoRelationInfo (com.ixrorio.hsp.sns.data): how a member
// stands to an opponent, with the social point and extra data that the member set on it.
package com.ixrorio.hsp.sns.data;

import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationCode;

public class HSPAmigoRelationInfo
{
	private final String groupId;
	private final long memberNo;
	private final long opponentMemberNo;
	private final HSPAmigoRelationCode relationCode;
	private final long socialPoint;
	private final String extraData;
	private final String regDate;

	public HSPAmigoRelationInfo(String groupId, long memberNo, long opponentMemberNo, HSPAmigoRelationCode relationCode,
			long socialPoint, String extraData, String regDate)
	{
		this.groupId = groupId;
		this.memberNo = memberNo;
		this.opponentMemberNo = opponentMemberNo;
		this.relationCode = relationCode;
		this.socialPoint = socialPoint;
		this.extraData = extraData;
		this.regDate = regDate;
	}

	public String getGroupId() { return groupId; }

	public long getMemberNo() { return memberNo; }

	public long getOpponentMemberNo() { return opponentMemberNo; }

	public HSPAmigoRelationCode getRelationCode() { return relationCode; }

	public long getSocialPoint() { return socialPoint; }

	public String getExtraData() { return extraData; }

	public String getRegDate() { return regDate; }
}
