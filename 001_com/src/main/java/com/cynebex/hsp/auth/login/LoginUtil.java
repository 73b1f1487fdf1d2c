package com.cynebex.hsp.auth.login;

import android.os.AsyncTask;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.login.HSPSilosService;
import com.ixrorio.hsp.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Google login state and the token login: the OAuth token is traded for a platform login at the
 * token-login URL, whose JSON answer logs in, asks for a redirect, or fails.
 */
public class LoginUtil
{
	private static final String TAG = "LoginUtil";
	private static final String DOMAIN = "LOGINSERVICE";
	private static final int ERROR_TOKEN_LOGIN = 16385;

	public enum GGLoginResultType
	{
		INIT(0), NOT_HSP_LOGIN(1), NOT_GOOGLE_SIGN(2);

		private final int value;

		GGLoginResultType(int value) { this.value = value; }

		public int getValue() { return value; }
	}

	public enum LoginType
	{
		LOGIN(0), MAPPING(1), OVERWRITE_MAPPING(2);

		private final int value;

		LoginType(int value) { this.value = value; }

		public int getValue() { return value; }
	}

	public interface OAuthLoginCallback
	{
		/** The token login succeeded; its result is in mResultObj. */
		void onOAuthLoginListener();

		/** The answer that carries a redirectURL, or null when the token login failed. */
		void onClick(JSONObject result);
	}

	/** The last token login's result. */
	public static HSPResult mResultObj = null;

	private static GGLoginResultType resultType = GGLoginResultType.INIT;

	public static synchronized void setGGLoginResultType(GGLoginResultType type) { resultType = type; }

	public static synchronized GGLoginResultType getLoginResultType() { return resultType; }

	/**
	 * Requests the token-login URL with the login type off the main thread, then answers the
	 * callback on the main thread.
	 */
	public static void loginByOAuthWithTokenUrl(final String url, final LoginType type, final OAuthLoginCallback callback)
	{
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url + "&loginType=" + type.getValue()).openConnection();
					try (InputStream in = connection.getInputStream()) {
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0; ) {
							body.write(buffer, 0, n);
						}
						return new JSONObject(body.toString("UTF-8"));
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					Log.e(TAG, "token login failed", e);
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object answer) {
				JSONObject json = answer instanceof JSONObject ? (JSONObject) answer : null;
				if (json != null && json.has("redirectURL")) {
					callback.onClick(json);
				} else if (json != null && json.optInt("rtnCd", -1) == 0) {
					mResultObj = HSPResult.getSuccessResult(DOMAIN);
					HSPSilosService.setLoginResult(mResultObj);
					callback.onOAuthLoginListener();
				} else {
					mResultObj = HSPResult.getResult(DOMAIN, ERROR_TOKEN_LOGIN, json != null ? json.optString("rtnMsg") : String.valueOf(answer));
					callback.onClick(null);
					GoogleLoginActivity.requestDestroy();
				}
			}
		}.execute();
	}
}
