// Stand-in for the platform SDK's LncInfoManager (com.ixrorio.hsp.auth.lnc, not served here): the
// login settings, read from lnc.properties on the class path (a system property of the same name
// wins). Its toastLoginUrl points at the token-login server stand-in on this machine.
package com.ixrorio.hsp.auth.lnc;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LncInfoManager
{
	public static String getSetting(String key)
	{
		Properties settings = new Properties();
		try (InputStream in = LncInfoManager.class.getResourceAsStream("/lnc.properties"))
		{
			settings.load(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return System.getProperty(key, settings.getProperty(key));
	}

	public static LncIdpInfo getIdpInfo(String idp)
	{
		return new LncIdpInfo(getSetting(idp + ".id"), getSetting(idp + ".clientId"));
	}

	public static Map<String, String> getLoginUrlMap()
	{
		Map<String, String> urls = new HashMap<String, String>();
		urls.put("toastLoginUrl", getSetting("toastLoginUrl"));
		return urls;
	}
}
