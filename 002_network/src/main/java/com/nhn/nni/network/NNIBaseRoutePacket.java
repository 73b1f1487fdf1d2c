/*
 * Routes packets from the push server by command id and acts on each. A service ping resets the
 * client ping timer. A ping-time reply records the round trip. A connection resets every
 * subscription's success flag, resubscribes all services and broadcasts that the connection is up.
 * Subscribe and unsubscribe results update the shared NNIConnectedData entries for the
 * transaction, broadcast the outcome to each package, or schedule one delayed retry. Push events
 * go to the subscribing package as broadcasts, with repeats filtered per service, and each one is
 * acknowledged. Most replies also release the wake lock and keep NNIConstant.wakeLockRefCount
 * matching it.
 */
package com.nhn.nni.network;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.nhn.nni.core.Logger;
import com.nhn.nni.core.NNIConstant;
import com.nhn.nni.core.NNIIntent;
import com.nhn.nni.library.NNIPreferences;
import com.nhn.nni.library.PermissionManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NNIBaseRoutePacket implements NNINetworkController.Routing {
    /**
     * A Handler built with no Looper argument binds to the Looper of the constructing thread, so
     * this object must be created on a thread that has one, and the retry runnables run on that
     * thread.
     */
    Handler retryHandler = new Handler();
    /**
     * Resubscribes every service, not only the transaction that failed.
     */
    Runnable retrySubscribe = new Runnable() {
        @Override
        public void run() {
            subscribeAll();
        }
    };
    Runnable retryUnsubscribe = new Runnable() {
        @Override
        public void run() {
            unsubscribeAll();
        }
    };
    
    /**
     * Keeps only the most recent event id per service id. For service S receiving events A, B, A,
     * the second A differs from the stored B and is delivered again.
     */
    volatile HashMap<String, String> lastEventIds = new HashMap<String, String>();

    @Override
    public synchronized void onRoutePacket(int commandId, int tCid, JSONObject jsonObj) {
        switch(commandId) {
	        case 36357: { // service ping
	        	NNINetworkController.getInstance().resetScheduleCheckClientPingTimer();
	            // Release wake lock
	    		NNIConstant.wakeLockRefCount.decrementAndGet();
	    		PermissionManager.WakeLockWrapper wakeLockWrapper = PermissionManager.WakeLockWrapper.getInstance(NNINetworkController.getInstance().getServiceContext());
	    		if(!wakeLockWrapper.release()) {
	    			NNIConstant.wakeLockRefCount.incrementAndGet();
	    		}
	        	break;
	        }
	        case 34897: { // service ping time
	        	// Measures the round trip time of the ping packet
	        	NNINetworkController.getInstance().recvTime = System.currentTimeMillis();
	            // Release wake lock
	    		NNIConstant.wakeLockRefCount.decrementAndGet();
	    		PermissionManager.WakeLockWrapper wakeLockWrapper = PermissionManager.WakeLockWrapper.getInstance(NNINetworkController.getInstance().getServiceContext());
	    		if(!wakeLockWrapper.release()) {
	    			NNIConstant.wakeLockRefCount.incrementAndGet();
	    		}
	        	// Round trip in milliseconds: sent at 1000 and received at 1250 gives crsTime 250.
	        	NNINetworkController.getInstance().crsTime = NNINetworkController.getInstance().recvTime - NNINetworkController.getInstance().sendTime;
	            break;

	        }
            case 36353: { // service connected
        		// Clearing the success flags must come before subscribeAll, so that only services
        		// confirmed by a later subscribe result are marked successful again.
        		initSubscribe();
        		subscribeAll();
        		onNNIConnected();
                break;
            }
            case 36355: { // subscribe result
                onSubscribeResult(tCid, jsonObj); 
                
                // Release wake lock
        		NNIConstant.wakeLockRefCount.decrementAndGet();
        		PermissionManager.WakeLockWrapper wakeLockWrapper = PermissionManager.WakeLockWrapper.getInstance(NNINetworkController.getInstance().getServiceContext());
        		if(!wakeLockWrapper.release()) {
        			NNIConstant.wakeLockRefCount.incrementAndGet();
        		}
        		
                break;
            }
            case 36356: { // unsubscribe result
                onUnsubscribeResult(tCid, jsonObj);
                
                // Release wake lock
                NNIConstant.wakeLockRefCount.decrementAndGet();
        		PermissionManager.WakeLockWrapper wakeLockWrapper = PermissionManager.WakeLockWrapper.getInstance(NNINetworkController.getInstance().getServiceContext());
        		if(!wakeLockWrapper.release()) {
        			NNIConstant.wakeLockRefCount.incrementAndGet();
        		}
        		
                break;
            }
            case 3589: { // noti push event
                onNotiPushEvent(tCid, jsonObj);
                break;
            }
            case 3401: { // connect NPush server
            	connectNPushServer();
            	break;
            }
        }
        // Push events are not logged here, since onNotiPushEvent writes its own per-event log
        // lines.
        if (commandId != 3589)
	        Logger.i("[Recv] NniBaseRoutePacket.onRoutePacket commandId: " + commandId + ", json: " + jsonObj.toString());
    }

    private void connectNPushServer() {
	    Context context = NNINetworkController.getInstance().getServiceContext();
	    // Clears the stored reconnect backoff before asking the controller to reset the server
	    // connection, so the reconnect starts from an initial backoff.
	    NNIPreferences.resetBackoff(context);
	    NNINetworkController.getInstance().resetConnectNPushServer();
	}

	private void initSubscribe() {
		// With no subscriptions the service is restarted. The loop below then runs over the empty
		// map and changes nothing.
		if (NNIConnectedData.getInstance().getSubscribeMap().isEmpty()) {
			Logger.i("Subscribe ServiceId is not exist, Stop NNI Service");
			NNINetworkController.getInstance().restartService();
		}
		
		for (NNIConnectedData.SubscribeInfo subscribeInfo : NNIConnectedData.getInstance().getSubscribeMap().values())
			subscribeInfo.setSuccess(false);
	}
	
    private void subscribeAll() {
    	try {
			NNIRequestApi.subscribeAllService();
		} catch (JSONException e) {
			Logger.e(e);
		}
    }
    
    private void unsubscribeAll() {
    	try {
			NNIRequestApi.unsubscribeAllService();
		} catch (JSONException e) {
			Logger.e(e);
		}
    }
    
    private void onNNIConnected() {
        Context context = NNINetworkController.getInstance().getServiceContext();
        if (context != null) { 
            // Notify to all packages                    
            Intent intent = new Intent().setAction(NNIIntent.ACTION_FROM_NNI_EVENT);
            intent.putExtra("id", "NNI Connected");
            context.sendBroadcast(intent);
        }
    }

    private void onSubscribeResult(int tCid, JSONObject jsonObj) {
        Context context = NNINetworkController.getInstance().getServiceContext();
        Logger.i("NniBaseRoutePacket.onSubscribeResult(): " + NNINetworkController.getInstance().getCurrentBatteryLevel() + "onSubscribeResult " + jsonObj.toString());
        
        try {
            // Subscribe Result
            JSONArray parameter = jsonObj.getJSONArray("parameter");
            int ptr = 0;
            // The first element of parameter is the result code, and 0 means success. ptr is
            // advanced but the remaining elements are not read.
            int rt = parameter.getInt(ptr++);
            
            // Only entries whose transaction id equals tCid are affected, because one subscribe
            // request can cover several services.
            List<NNIConnectedData.SubscribeInfo> subscribeList = NNIConnectedData.getInstance().getSubscribeInfoListByTransId(tCid);
            if (rt == 0) {
                //subscribe 목록 중 tCid에 해당하는 것들에 subscribe 완료 처리
                for (NNIConnectedData.SubscribeInfo info : subscribeList) {
                	Logger.i(info.getServiceId() + " / " + info.getPackageName() + " / " + info.getTransId());
                    info.setSuccess(true);
                    if (context != null) {
                        Intent intent = new Intent().setAction(NNIIntent.ACTION_FROM_NNI_EVENT)
                                .addCategory(info.getPackageName());
                        intent.putExtra("id", "NNI Subscribe Success");
                        context.sendBroadcast(intent);
                    }
                }
                
                // Sets the socket channel's network status to 7 after a successful subscribe.
                NNISocketChannel.getInstance().setCurrentNetworkStatus(7);
                
                // The subscribe broadcast is requested only when exactly one service is
                // registered.
                if (NNIConnectedData.getInstance().getSubscribeMap().size() == 1) {
                	Logger.d("SubscribeList == 1, requsetSubscribeBroadcast()");
            		NNINetworkController.getInstance().requestSubscribeBroadcast();
                }
            } else {
            	// 61: already subscribed, no retry
            	if (rt != 61) {
            		int randomWait = NNINetworkController.getInstance().getRandomAccessTimeInSec();
            		// Removing any pending retry first keeps at most one retry queued. A wait of
            		// 30 seconds posts the retry 30000 ms later.
            		retryHandler.removeCallbacks(retrySubscribe);
            		retryHandler.postDelayed(retrySubscribe, randomWait * 1000);
            		Logger.d("retry subscribe scheduled after " + randomWait + " sec");
            	}
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private void onUnsubscribeResult(int tCid, JSONObject jsonObj) {
        Service context = NNINetworkController.getInstance().getServiceContext();
        Logger.i("NniBaseRoutePacket.onUnsubscribeResult(): " + NNINetworkController.getInstance().getCurrentBatteryLevel() + "onUnSubscribeResult " + jsonObj.toString());
        try {
            // Unsubscribe Result
            JSONArray parameter = jsonObj.getJSONArray("parameter");
            int ptr = 0;
            int rt = parameter.getInt(ptr++);
            
            List<NNIConnectedData.SubscribeInfo> subscribeList = NNIConnectedData.getInstance().getSubscribeInfoListByTransId(tCid);
            if (rt == 0) {
                //subscribe 목록 중 tCid에 해당하는 것들에 unsubscribe 완료 처리
                for (NNIConnectedData.SubscribeInfo info : subscribeList) {
                    // Each acknowledged service is marked and then removed from the subscription
                    // map, so it leaves the set that subscribeAll works on.
                    info.setSuccess(true);
                    NNIConnectedData.getInstance().removeSubscribeInfo(info.getServiceId());
                    if (context != null) {
                        Intent intent = new Intent().setAction(NNIIntent.ACTION_FROM_NNI_EVENT)
                                .addCategory(info.getPackageName());
                        intent.putExtra("id", "NNI Unsubscribe Success");
                        context.sendBroadcast(intent);
                    }
                }
                
                // When the last subscription has been removed, the service is restarted.
                if (NNIConnectedData.getInstance().getSubscribeMap().size() == 0) {
                	// 모두 unsubscribe 처리되면 NNI 서비스 종료 시킨다.
                	NNINetworkController.getInstance().restartService();
                }
            } else {
        		// Any nonzero code retries the unsubscribe of all services after a random wait.
        		// There is no code exempted, unlike the 61 case for subscribe.
        		int randomWait = NNINetworkController.getInstance().getRandomAccessTimeInSec();
        		retryHandler.removeCallbacks(retryUnsubscribe);
        		retryHandler.postDelayed(retryUnsubscribe, randomWait * 1000);
        		Logger.d("retry unsubscribe scheduled after " + randomWait + " sec");
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Already called inside the synchronized onRoutePacket, and Java monitors are reentrant, so
     * this does not block. A null service context drops the whole packet without any
     * acknowledgement.
     */
    private synchronized void onNotiPushEvent(int tCid, JSONObject jsonObj) {
    	String TAG = "NPushBaseRoutePacket.onNotiPushEvent() : ";
    	
        Service context = NNINetworkController.getInstance().getServiceContext();
        
        if (context != null) {
        	try {
	        	JSONArray parameter = jsonObj.getJSONArray("parameter");
	        	// parameter holds one array per event, so a single packet can carry several
	        	// events, handled in order.
	        	int count = parameter.length();
	        	
	        	for (int i = 0; i < count; i++) {
	        		// 여러개가 들어올 경우 각각 직렬로 전송
	        		
	                JSONArray data = parameter.getJSONArray(i);
	                int ptr = 0;
	                // The first field of each event is read and discarded. The fields that follow
	                // are eventId, serviceId, categoryId, sender and message.
	                data.getInt(ptr++);
	                String eventId = data.getString(ptr++);
	                String serviceId = data.getString(ptr++);
	                int categoryId = data.getInt(ptr++);
	                String from = data.getString(ptr++);
	                String message = data.getString(ptr++);
	                
	                String targetId = NNIConnectedData.getInstance().getServiceTargetId(serviceId);
	                
	                String lastEventId = lastEventIds.get(serviceId);
                    // A repeat of the last event id for this service is acknowledged but not
                    // broadcast again.
                    if (eventId.equals(lastEventId)) {
                    	// 이미 받은 메시지임
                        Logger.w("[Recv] " + NNINetworkController.getInstance().getCurrentBatteryLevel() + TAG + "already Received. " + " eventId: " + eventId);
                        
                        NNIRequestApi.responseNotiPushEvent(eventId, serviceId, categoryId, targetId);
                    } else {
                    	// The id is recorded before delivery, so an event whose permission check
                    	// fails still counts as seen and will not be delivered if it arrives
                    	// again.
                    	lastEventIds.put(serviceId, eventId);
		                NNIConnectedData.SubscribeInfo subInfo = NNIConnectedData.getInstance().getSubscribeInfo(serviceId);
		                // The intent is limited to the subscribing package through both a category
		                // and setPackage.
		                Intent intent = new Intent().setAction(NNIIntent.ACTION_FROM_NNI_MESSAGE).addCategory(subInfo.getPackageName());
		                intent.putExtra("eventId", eventId);
		                intent.putExtra("serviceId", serviceId);
		                intent.putExtra("categoryId", categoryId);
		                intent.putExtra("from", from);
		                intent.putExtra("message", message);
		                intent.setPackage(subInfo.getPackageName());
		                // The permission manager decides whether the intent may be sent. If it
		                // refuses, the event is only logged as an error.
		                boolean checked = PermissionManager.checkAndUpdateIntent(context, intent);
		
		                String logMessage = "[Recv] " + NNINetworkController.getInstance().getCurrentBatteryLevel() + getClass().getSimpleName() + "Nni.onNotiPushEvent() " + " eventId: " + eventId + ", serviceId: " + serviceId + ", categoryId: " + categoryId + ", sender: " + from;
		
		                if (checked) {
			                context.sendBroadcast(intent);
			                Logger.i(logMessage);
		                } else {
		                    Logger.e(logMessage);
		                }
		                
		                // 이것은 일종의 ack packet이다.
		                NNIRequestApi.responseNotiPushEvent(eventId, serviceId, categoryId, targetId);
                    }
	        	}
        	} catch (Exception e) {
                // The try block surrounds the whole loop, so an exception on one event skips every
                // later event in the same packet.
                Logger.e(e);
            }
        }
    }
    
}
