// Stand-in for the platform SDK's HSPResult (com.ixrorio.hsp), a client of a game's server that
// is not served here. A result is a domain, a code (0 is success) and a detail text.
package com.ixrorio.hsp;

public class HSPResult
{
	public interface HSPRequestResultPageURLCB
	{
		void onResultPageURLReceive(String resultPageURL, HSPResult result);
	}

	public static final int SUCCESS = 0;

	private final String domain;
	private final int code;
	private final String detail;

	public HSPResult(String domain, int code, String detail)
	{
		this.domain = domain;
		this.code = code;
		this.detail = detail;
	}

	public static HSPResult getSuccessResult(String domain)
	{
		return new HSPResult(domain, SUCCESS, "SUCCESS");
	}

	public static HSPResult getResult(String domain, int code)
	{
		return new HSPResult(domain, code, code == SUCCESS ? "SUCCESS" : "ERROR_" + code);
	}

	public static HSPResult getResult(String domain, int code, String detail)
	{
		return new HSPResult(domain, code, detail);
	}

	public String getDomain() { return domain; }

	public int getCode() { return code; }

	public String getDetail() { return detail; }

	public boolean isSuccess() { return code == SUCCESS; }

	/** The page that explains this result: its domain and code as the query of a result URI. */
	public void requestResultPageURL(HSPRequestResultPageURLCB callback)
	{
		callback.onResultPageURLReceive("hsp://result?domain=" + domain + "&code=" + code, getSuccessResult(domain));
	}

	@Override
	public String toString()
	{
		return "HSPResult [domain=" + domain + ", code=" + code + ", detail=" + detail + "]";
	}
}
