// Stand-in for the platform SDK's HSPServiceProperties (com.ixrorio.hsp), the launching data that a
// client of a game's server (not served here) loads. Loading computes the values from the game
// number and from the configuration: pages and servers under the launching address, the
// launching state, the ranking size from the configuration item "maxRankingSize".
package com.ixrorio.hsp;

import java.util.Locale;

public class HSPServiceProperties
{
	public interface HSPLoadServicePropertiesCB
	{
		void onServicePropertiesLoad(HSPResult result);
	}

	public enum HSPWebName
	{
		HSP_WEBNAME_PRIVACY_URL,
		HSP_WEBNAME_TERMS_URL,
		HSP_WEBNAME_SMART_TERMS_URL,
		HSP_WEBNAME_DOWNLOAD_URL,
		HSP_WEBNAME_SMS_CERT_HELP_URL,
		HSP_WEBNAME_FAQ_URL,
		HSP_WEBNAME_PUNISH_INFO_URL,
		HSP_WEBNAME_MINI_BANNER_URL,
		HSP_WEBNAME_WEB_CS_URL,
		HSP_WEBNAME_GAME_REDIRECTION,
		HSP_WEBNAME_WEBUIBASE
	}

	public enum HSPServerName
	{
		HSP_SERVERNAME_NOTICE,
		HSP_SERVERNAME_GAME_INDICATOR_BIP,
		HSP_SERVERNAME_MFS,
		HSP_SERVERNAME_CS,
		HSP_SERVERNAME_IMAGE,
		HSP_SERVERNAME_IMAGE_RESIZE,
		HSP_SERVERNAME_GAME_PLUS,
		HSP_SERVERNAME_STABILITY_BIP,
		HSP_SERVERNAME_SILOS,
		HSP_SERVERNAME_LOGIN,
		HSP_SERVERNAME_GAMESVR,
		HSP_SERVERNAME_NOMAD,
		HSP_SERVERNAME_RTA_BIP,
		HSP_SERVERNAME_PHOTO,
		HSP_SERVERNAME_LCS
	}

	public enum HSPLaunchingState
	{
		HSP_LAUNCHINGSTATE_OK,
		HSP_LAUNCHINGSTATE_GAME_INFO_FAIL,
		HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL,
		HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST,
		HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION,
		HSP_LAUNCHINGSTATE_GAME_INSPECTION,
		HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION,
		HSP_LAUNCHINGSTATE_BLOCKED_DEVICE,
		HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE,
		HSP_LAUNCHINGSTATE_INTERNAL_ERROR,
		HSP_LAUNCHINGSTATE_ACCESS_DENIED
	}

	private final int gameNo;
	private final HSPConfiguration configuration;

	// Loaded values; null and 0 until the first load.
	private String address;
	private HSPLaunchingState launchingState;
	private int maxRankingSize;

	HSPServiceProperties(int gameNo, HSPConfiguration configuration)
	{
		this.gameNo = gameNo;
		this.configuration = configuration;
	}

	void load()
	{
		address = configuration.getAddressLaunching();
		if (gameNo <= 0)
			launchingState = HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL;
		else
			launchingState = HSPLaunchingState.HSP_LAUNCHINGSTATE_OK;
		String size = configuration.getConfigurationItem("maxRankingSize");
		maxRankingSize = size != null ? Integer.parseInt(size) : 0;
	}

	public void loadServiceProperties(HSPLoadServicePropertiesCB callback)
	{
		load();
		// The state's number is the code: only HSP_LAUNCHINGSTATE_OK is a success.
		callback.onServicePropertiesLoad(HSPResult.getResult("HSPServiceProperties", launchingState.ordinal(), launchingState.name()));
	}

	/** The page of the game under the launching address, e.g. ".../5/privacy_url"; null before loading. */
	public String getWebURL(HSPWebName webName)
	{
		return launchingState == null ? null : address + "/" + gameNo + "/" + key(webName.name(), "HSP_WEBNAME_");
	}

	/** The server under the launching address, e.g. ".../silos"; null before loading. */
	public String getServerAddress(HSPServerName serverName)
	{
		return launchingState == null ? null : address + "/" + key(serverName.name(), "HSP_SERVERNAME_");
	}

	public HSPLaunchingState getLaunchingState() { return launchingState; }

	public int getMaxRankingSize() { return maxRankingSize; }

	private static String key(String name, String prefix)
	{
		return name.substring(prefix.length()).toLowerCase(Locale.ROOT);
	}
}
