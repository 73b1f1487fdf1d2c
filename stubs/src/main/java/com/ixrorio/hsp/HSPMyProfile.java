// Stand-in for the platform SDK's HSPMyProfile (com.ixrorio.hsp), the current member's own profile
// on a game's server that is not served here. Each member has one in-memory record (an object of
// this class); a report or confirm writes it, tells the change listeners and answers success, and
// every profile of that member reads it back.
package com.ixrorio.hsp;

import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPDetailedProfile.HSPGender;
import com.ixrorio.hsp.HSPDetailedProfile.HSPIDPCode;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HSPMyProfile extends HSPDetailedProfile
{
	public interface HSPLoadMyProfileCB
	{
		void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result);
	}

	public interface HSPChangeMyProfileListener
	{
		void onMyProfileBirthDateChange(int birthDate);
		void onMyProfileExposeAgeChange(boolean exposeAge);
		void onMyProfileExposeGenderChange(boolean exposeGender);
		void onMyProfileExposeIdpIDChange();
		void onMyProfileExposeOnlineChange(boolean exposeOnline);
		void onMyProfileGameUserDataChange(String gameUserData);
		void onMyProfileGenderChange(HSPGender gender);
		void onMyProfileIdpIDChange();
		void onMyProfileImageChange(Bitmap image);
		void onMyProfileNicknameChange(String nickname);
		void onMyProfilePhoneNoChange(String phoneNo);
		void onMyProfileTodayWordsChange(String todayWords);
		void onMyProfileUseAddressBookChange(boolean useAddressBook);
	}

	public interface HSPReportNicknameCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPReportTodayWordsCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPUploadProfileImageCB
	{
		void onUpload(HSPResult result);
	}

	public interface HSPDeleteProfileImageCB
	{
		void onDelete(HSPResult result);
	}

	public interface HSPRequestCertificationNoCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPReportPhoneNoCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPReportBirthDateCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPReportGenderCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPReportIdpIDCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPReportGameUserDataCB
	{
		void onReport(HSPResult result);
	}

	public interface HSPConfirmToExposeOnlineCB
	{
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToExposeAgeCB
	{
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToExposeGenderCB
	{
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToExposeIdpIDCB
	{
		void onConfirm(HSPResult result);
	}

	public interface HSPConfirmToUseAddressbookCB
	{
		void onConfirm(HSPResult result);
	}
	/** No certification number was requested before the phone number was reported. */
	private static final int ERROR_NO_CERTIFICATION = 1;

	private static final Map<Long, HSPMyProfile> members = new HashMap<Long, HSPMyProfile>();
	private static final List<HSPChangeMyProfileListener> listeners = new ArrayList<HSPChangeMyProfileListener>();

	String nickname;
	boolean nicknameChanged;
	String todayWords;
	int birthYear;
	int birthMonth;
	int birthDay;
	HSPGender gender = HSPGender.HSP_GENDER_UNKNOWN;
	boolean onlineExposed;
	boolean ageExposed;
	boolean genderExposed;
	boolean useAddressBook;
	final Map<HSPIDPCode, String> idpIDs = new EnumMap<HSPIDPCode, String>(HSPIDPCode.class);
	final Set<HSPIDPCode> idpIDsExposed = EnumSet.noneOf(HSPIDPCode.class);
	String gameUserData;
	String phoneNo;
	private String certifyingPhoneNo;
	Bitmap image;
	/** Game number to the first and the last date the member was seen playing it. */
	final Map<Integer, Date[]> playedGames = new LinkedHashMap<Integer, Date[]>();
	int recentPlayedGameNo;
	/** Member numbers this member follows or blocks. */
	final Set<Long> following = new LinkedHashSet<Long>();
	final Set<Long> blocking = new LinkedHashSet<Long>();

	private HSPMyProfile(long memberNo)
	{
		super(memberNo);
	}

	/** HSPCore's member number, 0 before the core exists. */
	static long currentMemberNo()
	{
		HSPCore core = HSPCore.getInstance();
		return core != null ? core.getMemberNo() : 0;
	}

	/** The member's record; the current member is seen playing HSPCore's game now. */
	static HSPMyProfile of(long memberNo)
	{
		HSPMyProfile record = members.get(memberNo);
		if (record == null)
		{
			record = new HSPMyProfile(memberNo);
			members.put(memberNo, record);
		}
		HSPCore core = HSPCore.getInstance();
		if (core != null && core.getMemberNo() == memberNo && core.getGameNo() != 0)
		{
			Date now = new Date();
			Date[] played = record.playedGames.get(core.getGameNo());
			if (played == null)
				record.playedGames.put(core.getGameNo(), new Date[] { now, now });
			else
				played[1] = now;
			record.recentPlayedGameNo = core.getGameNo();
		}
		return record;
	}

	public static void loadMyProfile(HSPLoadMyProfileCB callback)
	{
		callback.onMyProfileLoad(of(currentMemberNo()), HSPResult.getSuccessResult(DOMAIN));
	}

	public static void addMyProfileChangeListener(HSPChangeMyProfileListener listener)
	{
		listeners.add(listener);
	}

	/** The member's id on the platform: its member number. */
	public String getIxrorioID()
	{
		return String.valueOf(memberNo);
	}

	public boolean useAddressBook()
	{
		return useAddressBook;
	}

	public String getPhoneNo()
	{
		return phoneNo;
	}

	private static HSPResult success()
	{
		return HSPResult.getSuccessResult(DOMAIN);
	}

	public void reportNickname(String nickname, HSPReportNicknameCB callback)
	{
		this.nickname = nickname;
		nicknameChanged = true;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileNicknameChange(nickname);
		callback.onReport(success());
	}

	public void reportTodayWords(String todayWords, HSPReportTodayWordsCB callback)
	{
		this.todayWords = todayWords;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileTodayWordsChange(todayWords);
		callback.onReport(success());
	}

	public void uploadProfileImage(Bitmap image, HSPUploadProfileImageCB callback)
	{
		this.image = image;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileImageChange(image);
		callback.onUpload(success());
	}

	public void deleteProfileImage(HSPDeleteProfileImageCB callback)
	{
		image = null;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileImageChange(null);
		callback.onDelete(success());
	}

	/** The certification number goes to the phone; the number is kept until it is reported. */
	public void requestCertificationNo(String phoneNo, HSPRequestCertificationNoCB callback)
	{
		certifyingPhoneNo = phoneNo;
		callback.onReport(success());
	}

	/** The certification number also goes to the email address (logged under the tag "HSPMyProfile"). */
	public void requestCertificationNo(String phoneNo, String email, HSPRequestCertificationNoCB callback)
	{
		android.util.Log.i("HSPMyProfile", "certification number sent to " + email);
		requestCertificationNo(phoneNo, callback);
	}

	/** Reports the phone number whose certification number was requested last. */
	public void reportPhoneNo(int certificationNo, HSPReportPhoneNoCB callback)
	{
		if (certifyingPhoneNo == null)
		{
			callback.onReport(HSPResult.getResult(DOMAIN, ERROR_NO_CERTIFICATION));
			return;
		}
		phoneNo = certifyingPhoneNo;
		certifyingPhoneNo = null;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfilePhoneNoChange(phoneNo);
		callback.onReport(success());
	}

	public void reportBirthDate(int year, int month, int day, HSPReportBirthDateCB callback)
	{
		birthYear = year;
		birthMonth = month;
		birthDay = day;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileBirthDateChange(year * 10000 + month * 100 + day);
		callback.onReport(success());
	}

	public void reportGender(HSPGender gender, HSPReportGenderCB callback)
	{
		this.gender = gender;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileGenderChange(gender);
		callback.onReport(success());
	}

	public void reportIdpID(HSPIDPCode idpCode, String id, HSPReportIdpIDCB callback)
	{
		idpIDs.put(idpCode, id);
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileIdpIDChange();
		callback.onReport(success());
	}

	public void reportGameUserData(String gameUserData, HSPReportGameUserDataCB callback)
	{
		this.gameUserData = gameUserData;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileGameUserDataChange(gameUserData);
		callback.onReport(success());
	}

	public void confirmToExposeOnline(boolean confirm, HSPConfirmToExposeOnlineCB callback)
	{
		onlineExposed = confirm;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileExposeOnlineChange(confirm);
		callback.onConfirm(success());
	}

	public void confirmToExposeAge(boolean confirm, HSPConfirmToExposeAgeCB callback)
	{
		ageExposed = confirm;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileExposeAgeChange(confirm);
		callback.onConfirm(success());
	}

	public void confirmToExposeGender(boolean confirm, HSPConfirmToExposeGenderCB callback)
	{
		genderExposed = confirm;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileExposeGenderChange(confirm);
		callback.onConfirm(success());
	}

	public void confirmToExposeIdpID(HSPIDPCode idpCode, boolean confirm, HSPConfirmToExposeIdpIDCB callback)
	{
		if (confirm)
			idpIDsExposed.add(idpCode);
		else
			idpIDsExposed.remove(idpCode);
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileExposeIdpIDChange();
		callback.onConfirm(success());
	}

	public void confirmToUseAddressbook(boolean confirm, HSPConfirmToUseAddressbookCB callback)
	{
		useAddressBook = confirm;
		for (HSPChangeMyProfileListener listener : listeners)
			listener.onMyProfileUseAddressBookChange(confirm);
		callback.onConfirm(success());
	}
}
