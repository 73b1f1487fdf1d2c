// Stand-in for the platform SDK's CGPType (com.ixrorio.hsp.cgp.constant): the shapes of a promotion
// of the promotion (ad) service, which is not served here.
package com.ixrorio.hsp.cgp.constant;

public class CGPType
{
	public enum ShapeType
	{
		NORMAL,
		ENDING,
		FREECHARGE
	}
}
