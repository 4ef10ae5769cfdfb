/*
 * Opens one STOMP connection over websocket for each socket id when a network request is sent,
 * subscribes it to the device's terminal-interaction queue, and closes it when that request
 * finishes. onRequestSent builds a ws URL from serverUrl, registers a client in stompClientMap
 * under the socket id, and blocks until the connection listener reports a connect or a failure.
 * Frames from the subscribed queue go to the receiver set by init, together with their socket id,
 * so init must be called before messages arrive. sendResponse serializes a message with Gson and
 * sends it through the client for the same socket id. onRequestFinished closes that client and
 * removes it from the map.
 */
package ru.fenvavo.mpos.service.websockets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import java9.util.stream.Stream;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.RequestStatusCallbacks;
import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketRequest;
import ru.fenvavo.mpos.service.websockets.stomp.listener.StompConnectionListener;
import ru.fenvavo.mpos.service.websockets.stomp.web.StompClient;

public class WebsocketManager implements RequestStatusCallbacks {
    private WebsocketMessageReceiver websocketMessageReceiver;
    /**
     * Queue prefix for this device; with the device id and the type part it forms, for device id
     * 42, "/queue/device.42.terminal_interaction".
     */
    private final String RequestPrefix = "/queue/device.";
    private final String WebsocketLocation = "websocket";
    /**
     * Keyed by the socket id from the request callbacks; an entry lives from onRequestSent until
     * onRequestFinished.
     */
    private final Map<Integer, StompClient> stompClientMap = new HashMap<>();
    /**
     * When false, both request callbacks return at once and no connection is opened or closed.
     */
    private final boolean useWebSocket;
    private final SSLConfiguration sslConfiguration;
    private final int timeoutSeconds;
    private final String serverUrl;
    private final Gson gson;

    public WebsocketManager(boolean useWebSocket, SSLConfiguration sslConfiguration, int timeoutSeconds, String serverUrl) {
        this.useWebSocket = useWebSocket;
        this.sslConfiguration = sslConfiguration;
        this.timeoutSeconds = timeoutSeconds;
        this.serverUrl = serverUrl;
        // Only fields marked with Gson's @Expose annotation are written into outgoing JSON.
        this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    @Override
    public void onRequestSent(int socketId) {
        Logger.i("OnRequestSent event was received");
        if (!useWebSocket) {
            return;
        }

        final String separator = !serverUrl.endsWith("/") ? "/" : "";
        final String url = serverUrl.replaceFirst("http", "ws") + separator + WebsocketLocation;

        Logger.d("Connection to websocket with url: %s by stompClient with id: %s", url, socketId);

        final StompClient stompClient = new StompClient(sslConfiguration, timeoutSeconds, url);

        // A duplicate id throws before anything is put into the map, so the client already
        // registered for that id is left in place.
        if (stompClientMap.containsKey(socketId)) {
            throw new IllegalArgumentException("Not unique socket session id");
        }

        stompClientMap.put(socketId, stompClient);

        // Released once the connection is established (and subscribed) or has failed
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        // Subscribing happens in onConnected because it needs an established session. The latch is
        // counted down after subscribing, so the waiting caller resumes with the subscription
        // already in place.
        stompClient.setStompConnectionListener(new StompConnectionListener() {
            @Override
            public void onConnecting() {
                Logger.i("Connecting to the websocket...");
            }

            @Override
            public void onConnected() {
                Logger.i("Websocket connection has been established");
                subscribe(socketId, WebsocketMessageType.TERMINAL_INTERACTION);
                countDownLatch.countDown();
            }

            @Override
            public void onDisconnected() {
                Logger.i("Websocket has been disconnected");
            }

            @Override
            public void onFailure() {
                countDownLatch.countDown();
            }
        });

        try {
            // Waits at most timeoutSeconds. The method returns the same way after a connect, a
            // failure or a timeout, without reporting which of these happened.
            countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
            Logger.w("Websocket awaiting was interrupted");
        }
    }

    @Override
    public void onRequestFinished(int socketId) {
        Logger.i("OnRequestFinished event was received");
        if (!useWebSocket) {
            return;
        }

        Logger.i("stompClient with session id %s will be closed", socketId);

        // Throws IllegalStateException if no client is registered for this id, and then the map is
        // left unchanged.
        requireNonNullStompClient(socketId).closeSocket();

        stompClientMap.remove(socketId);
    }

    public void init(WebsocketMessageReceiver websocketMessageReceiver) {
        this.websocketMessageReceiver = websocketMessageReceiver;
    }

    /**
     * Any failure other than IllegalStateException is logged and swallowed. A missing client still
     * reaches the caller as IllegalStateException.
     */
    public void sendResponse(String destination, WebsocketRequest message, Integer socketId) {
        try {
            String jsonMessage = gson.toJson(message);

            Logger.d("On websocket message sent: %s, Destination: %s", jsonMessage, destination);

            requireNonNullStompClient(socketId).send(destination, jsonMessage);
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Each type gets its own destination and subscription on the same client. The callback
     * captures type and socketId, so the receiver can route the message and reply on the same
     * connection.
     */
    private void subscribe(Integer socketId, WebsocketMessageType... types) {
        Stream.of(types).forEach(type -> {
            String destination = generateDestination(type);

            Logger.d("Subscribing to destination %s ...", destination);

            requireNonNullStompClient(socketId).subscribe(destination, stompMessage -> {
                // The body may carry key material, so it is not logged
                Logger.d("On websocket message received from destination %s", destination);

                // Relies on init having set the receiver before the first message arrives.
                websocketMessageReceiver.onMessageReceived(type, stompMessage.getBody(), socketId);
            });
        });
    }

    private String generateDestination(WebsocketMessageType type) {
        return String.format("%s%s.%s", RequestPrefix, getDeviceId(), type.getDestinationUniquePart());
    }

    private String getDeviceId() {
        // Appending "" turns the device id into its string form, whatever its type.
        return DeviceIdHolder.getInstance().getDeviceId() + "";
    }

    /**
     * Every operation on an existing connection goes through this lookup. The exception means that
     * onRequestSent has not registered this id, or that onRequestFinished has already removed it.
     */
    private StompClient requireNonNullStompClient(int socketId) throws IllegalStateException {
        final StompClient stompClient = stompClientMap.get(socketId);

        if (stompClient == null) {
            throw new IllegalStateException("Not existed stompClient");
        }

        return stompClient;
    }
}
