// Stand-in for the platform SDK's HSPFacebookProfile (com.ixrorio.hsp.sns): a Facebook id with the
// platform member that signed in with it (0 if none) and whether it is the player's friend.
package com.ixrorio.hsp.sns;

public class HSPFacebookProfile
{
	private final String facebookId;
	private final long memberNo;
	private final boolean myFriend;

	HSPFacebookProfile(String facebookId, long memberNo, boolean myFriend)
	{
		this.facebookId = facebookId;
		this.memberNo = memberNo;
		this.myFriend = myFriend;
	}

	public String getFacebookId() { return facebookId; }

	public long getMemberNo() { return memberNo; }

	public boolean isMyFriend() { return myFriend; }

	@Override
	public String toString()
	{
		return "HSPFacebookProfile [facebookId=" + facebookId + ", memberNo=" + memberNo + ", isMyFriend=" + myFriend + "]";
	}
}
