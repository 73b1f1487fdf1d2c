/*
 * Exercises the Google login view under Robolectric, with a UnityPlayerNativeActivity as host and
 * a local TokenLoginServer. Each test first sets up the device (Play services package and Google
 * account). It then opens the view through HSPCore.login or the "auth.login.google" UI URI and
 * plays Android's part by hand. That means building the GoogleLoginActivity the host started for
 * result, answering its sign-in screen, polling the looper, and handing its result back to the
 * host. Outcomes are read from result codes, dialogs, LoginUtil state and the last
 * "HSPSilosService" log line.
 */
package com.cynebex.hsp.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.example.games.basegameutils.GameHelper;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPOAuthProvider;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.milevo.SKZOMVA.UnityPlayerNativeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import server.TokenLoginServer;

import java.util.List;

/** The Google login view, opened by the core's Google login or as a platform UI URI, from the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest
{
	private Context context;
	private UnityPlayerNativeActivity host;
	private TokenLoginServer server;
	/**
	 * Set by loginStarted and read by answerSignIn and resultToHost, so a launch must come before
	 * either of them.
	 */
	private ShadowActivity.IntentForResult loginStart;

	@Before
	public void start() throws Exception
	{
		context = RuntimeEnvironment.getApplication();
		host = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		server = TokenLoginServer.start();
		// Called before each test so that every test starts from a Google logout.
		OneBuildLoginService.googleLogout();
	}

	@After
	public void stop()
	{
		server.stop();
		// The launcher is a single shared instance, so closing all views here keeps one test's
		// views from leaking into the next.
		HSPUiLauncher.getInstance().closeAllView();
	}

	private void deviceHas(boolean playServices, String googleAccount)
	{
		// With playServices true, a package named com.google.android.gms is installed. Passing
		// false leaves it absent, which is the case playServicesMissingShowsTheirDialogAndCloses
		// uses.
		if (playServices) {
			PackageInfo gms = new PackageInfo();
			gms.packageName = "com.google.android.gms";
			shadowOf(context.getPackageManager()).installPackage(gms);
		}
		// A null account leaves the device with no Google account; tokenFailureShowsTokenAuthError
		// relies on that.
		if (googleAccount != null)
			shadowOf(AccountManager.get(context)).addAccount(new Account(googleAccount, "com.google"));
	}

	/** Launches the platform's Google login view; returns whether it started the login activity. */
	private boolean launchView(String mappingOverwriteYN)
	{
		HSPUiUri uri = HSPUiFactory.getUiUri("auth.login.google");
		if (mappingOverwriteYN != null)
			uri.setParameter("mappingOverwriteYN", mappingOverwriteYN);
		// The launch has to succeed even when no login activity starts, as happens when Play
		// services are missing.
		assertTrue(HSPUiLauncher.getInstance().launch(uri).isSuccess());
		return loginStarted();
	}

	private boolean loginStarted()
	{
		// Takes the host's next start-for-result off Robolectric's record; the result is null when
		// the host started nothing.
		loginStart = shadowOf(host).getNextStartedActivityForResult();
		return loginStart != null;
	}

	/** Launches the view and answers Google's sign-in screen in the login activity that it started. */
	private GoogleLoginActivity signIn(String mappingOverwriteYN, int answer) throws InterruptedException
	{
		assertTrue(launchView(mappingOverwriteYN));
		return answerSignIn(answer);
	}

	/**
	 * Runs the GoogleLoginActivity that was started and answers Google's sign-in screen; waits until
	 * the login activity ends or the views close.
	 */
	private GoogleLoginActivity answerSignIn(int answer) throws InterruptedException
	{
		GoogleLoginActivity login = Robolectric.buildActivity(GoogleLoginActivity.class, loginStart.intent).setup().get();
		ShadowActivity.IntentForResult screen = shadowOf(login).getNextStartedActivityForResult();
		// The first thing the login activity starts must be Google's sign-in screen. receiveResult
		// then delivers the given answer to the activity's onActivityResult.
		assertEquals(GameHelper.ACTION_SIGN_IN, screen.intent.getAction());
		shadowOf(login).receiveResult(screen.intent, answer, null);
		// Stops after 500 rounds of 10 ms, when the activity finishes, or when no view is showing.
		// Sleeping gives background work time, and idling runs the main-thread work it posts.
		for (int i = 0; i < 500 && !login.isFinishing() && HSPUiLauncher.getInstance().isShow(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return login;
	}

	/** Hands the ended login activity's result to the game's activity, as Android does. */
	private int resultToHost(GoogleLoginActivity login)
	{
		assertTrue(login.isFinishing());
		int result = shadowOf(login).getResultCode();
		// Replays the ended activity's result code and intent to the host under the request that
		// started it, as Android would.
		shadowOf(host).receiveResult(loginStart.intent, result, shadowOf(login).getResultIntent());
		return result;
	}

	private static String lastLoginResult()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HSPSilosService");
		// Takes the newest line, which is the latest login result. The call fails if nothing was
		// logged.
		return logs.get(logs.size() - 1).msg;
	}

	/** The error alert says what failed; its OK closes the views. */
	private static void alertSaysAndCloses(String error)
	{
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().contains(error));
		// The views stay open until OK is pressed; the click and the looper idle close them.
		assertTrue(HSPUiLauncher.getInstance().isShow());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(HSPUiLauncher.getInstance().isShow());
	}

	private static boolean progressShowing()
	{
		return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
	}

	@Test
	public void coreGoogleLoginOpensViewSignsInTradesTokenAndLogsIn() throws Exception
	{
		deviceHas(true, "player@example.com");
		// Game number 34. The single-slot array lets the callback lambda store its result where
		// the test can read it.
		HSPCore.createInstance(host, 34, "SKZOMVA", "1.0");
		HSPResult[] login = new HSPResult[1];
		HSPCore.getInstance().login(host, HSPOAuthProvider.GOOGLE, (result, guide) -> login[0] = result);
		assertTrue(loginStarted());
		// The progress dialog shows while the login activity runs and is gone once login ends
		// (checked further down).
		assertTrue(progressShowing());
		// A successful login ends the activity with REQUEST_CODE_TOKEN_AUTH as its result code.
		assertEquals(GoogleLoginActivity.REQUEST_CODE_TOKEN_AUTH, resultToHost(answerSignIn(Activity.RESULT_OK)));
		assertTrue(login[0].isSuccess());
		assertEquals(HSPCore.HSPLoginType.HSP_LOGIN_TYPE_GOOGLE, HSPCore.getInstance().loginType());
		assertFalse(progressShowing());
		assertTrue(LoginUtil.mResultObj.isSuccess());
		assertEquals(LoginUtil.GGLoginResultType.INIT, LoginUtil.getLoginResultType());
		assertEquals("player@example.com", OneBuildLoginService.getGameHelper().getApiClient().getAccountName());
		assertTrue(lastLoginResult().contains("code=0"));
	}

	@Test
	public void cancelledSignInShowsGoogleLoginErrorAndSignsOut() throws Exception
	{
		deviceHas(true, "quitter@example.com");
		// Cancelling the sign-in screen ends the activity with ERROR_CODE_GOOGLE_LOGIN. Afterwards
		// GameHelper does not report the sign-in as cancelled.
		assertEquals(GoogleLoginActivity.ERROR_CODE_GOOGLE_LOGIN, resultToHost(signIn(null, Activity.RESULT_CANCELED)));
		assertTrue(lastLoginResult().contains("ERROR_GOOGLE_LOGIN"));
		assertFalse(progressShowing());
		assertFalse(OneBuildLoginService.getGameHelper().isSignInCancelled());
		alertSaysAndCloses("ERROR_GOOGLE_LOGIN");
	}

	@Test
	public void tokenFailureShowsTokenAuthError() throws Exception
	{
		deviceHas(true, null);
		// Play services are present but there is no account. The sign-in answers OK, yet the token
		// step fails with ERROR_CODE_TOKEN_AUTH and the client stays disconnected.
		assertEquals(GoogleLoginActivity.ERROR_CODE_TOKEN_AUTH, resultToHost(signIn(null, Activity.RESULT_OK)));
		assertFalse(OneBuildLoginService.getGameHelper().getApiClient().isConnected());
		assertFalse(progressShowing());
		alertSaysAndCloses("ERROR_TOKEN_AUTH");
	}

	@Test
	public void playServicesMissingShowsTheirDialogAndCloses()
	{
		deviceHas(false, "player@example.com");
		// Without Play services, no login activity is started and a dialog is shown instead.
		// Cancelling that dialog closes the views.
		assertFalse(launchView(null));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.cancel();
		ShadowLooper.idleMainLooper();
		assertFalse(HSPUiLauncher.getInstance().isShow());
	}

	@Test
	public void mappingNeedingConsentOpensWebViewWithRedirect() throws Exception
	{
		deviceHas(true, "mapper@example.com");
		// Passing "y" for mappingOverwriteYN makes a successful sign-in open the
		// "auth.login.webview" view instead of finishing the login. Its weburl begins with
		// toastLoginUrl + "tokenLogin.nhn?agreeYn=Y&", and it carries the OVERWRITE_MAPPING login
		// type and "google" as provider.
		assertEquals(GoogleLoginActivity.REQUEST_CODE_TOKEN_AUTH, resultToHost(signIn("y", Activity.RESULT_OK)));
		HSPUiUri web = HSPUiLauncher.getInstance().getCurrentView();
		assertEquals("auth.login.webview", web.getAction());
		assertTrue(web.getParameter("weburl"), web.getParameter("weburl").startsWith(
				LncInfoManager.getLoginUrlMap().get("toastLoginUrl") + "tokenLogin.nhn?agreeYn=Y&"));
		assertEquals(String.valueOf(LoginUtil.LoginType.OVERWRITE_MAPPING.getValue()), web.getParameter("LoginType"));
		assertEquals("google", web.getParameter("oAuthProviderName"));
	}

	@Test
	public void tokenLoginFailureClosesViewsWithFailingResultAndSignsOut() throws Exception
	{
		deviceHas(true, "offline@example.com");
		// Stopping the server before sign-in makes the token login fail. The activity still
		// finishes, the views close, and the logged line is "setLoginResult " followed by the
		// failing result's toString.
		server.stop();
		assertTrue(signIn(null, Activity.RESULT_OK).isFinishing());
		assertFalse(HSPUiLauncher.getInstance().isShow());
		assertFalse(progressShowing());
		assertFalse(LoginUtil.mResultObj.isSuccess());
		assertEquals(LoginUtil.mResultObj.toString(), lastLoginResult().substring("setLoginResult ".length()));
		assertFalse(OneBuildLoginService.getGameHelper().getApiClient().isConnected());
	}
}
