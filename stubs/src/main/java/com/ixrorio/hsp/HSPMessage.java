// Stand-in for the platform SDK's HSPMessage (com.ixrorio.hsp), messages, packets and push
// notifications between members on a game's server that is not served here. Messages live in
// memory: one sent is loaded by its sender and receiver and new for the receiver until a load reads
// it. What is sent to the current member reaches the listeners registered for it.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPMessage
{
	public enum HSPMessageContentType
	{
		HSP_MESSAGECONTENTTYPE_TEXT,
		HSP_MESSAGECONTENTTYPE_IMAGE
	}

	public interface HSPReceiveMessageListener
	{
		void onMessageReceive(HSPMessage message);
	}

	public interface HSPReceivePacketListener
	{
		void onPacketReceive(int gameNo, int type, long senderMemberNo, byte[] data);
	}

	public interface HSPReceivePushNotificationListener
	{
		void onPushNotificationReceive(Map<String, Object> pushData);
	}

	public interface HSPLoadMessagesCB
	{
		void onMessagesLoad(List<HSPMessage> messages, HSPResult result);
	}

	public interface HSPQueryNewMessageCountCB
	{
		void onNewMessageCountReceive(int messageCount, HSPResult result);
	}

	public interface HSPQueryNewNoticeCountCB
	{
		void onNewNoticeCountReceive(int noticeCount, HSPResult result);
	}

	public interface HSPSendTextMessageCB
	{
		void onMessageSend(HSPMessage message, HSPResult result);
	}

	public interface HSPSendPacketCB
	{
		void onPacketSend(HSPResult result);
	}

	public interface HSPSendPushNotificationCB
	{
		void onPushNotificationSend(HSPResult result);
	}

	private static final String DOMAIN = "MASHUP";

	private static final List<HSPMessage> messages = new ArrayList<HSPMessage>();
	private static final List<HSPReceiveMessageListener> messageListeners = new ArrayList<HSPReceiveMessageListener>();
	private static final List<HSPReceivePacketListener> packetListeners = new ArrayList<HSPReceivePacketListener>();
	private static final List<HSPReceivePushNotificationListener> pushListeners = new ArrayList<HSPReceivePushNotificationListener>();
	private static boolean pushNotificationEnabled = true;

	private final long messageNo;
	private final long senderMemberNo;
	private final long receiverMemberNo;
	private final String content;
	private final Date sendedDate = new Date();
	private boolean read;

	private HSPMessage(long messageNo, long senderMemberNo, long receiverMemberNo, String content)
	{
		this.messageNo = messageNo;
		this.senderMemberNo = senderMemberNo;
		this.receiverMemberNo = receiverMemberNo;
		this.content = content;
	}

	public static void addMessageReceiveListener(HSPReceiveMessageListener listener)
	{
		messageListeners.add(listener);
	}

	public static void addPacketReceiveListener(HSPReceivePacketListener listener)
	{
		packetListeners.add(listener);
	}

	public static void addPushNotificationReceiveListener(HSPReceivePushNotificationListener listener)
	{
		pushListeners.add(listener);
	}

	/**
	 * Up to limit of the current member's messages, sent or received, from number messageNo on in
	 * the order sent; the received ones are read from then on.
	 */
	public static void loadMessagesFromMessageNo(long messageNo, int limit, HSPLoadMessagesCB callback)
	{
		long memberNo = HSPMyProfile.currentMemberNo();
		List<HSPMessage> loaded = new ArrayList<HSPMessage>();
		for (HSPMessage message : messages)
		{
			if (loaded.size() >= limit)
				break;
			if (message.messageNo >= messageNo && (message.senderMemberNo == memberNo || message.receiverMemberNo == memberNo))
			{
				loaded.add(message);
				if (message.receiverMemberNo == memberNo)
					message.read = true;
			}
		}
		callback.onMessagesLoad(loaded, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void queryNewMessageCount(HSPQueryNewMessageCountCB callback)
	{
		callback.onNewMessageCountReceive(countNew(false), HSPResult.getSuccessResult(DOMAIN));
	}

	/** Notices are messages from an administrator. */
	public static void queryNewNoticeCount(HSPQueryNewNoticeCountCB callback)
	{
		callback.onNewNoticeCountReceive(countNew(true), HSPResult.getSuccessResult(DOMAIN));
	}

	private static int countNew(boolean notices)
	{
		long memberNo = HSPMyProfile.currentMemberNo();
		int count = 0;
		for (HSPMessage message : messages)
			if (message.receiverMemberNo == memberNo && !message.read && message.isSenderAdmin() == notices)
				count++;
		return count;
	}

	public static void sendTextMessage(long receiverMemberNo, String text, HSPSendTextMessageCB callback)
	{
		HSPMessage message = new HSPMessage(messages.size() + 1, HSPMyProfile.currentMemberNo(), receiverMemberNo, text);
		messages.add(message);
		if (receiverMemberNo == HSPMyProfile.currentMemberNo())
			for (HSPReceiveMessageListener listener : messageListeners)
				listener.onMessageReceive(message);
		callback.onMessageSend(message, HSPResult.getSuccessResult(DOMAIN));
	}

	/** A packet for the current member reaches its packet listeners with the core's game number. */
	public static void sendPacket(long receiverMemberNo, int type, byte[] packet, HSPSendPacketCB callback)
	{
		long memberNo = HSPMyProfile.currentMemberNo();
		if (receiverMemberNo == memberNo)
			for (HSPReceivePacketListener listener : packetListeners)
				listener.onPacketReceive(HSPCore.getInstance() != null ? HSPCore.getInstance().getGameNo() : 0, type, memberNo, packet);
		callback.onPacketSend(HSPResult.getSuccessResult(DOMAIN));
	}

	/**
	 * A notification for the current member, while push notifications are on, reaches its push
	 * listeners as the data with the message under "message".
	 */
	public static void sendPushNotification(long receiverMemberNo, String message, Map<String, String> data, HSPSendPushNotificationCB callback)
	{
		if (receiverMemberNo == HSPMyProfile.currentMemberNo() && pushNotificationEnabled)
		{
			Map<String, Object> pushData = new HashMap<String, Object>(data);
			pushData.put("message", message);
			for (HSPReceivePushNotificationListener listener : pushListeners)
				listener.onPushNotificationReceive(pushData);
		}
		callback.onPushNotificationSend(HSPResult.getSuccessResult(DOMAIN));
	}

	public static boolean setPushNotification(boolean enable)
	{
		pushNotificationEnabled = enable;
		return true;
	}

	public static boolean isEnablePushNotification()
	{
		return pushNotificationEnabled;
	}

	public long getMessageNo()
	{
		return messageNo;
	}

	public long getSenderMemberNo()
	{
		return senderMemberNo;
	}

	public long getReceiverMemberNo()
	{
		return receiverMemberNo;
	}

	/** Only text is sent here. */
	public HSPMessageContentType getContentType()
	{
		return HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT;
	}

	public String getContent()
	{
		return content;
	}

	public Date getSendedDate()
	{
		return sendedDate;
	}

	/** No member is made an administrator here. */
	public boolean isSenderAdmin()
	{
		return false;
	}

	public boolean isReceiverAdmin()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return "HSPMessage [messageNo=" + messageNo + ", senderMemberNo=" + senderMemberNo + ", receiverMemberNo=" + receiverMemberNo + ", content=" + content + "]";
	}
}
