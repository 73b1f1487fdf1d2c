// Stand-in for the platform SDK's HSPGameMail (com.ixrorio.hsp), mail between members on a game's
// server that is not served here. Mails live in memory: a mail sent is in its sender's outgoing and
// its receiver's incoming box and new for the receiver until a load marks it read; a modified mail
// reads back modified; a removed one leaves that box.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HSPGameMail
{
	public enum HSPGameMailBoxType
	{
		HSP_GAMEMAIL_BOX_OUTGOING,
		HSP_GAMEMAIL_BOX_INCOMING
	}

	public interface HSPLoadGameMailsForPageCB
	{
		void onGameMailsLoad(List<HSPGameMail> mails, int totalCount, HSPResult result);
	}

	public interface HSPQueryNewGameMailCountCB
	{
		void onGameMailCountReceive(int count, HSPResult result);
	}

	public interface HSPSendGameMailCB
	{
		void onGameMailSend(HSPGameMail sentMail, HSPResult result);
	}

	public interface HSPRemoveGameMailCB
	{
		void onGameMailRemove(HSPResult result);
	}

	public interface HSPModifyGameMailCB
	{
		void onGameMailModify(HSPResult result);
	}

	private static final String DOMAIN = "HSPGameMail";
	/** The mail is not in the current member's box. */
	private static final int ERROR_NOT_IN_BOX = 1;

	private static final List<HSPGameMail> mails = new ArrayList<HSPGameMail>();

	private final long mailNo;
	private final long senderMemberNo;
	private final long receiverMemberNo;
	private int contentType;
	private String content;
	private final Date sentDate = new Date();
	/** When the receiver read it; null while it is new. */
	private Date receivedDate;
	private boolean removedFromOutgoing;
	private boolean removedFromIncoming;

	private HSPGameMail(long mailNo, long senderMemberNo, long receiverMemberNo, int contentType, String content)
	{
		this.mailNo = mailNo;
		this.senderMemberNo = senderMemberNo;
		this.receiverMemberNo = receiverMemberNo;
		this.contentType = contentType;
		this.content = content;
	}

	private boolean isIn(HSPGameMailBoxType box, long memberNo)
	{
		if (box == HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING)
			return receiverMemberNo == memberNo && !removedFromIncoming;
		return senderMemberNo == memberNo && !removedFromOutgoing;
	}

	/**
	 * A page of the current member's mails of the content type in the box, newest first, sent at or
	 * before baseDate (any date when null); pages count from 1. Loaded incoming mails are read when
	 * updateReadenTime is set. totalCount counts all such mails.
	 */
	public static void loadGameMails(int contentType, HSPGameMailBoxType box, Date baseDate, int pageNo, int pageSize, boolean updateReadenTime, HSPLoadGameMailsForPageCB callback)
	{
		long memberNo = HSPMyProfile.currentMemberNo();
		List<HSPGameMail> found = new ArrayList<HSPGameMail>();
		for (int i = mails.size() - 1; i >= 0; i--)
		{
			HSPGameMail mail = mails.get(i);
			if (mail.contentType == contentType && mail.isIn(box, memberNo) && (baseDate == null || !mail.sentDate.after(baseDate)))
				found.add(mail);
		}
		int from = Math.min(found.size(), Math.max(0, (pageNo - 1) * pageSize));
		int to = Math.min(found.size(), from + Math.max(0, pageSize));
		List<HSPGameMail> page = new ArrayList<HSPGameMail>(found.subList(from, to));
		for (HSPGameMail mail : page)
			if (updateReadenTime && box == HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING && mail.receivedDate == null)
				mail.receivedDate = new Date();
		callback.onGameMailsLoad(page, found.size(), HSPResult.getSuccessResult(DOMAIN));
	}

	/** The current member's incoming mails of the content type that were not read yet. */
	public static void queryNewGameMailCount(int contentType, HSPQueryNewGameMailCountCB callback)
	{
		long memberNo = HSPMyProfile.currentMemberNo();
		int count = 0;
		for (HSPGameMail mail : mails)
			if (mail.contentType == contentType && mail.isIn(HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING, memberNo) && mail.receivedDate == null)
				count++;
		callback.onGameMailCountReceive(count, HSPResult.getSuccessResult(DOMAIN));
	}

	public static void sendGameMail(long receiverMemberNo, int contentType, String content, HSPSendGameMailCB callback)
	{
		HSPGameMail mail = new HSPGameMail(mails.size() + 1, HSPMyProfile.currentMemberNo(), receiverMemberNo, contentType, content);
		mails.add(mail);
		callback.onGameMailSend(mail, HSPResult.getSuccessResult(DOMAIN));
	}

	/** Removes the mail from the current member's box; a failing result when it is not there. */
	public void removeGameMail(HSPGameMailBoxType box, HSPRemoveGameMailCB callback)
	{
		if (!isIn(box, HSPMyProfile.currentMemberNo()))
		{
			callback.onGameMailRemove(HSPResult.getResult(DOMAIN, ERROR_NOT_IN_BOX));
			return;
		}
		if (box == HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING)
			removedFromIncoming = true;
		else
			removedFromOutgoing = true;
		callback.onGameMailRemove(HSPResult.getSuccessResult(DOMAIN));
	}

	public void modifyGameMail(int contentType, String content, HSPModifyGameMailCB callback)
	{
		this.contentType = contentType;
		this.content = content;
		callback.onGameMailModify(HSPResult.getSuccessResult(DOMAIN));
	}

	public long getMailNo()
	{
		return mailNo;
	}

	public long getSenderMemberNo()
	{
		return senderMemberNo;
	}

	public long getReceiverMemberNo()
	{
		return receiverMemberNo;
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

	public int getContentType()
	{
		return contentType;
	}

	public String getContent()
	{
		return content;
	}

	public Date getSentDate()
	{
		return sentDate;
	}

	public Date getReceivedDate()
	{
		return receivedDate;
	}

	/** Nothing fills the reserved field here. */
	public String getReserved()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return "HSPGameMail [mailNo=" + mailNo + ", senderMemberNo=" + senderMemberNo + ", receiverMemberNo=" + receiverMemberNo + ", contentType=" + contentType + ", content=" + content + "]";
	}
}
