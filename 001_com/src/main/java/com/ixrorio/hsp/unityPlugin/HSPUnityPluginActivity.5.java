package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPGameLog;
import com.ixrorio.hsp.HSPResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {

    /**
     * Name of the Unity GameObject that the loadGames callbacks address through UnitySendMessage.
     * It has to be set to the receiving object before any callback fires.
     */
    static String _cbGameObject = "";
    /**
     * Handle table shared by every bridge method. Unity holds only these int keys, and each getter
     * looks the key up again on every call. A key that is absent or holds another type gives the
     * method's default (0, false, null or "") and never throws.
     */
    static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

    // HSPDetailedProfile
    public static int hsp_detailedProfile_getRelationTypeFromMe(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getRelationTypeFromMe");
        int relationType = 0;

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPMember = (HSPDetailedProfile) obj;
            HSPDetailedProfile.HSPRelationType hspRelationType = tmpHSPMember.getRelationTypeFromMe();
            if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW)
                relationType = 1;
            else if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK)
                relationType = 2;
        }
        return relationType;
    }
    /**
     * Uses the same 1/2/0 codes as getRelationTypeFromMe, but reads the relation in the other
     * direction.
     */
    public static int hsp_detailedProfile_getRelationTypeToMe(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getRelationTypeToMe");
        int relationType = 0;

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            HSPDetailedProfile.HSPRelationType hspRelationType = tmpHSPDetailedProfile.getRelationTypeToMe();
            if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW)
                relationType = 1;
            else if (hspRelationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK)
                relationType = 2;
        }
        return relationType;
    }
    public static boolean hsp_detailedProfile_isNicknameChanged(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isNicknameChanged");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.isNicknameChanged();
        }
        return false;
    }

    public static int hsp_detailedProfile_getAge(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getAge");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfilel = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfilel.getAge();
        }
        return 0;
    }
    /**
     * Gender codes for Unity: 1 is male, 2 is female, and 0 covers anything else, including null.
     */
    private static int getGenderValue(HSPDetailedProfile.HSPGender hspGender) {
        if (hspGender == HSPDetailedProfile.HSPGender.HSP_GENDER_MALE)
            return 1;
        else if (hspGender == HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE)
            return 2;

        return 0;
    }
    public static int hsp_detailedProfile_getGender(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getGender");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return getGenderValue(tmpHSPDetailedProfile.getGender());
        }
        return 0;
    }
    public static String hsp_detailedProfile_getTodayWords(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getTodayWords");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.getTodayWords();
        }
        return null;
    }
    public static boolean hsp_detailedProfile_isAgeExposed(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isAgeExposed");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.isAgeExposed();
        }
        return false;
    }
    public static boolean hsp_detailedProfile_isGenderExposed(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isGenderExposed");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.isGenderExposed();
        }
        return false;
    }
    /**
     * punishType 0 selects today-words and 1 selects profile-image. Any other value returns 0
     * without querying the profile.
     */
    public static int hsp_detailedProfile_getPunishmentCount(int detailedProfileNum, int punishType) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getPunishmentCount");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            if (punishType == 0)
                return tmpHSPDetailedProfile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS);
            else if (punishType == 1)
                return tmpHSPDetailedProfile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE);
        }
        return 0;
    }
    /**
     * Gives 14 digits: a four-digit year, then two digits each for month, day, 24-hour hour,
     * minute and second. It returns "" rather than null when there is no end date or no valid
     * profile.
     */
    public static String hsp_detailedProfile_getPunishmentEndDate(int detailedProfileNum, int punishType) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getPunishmentEndDate");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;

            HSPDetailedProfile.HSPPunishmentType tmpHSPPunishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS;
            // Only 0 selects today-words. Every other value, not just 1, selects profile-image
            // here. getPunishmentCount is stricter and returns 0 for those values.
            if (punishType == 0)
                tmpHSPPunishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS;
            else
                tmpHSPPunishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE;

            Date punishDate = tmpHSPDetailedProfile.getPunishmentEndDate(tmpHSPPunishType);
            if (punishDate != null)
                return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(punishDate);
        }
        return "";
    }
    /**
     * idpCode 0 is ME2DAY. Any other value is treated as TWITTER.
     */
    public static boolean hsp_detailedProfile_isIdpIDExposed(int detailedProfileNum, int idpCode) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_isIdpIDExposed");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            HSPDetailedProfile.HSPIDPCode tmpHSPIDPCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
            if (idpCode == 0)
                tmpHSPIDPCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
            else
                tmpHSPIDPCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
            return tmpHSPDetailedProfile.isIdpIDExposed(tmpHSPIDPCode);
        }


        return false;
    }
    /**
     * Here only 0 and 1 are mapped. Any other idpCode returns null, unlike isIdpIDExposed.
     */
    public static String hsp_detailedProfile_getIdpID(int detailedProfileNum, int idpCode) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getIdpID");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;

            if (idpCode == 0)
                return tmpHSPDetailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY);
            else if (idpCode == 1)
                return tmpHSPDetailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER);
        }
        return null;
    }
    /**
     * The string is the list size followed by each game number, all passed through addIntValue. An
     * empty list yields only the size. A null list or a bad handle yields null.
     */
    public static String hsp_detailedProfile_getPlayedGameNoList(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getPlayedGameNoList");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            List<Integer> playedGameNoList = tmpHSPDetailedProfile.getPlayedGameNoList();
            if (playedGameNoList != null) {
                // The count goes in first so the reader knows how many values follow.
                String result = "";
                result += addIntValue(playedGameNoList.size());
                for (int i = 0; i < playedGameNoList.size(); i++) {
                    result += addIntValue(playedGameNoList.get(i));
                }
                return result;
            }
        }
        return null;
    }
    public static String hsp_detailedProfile_getGameUserData(int detailedProfileNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_detailedProfile_getGameUserData");

        Object obj = objectMap.get(detailedProfileNum);
        if (obj != null && obj instanceof HSPDetailedProfile) {
            HSPDetailedProfile tmpHSPDetailedProfile = (HSPDetailedProfile) obj;
            return tmpHSPDetailedProfile.getGameUserData();
        }
        return null;
    }

    // HSPDetailedProfile

    // HSPGame
    public static String hsp_game_toString(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_toString");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.toString();
        }
        return null;
    }
    public static int hsp_game_getGameNo(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameNo");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameNo();
        }
        return 0;
    }
    public static String hsp_game_getGameID(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameID");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameID();
        }
        return null;
    }
    public static String hsp_game_getGameName(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameName");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameName();
        }
        return null;
    }
    public static String hsp_game_getGameIconURL(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getGameIconURL");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getGameIconURL();
        }
        return null;
    }
    public static String hsp_game_getStatusCode(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getStatusCode");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getStatusCode();
        }
        return null;
    }
    public static long hsp_game_getAdminMemberNo(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getAdminMemberNo");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getAdminMemberNo();
        }
        return 0;
    }
    public static String hsp_game_getRedirectionURL(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getRedirectionURL");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getRedirectionURL();
        }
        return null;
    }
    public static String hsp_game_getBundleID(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getBundleID");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getBundleID();
        }
        return null;
    }
    public static String hsp_game_getCustomURL(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_getCustomURL");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.getCustomURL();
        }
        return null;
    }
    public static boolean hsp_game_isSupported(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_isSupported");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.isSupported();
        }
        return false;
    }
    public static boolean hsp_game_isInstalled(int gameNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_isInstalled");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.isInstalled();
        }
        return false;
    }
    /**
     * Unlike launchAppOrStore, this call and launchStore do not pass the Unity activity.
     */
    public static boolean hsp_game_launchApp(int gameNum, String requesterURI) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_launchApp");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.launchApp(requesterURI);
        }
        return false;
    }
    public static boolean hsp_game_launchStore(int gameNum, String requesterURI) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_launchStore");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            return tmpHSPGame.launchStore(requesterURI);
        }
        return false;
    }
    public static boolean hsp_game_launchAppOrStore(int gameNum, String requesterURI) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_launchAppOrStore");

        Object obj = objectMap.get(gameNum);
        if (obj != null && obj instanceof HSPGame) {
            HSPGame tmpHSPGame = (HSPGame) obj;
            // The activity comes from UnityPlayer.currentActivity, so it is read when this call
            // runs.
            return tmpHSPGame.launchAppOrStore(UnityPlayer.currentActivity, requesterURI);
        }
        return false;
    }
    /**
     * The answer is asynchronous and goes to hsp_game_loadGames_onGamesLoad on _cbGameObject.
     * handlerNum is echoed back first so Unity can match the reply to its request.
     */
    public static void hsp_game_loadGames(int fromIndex, int count, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames");

        final int fHandlerNum = handlerNum;
        com.ixrorio.hsp.HSPGame.loadGames(fromIndex, count, new HSPGame.HSPLoadGamesCB() {

            @Override
            public void onGamesLoad(List<HSPGame> games, HSPResult result) {
                // The message is the handler number, then the game count, then one handle per
                // game, then the result handle, all passed through addIntValue. For example, two
                // games give five values: handler, 2, game handle, game handle, result handle.
                String res = "";
                res += addIntValue(fHandlerNum);
                if (games != null) {
                    res += addIntValue(games.size());
                    for (HSPGame game: games) {

                        // Each game is stored under a fresh key so later hsp_game_* calls can
                        // reach it by that handle.
                        int gameNum = getObjectNum();
                        objectMap.put(gameNum, game);
                        res += addIntValue(gameNum);
                    }
                } else
                    res += addIntValue(0);

                // The result is always stored and sent last, even when games is null, so Unity can
                // read the outcome in every case.
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
            }

        });


    }
    /**
     * Same reply format and Unity method as the range overload, so both share one receiver on the
     * Unity side. A null gameNos throws NullPointerException before any request is sent.
     */
    public static void hsp_game_loadGames(int[] gameNos, final int handlerNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames");

        final int fHandlerNum = handlerNum;

        // The int[] is boxed into a List<Integer>, which is what this overload of loadGames
        // accepts. The order of the game numbers is kept.
        List<Integer> gameArray = new ArrayList<Integer>();
        for (int gameNo: gameNos) {
            gameArray.add(gameNo);
        }
        com.ixrorio.hsp.HSPGame.loadGames(gameArray, new HSPGame.HSPLoadGamesCB() {

            @Override
            public void onGamesLoad(List<HSPGame> games, HSPResult result) {
                String res = "";
                res += addIntValue(fHandlerNum);
                if (games != null) {
                    res += addIntValue(games.size());
                    for (HSPGame game: games) {

                        int gameNum = getObjectNum();
                        objectMap.put(gameNum, game);
                        res += addIntValue(gameNum);
                    }
                } else
                    res += addIntValue(0);

                // As in the range overload, the result handle comes last, after the count and any
                // game handles.
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
            }

        });


    }
    // HSPGame

    // HSPGameLog
    public static String hsp_gameLog_toString(int gameLogNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_toString");

        // Game-log handles live in the same objectMap. The instanceof check stops a handle for
        // another type from being cast here.
        Object obj = objectMap.get(gameLogNum);
        if (obj != null && obj instanceof HSPGameLog) {
            HSPGameLog tmpHSPGameLog = (HSPGameLog) obj;
            return tmpHSPGameLog.toString();
        }
        return null;
    }
    public static int hsp_gameLog_getGameNo(int gameLogNum) {
        unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_getGameNo");

        Object obj = objectMap.get(gameLogNum);
        if (obj != null && obj instanceof HSPGameLog) {
            HSPGameLog tmpHSPGameLog = (HSPGameLog) obj;
            return tmpHSPGameLog.getGameNo();
        }
        return 0;
    }


}
