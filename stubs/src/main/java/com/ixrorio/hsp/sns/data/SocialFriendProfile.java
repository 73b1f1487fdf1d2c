// Stand-in for the platform SDK's SocialFriendProfile (com.ixrorio.hsp.sns.data): a friend on a
// social network, as HSPSns.loadFriends gives it.
package com.ixrorio.hsp.sns.data;

public class SocialFriendProfile
{
	private final String socialId;
	private final String socialNickname;
	private final String socialPhotoUrl;

	public SocialFriendProfile(String socialId, String socialNickname, String socialPhotoUrl)
	{
		this.socialId = socialId;
		this.socialNickname = socialNickname;
		this.socialPhotoUrl = socialPhotoUrl;
	}

	public String getSocialId() { return socialId; }

	public String getSocialNickname() { return socialNickname; }

	public String getSocialPhotoUrl() { return socialPhotoUrl; }

	@Override
	public String toString()
	{
		return "SocialFriendProfile [socialId=" + socialId + ", socialNickname=" + socialNickname + ", socialPhotoUrl=" + socialPhotoUrl + "]";
	}
}
