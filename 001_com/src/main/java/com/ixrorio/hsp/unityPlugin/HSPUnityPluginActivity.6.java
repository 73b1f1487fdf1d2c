package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPGameLog;
import com.ixrorio.hsp.HSPGameMail;
import com.ixrorio.hsp.HSPGameMail.HSPGameMailBoxType;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.HSPItemInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bridge between Unity and the HSP SDK. SDK objects never cross to Unity directly; each one is
 * stored in objectMap and Unity holds only its integer number.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

//    Variables
	
	// Unity_CB_GameObject_Name : CallBack 을 위한 GameObject 이름 값
	static String _cbGameObject = "";
		
	// Object Map, key : object number, value : Object
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	// GameLog Start
	
	public static String hsp_gameLog_getFirstPlayedDate(int gameLogNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_getFirstPlayedDate");
		// Returns "" when the number is unknown, is not a game log, or the log has no date.
		Object obj = objectMap.get(gameLogNum);
		if( obj != null && obj instanceof HSPGameLog )
		{
			HSPGameLog gameLog = (HSPGameLog)obj;
			Date date = gameLog.getFirstPlayedDate();
			if( date != null ) {
				// Fourteen digits: four for the year, then two each for month, day, 24-hour hour,
				// minute and second.
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				return df.format(date);
            }
		}
		return "";
	}
	public static String hsp_gameLog_getLastPlayedDate(int gameLogNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_getLastPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		if( obj != null && obj instanceof HSPGameLog )
		{
			HSPGameLog gameLog = (HSPGameLog)obj;
			Date date = gameLog.getLastPlayedDate();
			if( date != null ) {
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				return df.format(date);
            }
		}
		return "";
	}
	public static void hsp_gameLog_loadGameLogs(int [] gameNos, long memberNo, int handlerNum) {	
		unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_loadGameLogs");
		// A final copy is needed so the anonymous callback can capture the handler number.
		final int fHandlerNum = handlerNum;
		List<Integer> gameArray = new ArrayList<Integer>();

		// gameNos must not be null; an empty array sends an empty list.
		for( int i = 0; i < gameNos.length; i++ ) {
			gameArray.add(gameNos[i]);
		}		
		HSPGameLog.loadGameLogs(gameArray, memberNo, 
				new HSPGameLog.HSPLoadGameLogsCB() {
					@Override
					public void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result) {
						
						String res = "";
						// Field order is handler number, log count, one number per log, then the
						// result number. The Unity side reads the fields in this order.
						res = res + addIntValue(fHandlerNum);

						if( gameLogs != null )
						{
							res = res + addIntValue(gameLogs.size());

							for(HSPGameLog gameLog : gameLogs)
							{
								int gameLogNum = getObjectNum();
								// Every log is registered under a fresh number so Unity can query
								// it later through the getters above.
								objectMap.put(gameLogNum, gameLog);
								res = res + addIntValue(gameLogNum);
							}
						}
						else
						{
							// A count of 0 keeps the result number in its expected position when
							// no list is returned.
							res = res + addIntValue(0);							
						}
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameLog_loadGameLogs_onGameLogsLoad : " + res);
						// The method name must match the receiving method on the Unity GameObject.
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameLog_loadGameLogs_onGameLogsLoad", res);
					}
				});
	}
	
	// GameLog End
	
	// GameMail Start
		
	public static String hsp_gameMail_toString(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_toString");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			// Unlike the date getters, this returns null rather than "" for an unknown number.
			return (String)gameMail.toString();
		}
		return null;
	}
	public static long hsp_gameMail_getMailNo(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getMailNo");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getMailNo();
		}
		// 0 is also returned for an unknown number, so it cannot be told apart from a real mail
		// number of 0.
		return 0;		
	}	
	public static long hsp_gameMail_getSenderMemberNo(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getSenderMemberNo");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getSenderMemberNo();
		}
		return 0;		
	}
	public static long hsp_gameMail_getReceiverMemberNo(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getReceiverMemberNo");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getReceiverMemberNo();
		}
		return 0;		
	}
	public static boolean hsp_gameMail_isSenderAdmin(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_isSenderAdmin");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.isSenderAdmin();
		}
		return false;
		
	}
	public static boolean hsp_gameMail_isReceiverAdmin(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_isReceiverAdmin");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.isReceiverAdmin();
		}
		return false;		
	}
	public static int hsp_gameMail_getContentType(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getContentType");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getContentType();
		}
		return 0;
		
	}
	public static String hsp_gameMail_getContent(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getContent");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getContent();
		}
		return null;		
	}
	public static String hsp_gameMail_getSentDate(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getSentDate");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			Date date = gameMail.getSentDate();
			
			if( date != null ) {
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				return df.format(date);
            }
		}
		return "";
	}
	public static String hsp_gameMail_getReceivedDate(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getReceivedDate");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			Date date = gameMail.getReceivedDate();
			
			if( date != null ) {
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				return df.format(date);
         }
		}
		return "";
	}
	public static String hsp_gameMail_getReserved(int gameMailNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_getReserved");
		Object obj = objectMap.get(gameMailNum);
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			return gameMail.getReserved();
		}
		return null;		
	}
	
	/**
	 * targetMailBox 0 selects outgoing and 1 selects incoming; any other value falls back to
	 * outgoing.
	 */
	public static void hsp_gameMail_loadGameMails(int contentType, int targetMailBox, String baseDateStr, int pageNo, int pageSize, boolean updateReadenTime, int handlerNum) {	
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_loadGameMails");
		final int fHandlerNum = handlerNum;
		
		HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
		if( targetMailBox == 0 )
		{
			targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
		}
		else if( targetMailBox == 1 )
		{
			targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
		}
		
		Date baseDate = null;
		// Uses the same fourteen-digit pattern as the date getters, so a date string read from a
		// mail can be passed back in. A null or unparseable string leaves baseDate null, and the
		// load still runs.
		try {
			baseDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(baseDateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		HSPGameMail.loadGameMails(contentType, targetMailBoxType, baseDate, pageNo, pageSize, updateReadenTime, 
				new HSPGameMail.HSPLoadGameMailsForPageCB() {
					@Override
					public void onGameMailsLoad(List<HSPGameMail> mails, int totalCount, HSPResult result) {
						String res = "";
						
						// Field order is handler number, mail count, one number per mail, total
						// count, then the result number.
						res = res + addIntValue(fHandlerNum);

						if( mails != null )
						{
							res = res + addIntValue(mails.size());

							for(HSPGameMail mail : mails)
							{
								int mailNum = getObjectNum();
								objectMap.put(mailNum, mail);
								res = res + addIntValue(mailNum);
							}
						}
						else
						{
							res = res + addIntValue(0);							
						}
						
						// totalCount comes from the callback, not from the page, so it can exceed
						// the number of mails just listed.
						res = res + addIntValue(totalCount);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_loadGameMails_onGameMailsLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_loadGameMails_onGameMailsLoad", res);				
					}
				});
	}	
	
	public static void hsp_gameMail_queryNewGameMailCount(int contentType, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_queryNewGameMailCount");
		final int fHandlerNum = handlerNum;
		
		HSPGameMail.queryNewGameMailCount(contentType, 
				new HSPGameMail.HSPQueryNewGameMailCountCB() {
					@Override
					public void onGameMailCountReceive(int count, HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						res = res + addIntValue(count);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive", res);
					}
				});
	}

	public static void hsp_gameMail_sendGameMail(long receiverMemberNo, int contentType, String content, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_sendGameMail");
		final int fHandlerNum = handlerNum;
		
		HSPGameMail.sendGameMail(receiverMemberNo, contentType, content, 
				new HSPGameMail.HSPSendGameMailCB() {
					@Override
					public void onGameMailSend(HSPGameMail sentMail, HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						// sentMail is registered even when it is null; lookups on that number then
						// fall through to the defaults.
						int sentMailNum = getObjectNum();
						objectMap.put(sentMailNum, sentMail);						
						res = res + addIntValue(sentMailNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);						
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_sendGameMail_onGameMailSend : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_sendGameMail_onGameMailSend", res);						
					}
				});
	}
	
	public static void hsp_gameMail_removeGameMail(int gameMailNum, int targetMailBox, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_removeGameMail");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(gameMailNum);
		// When the number is not a registered mail, no request is made and no callback reaches
		// Unity for this handler.
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			
			HSPGameMailBoxType targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
			if( targetMailBox == 0 )
			{
				targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_OUTGOING;
			}
			else if( targetMailBox == 1 )
			{
				targetMailBoxType = HSPGameMailBoxType.HSP_GAMEMAIL_BOX_INCOMING;
			}
			gameMail.removeGameMail( targetMailBoxType, 
				new HSPGameMail.HSPRemoveGameMailCB() {
					@Override
					public void onGameMailRemove(HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);						
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_removeGameMail_onGameMailRemove : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_removeGameMail_onGameMailRemove", res);						
					}
				});	
		}
	}

	public static void hsp_gameMail_modifyGameMail(int gameMailNum, int contentType, String content, int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_modifyGameMail");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(gameMailNum);
		// As with removal, an unknown mail number produces no callback.
		if( obj != null && obj instanceof HSPGameMail )
		{
			HSPGameMail gameMail = (HSPGameMail)obj;
			gameMail.modifyGameMail( contentType, content, 
				new HSPGameMail.HSPModifyGameMailCB() {
					@Override
					public void onGameMailModify(HSPResult result) {
						String res = "";
						res = res + addIntValue(fHandlerNum);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);						
						res = res + addIntValue(resultNum);
						
						unity_android_log("HSP UnityPlugin Android", "hsp_gameMail_modifyGameMail_onGameMailModify : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMail_modifyGameMail_onGameMailModify", res);						
					}
				});	
		}
	}
		
	// GameMail End
	
	// ItemDelivery Start
	
	public static void hsp_itemDelivery_requestItemDelivery(int handlerNum) {	
		unity_android_log("HSP UnityPlugin Android", "hsp_itemDelivery_requestItemDelivery");
		final int fHandlerNum = handlerNum;	
		HSPItemDelivery.requestItemDelivery(new HSPItemDelivery.RequestItemDeliveryCallback() {
			@Override
			public void onRequestItemDelivery(HSPResult result, long transactionId, List<HSPItemInfo> itemInfoList, String receipt) {
				String res = "";
				// Field order is handler number, result number, transaction id, item count, five
				// fields per item, then the receipt.
				res = res + addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);						
				res = res + addIntValue(resultNum);
				res = res + addLongValue(transactionId);
				
				if( itemInfoList != null )
				{
					res = res + addIntValue(itemInfoList.size());

					// Items are not stored in objectMap. Each item is written by value as id,
					// sequence, quantity, store id and sender member number.
					for(HSPItemInfo itemInfo : itemInfoList)
					{
						res = res + addStringValue(itemInfo.getItemId());
						res = res + addLongValue(itemInfo.getItemSequence());
						res = res + addIntValue(itemInfo.getQuantity());
						res = res + addStringValue(itemInfo.getStoreId());						
						res = res + addLongValue(itemInfo.getSentMemberNo());						
					}
				}
				else
				{
					// A count of 0 keeps the receipt in its expected position when no list is
					// returned.
					res = res + addIntValue(0);							
				}
					
				res = res + addStringValue(receipt);

				unity_android_log("HSP UnityPlugin Android", "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", res);				
			}
        	});	
	}
	
	/**
	 * Runs synchronously and returns the SDK's answer directly. Pass the transaction id and item
	 * sequences from the delivery callback. itemSequenceList must not be null.
	 */
	public static boolean hsp_itemDelivery_finishItemDelivery(long transactionId, long[] itemSequenceList){			
		unity_android_log("HSP UnityPlugin Android", "hsp_itemDelivery_finishItemDelivery");		
		List<Long> itemSequenceArray = new ArrayList<Long>();	
		for( int i = 0; i < itemSequenceList.length; i++ ) {
			itemSequenceArray.add(itemSequenceList[i]);
		}		
		return HSPItemDelivery.finishItemDelivery(transactionId, itemSequenceArray);
	}
	
	// ItemDelivery End
	
	// Message Start
	
	public static String hsp_message_toString(int messageNum){
		unity_android_log("HSP UnityPlugin Android", "hsp_message_toString");
		Object obj = objectMap.get(messageNum);
		if( obj != null && obj instanceof HSPMessage )
		{
			HSPMessage message = (HSPMessage)obj;
			// Returns null when the number is unknown or does not refer to a message.
			return (String)message.toString();
		}
		return null;		
	}
		
	// Message End

}
