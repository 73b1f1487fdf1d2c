// Stand-in for the platform SDK's LncIdpInfo (com.ixrorio.hsp.auth.lnc, not served here): an
// identity provider's ids as the login settings give them.
package com.ixrorio.hsp.auth.lnc;

public class LncIdpInfo
{
	private final String id;
	private final String clientId;

	LncIdpInfo(String id, String clientId)
	{
		this.id = id;
		this.clientId = clientId;
	}

	/** The provider's id of this app. */
	public String getId() { return id; }

	/** The platform's client id of this app. */
	public String getClientId() { return clientId; }
}
