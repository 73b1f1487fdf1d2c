/*
 * Keeps one process-wide non-blocking socket connection to either a lookup server or a push
 * server, and turns its traffic into JSON packets and numeric status events. connectNPushServer
 * opens the channel and selector, starts the connect and queues an encrypted first packet in the
 * shared AesBufferPool. run, on its own thread, drives peekChannelEventLoop, which finishes the
 * connect, flushes that packet and hands decrypted packets to the ReceivedPacket handler. The
 * channel, selector, status and server type are static, so every caller shares them. Most methods
 * that touch the channel are synchronized on the singleton, so sends, reads and closes don't
 * interleave.
 */
package com.nhn.nni.network;

import android.net.ConnectivityManager;

import com.nhn.nni.core.Logger;
import com.nhn.nni.core.NNIConstant;
import com.nhn.nni.library.AesBufferPool;
import com.nhn.nni.library.AesPacket;
import com.nhn.nni.library.JsonTranslator;
import com.nhn.nni.library.PermissionManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each status change is stored in networkStatus and then passed to the NetworkStatusChanged
 * handler, if one is set.
 */
public class NNISocketChannel implements Runnable {
	private static NNISocketChannel instance;	
	private static SocketChannel npushSocketChannel;
	private static Selector channelSelector;
	private ReceivedPacket receivedPacketHandler;
	private NetworkStatusChanged networkStatusChangedHandler;
	private static int networkStatus;
	private static int connectServerType;
	private PermissionManager.WakeLockWrapper mWakeLock = null; 
	
	/**
	 * Cleared by readChannel when the peer closes or the channel is not connected; the event loop
	 * then resets it to true and ends the connection.
	 */
	private static boolean isConnect = true;
	
	private NNISocketChannel() {
	}
	
	/**
	 * The first call creates the instance and stores status 0 before any handler can be
	 * registered. It also takes the wake lock wrapper from the controller's service context, so
	 * that controller must already have one.
	 */
	public static NNISocketChannel getInstance() {
		if ( instance == null ) {
			instance = new NNISocketChannel();
			instance.fireNetworkStatusChanged(0);
			instance.mWakeLock = PermissionManager.WakeLockWrapper.getInstance(NNINetworkController.getInstance().getServiceContext());
		}
		return instance;
	}
	
	public void setReceivedPacket(ReceivedPacket handler) {
		receivedPacketHandler = handler;
	}
	
	public void setNetworkStatusChanged(NetworkStatusChanged handler) {
		networkStatusChangedHandler = handler;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(500);
			peekChannelEventLoop();
		} catch ( InterruptedException ie ) {
			
		} catch ( Exception e ) {
			Logger.e(e);
			try {
				closeNPushSocket();
			} catch (IOException e1) {
				Logger.e(e);
			}
			fireNetworkStatusChanged(4);
		}
	}

    /**
     * Returns 0 once the channel is connecting and the first packet is queued, and -1 otherwise.
     * Type 0 targets the lookup server and type 1 the push server. Status 5 is fired before the
     * type is checked, so an unknown type or a missing push host returns -1 with status 5 still
     * set.
     */
    public synchronized int connectNPushServer(int type, JSONObject json) throws IOException {
            int ret = -1;
            InetSocketAddress nPushServerAddr;

            try {
                fireNetworkStatusChanged(5);
                connectServerType = type;
                // A JVM-wide property: later address lookups prefer IPv4 results.
                System.setProperty("java.net.preferIPv6Addresses", "false");
                AesBufferPool aesBufferPool = AesBufferPool.getInstance();
                // Drops buffers left over from an earlier connection before the new first packet
                // is queued.
                aesBufferPool.clearBufferPool();

                switch (type) {
                    case 0:
                        nPushServerAddr = NNIConstant.getLookupServerHost();
                        Logger.d( String.format("REQ_LOOKUP_CONNECT ip:%s, port:%d", nPushServerAddr.getHostName(), nPushServerAddr.getPort()) );
                        break;
                    case 1:
                        nPushServerAddr = NNIConstant.getServerHost();
                        if ( nPushServerAddr == null ) {
                            return ret;
                        }
                        Logger.d( String.format("REQ_NPUSH_CONNECT ip:%s, port:%d", nPushServerAddr.getHostName(), nPushServerAddr.getPort()) );
                        break;
                    default:
                        return ret;

                }

                channelSelector = Selector.open();
                npushSocketChannel = SocketChannel.open();
                npushSocketChannel.socket().setKeepAlive(true);
                npushSocketChannel.configureBlocking(false);
                // The channel is registered before connect() so that connect completion is
                // reported to the selector as OP_CONNECT.
                npushSocketChannel.register(channelSelector, SelectionKey.OP_READ | SelectionKey.OP_CONNECT);
                npushSocketChannel.connect(nPushServerAddr);

                // The packet only goes into the send queue here; the event loop writes it once the
                // connect completes.
                if ( addBufferPool(json) ) {
                    ret = 0;
                }
            } catch (UnresolvedAddressException ue) {
                Logger.e(ue);
                closeNPushSocket();
                // An unresolvable host also drops both cached server addresses.
                NNIConstant.nPushServerAddress = null;
                NNIConstant.lookupServerAddress = null;
                fireNetworkStatusChanged(-1);
            } catch ( Exception e ) {
                closeNPushSocket();
                Logger.e("connectNPushServer exception!!", e);
                fireNetworkStatusChanged(-1);
            }
            return ret;
    }

    public synchronized void closeNPushSocket() throws IOException {
        // On WiFi, every close also clears the cached server addresses.
        if (NNINetworkController.getInstance().getCurrentNetworkInfo() == ConnectivityManager.TYPE_WIFI) {
            NNIConstant.nPushServerAddress = null;
            NNIConstant.lookupServerAddress = null;
            Logger.d("NNINetworkController.getCurrentNetworkInfo() : WiFi, ServerAddress = null");
        }
        if (npushSocketChannel != null) {
            Logger.d(NNISocketChannel.class.getSimpleName()+".closeNPushSocket()");
            npushSocketChannel.close();
            npushSocketChannel = null;
        }
        // A failed write clears the channel but not the selector, so the selector is closed
        // whether or not a channel is left.
        try {
            if ( channelSelector != null ) {
            	// The wake-up lets a thread blocked in select() in peekChannelEventLoop return
            	// instead of waiting for traffic.
            	channelSelector.wakeup();
            	channelSelector.close();
            }
        } catch ( Exception e ) {
        	Logger.e(e);
        }
        channelSelector = null;
    }

    public void disconnectNPushServer() throws IOException {
        Logger.d(NNISocketChannel.class.getSimpleName()+".disconnectNPushServer() ConnectServerType : " + connectServerType);
        // Status 3 is reported before the close, so the handler sees it while the channel still
        // exists.
        fireNetworkStatusChanged(3);
        closeNPushSocket();
    }

    public void resetConnectNPushServer() throws IOException {

        Logger.d(NNISocketChannel.class.getSimpleName()+".resetConnectNPushServer()");
        closeNPushSocket();
        // Set directly, so the status handler is not told about this reset to 0.
        networkStatus = 0;
        try {
            NNIRequestApi.connectNPushServer();
        } catch ( JSONException je ) {
            Logger.e(je);
        }
    }

    public void refuseNPushServer() {//서버거부.
    }
    
    public void resetConnectLookupServer() throws IOException {

        Logger.d(NNISocketChannel.class.getSimpleName()+".resetConnectLookupServer()");
        closeNPushSocket();
        networkStatus = 0;
        try {
            NNIRequestApi.connectLookupServer();
        } catch ( JSONException je ) {
            Logger.e(je);
        }
    }
    
    /**
     * @param sendJson 요청패킷
     * @return 전송 성공 시 0, 실패 시 -2
     * @throws IOException
     */
    public synchronized int sendRequestPacket(JSONObject sendJson) throws IOException {
        // Returns 0 only when the packet was queued and the whole send buffer was written to a
        // connected channel; if the channel is null, not yet connected, or the write fails, it
        // returns -2.
        int ret = -2;
        if ( addBufferPool(sendJson) ) {
            if ( npushSocketChannel != null && npushSocketChannel.isConnected() ) {
                Logger.i(NNISocketChannel.class.getSimpleName()+"[Send] sendRequestPacket() "+String.format("%s", sendJson.toString()));
                AesBufferPool bufferPool = AesBufferPool.getInstance();
                if ( writeChannel(bufferPool.getSendBuffer()) ) {
                    ret = 0;
                }
            }
        }
        return ret;
    }
    
	/**
	 * Runs until the selector or channel is cleared or a select() returns no keys, as after a
	 * wake-up. A failure or a peer close ends in closeNPushSocket and status -1.
	 */
	public void peekChannelEventLoop() throws IOException {
		SelectionKey key = null;
		int selectCount;
		Set<SelectionKey> keySet;
		Iterator<SelectionKey> itor;
		Logger.d("peekChannelEventLoop thread start");
		try {
			while ( channelSelector != null && npushSocketChannel != null ) {
				selectCount = channelSelector.select();
				if ( selectCount == 0 ) {
					Logger.d("peekChannelEventLoop thread end by selectCount == 0");
					return;
				}
				keySet = channelSelector.selectedKeys();
				itor = keySet.iterator();

				while (itor.hasNext()) {
					key = itor.next();
					// Removing the key keeps it from being seen again on the next select() pass.
					itor.remove();
					
					// A key whose channel was closed since select() is no longer valid, and is
					// skipped: the close reports its own status.
					if (key.isValid() && key.isConnectable()) {
						// closeNPushSocket holds this lock too, so the channel stays while the
						// connect is finished and the first packet is written.
						synchronized (this) {
							if (npushSocketChannel == null) {
								Logger.d("peekChannelEventLoop thread end by closed channel");
								return;
							}
							if (npushSocketChannel.isConnectionPending()) {
								npushSocketChannel.finishConnect();
							}
							
							// Dropping OP_CONNECT keeps the key from being reported as connectable
							// again, so later passes only handle reads.
							key.interestOps(key.interestOps() & ~SelectionKey.OP_CONNECT);
							AesBufferPool bufferPool = AesBufferPool.getInstance();
							// This flushes the packet queued by connectNPushServer. A failed write
							// closes and clears the channel, and the connect fails.
							writeChannel(bufferPool.getSendBuffer());
							if (npushSocketChannel == null) {
								throw new IOException("first packet not written");
							}
						}
						
						// The status depends on the server connected to: 8 for the lookup server
						// and 2 for the push server.
						switch ( connectServerType ) {
							case 0:
								fireNetworkStatusChanged(8);
								Logger.d("peekChannelEventLoop NETWORK_STATUS_CONNECTED_NPUSH, REQ_LOOKUP_CONNECT");
								break;							
							case 1:
								fireNetworkStatusChanged(2);
								Logger.d("peekChannelEventLoop NETWORK_STATUS_CONNECTED_NPUSH, REQ_NPUSH_CONNECT");
								break;							
						}
					}
					
					if (key.isValid() && key.isReadable()) {
						// The count goes up before the acquire and comes back down if the
						// 1.5-second wake lock is not granted, so it only counts locks that were
						// acquired.
						NNIConstant.wakeLockRefCount.incrementAndGet();
						
						if (!mWakeLock.acquire(1500L)) {
						    NNIConstant.wakeLockRefCount.decrementAndGet();
						}

						routePackets();
						
						if( !isConnect ) {
						    Logger.d("npushSocketChennel.isConnected() : false, peekChannelEventLoop end");
						    isConnect=true;
							// The throw goes to the outer catch, which closes the socket and
							// reports -1.
							throw new Exception();
						}
					}
				}
			}
			Logger.d("peekChannelEventLoop thread end");
		} catch ( Exception e ) {
			closeNPushSocket();
			Logger.e("peekChannelEventLoop exception", e);
			fireNetworkStatusChanged(-1);
		}
	}
    
    /**
     * When readChannel stored new data, each JSON packet in the pool is passed, in list order, to
     * the handler set by setReceivedPacket. The pool's list is then emptied, so no packet is
     * delivered twice.
     */
    synchronized void routePackets() throws IOException {
        if ( readChannel() ) {
            AesBufferPool bufferPool = AesBufferPool.getInstance();
            List<JSONObject> lists = bufferPool.getJsonPacketLists();
            if ( lists != null ) {
                for ( int i=0; i < lists.size(); i++ ) {
                    JSONObject json = lists.get(i);
                    receivedPacketHandler.onReceivedPacket(json);
                }
            }
            bufferPool.removeAllPacketLists();
        }
    }
    
    /**
     * @param buf 패킷바이트스트림(패킷크기 적용됨)
     * @return 전송에 성공하면 true를 반환한다.
     * @throws IOException
     */
	synchronized boolean writeChannel(byte[] buf) throws IOException {
        // Returns false when there is nothing to write or no channel. On a write error the channel
        // is closed and cleared, but the selector is left open.
        boolean ret = true;
        if ( buf != null && npushSocketChannel != null ) {
            ByteBuffer writeBuffer = ByteBuffer.wrap(buf);
            try {
                // A non-blocking write can take only part of the buffer, or none of it, so the
                // loop calls write() until every byte is sent.
                while(writeBuffer.hasRemaining()){
                    long writesize = npushSocketChannel.write(writeBuffer);
                    Logger.d(String.format("write size = %d", writesize));
                }
            } catch ( IOException ec )  {
                Logger.e(ec);
                if ( npushSocketChannel != null ) {
                	npushSocketChannel.close();
                	npushSocketChannel = null;
                }
                ret = false;
            } catch ( Exception e ) {
            	if ( npushSocketChannel != null ) {
            		npushSocketChannel.close();
            		npushSocketChannel = null;
            	}
            	Logger.e(e);
            	ret = false;
            }
        } else {
        	ret = false;
        }
        return ret;
	}
    
    /**
     * @return 소켓에서 읽은 데이터를 버퍼풀에 쌓았으면 true
     * @throws IOException
     */
    synchronized boolean readChannel() throws IOException {
    	boolean ret = false;

    	if ( npushSocketChannel != null ) {
        	AesBufferPool aesBufferPool = AesBufferPool.getInstance();
	        ByteBuffer buffer = ByteBuffer.allocate(4096);
	        int read;
    		if( !npushSocketChannel.isConnected() ) {
    		    Logger.d( "NniSocketChannel.readChannel(): npushSocketChannel.isConnected() = false");
    		    // With ret still false, routePackets skips delivery, and the event loop then ends
    		    // the connection.
    		    isConnect= false;
            } else {
                read = npushSocketChannel.read(buffer);
                switch ( read ) {
                    case -1 :
                        //peer가 clean하게 close했을때 -1값이 반환됨. java doc 에 명시되어있음.
                        Logger.i(String.format("NniSocketChannel.readChannel(): reason %d disconnected.", read));
                        // With no break here, control falls through to case 0, so the method
                        // returns false.
                        isConnect= false;
                    case 0 :
                        break;
                    default :
                        while ( read > 0 ) {
                            // The copy length is the buffer's position, which is the number of
                            // bytes that read() stored since the last clear().
                            int packetLen = buffer.position();
                            byte[] receivedBuffer = new byte[packetLen];
                            buffer.flip();
                            buffer.get(receivedBuffer);
                            buffer.clear();
                            aesBufferPool.addRecvBuffer(receivedBuffer);
                            try {
	                            read = npushSocketChannel.read(buffer);
	                        } catch ( Exception e ) {
	                            Logger.e("NniSocketChannel.readChannel(): readchannel failed!!",e);
	                            // Chunks already stored are kept, so the method still returns
	                            // true.
	                            ret = true;
	                            break;
	                        }
                        }
                        ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Returns false when there is no channel or the JSON cannot be turned into bytes, and nothing
     * is queued in that case.
     */
    synchronized boolean addBufferPool(JSONObject sendJson) throws IOException {
        boolean ret = false;
        if (npushSocketChannel != null && sendJson != null) {
            byte[] sendBuf = JsonTranslator.toBytes(sendJson);
            if ( sendBuf != null ) {
                ret = addBufferPool(sendBuf);
            }
        }
        return ret;
    }

    /**
     * Wraps the bytes in an AesPacket and appends the result to the shared send queue; it always
     * returns true.
     */
    synchronized boolean addBufferPool(byte[] sendBuf) throws IOException {
        AesPacket packet = new AesPacket();
        packet.createPacket(sendBuf);   //AES버퍼 생성.
        byte[] nsBuf = packet.getPacketBytes();
        AesBufferPool aesBufferPool = AesBufferPool.getInstance();
        aesBufferPool.addSendBuffer(nsBuf);
        return true;
    }

    public int getCurrentNetworkStatus() {
        // This is the last status fired, or 0 after a reset.
        return networkStatus;
    }

    public void setCurrentNetworkStatus(int status) {
        fireNetworkStatusChanged(status);
    }
    
    void fireNetworkStatusChanged(int status) {
    	networkStatus = status;
    	Logger.d("fireNetworkStatusChanged = " + status);
    	if ( networkStatusChangedHandler != null ) {
    		networkStatusChangedHandler.onNetworkStatusChanged(networkStatus);
    	}
    }
	
	public interface ReceivedPacket {
		/**
		 * 서버로부터 받은패킷
		 * @param packet 수신 패킷
		 */
		void onReceivedPacket(JSONObject packet);
	}
	
	/**
	 * @see #fireNetworkStatusChanged(int)
	 */
	public interface NetworkStatusChanged {
		/**
		 * @param status 0:init, 2:npush 접속, 3:연결종료, 4:접속예외, 5:접속요청, 8:lookup 접속, -1:접속실패
		 */
		void onNetworkStatusChanged(int status);
	}
}
