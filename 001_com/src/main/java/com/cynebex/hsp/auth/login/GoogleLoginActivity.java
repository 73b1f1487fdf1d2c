/*
 * Runs a Google sign-in through the GameHelper kept by OneBuildLoginService, then trades the
 * signed-in account for an OAuth token and sends it to the server's token-login URL. onCreate
 * points the helper at this activity, and onStart connects or begins sign-in. The helper then
 * calls onSignInSucceeded or onSignInFailed. On success a background task calls
 * getAndUseAuthTokenBlocking, which fetches the token and hands it to LoginUtil with a callback.
 * Every outcome sets a result code on the launching intent and ends in requestDestroy or finish,
 * which go through the static instance field under a shared lock.
 */
package com.cynebex.hsp.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.GameHelper;
import com.ixrorio.hsp.auth.lnc.LncIdpInfo;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.auth.login.HSPSilosService;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.PreferenceUtil;
import com.ixrorio.hsp.util.StringUtil;
import com.cynebex.hsp.auth.login.view.GoogleLoginView;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLoginActivity extends Activity implements GameHelper.GameHelperListener
{
	private static final String TAG = "GoogleLoginActivity";
	/**
	 * REQUEST_CODE_TOKEN_AUTH works both as a request code checked in onActivityResult and as the
	 * success result code. ERROR_CODE_GOOGLE_PLAY_SERVICE is only checked as a request code, while
	 * the other two are only set as result codes.
	 */
	public static final int REQUEST_CODE_TOKEN_AUTH = 100;
	public static final int ERROR_CODE_TOKEN_AUTH = 200;
	public static final int ERROR_CODE_GOOGLE_LOGIN = 300;
	public static final int ERROR_CODE_GOOGLE_PLAY_SERVICE = 400;


	/**
	 * Set in onCreate and cleared by requestDestroy under lock, so it holds only the most recently
	 * created instance.
	 */
	private static Activity instance = null;
	/**
	 * Fetched from the shared helper on each call rather than cached, so it always reflects the
	 * helper's current client.
	 */
	protected GoogleApiClient getApiClient() { return OneBuildLoginService.getGameHelper().getApiClient();}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		
		setContentView(ResourceUtil.getLayout("hsp_auth_toast_facebook_mapping_translucent"));
       
		instance = this;
		// The GameHelper is shared through OneBuildLoginService and outlives this activity, so it
		// is set up again for each one: its sign-in callbacks come to this activity.
		OneBuildLoginService.getGameHelper().setup(this);
	}
	
	@Override
	protected void onStart() {
		Log.d(TAG, "onStart");
		super.onStart();
		
		Log.d(TAG, "isConnected() : " + getApiClient().isConnected());
		Log.d(TAG, "isConnectOnStart() : " + OneBuildLoginService.getGameHelper().isConnectOnStart());
		Log.d(TAG, "isUserInitiatedSignIn() : " + OneBuildLoginService.getGameHelper().isUserInitiatedSignIn());
		
		// If the helper connects on start and is not yet connected, the helper's own onStart
		// connects. If the client is already connected, sign-in begins at once. Otherwise sign-in
		// begins only when no user-initiated sign-in is pending, so returning to the activity does
		// not start a second one.
		if ( OneBuildLoginService.getGameHelper().isConnectOnStart() && !getApiClient().isConnected()) {
			OneBuildLoginService.getGameHelper().onStart( this );
		} else if ( getApiClient().isConnected() ) {
			OneBuildLoginService.getGameHelper().beginUserInitiatedSignIn();
		} else if ( !OneBuildLoginService.getGameHelper().isUserInitiatedSignIn() ) {
			OneBuildLoginService.getGameHelper().beginUserInitiatedSignIn();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy(){
		Log.d(TAG, "onDestroy");
		
		super.onDestroy();
	}
	

	
	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		
		super.onResume();
		
		// A cancelled sign-in reports ERROR_CODE_GOOGLE_LOGIN and closes the activity each time it
		// resumes.
		if ( OneBuildLoginService.getGameHelper().isSignInCancelled() ) {
			setResult( ERROR_CODE_GOOGLE_LOGIN, getIntent() );
			
			requestDestroy();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		Log.d(TAG, "onNewIntent");
		if ( intent != null ) {
			/*
			 * 구글 3rd party 계정으로 로그인을 한뒤 재시작이 일어날때 
			 * onNewIntent()가 발생하며 가장 뒷단의 액티비티에 intent를 다시 설정해야함
			 * 가장 뒷단의 액티비티에 설정해 놓은 intent를 로그인 결과를 리턴할때 설정하기 때문에
			 * 가장 뒷단의 액티비티의 intent를 재설정하지 않을 경우 결과를 처리 하지 못함
			 */
			setIntent( intent );
		}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult : requestCode : " + requestCode + " resultCode : " + resultCode );
        Log.d(TAG, "onActivityResult : " + OneBuildLoginService.getGameHelper().isConnecting());
                        
        // Request code 100 retries the token fetch whatever resultCode came back. Code 400 reports
        // a login error. Any other code also fails unless the helper is mid-connect, in which case
        // the helper gets the result with its error dialogs off for that one call and then turned
        // back on.
        if ( requestCode == REQUEST_CODE_TOKEN_AUTH ) {
            getAndUseAuthTokenInAsyncTask();
        } else if ( requestCode == ERROR_CODE_GOOGLE_PLAY_SERVICE) {
            setResult( ERROR_CODE_GOOGLE_LOGIN, getIntent() );
            finish();        
        } else if ( OneBuildLoginService.getGameHelper().isConnecting() == false ) {
            setResult( ERROR_CODE_GOOGLE_LOGIN, getIntent() );
            finish();            
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            OneBuildLoginService.getGameHelper().setShowErrorDialogs( false );
            OneBuildLoginService.getGameHelper().onActivityResult(requestCode, resultCode, data);
            OneBuildLoginService.getGameHelper().setShowErrorDialogs( true );
        }
        
    }

	@Override
	public void onSignInFailed() {
		Log.d(TAG, "onSignInFailed");
		
		setResult( ERROR_CODE_GOOGLE_LOGIN, getIntent());
		requestDestroy();
	}

	@Override
	public void onSignInSucceeded() {
		Log.d(TAG, "onSignInSucceeded");
		
		// Marked before the token fetch, and each callback path below resets it to INIT.
		LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.NOT_HSP_LOGIN);
		try {
			// The lock is shared with requestDestroy but only guards starting the task; the token
			// work runs later on another thread outside it.
			synchronized (lock) {
				getAndUseAuthTokenInAsyncTask();
			}
		} catch ( Exception e ) {
			setResult( ERROR_CODE_TOKEN_AUTH, getIntent() );
			finish();
		}
	}
	
	 /**
	  * GoogleAuthUtil.getToken blocks on the network and may not run on the main thread, so this
	  * is only reached through getAndUseAuthTokenInAsyncTask.
	  */
	 void getAndUseAuthTokenBlocking() {
		 Log.d(TAG, "getAndUseAuthTokenBlocking");
				
	        // Retrieve a token for the given account and scope. It will always return either
	        // a non-empty String or throw an exception.
	        final String scope = "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/plus.me profile";
	        String token;
			try {
				// The token saved last time is cleared from the Google token cache first, so
				// getToken fetches a fresh one instead of returning the cached value.
				if ( PreferenceUtil.getPreferences().getString("silos.login.google.accesstoken", null) != null ) {
					GoogleAuthUtil.clearToken(this, PreferenceUtil.getPreferences().getString("silos.login.google.accesstoken", null));
				}
				token = GoogleAuthUtil.getToken(
				        this,                                             // Context context
				        Plus.AccountApi.getAccountName(getApiClient()), 	// String accountName
				        scope                    							// String scope
				        );
				// Saved so the next call can clear it before fetching again.
				PreferenceUtil.savePreference("silos.login.google.accesstoken", token);
				
				LncIdpInfo lncIdpInfo = LncInfoManager.getIdpInfo("google");
				// getId() goes into snsClientId and getClientId() goes into clientId.
				String snsClientId = lncIdpInfo.getId();
				String clientId = lncIdpInfo.getClientId();
				
				// The query is appended directly to the stored base URL with no separator added;
				// only the token is URL-encoded, while both client ids go in as they are.
				String urlString = LncInfoManager.getLoginUrlMap().get("toastLoginUrl");
				urlString += "tokenLogin.nhn?agreeYn=N&returnType=JSON&snsCd=google&clientId=" + clientId + "&snsClientId=" + snsClientId + "&snsToken=" + StringUtil.getUrlEncodedString( token );
				final String type = GoogleLoginView.type;
				Log.d(TAG, "type:[" + type + "] overwrite:[" + GoogleLoginView.overwriteYN + "]" );
				LoginUtil.LoginType loginTp;
				// "mapping" with overwriteYN "Y" (any case) gives OVERWRITE_MAPPING, and "mapping"
				// with any other flag gives MAPPING. Any other type, null included, gives LOGIN.
				if("mapping".equals(type)) {
					if(GoogleLoginView.overwriteYN.equalsIgnoreCase("Y")){
						loginTp = LoginUtil.LoginType.OVERWRITE_MAPPING ;
					}else{
						loginTp = LoginUtil.LoginType.MAPPING ;
					}
				} else {
					loginTp = LoginUtil.LoginType.LOGIN;
				}
				// A final copy so the anonymous callback can capture it.
				final LoginUtil.LoginType loginType = loginTp;
								
				LoginUtil.OAuthLoginCallback loginCB = new LoginUtil.OAuthLoginCallback() {
					@Override
					public void onOAuthLoginListener() {
						Log.d(TAG, "onOAuthLoginListener");
						// Direct success: reports REQUEST_CODE_TOKEN_AUTH and closes the activity.
						LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);
						GoogleLoginActivity.this.setResult(REQUEST_CODE_TOKEN_AUTH, GoogleLoginActivity.this.getIntent() );
						requestDestroy();
					}

					@Override
					public void onClick(JSONObject result) {
						Log.d(TAG, "there is error in getOAuthToken");
						// With no result, views are closed, LoginUtil.mResultObj goes to
						// HSPSilosService and Google is signed out; this path sets no result code
						// and does not close the activity.
						if(result == null)
						{
							HSPUiLauncher.getInstance().closeAllView() ;
							HSPSilosService.setLoginResult( LoginUtil.mResultObj ); 
							OneBuildLoginService.googleLogout() ;
							LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);
							return ;
						}
						// The activity is closed before the web view opens at redirectURL,
						// carrying the numeric login type. A missing redirectURL throws
						// JSONException, which gets the same cleanup as a null result.
						try {
							HSPUiLauncher.getInstance().closeAllView() ;
							LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);
							GoogleLoginActivity.this.setResult( REQUEST_CODE_TOKEN_AUTH, GoogleLoginActivity.this.getIntent() );
							requestDestroy();
							HSPUiUri uri = HSPUiFactory.getUiUri("auth.login.webview");
							uri.setParameter("weburl", result.getString("redirectURL") ) ;
							uri.setParameter("LoginType", String.valueOf(loginType.getValue())) ;
							uri.setParameter("oAuthProviderName","google") ;
							uri.setParameter("_closecurrentview", "true");	   
							uri.setParameter("_topbarShow", "true");
							DialogManager.closeAllProgressDialog();                    
							HSPUiLauncher.getInstance().launch(uri);                    
						} catch (JSONException e) {
							HSPUiLauncher.getInstance().closeAllView() ;
							HSPSilosService.setLoginResult( LoginUtil.mResultObj ); 
							OneBuildLoginService.googleLogout() ;
							LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);
						}
					}
				};
			 
				LoginUtil.loginByOAuthWithTokenUrl(urlString, loginType, loginCB);
				
			} catch ( UserRecoverableAuthException userAuthEx) {
				Log.e(TAG, "GET TOKEN ERROR", userAuthEx);
				
				OneBuildLoginService.googleLogout();
				setResult( ERROR_CODE_TOKEN_AUTH, getIntent());				
				LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);				
				requestDestroy();
			} catch (Exception authEx) {
				Log.e(TAG, "GET TOKEN ERROR", authEx);
				
				setResult(ERROR_CODE_TOKEN_AUTH, getIntent());
				LoginUtil.setGGLoginResultType(LoginUtil.GGLoginResultType.INIT);
				requestDestroy();
	        } 
	  }
	
	 /**
	  * Runs the blocking fetch off the main thread; any exception that escapes it reports
	  * ERROR_CODE_TOKEN_AUTH and closes the activity.
	  */
	 void getAndUseAuthTokenInAsyncTask() {
		 Log.d(TAG, "getAndUseAuthTokenInAsyncTask");
		 
			AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						getAndUseAuthTokenBlocking();
					} catch ( Exception e ) {
						setResult( ERROR_CODE_TOKEN_AUTH, getIntent() );
						finish();
					}
					return null;
				}
			};
	
			task.execute((Void) null);
	 } 
	 
	
	 private final static Object lock = new Object(); 
	 /**
	  * Static so callbacks and other classes can close the activity. Nulling instance under lock
	  * makes a second call a no-op until onCreate sets a new instance.
	  */
	 public static void requestDestroy() {
		 Log.d(TAG, "requestDestroy");
		 
		synchronized (lock) {
			if ( instance != null ) {
				instance.finish();
				instance = null;
			}
		}
	}
}
