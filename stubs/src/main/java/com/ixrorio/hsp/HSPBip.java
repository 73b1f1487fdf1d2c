// Stand-in for the platform SDK's HSPBip (com.ixrorio.hsp), reports to the game indicator (BIP) and
// log (Nelo) servers, which are not served here. A BIP report answers a result whose detail is what
// was reported; a Nelo log is written through android.util.Log under the tag "Nelo".
package com.ixrorio.hsp;

import android.util.Log;
import java.util.Map;

public class HSPBip
{
	public enum HSPNeloLogLevel
	{
		HSP_NELOLOGLEVEL_DEBUG(Log.DEBUG),
		HSP_NELOLOGLEVEL_INFO(Log.INFO),
		HSP_NELOLOGLEVEL_WARN(Log.WARN),
		HSP_NELOLOGLEVEL_ERROR(Log.ERROR),
		HSP_NELOLOGLEVEL_FATAL(Log.ASSERT);

		private final int priority;

		HSPNeloLogLevel(int priority)
		{
			this.priority = priority;
		}
	}

	public interface HSPReportGameMetaInfoCB
	{
		void onGameMetaInfoReport(HSPResult result);
	}

	public interface HSPReportInflowStepCB
	{
		void onInflowStepReport(HSPResult result);
	}

	public interface HSPReportConnectedInfoCB
	{
		void onConnectedInfoReport(HSPResult result);
	}

	private static final String DOMAIN = "HSPBip";
	private static final String NELO_TAG = "Nelo";

	public static void reportGameMetaInfo(String type, Map<String, String> gameMetaInfo, HSPReportGameMetaInfoCB callback)
	{
		callback.onGameMetaInfoReport(HSPResult.getResult(DOMAIN, HSPResult.SUCCESS, type + " " + gameMetaInfo));
	}

	public static void reportInflowStep(int inflowStep, HSPReportInflowStepCB callback)
	{
		callback.onInflowStepReport(HSPResult.getResult(DOMAIN, HSPResult.SUCCESS, "inflowStep " + inflowStep));
	}

	/** Reports the core's game and member as connected. */
	public static void reportConnectedInfo(HSPReportConnectedInfoCB callback)
	{
		HSPCore core = HSPCore.getInstance();
		String connected = core != null ? "game " + core.getGameNo() + " member " + core.getMemberNo() : "no core";
		callback.onConnectedInfoReport(HSPResult.getResult(DOMAIN, HSPResult.SUCCESS, connected));
	}

	public static void reportNeloStabilityIndex(HSPNeloLogLevel level, String stabilityCode, String errorCode)
	{
		Log.println(level.priority, NELO_TAG, "stabilityCode=" + stabilityCode + " errorCode=" + errorCode);
	}

	public static void reportNeloLog(HSPNeloLogLevel level, String message)
	{
		Log.println(level.priority, NELO_TAG, String.valueOf(message));
	}

	public static void reportNeloLog(HSPNeloLogLevel level, String stabilityCode, String message, String errorCode, String location)
	{
		Log.println(level.priority, NELO_TAG, "stabilityCode=" + stabilityCode + " errorCode=" + errorCode + " location=" + location + ": " + message);
	}
}
