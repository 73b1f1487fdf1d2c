package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.cynebex.hsp.google.HSPGoogle;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Unity-facing entry points for Twitter, Kakao, Jiuhao, Google and web client calls,
// which pack results into strings and send them back to Unity.
public class HSPUnityPluginActivity extends UnityPlayerActivity
{	
	/**
	 * Every callback sends its result to the game object named here, so it has to be set before
	 * any call whose result the game waits for.
	 */
	static String _cbGameObject = "";
	/**
	 * Holds each HSPResult under the number that is sent to Unity, so Unity can refer back to the
	 * result object by that number.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>(); 	//<resultNum, object>
	
	/**
	 * Each callback payload starts with the caller's handlerNum and ends with the number of the
	 * stored HSPResult, with the call-specific fields in between, so Unity can route the reply and
	 * then fetch the result.
	 */
	public static void hsp_twitter_requestUserName(String idCode, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestUserName");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.requestUserName(idCode, new HSPTwitter.HSPTwitterRequestUserNameCB() {
			public void onUserNameReceive(String name, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//name
				res += addStringValue(name);

				//result
				int resultNum = getObjectNum();
				// The result is stored before its number is appended, so the entry already exists
				// when Unity receives the message.
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestUserName_onUserNameReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestUserName_onUserNameReceive", res);
			}
		});
	}

	public static void hsp_twitter_requestFriendList(String idCode, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendList");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.requestFriendList(idCode, new HSPTwitter.HSPTwitterRequestFriendListCB() {
			public void onFriendListReceive(List<Long> friendIds, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//friendIds
				if(friendIds != null){
					// Lists are written as a count followed by that many items, and Unity reads
					// exactly that many values before the next field.
					res += addIntValue((int) friendIds.size());
					for(Long friendId : friendIds){
						res += addLongValue(friendId);
					}
				}else{
					// A null list is sent as count 0, so Unity cannot tell it apart from an empty
					// list.
					res += addIntValue(0);
				}
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendList_onFriendListReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestFriendList_onFriendListReceive", res);
			}
		});
	}
	
	/**
	 * ids must not be null, because the for-each over a null array throws NullPointerException
	 * before any request is made.
	 */
	public static void hsp_twitter_requestFriendInfos(long[] ids, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendInfos");
		
		final int fHandlerNum = handlerNum;
		List<Long> idList = new ArrayList<Long>();
		for(long id : ids){
			idList.add(id);
		}
		HSPTwitter.requestFriendInfos(idList, new HSPTwitter.HSPTwitterRequestFriendInfosCB() {
			// The three lists are encoded one after another, each with its own count. Unity must
			// read each count and not assume the lists have the same length.
			public void onFriendInfosReceive(List<Long> idArray, List<String> nameArray, List<String> imageUrlArray, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//idArray
				if(idArray != null){
					res += addIntValue((int) idArray.size());
					for(Long id : idArray){
						res += addLongValue(id);
					}
				}else{
					res += addIntValue(0);
				}
				
				//nameArray
				if(nameArray != null){
					res += addIntValue((int) nameArray.size());
					for(String name : nameArray){
						res += addStringValue(name);
					}
				}else{
					res += addIntValue(0);
				}
				
				//imageUrlArray
				if(imageUrlArray != null){
					res += addIntValue((int) imageUrlArray.size());
					for(String imageUrl : imageUrlArray){
						res += addStringValue(imageUrl);
					}
				}else{
					res += addIntValue(0);
				}
				
				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_twitter_requestFriendInfos_onFriendInfosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestFriendInfos_onFriendInfosReceive", res);
			}
		});
	}

	/**
	 * The Kakao class is called by name through reflection, and its callback interface is built as
	 * a proxy.
	 */
	public static void hsp_kakao_queryHSPMemberNos(String[] kakaoIds, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryHSPMemberNos");
		
		final int fHandlerNum = handlerNum;
		List<String> kakaoIdArray = new ArrayList<String>();
		for(String kakaoId : kakaoIds){
			kakaoIdArray.add(kakaoId);
		}
		
		String className = "com.ixrorio.hsp.kakao.HSPKakao";
		String methodName = "queryHSPMemberNos";
		// The handler answers only onHSPMemberNosReceive. Every other method called on the proxy
		// gets null back.
		unity_call_staticMethod(className, methodName, kakaoIdArray, proxyHandler(className, "HSPQueryHSPMemberNosCB", new InvocationHandler() {
            public Object invoke(Object object, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("onHSPMemberNosReceive")) {
    				String res = "";
    				String stringRes = "";
    				int stringCount = 0;
    				
                    //handlerNum
                    res += addIntValue(fHandlerNum);
                    
    				// The unchecked cast relies on the callback passing a Map<String, Long> as its
    				// first argument and an HSPResult as its second.
    				Map<String, Long> memberNoMap = (Map<String, Long>) args[0];
    				for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
    					String key = entry.getKey();
    					Long value = entry.getValue();
    					
    					// Entries with a null member number are left out. That is why the pairs
    					// are built in stringRes and counted separately. The count has to come
    					// before the pairs but is only known after the loop. For example, with 3
    					// entries of which one is null, the payload is the count 2 followed by two
    					// (kakaoId, memberNo) pairs.
    					if(value != null){
    						stringCount++;
    						
    						//kakaoId
    						stringRes += addStringValue(key);
    						//memberNo
    						stringRes += addLongValue(value);
    					}
    				}
    				
    				//stringCount
    				res += addIntValue(stringCount);
    				//stringRes
    				res += stringRes;
    				
    				HSPResult result = (HSPResult)args[1];
    				//result
    				int resultNum = getObjectNum();
    				objectMap.put(resultNum, result);
    				res += addIntValue(resultNum);
    				
    				unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
    				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryHSPMemberNos_onHSPMemberNosReceive", res);
    				
                    return null;
                }
                return null;
            }
        }));
		
	}
	
	/**
	 * This mirrors queryHSPMemberNos with key and value types swapped. Each pair is written as
	 * memberNo then kakaoId, and ids that map to null are skipped.
	 */
	public static void hsp_kakao_queryKakaoIds(long[] memberNos, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryKakaoIds");
		
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		
		String className = "com.ixrorio.hsp.kakao.HSPKakao";
		String methodName = "queryKakaoIds";
		unity_call_staticMethod(className, methodName, memberNoArray, proxyHandler(className, "HSPQueryKakaoIDsCB", new InvocationHandler() {
            public Object invoke(Object object, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("onKakaoIDsReceive")) {
    				String res = "";
    				String stringRes = "";
    				int stringCount = 0;
    				
                    //handlerNum
                    res += addIntValue(fHandlerNum);
                    
    				Map<Long, String> kakaoIDMap = (Map<Long, String>) args[0];
    				for (Map.Entry<Long, String> entry : kakaoIDMap.entrySet()) {
    					Long key = entry.getKey();
    					String value = entry.getValue();
    					
    					// The count covers only non-null ids and is written ahead of the pairs, as
    					// in queryHSPMemberNos.
    					if(value != null){
    						stringCount++;
    						
    						//memberNo
    						stringRes += addLongValue(key);
    						//kakaoId
    						stringRes += addStringValue(value);
    					}
    				}
    				
    				//stringCount
    				res += addIntValue(stringCount);
    				//stringRes
    				res += stringRes;
    				
    				HSPResult result = (HSPResult)args[1];
    				//result
    				int resultNum = getObjectNum();
    				objectMap.put(resultNum, result);
    				res += addIntValue(resultNum);
    				
    				unity_android_log("HSP UnityPlugin Android", "hsp_kakao_queryKakaoIds_onKakaoIDsReceive : " + res);
    				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryKakaoIds_onKakaoIDsReceive", res);
    				
                    return null;
                }
                return null;
            }
        }));
	}
	
	/**
	 * Unlike the callback-based calls, the Jiuhao calls return their HSPResult directly. The reply
	 * is therefore sent to Unity before this method returns.
	 */
	public static void hsp_jiuhao_showToolBar(int toolBarPlace, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_showToolBar");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "showToolBar";
		// showToolBar and hideToolBar receive the current activity, while the enter* calls receive
		// the application context.
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity, toolBarPlace);
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_showToolBar_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_showToolBar_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_hideToolBar(int toolBarPlace, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_hideToolBar");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "hideToolBar";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity, toolBarPlace);
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_hideToolBar_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_hideToolBar_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_enterPlatform(final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterPlatform");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "enterPlatform";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity.getApplicationContext());
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterPlatform_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_enterPlatform_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_enterBBS(final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterBBS");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "enterBBS";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity.getApplicationContext());
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterBBS_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_enterBBS_onHSPResultReceive", res);
	}
	
	public static void hsp_jiuhao_enterUserFeedback(final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterUserFeedback");
		
		final int fHandlerNum = handlerNum;
		String res = "";
		
		//handlerNum
		res += addIntValue(fHandlerNum);
		
		String className = "com.ixrorio.hsp.auth.login.jiuhao.HSPJiuhao";
		String methodName = "enterUserFeedback";
		HSPResult result = (HSPResult) unity_call_staticMethod(className, methodName, UnityPlayer.currentActivity.getApplicationContext());
		
		//result
		int resultNum = getObjectNum();
		objectMap.put(resultNum, result);
		res += addIntValue(resultNum);
		
		unity_android_log("HSP UnityPlugin Android", "hsp_jiuhao_enterUserFeedback_onHSPResultReceive : " + res);
		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_jiuhao_enterUserFeedback_onHSPResultReceive", res);
	}
	
	/**
	 * The Google calls send no message back to Unity and take no handlerNum.
	 */
	public static void hsp_google_showAllLeaderBoards() {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_showAllLeaderBoards");
		
		HSPGoogle.showAllLeaderBoards();
	}

	public static void hsp_google_showLeaderBoards(String leaderBoardId) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_showLeaderBoards");
		
		HSPGoogle.showLeaderBoards(leaderBoardId);
	}
	
	public static void hsp_google_submitScore(String leaderBoardId, int score) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_submitScore");
		
		HSPGoogle.submitScore(leaderBoardId, score);
	}
	
	public static void hsp_google_showAchievements() {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_showAchievements");
		
		HSPGoogle.showAchievements();
	}
	
	public static void hsp_google_unlockAchievement(String achievementId) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_unlockAchievement");
		
		HSPGoogle.unlockAchievement(achievementId);
	}
	
	public static void hsp_google_incrementAchievement(String achievementId, int numSteps) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_incrementAchievement");
		
		HSPGoogle.incrementAchievement(achievementId, numSteps);
	}
	
	/**
	 * iconName must name a drawable that ResourceUtil returns as a BitmapDrawable. Any other
	 * drawable type fails the cast with ClassCastException.
	 */
	public static void hsp_google_sendRequests(int type, byte[] payload, int requestLifetimeDays, String iconName, String description) {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_sendRequests");
		
		Bitmap image = ((BitmapDrawable) ResourceUtil.getDrawable(iconName)).getBitmap();
		HSPGoogle.sendRequests(type, payload, requestLifetimeDays, image, description);
	}
	
	public static void hsp_google_receiveRequests() {
		unity_android_log("HSP UnityPlugin Android", "hsp_google_receiveRequests");
		
		HSPGoogle.receiveRequests();
	}
	
	/**
	 * This is the only entry point that returns its answer directly to Unity instead of through
	 * UnitySendMessage.
	 */
	public static boolean hsp_webClient_isSupportedURI(String url) {
		unity_android_log("HSP UnityPlugin Android", "hsp_webClient_isSupportedURI");
		
		return HSPWebClient.isSupportedURI(url);
	}
	
	/**
	 * The payload is handlerNum, then the JavaScript string, then the stored result number.
	 */
	public static void hsp_webClient_process(String url, final int handlerNum) {
		unity_android_log("HSP UnityPlugin Android", "hsp_webClient_process");
		
		final int fHandlerNum = handlerNum;
		HSPWebClient.process(url, new HSPWebClient.HSPWebClientCB(){
			@Override
			public void onResult(String javaScript, HSPResult result) {
				String res = "";
				
				//handlerNum
				res += addIntValue(fHandlerNum);
				
				//javaScript
				res += addStringValue(javaScript);

				//result
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP UnityPlugin Android", "hsp_webClient_process_onResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_webClient_process_onResult", res);
			}
		});
	}
}
