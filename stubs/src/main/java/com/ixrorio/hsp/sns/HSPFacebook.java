// Stand-in for the platform SDK's Facebook client (com.ixrorio.hsp.sns.HSPFacebook), a sign-in
// service that is not served here. It keeps one session in memory: login opens it with a new access
// token for the member signed in to the platform (HSPCore), whose Facebook id here is its member
// number; logout closes it. The other calls need the session (doAuthentication logs in first).
// App requests go to friends, so the ids they were sent to are the friends it knows.
package com.ixrorio.hsp.sns;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.oauth.HSPOAuth20;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HSPFacebook
{
	public interface HSPFacebookLoginCB
	{
		void onLogin(HSPResult result);
	}

	public interface HSPFacebookLogoutCB
	{
		void onLogout(HSPResult result);
	}

	public interface HSPFacebookVerifyAuthenticationCB
	{
		void onAuthenticationVerify(Map<String, Object> myData, HSPResult result);
	}

	public interface HSPFacebookFeedCB
	{
		void onFeed(HSPResult result);
	}

	public interface HSPFacebookFeedByUICB
	{
		void onFeed(HSPResult result);
	}

	public interface HSPFacebookUploadImageCB
	{
		void onImageUpload(HSPResult result);
	}

	public interface HSPFacebookUploadImageByUICB
	{
		void onImageUpload(HSPResult result);
	}

	public interface HSPFacebookRequestUserNameCB
	{
		void onUserNameReceive(String name, HSPResult result);
	}

	public interface HSPFacebookQueryHSPMemberNosCB
	{
		void onHSPMemberNosReceive(List<HSPFacebookProfile> facebookProfiles, HSPResult result);
	}

	public interface HSPFacebookSendAppRequestCB
	{
		void onAppRequestSend(HSPResult result);
	}

	private static final String DOMAIN = "HSPFacebook";
	private static final int ERROR_NOT_LOGGED_IN = 1;
	private static final int ERROR_INVALID_PARAMETER = 2;

	// The app's key and secret with the service: made once per run.
	private static final String CONSUMER_KEY = UUID.randomUUID().toString();
	private static final String CONSUMER_SECRET = UUID.randomUUID().toString();

	private static String accessToken;
	private static String myFacebookId;
	private static final Map<String, Long> memberNos = new HashMap<String, Long>();
	private static final Set<String> friendIds = new LinkedHashSet<String>();

	/** Opens a session; an open one is kept unless force asks for a new one. */
	public static void login(boolean force, HSPFacebookLoginCB callback)
	{
		if (force || accessToken == null)
			openSession();
		callback.onLogin(HSPResult.getSuccessResult(DOMAIN));
	}

	public static void logout(HSPFacebookLogoutCB callback)
	{
		boolean wasLoggedIn = accessToken != null;
		accessToken = null;
		callback.onLogout(wasLoggedIn ? HSPResult.getSuccessResult(DOMAIN) : HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN));
	}

	public static void verifyAuthentication(HSPFacebookVerifyAuthenticationCB callback)
	{
		if (accessToken == null)
		{
			callback.onAuthenticationVerify(null, HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN));
			return;
		}
		Map<String, Object> myData = new HashMap<String, Object>();
		myData.put("id", myFacebookId);
		callback.onAuthenticationVerify(myData, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void feed(boolean doAuthentication, String message, String imageURL, String name, String link, String captionLink, String descriptionLink, HSPFacebookFeedCB callback)
	{
		callback.onFeed(post(doAuthentication, isEmpty(message) && isEmpty(imageURL) && isEmpty(link)));
	}

	public static void feedByUI(boolean doAuthentication, String message, String imageURL, String name, String link, String captionLink, String descriptionLink, HSPFacebookFeedByUICB callback)
	{
		callback.onFeed(post(doAuthentication, isEmpty(message) && isEmpty(imageURL) && isEmpty(link)));
	}

	public static void uploadImage(boolean doAuthentication, String message, Bitmap image, HSPFacebookUploadImageCB callback)
	{
		callback.onImageUpload(post(doAuthentication, image == null));
	}

	public static void uploadImage(boolean doAuthentication, String message, String imagePath, HSPFacebookUploadImageCB callback)
	{
		callback.onImageUpload(post(doAuthentication, noImageAt(imagePath)));
	}

	public static void uploadImageByUI(boolean doAuthentication, String message, Bitmap image, HSPFacebookUploadImageByUICB callback)
	{
		callback.onImageUpload(post(doAuthentication, image == null));
	}

	public static void uploadImageByUI(boolean doAuthentication, String message, String imagePath, HSPFacebookUploadImageByUICB callback)
	{
		callback.onImageUpload(post(doAuthentication, noImageAt(imagePath)));
	}

	/** The stand-in knows no names beside the ids: a user's name is its id. */
	public static void requestUserName(String idCode, HSPFacebookRequestUserNameCB callback)
	{
		if (accessToken == null)
			callback.onUserNameReceive(null, HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN));
		else if (isEmpty(idCode))
			callback.onUserNameReceive(null, HSPResult.getResult(DOMAIN, ERROR_INVALID_PARAMETER));
		else
			callback.onUserNameReceive(idCode, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Each id with the member that logged in with it (0 if none) and whether it is a friend. */
	public static void queryHSPMemberNos(List<String> facebookIds, HSPFacebookQueryHSPMemberNosCB callback)
	{
		if (accessToken == null)
		{
			callback.onHSPMemberNosReceive(null, HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN));
			return;
		}
		List<HSPFacebookProfile> profiles = new ArrayList<HSPFacebookProfile>();
		for (String facebookId : facebookIds)
		{
			Long memberNo = memberNos.get(facebookId);
			profiles.add(new HSPFacebookProfile(facebookId, memberNo == null ? 0 : memberNo, friendIds.contains(facebookId)));
		}
		callback.onHSPMemberNosReceive(profiles, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void sendAppRequest(List<String> facebookIds, String message, HSPFacebookSendAppRequestCB callback)
	{
		HSPResult result = post(false, facebookIds.isEmpty());
		if (result.isSuccess())
			friendIds.addAll(facebookIds);
		callback.onAppRequestSend(result);
	}

	/** The service's OAuth 2.0 data; the access token is null while logged out. */
	public static HSPOAuth20 getOAuthInfo()
	{
		return new HSPOAuth20("facebook", CONSUMER_KEY, CONSUMER_SECRET, accessToken);
	}

	/** The ids of the player's friends, in the order they were first sent an app request. */
	public static List<String> getFriendIds()
	{
		return new ArrayList<String>(friendIds);
	}

	private static void openSession()
	{
		HSPCore core = HSPCore.getInstance();
		long memberNo = core == null ? 0 : core.getMemberNo();
		myFacebookId = Long.toString(memberNo);
		memberNos.put(myFacebookId, memberNo);
		accessToken = UUID.randomUUID().toString();
	}

	/** The result of a post: it needs a session (opened first if doAuthentication) and content. */
	private static HSPResult post(boolean doAuthentication, boolean empty)
	{
		if (accessToken == null && doAuthentication)
			openSession();
		if (accessToken == null)
			return HSPResult.getResult(DOMAIN, ERROR_NOT_LOGGED_IN);
		return empty ? HSPResult.getResult(DOMAIN, ERROR_INVALID_PARAMETER) : HSPResult.getSuccessResult(DOMAIN);
	}

	private static boolean noImageAt(String path)
	{
		return path == null || !new File(path).isFile() || BitmapFactory.decodeFile(path) == null;
	}

	private static boolean isEmpty(String text)
	{
		return text == null || text.length() == 0;
	}
}
