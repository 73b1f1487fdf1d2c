package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPSns;
import com.ixrorio.hsp.HSPSocial;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.sns.data.SocialFriendProfile;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unity-facing wrappers for HSP social, SNS, and utility calls: each one logs, runs the
 * HSP request, and sends the serialized result back to Unity.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
    /**
     * Name of the Unity GameObject that every UnitySendMessage in this class is addressed to.
     */
    static String _cbGameObject = "";
    /**
     * Java objects handed to Unity by number. A callback stores its HSPResult (and any profiles)
     * here and sends the number as the last field, or as the profile entries, so Unity can refer
     * back to the object in later calls.
     */
    static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

    public static void hsp_social_queryMembersPlayedGame( int gameNo, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersPlayedGame");

        HSPSocial.queryMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryMembersPlayedGameCB() {
            public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
                String res = "";
                // Payload order, which the Unity-side parser depends on: handler number, member
                // count, each member number, then the result's objectMap number. The handler
                // number always comes first so Unity can route the reply to its caller.
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                if(memberNoList != null) {
                    res += HSPUnityPluginActivity.addIntValue(memberNoList.size());
                    for(Long memberNo : memberNoList) {
                        res += HSPUnityPluginActivity.addLongValue(memberNo.longValue());
                    }
                } else {
                    // A null list is sent as count 0, the same as an empty list, so Unity cannot
                    // tell the two apart.
                    res += HSPUnityPluginActivity.addIntValue(0);
                }
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryMembersPlayedGame_onMembersReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersPlayedGame_onMembersReceive", res);
            }               
        });
    }

    public static void hsp_social_queryFollowingMembersPlayedGame( int gameNo, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame");

        HSPSocial.queryFollowingMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryFollowingMembersPlayedGameCB() {
            public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                if(memberNoList != null) {
                    res += HSPUnityPluginActivity.addIntValue(memberNoList.size());
                    for(Long memberNo : memberNoList) {
                        res += HSPUnityPluginActivity.addLongValue(memberNo.longValue());
                    }
                } else {
                    res += HSPUnityPluginActivity.addIntValue(0);
                }
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive", res);
            }
        });
    }

    /**
     * Maps the Unity-side number to an IDP code: 0 is ME2DAY, 1 is TWITTER, and any other value
     * falls back to ME2DAY.
     */
    private static HSPDetailedProfile.HSPIDPCode getIDPCode( int idpCodeValue ) {
        if(idpCodeValue == 0) {
            return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
        } else if(idpCodeValue == 1) {
            return HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
        }
        return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
    }

    public static void hsp_social_queryFollowingMemberIDs( int idpCode, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberIDs");

        HSPSocial.queryFollowingMemberIDs(HSPUnityPluginActivity.getIDPCode(idpCode), index, count, new HSPSocial.HSPQueryFollowingMemberIDsCB() {
           // Two counted lists are sent one after the other: member numbers, then IDP ids. Each
           // list has its own count, and a null list counts as 0.
           public void onMemberIDsReceive(List<Long> memberNoList, List<String> idpIds, HSPResult result) {
               String res = "";
               res += HSPUnityPluginActivity.addIntValue(handlerNum);

               if(memberNoList != null) {
                   res += HSPUnityPluginActivity.addIntValue(memberNoList.size());
                   for(Long memberNo : memberNoList) {
                       res += HSPUnityPluginActivity.addLongValue(memberNo.longValue());
                   }
               } else {
                   res += HSPUnityPluginActivity.addIntValue(0);
               }
               if(idpIds != null) {
                   res += HSPUnityPluginActivity.addIntValue(idpIds.size());
                   for(String idpId : idpIds) {
                       res += HSPUnityPluginActivity.addStringValue(idpId);
                   }
               } else {
                   res += HSPUnityPluginActivity.addIntValue(0);
               }                
               int resultNum = HSPUnityPluginActivity.getObjectNum();
               HSPUnityPluginActivity.objectMap.put(resultNum, result);
               res += HSPUnityPluginActivity.addIntValue(resultNum);
               HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive : " + res);
               UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive", res);
           }
        });
    }

    public static void hsp_social_sendRecommendingSMS( String senderPhoneNo, String receiverPhoneNo, String receiverName, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingSMS");

        // The reply carries only the handler number and the result number, because the callback
        // delivers nothing but the HSPResult.
        HSPSocial.sendRecommendingSMS(senderPhoneNo, receiverPhoneNo, receiverName, new HSPSocial.HSPSendRecommendingSMSCB() {
            public void onSMSSend(HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingSMS_onSMSSend : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingSMS_onSMSSend", res);
            }
        });
    }

    public static void hsp_social_sendRecommendingEmail( String senderEmail, String receiverEmail, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingEmail");

        // Same two-field reply as sendRecommendingSMS: handler number, then result number.
        HSPSocial.sendRecommendingEmail(senderEmail, receiverEmail, new HSPSocial.HSPSendRecommendingEmailCB() {
            public void onEmailSend(HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);

                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_sendRecommendingEmail_onEmailSend : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingEmail_onEmailSend", res);
            }
        });
    }

    public static void hsp_social_queryHSPMemberNos( String[] idpIds, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryHSPMemberNos");

        // Copies the Unity string array into the List that HSPSocial expects. idpIds must be
        // non-null, because the loop throws on null.
        List<String> idpIdArray = new ArrayList<String>();
        for(String idpId : idpIds) {
            idpIdArray.add(idpId);
        }

        HSPSocial.queryHSPMemberNos(idpIdArray, new HSPSocial.HSPQueryHSPMemeberNosCB() {
           public void onHSPMemberNosReceive(Map<String, Long> memberNoMap, HSPResult result) {
               String res = "";
               res += HSPUnityPluginActivity.addIntValue(handlerNum);

               // The count has to come before the pairs, but it is only known once null-valued
               // entries are dropped. So the pairs go into stringRes first and are appended after
               // the count. For example, {"a"→5, "b"→null} becomes count 1, then "a", then 5.
               int stringCount = 0;
               String stringRes = "";
               for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
                   String key = entry.getKey();
                   Long value = entry.getValue();
                   if(value != null) {
	                   stringCount++;
	                   stringRes += HSPUnityPluginActivity.addStringValue(key);
	                   stringRes += HSPUnityPluginActivity.addLongValue(value.longValue());
                   }
               }
               res += HSPUnityPluginActivity.addIntValue(stringCount);
               res += stringRes;
               int resultNum = HSPUnityPluginActivity.getObjectNum();
               HSPUnityPluginActivity.objectMap.put(resultNum, result);
               res += HSPUnityPluginActivity.addIntValue(resultNum);
               HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
               UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive", res);
           }
        });
    }

    public static void hsp_social_queryIdpIds( long[] memberNos, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryIdpIds");

        // Boxes each primitive member number into the List<Long> that HSPSocial expects. memberNos
        // must be non-null.
        List<Long> memberNoArray = new ArrayList<Long>();
        for(long memberNo : memberNos) {
        	memberNoArray.add(Long.valueOf(memberNo));
        }

        HSPSocial.queryIdpIds(memberNoArray, new HSPSocial.HSPQueryIdpIdsCB() {
           public void onOauthIDsReceive(Map<Long, String> oauthIDMap, HSPResult result) {
               String res = "";
               res += HSPUnityPluginActivity.addIntValue(handlerNum);

               // Same layout as queryHSPMemberNos but with the pair order reversed: each kept
               // entry is sent as the member number, then the IDP id. Entries with a null id are
               // left out and are not counted.
               int stringCount = 0;
               String stringRes = "";
               for (Map.Entry<Long, String> entry : oauthIDMap.entrySet()) {
                   Long key = entry.getKey();
                   String value = entry.getValue();
                   if(value != null) {
                       stringCount++;
                       stringRes += HSPUnityPluginActivity.addLongValue(key.longValue());
                       stringRes += HSPUnityPluginActivity.addStringValue(value);
                   }
               }
               res += HSPUnityPluginActivity.addIntValue(stringCount);
               res += stringRes;
               int resultNum = HSPUnityPluginActivity.getObjectNum();
               HSPUnityPluginActivity.objectMap.put(resultNum, result);
               res += HSPUnityPluginActivity.addIntValue(resultNum);
               HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_social_queryIdpIds_onOauthIDsReceive : " + res);
               UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryIdpIds_onOauthIDsReceive", res);
           }
        });
    }

    public static void hsp_sns_loadFriends( int globalIdpNum, int index, int count, int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_loadFriends");

        // Unity-side number to global IDP: 0 is Facebook, 1 is Google+, 2 is Apple Game Center.
        // Any other value stays Facebook.
        HSPSns.GlobalIdp globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_FACEBOOK;
        if(globalIdpNum == 0) {
            globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_FACEBOOK;
        } else if(globalIdpNum == 1) {
            globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_GOOGLEPLUS;
        } else if(globalIdpNum == 2) {
            globalIdp = HSPSns.GlobalIdp.FRIEND_IDP_APPLE_GAMECENTER;
        }

        HSPSns.loadFriends(globalIdp, index, count, new HSPSns.HSPLoadFriendsCB() {
            public void onCompletion(List<SocialFriendProfile> friendList, HSPResult result) {
                // On success the layout is handler number, friend count, each profile's objectMap
                // number, then the result number.
                if( result.isSuccess() ) {
                    String res = "";
                    res += HSPUnityPluginActivity.addIntValue(handlerNum);

                    if(friendList != null) {
                        res += HSPUnityPluginActivity.addIntValue(friendList.size());
                        for(SocialFriendProfile friendProfile : friendList) {
                            // Each profile is stored in objectMap under its own number, and only
                            // that number is sent. Unity reads the profile's fields later through
                            // the hsp_sns_get* methods below.
                            int friendProfileNum = HSPUnityPluginActivity.getObjectNum();
                            HSPUnityPluginActivity.objectMap.put(friendProfileNum, friendProfile);
                            res += HSPUnityPluginActivity.addIntValue(friendProfileNum);
                        }

                    } else {
                        res += HSPUnityPluginActivity.addIntValue(0);
                    }
                        int resultNum = HSPUnityPluginActivity.getObjectNum();
                        HSPUnityPluginActivity.objectMap.put(resultNum, result);
                        res += HSPUnityPluginActivity.addIntValue(resultNum);
                        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_loadFriends_onCompletion : " + res);
                        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_sns_loadFriends_onCompletion", res);
                } else {
                    String res = "";
                    res += HSPUnityPluginActivity.addIntValue(handlerNum);
                    int resultNum = HSPUnityPluginActivity.getObjectNum();
                    HSPUnityPluginActivity.objectMap.put(resultNum, result);
                    res += HSPUnityPluginActivity.addIntValue(resultNum);
                    HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_loadFriends_onCompletion : " + res);
                    UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_sns_loadFriends_onCompletion", res);
                }
            }
        });
    }

    /**
     * Returns null when the number is not in objectMap or refers to something other than a
     * SocialFriendProfile, such as a stored HSPResult.
     */
    public static String hsp_sns_getSocialId( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_getSocialId");

        String socialId = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialId;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialId = socialFriendProfile.getSocialId();
        }

        return socialId;
    }

    /**
     * Same lookup rules as hsp_sns_getSocialId: null for an unknown number or a non-profile
     * object.
     */
    public static String hsp_sns_getSocialNickname( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_getSocialNickname");

        String socialNickname = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialNickname;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialNickname = socialFriendProfile.getSocialNickname();
        }

        return socialNickname;
    }

    /**
     * Same lookup rules as hsp_sns_getSocialId: null for an unknown number or a non-profile
     * object.
     */
    public static String hsp_sns_getSocialPhotoUrl( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_getSocialPhotoUrl");

        String socialPhotoUrl = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialPhotoUrl;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialPhotoUrl = socialFriendProfile.getSocialPhotoUrl();
        }

        return socialPhotoUrl;
    }

    /**
     * Returns the profile's toString text, or null under the same lookup rules as the other
     * profile getters.
     */
    public static String hsp_sns_toString( int socialFriendProfileNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_sns_toString");

        String socialFriendProfileToString = null;

        Object obj = HSPUnityPluginActivity.objectMap.get(socialFriendProfileNum);
        if(obj == null) return socialFriendProfileToString;
        if(obj instanceof SocialFriendProfile) {
            SocialFriendProfile socialFriendProfile = (SocialFriendProfile)obj;
            socialFriendProfileToString = socialFriendProfile.toString();
        }

        return socialFriendProfileToString;
    }

    /**
     * Returns the version string directly instead of through a callback, so no handler number or
     * objectMap entry is involved.
     */
    public static String hsp_util_getHSPVersion() {
        return HSPUtil.getHSPVersion();
    }

    public static void hsp_util_checkCrackedDevice( int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCrackedDevice");

        HSPUtil.checkCrackedDevice(new HSPUtil.HSPCheckCrackedDeviceCB() {
            public void onCrackedDeviceCheck(boolean isCracked, HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);
                // The flag sits between the handler number and the result number, so Unity reads
                // it second.
                res += HSPUnityPluginActivity.addBooleanValue(isCracked);
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCrackedDevice_onCrackedDeviceCheck : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCrackedDevice_onCrackedDeviceCheck", res);
            }   
        });
    }

    public static void hsp_util_checkCheating( int handlerNum ) {
        HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCheating");

        HSPUtil.checkCheating(new HSPUtil.HSPCheckCheatingCB() {
            public void onCheatingCheck(boolean isCheated, HSPResult result) {
                String res = "";
                res += HSPUnityPluginActivity.addIntValue(handlerNum);
                // Same layout as checkCrackedDevice: handler number, flag, result number.
                res += HSPUnityPluginActivity.addBooleanValue(isCheated);
                int resultNum = HSPUnityPluginActivity.getObjectNum();
                HSPUnityPluginActivity.objectMap.put(resultNum, result);
                res += HSPUnityPluginActivity.addIntValue(resultNum);
                HSPUnityPluginActivity.unity_android_log("HSP UnityPlugin Android", "hsp_util_checkCheating_onCheatingCheck : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCheating_onCheatingCheck", res);
            }   
        });
    }

}
