/*
 * Parses incoming JSON text into response or notification objects and queues them for the caller
 * to drain. parse reads the top-level class key to pick a message type, requires a payload object,
 * hands it to the matching sub-parser and queues the result. The get methods then poll those
 * queues in arrival order, and the returned MessageType tells the caller which queue just grew.
 */
package org.ixvezo.lan4gate.Implementation.MessageProcessor.Parser;

import java.util.ArrayDeque;
import java.util.Queue;

import org.json.JSONObject;
import org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields.ClassFieldValuesList;
import org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields.RootFields;
import org.ixvezo.lan4gate.MessageProcessor.Parser.IMessageParser;
import org.ixvezo.lan4gate.MessageProcessor.Parser.MessageType;
import org.ixvezo.lan4gate.Messages.Notification.INotification;
import org.ixvezo.lan4gate.Messages.Request.IRequest;
import org.ixvezo.lan4gate.Messages.Response.IResponse;

public class JSONParser implements IMessageParser {
    private final Queue<IRequest> mRequest = new ArrayDeque<>();
    /**
     * Unbounded FIFO queues filled only by parse, so offer succeeds for any non-null item.
     */
    private final Queue<IResponse> mResponse = new ArrayDeque<>();
    private final Queue<INotification> mNotification = new ArrayDeque<>();

    @Override
    public IResponse getResponse() {
        // poll returns null instead of throwing when nothing is queued.
        return mResponse.poll();
    }

    @Override
    public int getResponseCount() {
        return mResponse.size();
    }

    @Override
    public INotification getNotification() {
        return mNotification.poll();
    }

    @Override
    public int getNotificationCount() {
        return mNotification.size();
    }

    @Override
    public MessageType parse(String json) {
        // Stays NoMessage unless a payload was parsed and queued, so null, empty, malformed or
        // unknown-class input all report NoMessage.
        MessageType processedMessageType = MessageType.NoMessage;
        if (json != null && !json.isEmpty()) {
            try {
                // Throws on text that is not a JSON object; the catch below swallows it and
                // NoMessage is returned.
                JSONObject jsonObj = new JSONObject(json);
                // Get the class field of the message
                MessageType messageType = getClassField(jsonObj);
                // If object field exists
                if (checkObjectField(jsonObj)) {
                    // Get the object field from the message
                    JSONObject objectMsg = getObjectField(jsonObj);
                    // An unknown class maps to NoMessage and falls to default, so its payload is
                    // dropped.
                    switch (messageType) {
                        case Response:
                            IResponse response = JSONResponseParser.parse(objectMsg);
                            // Add a Response object to the queue
                            if (response != null && mResponse.offer(response)) {
                                processedMessageType = messageType;
                            }
                            break;
                        case Notification:
                            // objectMsg is null when the payload value is not a JSON object, so
                            // nothing is queued then.
                            INotification notification = JSONNotificationParser.parseNotification(objectMsg);
                            // Add a Notification object to the queue
                            if (notification != null && mNotification.offer(notification)) {
                                processedMessageType = messageType;
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception ex) {
                // Malformed messages are ignored
            }
        }
        return processedMessageType;
    }

    /**
     * Compares the class string exactly with the two known names; a missing or unmatched value
     * gives NoMessage.
     */
    private MessageType getClassField(JSONObject jsonObj) {
        MessageType messageType = MessageType.NoMessage;
        if (jsonObj != null) {
            String msgType = jsonObj.optString(RootFields.CLASS);
            if (msgType.equals(ClassFieldValuesList.Response.getString())) {
                messageType = MessageType.Response;
            } else if (msgType.equals(ClassFieldValuesList.Notification.getString())) {
                messageType = MessageType.Notification;
            }
        }
        return messageType;
    }

    /**
     * Checks only that the key exists; its value may still be a non-object.
     */
    private boolean checkObjectField(JSONObject jsonObj) {
        return jsonObj != null &&
                jsonObj.has(RootFields.OBJECT);
    }

    /**
     * Returns null when the value is missing or not a JSON object.
     */
    private JSONObject getObjectField(JSONObject jsonObj) {
        return jsonObj.optJSONObject(RootFields.OBJECT);
    }
}
