// Stand-in for the platform SDK's HSPSns (com.ixrorio.hsp), which loads the player's friends on a
// social network. Of its networks only Facebook (sns.HSPFacebook) signs in here; its friends are
// the ones it knows. The others have no sign-in here and answer with a failing result.
package com.ixrorio.hsp;

import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.sns.data.SocialFriendProfile;

import java.util.ArrayList;
import java.util.List;

public class HSPSns
{
	public enum GlobalIdp
	{
		FRIEND_IDP_FACEBOOK,
		FRIEND_IDP_GOOGLEPLUS,
		FRIEND_IDP_APPLE_GAMECENTER
	}

	public interface HSPLoadFriendsCB
	{
		void onCompletion(List<SocialFriendProfile> friendList, HSPResult result);
	}

	private static final String DOMAIN = "HSPSns";
	private static final int ERROR_NOT_LOGGED_IN = 1;
	private static final int ERROR_INVALID_PARAMETER = 2;

	/** Up to count friends from position index on; a friend's nickname is its id. */
	public static void loadFriends(GlobalIdp globalIdp, int index, int count, HSPLoadFriendsCB callback)
	{
		if (globalIdp != GlobalIdp.FRIEND_IDP_FACEBOOK || !HSPFacebook.getOAuthInfo().hasAccessToken())
		{
			callback.onCompletion(null, HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN));
			return;
		}
		if (index < 0 || count < 0)
		{
			callback.onCompletion(null, HSPResult.getResult(DOMAIN, ERROR_INVALID_PARAMETER));
			return;
		}
		List<String> friendIds = HSPFacebook.getFriendIds();
		List<SocialFriendProfile> friends = new ArrayList<SocialFriendProfile>();
		for (int i = index; i < friendIds.size() && friends.size() < count; i++)
		{
			String id = friendIds.get(i);
			friends.add(new SocialFriendProfile(id, id, "hsp://facebook/" + id + "/picture"));
		}
		callback.onCompletion(friends, HSPResult.getSuccessResult(DOMAIN));
	}
}
