// Stand-in for the platform SDK's member data storage (com.ixrorio.hsp.HSPMemberDataStorage), a
// client of a game's server that is not served here: key/value data kept in memory per member.
package com.ixrorio.hsp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPMemberDataStorage
{
	private static final String DOMAIN = "MEMBERDATA";
	private static final Map<Long, Map<String, String>> storage = new HashMap<Long, Map<String, String>>();

	public interface HSPLoadMemberDataCB
	{
		void onMemberDataLoad(Map<String, String> dataMap, HSPResult result);
	}

	public interface HSPSaveMemberDataCB
	{
		void onMemberDataSave(HSPResult result);
	}

	public interface HSPRemoveMemberDataCB
	{
		void onMemberDataRemove(HSPResult result);
	}

	private static Map<String, String> dataOf(long memberNo)
	{
		if (!storage.containsKey(memberNo))
			storage.put(memberNo, new HashMap<String, String>());
		return storage.get(memberNo);
	}

	public static void loadMemberData(List<String> keys, HSPLoadMemberDataCB callback)
	{
		loadMemberDataFromMemberNo(HSPMyProfile.currentMemberNo(), keys, callback);
	}

	/** Keys that hold nothing come back with a null value. */
	public static void loadMemberDataFromMemberNo(long memberNo, List<String> keys, HSPLoadMemberDataCB callback)
	{
		Map<String, String> data = dataOf(memberNo);
		Map<String, String> loaded = new HashMap<String, String>();
		for (String key : keys)
			loaded.put(key, data.get(key));
		callback.onMemberDataLoad(loaded, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void saveMemberData(Map<String, String> dataMap, HSPSaveMemberDataCB callback)
	{
		dataOf(HSPMyProfile.currentMemberNo()).putAll(dataMap);
		callback.onMemberDataSave(HSPResult.getSuccessResult(DOMAIN));
	}

	public static void removeMemberData(List<String> keys, HSPRemoveMemberDataCB callback)
	{
		dataOf(HSPMyProfile.currentMemberNo()).keySet().removeAll(keys);
		callback.onMemberDataRemove(HSPResult.getSuccessResult(DOMAIN));
	}
}
