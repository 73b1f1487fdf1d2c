/*
 * Runs a Google sign-in screen. The constructor resets the shared Google login state and records
 * from the URI whether this is a login or an account mapping. onResume checks Play Services and
 * the game helper's cancel and error flags before it launches the sign-in activity.
 * onActivityResult turns the two error results into a login service failure and shows it in an
 * alert. State lives in static fields here and in LoginUtil and the game helper, so each new view
 * overwrites what an earlier one left.
 */
package com.cynebex.hsp.auth.login.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.login.HSPSilosService;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;
import com.cynebex.hsp.auth.login.GoogleLoginActivity;
import com.cynebex.hsp.auth.login.LoginUtil;
import com.cynebex.hsp.auth.login.OneBuildLoginService;

/**
 * 
 * GoogleLoginView
 * 
 * 구글 계정 기반의 로그인을 처리한다.
 *
 */
public class GoogleLoginView extends ToastLoginView {

	private static final String TAG = "GoogleLoginView";
	/**
	 * Passed to startActivityForResult; onActivityResult below branches on resultCode only, not on
	 * this request code.
	 */
	private static int REQUEST_CODE = 1001;
	/**
	 * Static, so these hold the values of the most recently built view.
	 */
	public static String overwriteYN = null;
	public static String type = null;

	public GoogleLoginView(HSPUiUri uri) {
		super(uri);
		Log.d(TAG, "GoogleLoginView");

		// Starting at INIT lets the INIT check in onResume launch sign-in.
		LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);

		//mappingOverwriteYN 값 유/무로 구글 맵핑과 로그인 구분함
		overwriteYN = uri.getParameter("mappingOverwriteYN");
		if(overwriteYN == null) {
			type = "login";
		} else {
			type = "mapping";
		}

		// Clears any stale connection result so an earlier error does not close this view on its
		// first resume.
		OneBuildLoginService.getGameHelper().setConnectionResult(null);
	}

	/**
	 * googleLogin
	 *
	 * GoogleLoginActivity를 통해 로그인을 수행한다.
	 *
	 */
	private void googleLogin() {
		Log.d(TAG, "googleLogin");

		Intent intent = new Intent(ResourceUtil.getContext(), GoogleLoginActivity.class);

		ResourceUtil.getActivity().startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.d(TAG, "onResume => " + HSPInternalState.isLock());

		// Play Services availability is checked first; cancelling its error dialog closes every
		// view.
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ResourceUtil.getActivity());

		if (errorCode != ConnectionResult.SUCCESS) {
			/* Service isn't available because of an error */
			Log.d(TAG, "Google Play Service is unstable or not install");

			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
					ResourceUtil.getActivity(), 100, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					closeAllView();
				}
			});
			dialog.show();
		} else if(OneBuildLoginService.getGameHelper().isSignInCancelled()) {
			/* Google Login cancle */
			OneBuildLoginService.getGameHelper().setConnectOnStart(true);
			// Clearing the cancel flag and connection result keeps the next resume from closing
			// views again.
			OneBuildLoginService.getGameHelper().setSignInCancelled(false);
			OneBuildLoginService.getGameHelper().setConnectionResult(null);

			closeAllView();
		} else if(OneBuildLoginService.getGameHelper().getConnectionResult() != null 
				&& OneBuildLoginService.getGameHelper().getConnectionResult().getErrorCode() != ConnectionResult.SUCCESS) {
			/* PlayServices error */
			OneBuildLoginService.getGameHelper().setConnectionResult(null);
			
			closeAllView();
		} else {
			// The GG result type is moved off INIT before googleLogin runs, so sign-in starts from
			// here only while the login result type still reads INIT.
			if(LoginUtil.getLoginResultType().getValue() == LoginUtil.GGLoginResultType.INIT.getValue()) {
				DialogManager.showProgressDialog(false);
				LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.NOT_GOOGLE_SIGN);
	
				googleLogin();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d(TAG, "onActivityResult : " + requestCode + " : " + resultCode);

		super.onActivityResult(requestCode, resultCode, intent);

		// Only the two error codes are handled as failures; REQUEST_CODE_TOKEN_AUTH is just logged
		// and other codes are ignored.
		if(resultCode == GoogleLoginActivity.REQUEST_CODE_TOKEN_AUTH) {
			Log.d(TAG, "onActivityResult : REQUEST_CODE_TOKEN_AUTH " + requestCode + " : " + resultCode);
		} else if(resultCode == GoogleLoginActivity.ERROR_CODE_TOKEN_AUTH
				|| resultCode == GoogleLoginActivity.ERROR_CODE_GOOGLE_LOGIN) {

			String code = null;

			if(resultCode == GoogleLoginActivity.ERROR_CODE_TOKEN_AUTH) {
				//TOKEN AUTHORIZATION 실패
				OneBuildLoginService.googleLogout();
				code = "ERROR_TOKEN_AUTH";
			} else if (resultCode == GoogleLoginActivity.ERROR_CODE_GOOGLE_LOGIN) {
				//구글 오류 (구글로그인 쪽)
				OneBuildLoginService.googleLogout();
				code = "ERROR_GOOGLE_LOGIN";
			}
			// Both failures share one domain and number and differ only in the code string.
			HSPResult re = HSPResult.getResult("LOGINSERVICE", 16385, code);

			HSPResultUtil.showErrorAlertDialog(re, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// Confirming the alert resets the state to INIT, releases the lock if held and
					// closes all views.
					LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);

					if (HSPInternalState.isLock()) {
						HSPInternalState.unlock();
					}
					HSPUiLauncher.getInstance().closeAllView();
				}
			});
			// The result is reported as soon as the alert is shown, without waiting for the user
			// to dismiss it.
			HSPSilosService.setLoginResult(re);
		}
	}
}
