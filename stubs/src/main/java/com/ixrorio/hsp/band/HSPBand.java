// Stand-in for the platform SDK's HSPBand (com.ixrorio.hsp.band), a sign-in service that is not
// served here: a plain stand-in. The Band id of member N is "band" and N; other ids name no member.
package com.ixrorio.hsp.band;

import com.ixrorio.hsp.HSPResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HSPBand
{
	public interface HSPQueryHSPMemberNosCB
	{
		void onHSPMemberNosReceive(Map<String, Long> memberNos, HSPResult result);
	}

	public interface HSPQueryBandIDsCB
	{
		void onBandIDsReceive(Map<Long, String> bandIDs, HSPResult result);
	}

	private static final String DOMAIN = "BAND";
	private static final String PREFIX = "band";

	/** Ids that name no member map to null. */
	public static void queryHSPMemberNos(List<String> bandIds, HSPQueryHSPMemberNosCB callback)
	{
		Map<String, Long> memberNos = new LinkedHashMap<String, Long>();
		for (String bandId : bandIds)
			memberNos.put(bandId, bandId != null && bandId.matches(PREFIX + "[1-9][0-9]{0,17}") ? Long.valueOf(bandId.substring(PREFIX.length())) : null);
		callback.onHSPMemberNosReceive(memberNos, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryBandIds(List<Long> memberNos, HSPQueryBandIDsCB callback)
	{
		Map<Long, String> bandIds = new LinkedHashMap<Long, String>();
		for (Long memberNo : memberNos)
			bandIds.put(memberNo, memberNo > 0 ? PREFIX + memberNo : null);
		callback.onBandIDsReceive(bandIds, HSPResult.getSuccessResult(DOMAIN));
	}
}
