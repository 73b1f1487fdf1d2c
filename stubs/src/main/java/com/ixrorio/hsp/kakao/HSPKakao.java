// Stand-in for the platform SDK's HSPKakao (com.ixrorio.hsp.kakao), a sign-in service that is not
// served here: a plain stand-in. The Kakao id of member N is "kakao" and N; other ids name no member.
package com.ixrorio.hsp.kakao;

import com.ixrorio.hsp.HSPResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HSPKakao
{
	public interface HSPQueryHSPMemberNosCB
	{
		void onHSPMemberNosReceive(Map<String, Long> memberNos, HSPResult result);
	}

	public interface HSPQueryKakaoIDsCB
	{
		void onKakaoIDsReceive(Map<Long, String> kakaoIDs, HSPResult result);
	}

	private static final String DOMAIN = "KAKAO";
	private static final String PREFIX = "kakao";

	/** Ids that name no member map to null. */
	public static void queryHSPMemberNos(List<String> kakaoIds, HSPQueryHSPMemberNosCB callback)
	{
		Map<String, Long> memberNos = new LinkedHashMap<String, Long>();
		for (String kakaoId : kakaoIds)
			memberNos.put(kakaoId, kakaoId != null && kakaoId.matches(PREFIX + "[1-9][0-9]{0,17}") ? Long.valueOf(kakaoId.substring(PREFIX.length())) : null);
		callback.onHSPMemberNosReceive(memberNos, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryKakaoIds(List<Long> memberNos, HSPQueryKakaoIDsCB callback)
	{
		Map<Long, String> kakaoIds = new LinkedHashMap<Long, String>();
		for (Long memberNo : memberNos)
			kakaoIds.put(memberNo, memberNo > 0 ? PREFIX + memberNo : null);
		callback.onKakaoIDsReceive(kakaoIds, HSPResult.getSuccessResult(DOMAIN));
	}
}
