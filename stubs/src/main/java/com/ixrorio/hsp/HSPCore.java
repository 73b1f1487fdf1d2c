// Stand-in for the platform SDK's HSPCore (com.ixrorio.hsp), the core of a client of a game's
// server that is not served here. Login is a sign-in service: a plain stand-in that signs in at
// once, except with Google, where it opens the Google login view ("auth.login.google") and the
// result that the view's flow hands to HSPSilosService ends the login. Its accounts live in
// memory: each game's sign-in or mapped account (provider) names one member number; the first
// login with an account makes its member.
package com.ixrorio.hsp;

import android.app.Activity;
import android.content.Context;

import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HSPCore
{
	public enum HSPLoginType
	{
		HSP_LOGIN_TYPE_UNKNOWN,
		HSP_LOGIN_TYPE_GUEST,
		HSP_LOGIN_TYPE_GSQAURE,
		HSP_LOGIN_TYPE_FACEBOOK,
		HSP_LOGIN_TYPE_KAKAO,
		HSP_LOGIN_TYPE_CREATING_ACCOUNT,
		HSP_LOGIN_TYPE_TOAST,
		HSP_LOGIN_TYPE_PAYCO,
		HSP_LOGIN_TYPE_GOOGLE
	}

	public interface HSPBeforeLoginListener { void onBeforeLogin(); }

	public interface HSPAfterLoginListener { void onAfterLogin(); }

	public interface HSPBeforeLogoutListener { void onBeforeLogout(); }

	public interface HSPAfterLogoutListener { void onAfterLogout(); }

	public interface HSPBeforeResetAccountListener { void onBeforeResetAccount(); }

	public interface HSPAfterResetAccountListener { void onAfterResetAccount(); }

	public interface HSPBeforeMappingToAccountListener { void onBeforeMappingToAccount(); }

	public interface HSPAfterMappingToAccountListener { void onAfterMappingToAccount(); }

	public interface HSPLoginCB { void onLogin(HSPResult result, boolean guide); }

	public interface HSPLogoutCB { void onLogout(HSPResult result); }

	public interface HSPSuspendCB { void onSuspend(HSPResult result); }

	public interface HSPResetAccountCB { void onAccountReset(HSPResult result); }

	public interface HSPWithdrawAccountCB { void onAccountWithdraw(HSPResult result); }

	public interface HSPRequestMappingToAccountCB { void onIdpIDMap(HSPResult result); }

	public interface HSPReMappingAndMemberNoCB { void onIdpIDMap(HSPResult result, long prevMemberNo); }

	public interface HSPRequestServerUTCCB { void onServerUTCReceive(Date serverTime, HSPResult result); }

	public interface HSPRequestChangeGuestMemberNoCB { void onChangeGuestMemberNo(HSPResult result); }

	private static final String DOMAIN = "HSPCore";
	private static final int ERROR_NOT_LOGGED_IN = 1;
	private static final int ERROR_MAPPED_TO_OTHER_MEMBER = 2;
	private static final int ERROR_NOT_GUEST = 3;

	private static HSPCore instance;
	/** The accounts of all games: "gameNo:account" to member number. */
	private static final Map<String, Long> accounts = new HashMap<String, Long>();
	private static long membersMade;

	private final Context context;
	private final int gameNo;
	private final String gameID;
	private final String gameVersion;
	private final HSPServiceProperties serviceProperties;
	private final List<Runnable> beforeLogin = new ArrayList<Runnable>(), afterLogin = new ArrayList<Runnable>();
	private final List<Runnable> beforeLogout = new ArrayList<Runnable>(), afterLogout = new ArrayList<Runnable>();
	private final List<Runnable> beforeReset = new ArrayList<Runnable>(), afterReset = new ArrayList<Runnable>();
	private final List<Runnable> beforeMapping = new ArrayList<Runnable>(), afterMapping = new ArrayList<Runnable>();

	private HSPState state = HSPState.HSP_STATE_INIT;
	private long memberNo;
	private HSPOAuthProvider provider;
	private HSPLoginType loginType = HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
	private String ticket;
	private String oAuthAccessToken;
	/** The callback of the Google login that waits for its view's result. */
	private HSPLoginCB googleLogin;

	private HSPCore(Context context, int gameNo, String gameID, String gameVersion)
	{
		this.context = context;
		this.gameNo = gameNo;
		this.gameID = gameID;
		this.gameVersion = gameVersion;
		serviceProperties = new HSPServiceProperties(gameNo, getConfiguration());
	}

	/** Makes the core that getInstance returns from now on; fails without a context. */
	public static synchronized boolean createInstance(Context context, int gameNo, String gameID, String gameVersion)
	{
		if (context == null)
			return false;
		instance = new HSPCore(context, gameNo, gameID, gameVersion);
		return true;
	}

	/** The core that createInstance made, or null before. */
	public static synchronized HSPCore getInstance() { return instance; }

	public HSPConfiguration getConfiguration() { return HSPConfiguration.getInstance(context); }

	public HSPServiceProperties getServiceProperties() { return serviceProperties; }

	public int getGameNo() { return gameNo; }

	public String getGameID() { return gameID; }

	public String getGameVersion() { return gameVersion; }

	public HSPState getState() { return state; }

	public long getMemberNo() { return memberNo; }

	public HSPLoginType loginType() { return loginType; }

	public String getTicket() { return ticket; }

	public String getOAuthAccessToken() { return oAuthAccessToken; }

	public void addBeforeLoginListener(final HSPBeforeLoginListener listener) { beforeLogin.add(listener::onBeforeLogin); }

	public void addAfterLoginListener(final HSPAfterLoginListener listener) { afterLogin.add(listener::onAfterLogin); }

	public void addBeforeLogoutListener(final HSPBeforeLogoutListener listener) { beforeLogout.add(listener::onBeforeLogout); }

	public void addAfterLogoutListener(final HSPAfterLogoutListener listener) { afterLogout.add(listener::onAfterLogout); }

	public void addBeforeResetAccountListener(final HSPBeforeResetAccountListener listener) { beforeReset.add(listener::onBeforeResetAccount); }

	public void addAfterResetAccountListener(final HSPAfterResetAccountListener listener) { afterReset.add(listener::onAfterResetAccount); }

	public void addBeforeMappingToAccountListener(final HSPBeforeMappingToAccountListener listener) { beforeMapping.add(listener::onBeforeMappingToAccount); }

	public void addAfterMappingToAccountListener(final HSPAfterMappingToAccountListener listener) { afterMapping.add(listener::onAfterMappingToAccount); }

	/** A manual login signs in with the platform's own account, an automatic one as a guest. */
	public void login(Activity activity, boolean manualLogin, HSPLoginCB callback)
	{
		login(activity, manualLogin ? HSPOAuthProvider.IXRORIO : HSPOAuthProvider.GUEST, callback);
	}

	/**
	 * Signs in with the provider's account of this game; guide is true when that made a new member.
	 * A Google login launches the Google login view and waits for its result.
	 */
	public void login(Activity activity, HSPOAuthProvider provider, HSPLoginCB callback)
	{
		fire(beforeLogin);
		if (provider == HSPOAuthProvider.GOOGLE)
		{
			googleLogin = callback;
			HSPUiLauncher.getInstance().launch(HSPUiFactory.getUiUri("auth.login.google"));
			return;
		}
		signIn(provider, callback);
	}

	/**
	 * Ends a Google login with the result of its view: a success signs the Google account in, a
	 * failure leaves the member signed out.
	 */
	public void setGoogleLoginResult(HSPResult result)
	{
		HSPLoginCB callback = googleLogin;
		googleLogin = null;
		if (callback == null)
			return;
		if (result.isSuccess())
		{
			signIn(HSPOAuthProvider.GOOGLE, callback);
			return;
		}
		signOut();
		callback.onLogin(result, false);
	}

	private void signIn(HSPOAuthProvider provider, HSPLoginCB callback)
	{
		String account = account(provider.name());
		boolean made = !accounts.containsKey(account);
		if (made)
			accounts.put(account, newMemberNo());
		this.provider = provider;
		memberNo = accounts.get(account);
		loginType = loginTypeOf(provider);
		state = HSPState.HSP_STATE_ONLINE;
		ticket = gameID + "." + memberNo;
		oAuthAccessToken = provider.name().toLowerCase(Locale.ROOT) + "." + memberNo;
		serviceProperties.load();
		fire(afterLogin);
		callback.onLogin(HSPResult.getSuccessResult(DOMAIN), made);
	}

	public void logout(HSPLogoutCB callback)
	{
		fire(beforeLogout);
		signOut();
		fire(afterLogout);
		callback.onLogout(HSPResult.getSuccessResult(DOMAIN));
	}

	/** Takes a logged-in member offline. */
	public void suspend(HSPSuspendCB callback)
	{
		if (memberNo != 0)
			state = HSPState.HSP_STATE_OFFLINE;
		callback.onSuspend(result(memberNo != 0 ? HSPResult.SUCCESS : ERROR_NOT_LOGGED_IN));
	}

	/** Drops the member's accounts and signs out; the next login makes a new member. */
	public void resetAccount(HSPResetAccountCB callback)
	{
		if (memberNo == 0)
		{
			callback.onAccountReset(result(ERROR_NOT_LOGGED_IN));
			return;
		}
		fire(beforeReset);
		dropMember();
		fire(afterReset);
		callback.onAccountReset(HSPResult.getSuccessResult(DOMAIN));
	}

	public void withdrawAccount(HSPWithdrawAccountCB callback)
	{
		boolean loggedIn = memberNo != 0;
		if (loggedIn)
			dropMember();
		callback.onAccountWithdraw(result(loggedIn ? HSPResult.SUCCESS : ERROR_NOT_LOGGED_IN));
	}

	public void requestMappingToAccount(final HSPRequestMappingToAccountCB callback)
	{
		requestMappingToAccount(HSPMappingType.IXRORIO, callback);
	}

	public void requestMappingToAccount(HSPMappingType type, final HSPRequestMappingToAccountCB callback)
	{
		requestMappingToAccount(type, false, new HSPReMappingAndMemberNoCB()
		{
			@Override
			public void onIdpIDMap(HSPResult result, long prevMemberNo)
			{
				callback.onIdpIDMap(result);
			}
		});
	}

	/**
	 * Maps the member to the account of the given type, so a login with it gives this member.
	 * prevMemberNo is the member that the account named before (0 for none); an account of another
	 * member is taken over only with overwrite.
	 */
	public void requestMappingToAccount(HSPMappingType type, boolean overwrite, HSPReMappingAndMemberNoCB callback)
	{
		String account = account(type.name());
		Long prev = accounts.get(account);
		long prevMemberNo = prev != null ? prev : 0;
		if (memberNo == 0 || (prevMemberNo != 0 && prevMemberNo != memberNo && !overwrite))
		{
			callback.onIdpIDMap(result(memberNo == 0 ? ERROR_NOT_LOGGED_IN : ERROR_MAPPED_TO_OTHER_MEMBER), prevMemberNo);
			return;
		}
		fire(beforeMapping);
		accounts.put(account, memberNo);
		fire(afterMapping);
		callback.onIdpIDMap(HSPResult.getSuccessResult(DOMAIN), prevMemberNo);
	}

	public void requestServerUTC(HSPRequestServerUTCCB callback)
	{
		callback.onServerUTCReceive(new Date(), HSPResult.getSuccessResult(DOMAIN));
	}

	/** Gives a guest a new member number, which the guest account names from now on. */
	public void requestChangeGuestMemberNo(HSPRequestChangeGuestMemberNoCB callback)
	{
		if (memberNo == 0 || provider != HSPOAuthProvider.GUEST)
		{
			callback.onChangeGuestMemberNo(result(memberNo == 0 ? ERROR_NOT_LOGGED_IN : ERROR_NOT_GUEST));
			return;
		}
		memberNo = newMemberNo();
		accounts.put(account(provider.name()), memberNo);
		ticket = gameID + "." + memberNo;
		callback.onChangeGuestMemberNo(HSPResult.getSuccessResult(DOMAIN));
	}

	private String account(String name)
	{
		return gameNo + ":" + name;
	}

	/** Member numbers start with the game number: the n-th member made is gameNo * 1000 + n. */
	private long newMemberNo()
	{
		return gameNo * 1000L + ++membersMade;
	}

	private void dropMember()
	{
		accounts.values().removeIf(member -> member == memberNo);
		signOut();
	}

	private void signOut()
	{
		state = HSPState.HSP_STATE_INIT;
		memberNo = 0;
		provider = null;
		loginType = HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
		ticket = null;
		oAuthAccessToken = null;
	}

	private static HSPLoginType loginTypeOf(HSPOAuthProvider provider)
	{
		switch (provider)
		{
			case GUEST: return HSPLoginType.HSP_LOGIN_TYPE_GUEST;
			case GSQUARE: return HSPLoginType.HSP_LOGIN_TYPE_GSQAURE;
			case FACEBOOK: return HSPLoginType.HSP_LOGIN_TYPE_FACEBOOK;
			case KAKAO: return HSPLoginType.HSP_LOGIN_TYPE_KAKAO;
			case IXRORIO: return HSPLoginType.HSP_LOGIN_TYPE_TOAST;
			case PAYCO: return HSPLoginType.HSP_LOGIN_TYPE_PAYCO;
			case GOOGLE: return HSPLoginType.HSP_LOGIN_TYPE_GOOGLE;
			default: return HSPLoginType.HSP_LOGIN_TYPE_UNKNOWN;
		}
	}

	private static HSPResult result(int code)
	{
		return HSPResult.getResult(DOMAIN, code);
	}

	private static void fire(List<Runnable> listeners)
	{
		for (Runnable listener : new ArrayList<Runnable>(listeners))
			listener.run();
	}
}
