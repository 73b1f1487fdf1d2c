// Stand-in for the platform SDK's HSPState (com.ixrorio.hsp): the login state of the core, a client
// of a game's server that is not served here.
package com.ixrorio.hsp;

public enum HSPState
{
	HSP_STATE_INIT,
	HSP_STATE_ONLINE,
	HSP_STATE_OFFLINE,
	HSP_STATE_UNAVAILABLE
}
