// Stand-in for the platform SDK's HSPOAuth20 (com.ixrorio.hsp.oauth): the OAuth 2.0 credentials of
// a sign-in service (its name, the app's consumer key and secret, the session's access token).
package com.ixrorio.hsp.oauth;

public class HSPOAuth20
{
	private final String serviceProvider;
	private final String consumerKey;
	private final String consumerSecret;
	private final String accessToken;

	public HSPOAuth20(String serviceProvider, String consumerKey, String consumerSecret, String accessToken)
	{
		this.serviceProvider = serviceProvider;
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.accessToken = accessToken;
	}

	public String getServiceProvider() { return serviceProvider; }

	public String getConsumerKey() { return consumerKey; }

	public String getConsumerSecret() { return consumerSecret; }

	public boolean hasAccessToken() { return accessToken != null && accessToken.length() > 0; }

	public String getAccessToken() { return accessToken; }
}
