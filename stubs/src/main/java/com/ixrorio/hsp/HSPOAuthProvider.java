// Stand-in for the platform SDK's HSPOAuthProvider (com.ixrorio.hsp): the sign-in providers that the
// core, a client of a game's server that is not served here, logs in with.
package com.ixrorio.hsp;

public enum HSPOAuthProvider
{
	TWITTER,
	MIXI,
	FACEBOOK,
	YAHOO,
	GOOGLE,
	IXRORIO,
	NAVER,
	LINE,
	KAKAO,
	GREE,
	IXRORIO_EX,
	GSQUARE,
	POKETROKET,
	NEID,
	GUEST,
	EMAIL,
	HANGAMEJP,
	HANGAMEJP_EMAIL,
	PAYCO
}
