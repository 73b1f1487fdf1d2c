// Stand-in for the platform SDK's HSPTwitter (com.ixrorio.hsp.sns), a sign-in service that is not
// served here: a plain stand-in. Login sets a session in memory; feeds and requests need it (a
// verifying feed logs in first). A Twitter id's user name is "@" and the id; no friends are known.
package com.ixrorio.hsp.sns;

import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPTwitter
{
	public interface HSPTwitterLoginCB
	{
		void onLogin(HSPResult result);
	}

	public interface HSPTwitterLogoutCB
	{
		void onLogout(HSPResult result);
	}

	public interface HSPTwitterVerifyAuthenticationCB
	{
		void onAuthenticationVerify(Map<String, Object> myData, HSPResult result);
	}

	public interface HSPTwitterFeedCB
	{
		void onFeed(HSPResult result);
	}

	public interface HSPTwitterFeedByUICB
	{
		void onFeed(HSPResult result);
	}

	public interface HSPTwitterRequestUserNameCB
	{
		void onUserNameReceive(String name, HSPResult result);
	}

	public interface HSPTwitterRequestFriendListCB
	{
		void onFriendListReceive(List<Long> friendIds, HSPResult result);
	}

	public interface HSPTwitterRequestFriendInfosCB
	{
		void onFriendInfosReceive(List<Long> idArray, List<String> nameArray, List<String> imageUrlArray, HSPResult result);
	}

	private static final String DOMAIN = "TWITTER";
	private static final int ERROR_NOT_LOGGED_IN = 1;
	private static final int ERROR_NO_IMAGE = 2;

	private static boolean loggedIn;

	private static HSPResult session()
	{
		return loggedIn ? HSPResult.getSuccessResult(DOMAIN) : HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN);
	}

	private static String userName(String id)
	{
		return "@" + id;
	}

	public static void login(boolean isVerify, HSPTwitterLoginCB callback)
	{
		loggedIn = true;
		callback.onLogin(session());
	}

	public static void logout(HSPTwitterLogoutCB callback)
	{
		loggedIn = false;
		callback.onLogout(HSPResult.getSuccessResult(DOMAIN));
	}

	public static void verifyAuthentication(HSPTwitterVerifyAuthenticationCB callback)
	{
		callback.onAuthenticationVerify(loggedIn ? new HashMap<String, Object>() : null, session());
	}

	private static HSPResult post(boolean isVerify, boolean hasImage)
	{
		if (isVerify)
			loggedIn = true;
		if (!hasImage)
			return HSPResult.getResult(DOMAIN, ERROR_NO_IMAGE);
		return session();
	}

	public static void feed(boolean isVerify, String content, HSPTwitterFeedCB callback)
	{
		callback.onFeed(post(isVerify, true));
	}

	public static void feed(boolean isVerify, String content, Bitmap image, HSPTwitterFeedCB callback)
	{
		callback.onFeed(post(isVerify, image != null));
	}

	public static void feed(boolean isVerify, String content, String imagePath, HSPTwitterFeedCB callback)
	{
		callback.onFeed(post(isVerify, imagePath != null && new File(imagePath).isFile()));
	}

	public static void feedByUI(boolean isVerify, String content, HSPTwitterFeedByUICB callback)
	{
		callback.onFeed(post(isVerify, true));
	}

	public static void feedByUI(boolean isVerify, String content, Bitmap image, HSPTwitterFeedByUICB callback)
	{
		callback.onFeed(post(isVerify, image != null));
	}

	public static void feedByUI(boolean isVerify, String content, String imagePath, HSPTwitterFeedByUICB callback)
	{
		callback.onFeed(post(isVerify, imagePath != null && new File(imagePath).isFile()));
	}

	public static void requestUserName(String idCode, HSPTwitterRequestUserNameCB callback)
	{
		callback.onUserNameReceive(loggedIn ? userName(idCode) : null, session());
	}

	public static void requestFriendList(String idCode, HSPTwitterRequestFriendListCB callback)
	{
		callback.onFriendListReceive(loggedIn ? new ArrayList<Long>() : null, session());
	}

	/** Each id with its user name and its profile image, in the order asked. */
	public static void requestFriendInfos(List<Long> ids, HSPTwitterRequestFriendInfosCB callback)
	{
		if (!loggedIn)
		{
			callback.onFriendInfosReceive(null, null, null, session());
			return;
		}
		List<String> names = new ArrayList<String>();
		List<String> imageUrls = new ArrayList<String>();
		for (Long id : ids)
		{
			names.add(userName(String.valueOf(id)));
			imageUrls.add("hsp://twitter/profile_image?id=" + id);
		}
		callback.onFriendInfosReceive(new ArrayList<Long>(ids), names, imageUrls, session());
	}
}
