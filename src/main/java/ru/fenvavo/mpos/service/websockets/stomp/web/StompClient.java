/*
 * Runs a STOMP 1.2 session over an OkHttp websocket. The constructor opens the socket, onOpen
 * sends CONNECT, and the server's CONNECTED frame sets stompConnected and notifies the
 * StompConnectionListener. Callers then send frames and subscribe; each subscription is kept in a
 * map under its integer id. Incoming MESSAGE frames are routed to the listener whose id matches
 * the frame's subscription header. DISCONNECT frames and socket closing clear the connected flag,
 * and socket failures are logged and reported to the listener.
 */
package ru.fenvavo.mpos.service.websockets.stomp.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.network.retrofit.OkHttpClientProvider;
import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;
import ru.fenvavo.mpos.service.websockets.stomp.StompCommand;
import ru.fenvavo.mpos.service.websockets.stomp.StompFrame;
import ru.fenvavo.mpos.service.websockets.stomp.StompHeader;
import ru.fenvavo.mpos.service.websockets.stomp.listener.StompConnectionListener;
import ru.fenvavo.mpos.service.websockets.stomp.listener.StompMessageListener;

public class StompClient extends WebSocketListener {
    private static final String STOMP_VERSION = "1.2";
    private boolean stompConnected;
    /**
     * A ConcurrentHashMap, because callers add and remove entries while OkHttp's callback thread
     * reads them in onMessage.
     */
    private Map<Integer, StompSubscription> subscriptions = new ConcurrentHashMap<>();
    /**
     * Set through setStompConnectionListener after construction, so callbacks that fire before
     * that call reach no listener; each use checks for null.
     */
    private StompConnectionListener stompConnectionListener;
    private final WebSocket socket;

    public StompClient(final SSLConfiguration sslConfiguration, final int networkConnectTimeOut, final String url) {
        final OkHttpClient okHttpClient = new OkHttpClientProvider(sslConfiguration, networkConnectTimeOut).provide();
        final Request request = new Request.Builder().url(url).build();

        // newWebSocket starts connecting at once and reports to this object's overrides, which
        // drive the STOMP handshake.
        this.socket = okHttpClient.newWebSocket(request, this);
    }

    @Override
    public void onOpen(final WebSocket webSocket, final Response response) {
        String host = webSocket.request().url().host();
        // The host header of CONNECT is taken from the URL the socket was opened with.
        connectStomp(host);
    }

    @Override
    public void onMessage(final WebSocket webSocket, final String text) {
        StompFrame stompFrame = StompFrame.fromString(text);

        // Commands other than these three are ignored.
        switch (stompFrame.getCommand()) {
            case CONNECTED:
                stompConnected = true;
                if (stompConnectionListener != null) {
                    stompConnectionListener.onConnected();
                }
                break;
            case MESSAGE:
                // Subscription ids are sent as decimal strings of the int key, possibly negative,
                // so parsing the header gives back the map key; e.g. id -42 is sent as "-42" and
                // looks up entry -42.
                Integer subId = Integer.valueOf(stompFrame.getHeaders().get(StompHeader.SUBSCRIPTION.toString()));
                StompSubscription subscription = subscriptions.get(subId);
                // Frames for ids no longer in the map, such as after removeSubscription, are
                // dropped.
                if (subscription != null) {
                    subscription.getListener().onMessage(stompFrame);
                }
                break;
            case DISCONNECT:
                stompConnected = false;
                if (stompConnectionListener != null) {
                    stompConnectionListener.onDisconnected();
                }
                break;
        }
    }

    @Override
    public void onMessage(final WebSocket webSocket, final ByteString bytes) {
        // Binary frames are logged and otherwise ignored; only text frames are parsed as STOMP.
        Logger.i("An unsupported message type was received from a socket");
    }

    @Override
    public void onClosing(final WebSocket webSocket, final int code, final String reason) {
        // The listener's onDisconnected is raised here rather than in onClosed, which only logs.
        stompConnected = false;
        if (stompConnectionListener != null) {
            stompConnectionListener.onDisconnected();
        }
    }

    @Override
    public void onClosed(final WebSocket webSocket, final int code, final String reason) {
        Logger.i("The websocket has been closed");
    }

    @Override
    public void onFailure(final WebSocket webSocket, final Throwable throwable, final Response response) {
        Logger.w(throwable);
        if (stompConnectionListener != null) {
            stompConnectionListener.onFailure();
        }
    }

    public void closeSocket() {
        // 1000 is the websocket normal-closure status; no reason text is sent.
        socket.close(1000, null);
    }

    protected void connectStomp(final String host) {
        // Skips a second CONNECT once the server has confirmed the session.
        if (stompConnected) return;
        if (stompConnectionListener != null) {
            stompConnectionListener.onConnecting();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put(StompHeader.ACCEPT_VERSION.toString(), STOMP_VERSION);
        headers.put(StompHeader.HOST.toString(), host);

        // The frame carries the accept-version 1.2 and host headers and no body.
        StompFrame stompConnect = new StompFrame(StompCommand.CONNECT, headers);
        socket.send(stompConnect.toString());
    }

    protected void disconnectStomp() {
        // The flag is not cleared here; it drops when the server's DISCONNECT frame or the socket
        // closing is handled.
        if (!stompConnected) return;
        StompFrame stompConnect = new StompFrame(StompCommand.DISCONNECT);
        socket.send(stompConnect.toString());
    }

    public void send(final String destination, final String data) {
        // Delegates with no extra headers, so the SEND frame carries only the destination.
        send(destination, data, null);
    }

    public void send(final String destination, final String data, final Map<String, String> headers) {
        Map<String, String> mHeaders = headers;
        // A null map is replaced by a fresh one; a map passed in is modified in place, and any
        // destination it already held is overwritten.
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
        }

        mHeaders.put(StompHeader.DESTINATION.toString(), destination);
        StompFrame stompSend = new StompFrame(StompCommand.SEND, mHeaders, data);
        socket.send(stompSend.toString());
    }

    public StompSubscription subscribe(final String destination, final StompMessageListener listener) {
        // The id is the hash of a random UUID, so it can be any int, negative included.
        StompSubscription subscription = new StompSubscription(UUID.randomUUID().hashCode(), destination, listener);

        Map<String, String> headers = new HashMap<>();
        headers.put(StompHeader.ID.toString(), String.valueOf(subscription.getId()));
        headers.put(StompHeader.DESTINATION.toString(), subscription.getDestination());

        StompFrame stompSubscribe = new StompFrame(StompCommand.SUBSCRIBE, headers);
        socket.send(stompSubscribe.toString());

        // Registered under the same int that went into the id header, which is what onMessage
        // parses back.
        subscriptions.put(subscription.getId(), subscription);
        return subscription;
    }

    public void removeSubscription(final StompSubscription subscription) {
        Map<String, String> headers = new HashMap<>();
        headers.put(StompHeader.ID.toString(), String.valueOf(subscription.getId()));
        StompFrame stompUnsubscribe = new StompFrame(StompCommand.UNSUBSCRIBE, headers);
        // UNSUBSCRIBE carries only the id header; once the local entry is removed, later MESSAGE
        // frames for that id are dropped.
        socket.send(stompUnsubscribe.toString());

        subscriptions.remove(subscription.getId());
    }

    public void removeAllSubscriptions(final String destination) {
        // iterate over a copy, removeSubscription modifies the map
        for (StompSubscription sub : new ArrayList<>(subscriptions.values())) {
            // Destinations are matched by exact string equality; with no match, nothing is sent.
            if (sub.getDestination().equals(destination)) {
                removeSubscription(sub);
            }
        }
    }

    public boolean isStompConnected() {
        // True only between a CONNECTED frame and the next DISCONNECT frame or socket closing.
        return stompConnected;
    }

    public void setStompConnectionListener(final StompConnectionListener stompConnectionListener) {
        this.stompConnectionListener = stompConnectionListener;
    }

}
