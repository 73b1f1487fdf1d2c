package com.ixrorio.hsp.unityPlugin;

import android.util.Base64;

import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bridge for Unity. SDK objects are kept in objectMap under integer handles, and only those
 * handles cross to Unity. Each getter takes a handle and returns a default (0, null, "", false)
 * when the handle is missing or holds another type. Nothing in these methods removes entries, so
 * every stored message, profile and result stays reachable through the map.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Every callback is addressed to the Unity GameObject with this name, so it should be set
	 * before any request or listener can fire.
	 */
	static String _cbGameObject = "";

	// Store HSPObjects
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	// Message
	/**
	 * Get MessageNo
	 * 
	 * @param ptr
	 * @return MessageNo, or 0
	 */

	public static long hsp_message_getMessageNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getMessageNo");
		long ret = 0;
		// A missing handle, or one holding another type, gives 0 rather than an error.
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.getMessageNo();
			}
		}
		return ret;
	}

	/**
	 * Get Sender MemberNo
	 * 
	 * @param ptr
	 * @return sender memberNo, or 0
	 */

	public static long hsp_message_getSenderMemberNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getSenderMemberNo");
		long   ret = 0;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;

				ret = value.getSenderMemberNo();
			}
		}

		return ret;
	}

	/**
	 * Get Receiver MemberNo
	 * 
	 * @param ptr
	 * @return receiver memberNo, or 0
	 */

	public static long hsp_message_getReceiverMemberNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getReceiverMemberNo");
		long ret = 0;
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;

				ret = value.getReceiverMemberNo();
			}
		}

		return ret;
	}

	/**
	 * Get ContentType
	 * 
	 * @param ptr
	 * @return 2:Image, 1:otherwise
	 */
	public static int hsp_message_getContentType(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getContentType");
		// The default is 1, so a missing handle reads the same as a non-image message.
		int    ret = 1;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				HSPMessage.HSPMessageContentType type = value.getContentType();
				if (type == HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE) {
					ret = 2;
				}
			}
		}
		return ret;
	}

	/**
	 * Get Content
	 * 
	 * @param ptr
	 * @return Content, or null
	 */

	public static String hsp_message_getContent(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getContent");
		String ret = null;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.getContent();
			}
		}
		return ret;
	}

	/**
	 * Get SendedDate
	 * 
	 * @param ptr
	 * @return Message sended date time as yyyyMMddHHmmss, or empty
	 */
	public static String hsp_message_getSendedDate(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_getSendedDate");

		String ret = "";
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				Date       rdate = value.getSendedDate();
				if(rdate != null) {
					// A new formatter is made per call because SimpleDateFormat is not
					// thread-safe. It uses the device's default time zone, and a time of 14:05:09
					// ends the string in "140509".
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyyMMddHHmmss", Locale.getDefault());
					ret = format.format(rdate);
				}
			}
		}

		return ret;
	}

	/**
	 * Check Sender is admin
	 * 
	 * @param ptr
	 * @return true|false
	 */

	public static boolean hsp_message_isSenderAdmin(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_isSenderAdmin");
		boolean ret = false;
		Object  obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.isSenderAdmin();
			}
		}

		return ret;
	}

	/**
	 * Check Recevier is admin
	 * 
	 * @param ptr
	 * @return true|false
	 */

	public static boolean hsp_message_isReceiverAdmin(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_isReceiverAdmin");
		boolean ret = false;
		Object  obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage value = (HSPMessage) obj;
				ret = value.isReceiverAdmin();
			}
		}
		return ret;
	}

	public static void hsp_message_addMessageReceiveListener() {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_addMessageReceiveListener");

		HSPMessage.addMessageReceiveListener(
			new HSPMessage.HSPReceiveMessageListener() {
				@Override
				public void onMessageReceive(HSPMessage message) {
					String res = "";

					// Each received message gets a fresh handle before Unity is told about it, so
					// the handle is already valid when Unity reads it.
					int messageNum = getObjectNum();
					objectMap.put(messageNum, message);

					res += addIntValue(messageNum);
					unity_android_log("HSP UnityPlugin Android", "hsp_message_addMessageReceiveListener_onMessageReceive : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_addMessageReceiveListener_onMessageReceive",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_addPacketReceiveListener() {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_addPacketReceiveListener");

		HSPMessage.addPacketReceiveListener(
			new HSPMessage.HSPReceivePacketListener() {
				@Override
				public void onPacketReceive(int gameNo, int type, long senderMemberNo, byte[] data) {
					String res = "";

					// Fields go out in this order: gameNo, type, senderMemberNo, then the Base64
					// payload.
					res += addIntValue(gameNo);
					res += addIntValue(type);
					res += addLongValue(senderMemberNo);
					// Base64.DEFAULT breaks the encoded text into lines of 76 characters and ends
					// it with a newline, so the Unity side must decode it in a way that skips
					// those newlines.
					String payload = Base64.encodeToString(data, Base64.DEFAULT);
					res += addStringValue(payload);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_addPacketReceiveListener_onPacketReceive : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_addPacketReceiveListener_onPacketReceive",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_loadMessagesFromMessageNo(
		long messageNo, int limit, int handlerNum
	) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_loadMessagesFromMessageNo");

		// Anonymous classes may only capture final locals. The callback echoes this number first
		// so Unity can match the reply to its request.
		final int fHandlerNum = handlerNum;

		HSPMessage.loadMessagesFromMessageNo(
			messageNo, limit,
			new HSPMessage.HSPLoadMessagesCB() {
				@Override
				public void onMessagesLoad(List<HSPMessage> messages, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);

					if (messages != null) {
						// The payload is the handler number, the message count, one handle per
						// message, then the result handle. For two messages that is five fields. A
						// null list is sent as count 0 with no message handles, so the result
						// handle still comes last.
						res += addIntValue(messages.size());
						for (HSPMessage message : messages) {
							int messageNum = getObjectNum();
							objectMap.put(messageNum, message);

							res += addIntValue(messageNum);
						}
					} else {
						res += addIntValue(0);
					}

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_loadMessagesFromMessageNo_onMessagesLoad : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_loadMessagesFromMessageNo_onMessagesLoad",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_queryNewMessageCount(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewMessageCount");

		final int fHandlerNum = handlerNum;

		HSPMessage.queryNewMessageCount(
			new HSPMessage.HSPQueryNewMessageCountCB() {
				@Override
				public void onNewMessageCountReceive(int messageCount, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);

					res += addIntValue(messageCount);

					// The HSPResult is stored too, so Unity can query success or failure through
					// its handle. It always follows the count in the reply.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewMessageCount_onNewMessageCountReceive : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_queryNewMessageCount_onNewMessageCountReceive",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_queryNewNoticeCount(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewNoticeCount");

		final int fHandlerNum = handlerNum;

		HSPMessage.queryNewNoticeCount(
			new HSPMessage.HSPQueryNewNoticeCountCB() {
				@Override
				public void onNewNoticeCountReceive(int noticeCount, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);
					res += addIntValue(noticeCount);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_queryNewNoticeCount_onNewNoticeCountReceive : " + res);
					UnityPlayer.UnitySendMessage(
							_cbGameObject,
							"hsp_message_queryNewNoticeCount_onNewNoticeCountReceive",
							res
					);
				}
			}
		);
	}

	public static void hsp_message_sendTextMessage(long receiverMemberNo,
			String text, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_sendTextMessage");

		final int fHandlerNum = handlerNum;

		HSPMessage.sendTextMessage(receiverMemberNo, text,
			new HSPMessage.HSPSendTextMessageCB(){
				@Override
				public void onMessageSend(HSPMessage message, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// The sent message is stored before the result, so the reply order is handler
					// number, message handle, result handle.
					int messageNum = getObjectNum();
					objectMap.put(messageNum, message);
					res += addIntValue(messageNum);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_sendTextMessage_onMessageSend : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_sendTextMessage_onMessageSend",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_sendPacket(long receiverMemberNo,
			int type, byte[] packet, int handlerNum)
	{
		unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPacket");

		final int fHandlerNum = handlerNum;
    
		HSPMessage.sendPacket(receiverMemberNo, type, packet,
			new HSPMessage.HSPSendPacketCB() {
				@Override
				public void onPacketSend(HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);
					// Only a result handle is returned, because a packet send produces no message
					// object.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPacket_onPacketSend : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_sendPacket_onPacketSend",
						res
					);
				}
			}
		);
	}

	public static void hsp_message_sendPushNotification(long receiverMemberNo,
		String message, String[] keys, String[] values, int handlerNum
	) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPushNotification");

		final int fHandlerNum = handlerNum;

		Map<String, String> data = new HashMap<String, String>();
		// Keys and values pair up by index. values must be at least as long as keys, or the loop
		// throws before anything is sent. If a key repeats, the value from its last occurrence is
		// kept. Any extra values are ignored.
		for (int i = 0; i < keys.length; i++) {
			String k = keys[i];
			String v = values[i];
			data.put(k, v);
		}

		HSPMessage.sendPushNotification(receiverMemberNo, message, data, 
			new HSPMessage.HSPSendPushNotificationCB() {
				@Override
				public void onPushNotificationSend(HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);

					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_message_sendPushNotification_onPushNotificationSend : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_message_sendPushNotification_onPushNotificationSend",
						res
					);
				}
			}
		);
	}

	/**
	 * Unlike the other senders, this runs synchronously. The Unity message goes out before this
	 * method returns, and it carries a result built here rather than one from the SDK.
	 */
	public static void hsp_message_setPushNotification(boolean enable, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_setPushNotification");

		final int fHandlerNum = handlerNum;
	
		boolean ret = HSPMessage.setPushNotification(enable);

		String res = "";

		res += addIntValue(fHandlerNum);

		HSPResult result = null;
		if (ret) {
			result = HSPResult.getSuccessResult("MASHUP");
		}
		else {
			// Failure is reported under the same "MASHUP" domain with the fixed code 61441, so
			// Unity reads it through the usual result handle.
			result = HSPResult.getResult("MASHUP", 61441);
		}

		int resultNum = getObjectNum();

		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);

		unity_android_log("HSP UnityPlugin Android", "hsp_message_setPushNotification_onPushNotificationSet : " + res);

		UnityPlayer.UnitySendMessage(
			_cbGameObject,
			"hsp_message_setPushNotification_onPushNotificationSet",
			res
		);
	}

	/**
	 * Synchronous: the answer comes straight back to the caller rather than through _cbGameObject.
	 */
	public static boolean hsp_message_isEnablePushNotification() {
		unity_android_log("HSP UnityPlugin Android", "hsp_message_isEnablePushNotification");

		return HSPMessage.isEnablePushNotification();
	}

	// My Profile
	public static String hsp_myProfile_toString(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_toString");
		String ret = null;
		Object obj = objectMap.get(ptr);
		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.toString();
			}
		}

		return ret;
	}

	public static String hsp_myProfile_getIxrorioID(int ptr) {
			unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_getIxrorioID");
		String ret = null;
			Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.getIxrorioID();
			}
		}

		return ret;
	}

	public static boolean hsp_myProfile_useAddressBook(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_useAddressBook");
		boolean ret = false;
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.useAddressBook();
			}
		}

		return ret;
	}

	public static String hsp_myProfile_getPhoneNo(int ptr) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_getPhoneNo");
		String ret = null;
		Object obj = objectMap.get(ptr);

		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				ret = value.getPhoneNo();
			}
		}
		return ret;
	}

	public static void hsp_myProfile_loadMyProfile(int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_loadMyProfile");

		final int fHandlerNum = handlerNum;

		HSPMyProfile.loadMyProfile(
			new HSPMyProfile.HSPLoadMyProfileCB(){
				@Override
				public void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result) {
					String res = "";

					res += addIntValue(fHandlerNum);

					int myProfileNum = getObjectNum();
					// The profile is stored even when it is null. The profile getters then find
					// nothing and return their defaults.
					objectMap.put(myProfileNum, myProfile);
					
					res += addIntValue(myProfileNum);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
		
					res += addIntValue(resultNum);

					unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_loadMyProfile_onMyProfileLoad : " + res);
					UnityPlayer.UnitySendMessage(
						_cbGameObject,
						"hsp_myProfile_loadMyProfile_onMyProfileLoad",
						res
					);
				}
			}
		);
	}

	public static void hsp_myProfile_reportNickname(int ptr,
			String nickname, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_reportNickname");
		final int fHandlerNum = handlerNum;

		Object obj = objectMap.get(ptr);

		// When ptr does not hold a profile, no request is made and no callback message is sent, so
		// Unity gets nothing back for this handlerNum.
		if (obj != null) {
			if (obj instanceof HSPMyProfile) {
				HSPMyProfile value = (HSPMyProfile) obj;
				value.reportNickname(nickname,
					new HSPMyProfile.HSPReportNicknameCB() {
						@Override
						public void onReport(HSPResult result){
							String res = "";

							res += addIntValue(fHandlerNum);

							int resultNum = getObjectNum();
							objectMap.put(resultNum, result);

							res += addIntValue(resultNum);

							unity_android_log("HSP UnityPlugin Android", "hsp_myProfile_reportNickname_onReport : " + res);
							UnityPlayer.UnitySendMessage(
									_cbGameObject,
									"hsp_myProfile_reportNickname_onReport",
									res
							);
						}
					}
				);
			}
		}
	}
	
} //HSPUnityPluginActivity
