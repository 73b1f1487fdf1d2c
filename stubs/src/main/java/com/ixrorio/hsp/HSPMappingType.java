// Stand-in for the platform SDK's HSPMappingType (com.ixrorio.hsp): the accounts that a member can
// be mapped to, in the core, a client of a game's server that is not served here.
package com.ixrorio.hsp;

public enum HSPMappingType
{
	IXRORIO,
	EMAIL,
	FACEBOOK,
	TWITTER,
	BAND,
	GOOGLE
}
