/*
 * Ties requests, parsed messages and a communication channel together for one ECR number. The gate
 * registers itself as the channel's listener. sendRequest checks a request, packs it as JSON and
 * sends it, or queues it in mPending while no terminal is connected; connected flushes that queue
 * in order. messageReceived parses each incoming text and hands the response or notification to
 * the callbacks, while start and stop open and close the channel, report it to the communication
 * callbacks, and stop also drops the queue.
 */
package org.ixvezo.lan4gate.Implementation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ixvezo.lan4gate.Callbacks.ICommunicationCallback;
import org.ixvezo.lan4gate.Callbacks.INotificationCallback;
import org.ixvezo.lan4gate.Callbacks.IResponseCallback;
import org.ixvezo.lan4gate.Communication.ICommunication;
import org.ixvezo.lan4gate.ILan4Gate;
import org.ixvezo.lan4gate.Implementation.MessageProcessor.Builder.JSONRequestBuilder;
import org.ixvezo.lan4gate.Implementation.MessageProcessor.Parser.JSONParser;
import org.ixvezo.lan4gate.Implementation.Messages.Request.RequestFactory;
import org.ixvezo.lan4gate.MessageProcessor.Parser.IMessageParser;
import org.ixvezo.lan4gate.MessageProcessor.Parser.MessageType;
import org.ixvezo.lan4gate.Messages.Notification.INotification;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.IRequest;
import org.ixvezo.lan4gate.Messages.Response.IResponse;

/**
 * Gate of one cash register (its ECR number) over one communication channel. Requests are packed
 * as JSON and sent; every message received is parsed and handed to the callbacks on the
 * channel's thread, in arrival order.
 */
public class Lan4Gate implements ILan4Gate, ICommunication.Listener {
    private final int mEcrNumber;
    private final ICommunication mCommunication;
    private final IMessageParser mParser = new JSONParser();
    private final List<IResponseCallback> mResponseCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICommunicationCallback> mCommunicationCallbacks = new CopyOnWriteArrayList<>();
    private final List<INotificationCallback> mNotificationCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Volatile because sendRequest reads it without the gate's lock, from any thread.
     */
    private volatile boolean mStarted = false;
    /** Messages asked to be sent while no terminal is connected; sent when one connects. */
    private final List<String> mPending = new ArrayList<>();

    public Lan4Gate(int ecrNumber, ICommunication communication) {
        mEcrNumber = ecrNumber;
        mCommunication = communication;
        // From here on the channel's thread calls connected, disconnected and messageReceived on
        // this gate.
        mCommunication.setListener(this);
    }

    @Override
    public void addResponseCallback(IResponseCallback callback) {
        if (callback != null) {
            mResponseCallbacks.add(callback);
        }
    }

    @Override
    public void addCommunicationCallback(ICommunicationCallback callback) {
        if (callback != null) {
            mCommunicationCallbacks.add(callback);
        }
    }

    @Override
    public void addNotificationCallback(INotificationCallback callback) {
        if (callback != null) {
            mNotificationCallbacks.add(callback);
        }
    }

    @Override
    public IRequest getPreparedRequest(OperationsList operation) {
        // A null from RequestFactory is passed on as is; otherwise the ECR number is filled in, so
        // the caller only sets the operation's own fields.
        IRequest request = RequestFactory.getRequest(operation);
        if (request != null) {
            request.setEcrNumber(mEcrNumber);
        }
        return request;
    }

    @Override
    public boolean sendRequest(IRequest request) {
        if (!mStarted || request == null || !request.checkMandatoryFields()) {
            return false;
        }
        String message = JSONRequestBuilder.build(request);
        if (message == null) {
            return false;
        }
        synchronized (mPending) {
            // A request is queued while no terminal is connected or older requests still wait, so
            // a new one never overtakes a queued one; true then means queued, not yet sent.
            if (!mCommunication.isConnected() || !mPending.isEmpty()) {
                mPending.add(message);
                return true;
            }
        }
        // Sent outside the lock; false here means the write failed, and the message is not queued.
        return mCommunication.send(message);
    }

    /**
     * Does nothing when already started or when the channel cannot be opened.
     */
    @Override
    public synchronized void start() {
        if (mStarted) {
            return;
        }
        // mStarted is set and the callbacks told only when the channel actually opened.
        if (mCommunication.start()) {
            mStarted = true;
            for (ICommunicationCallback callback : mCommunicationCallbacks) {
                callback.communicationStarted(this);
            }
        }
    }

    @Override
    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        // Queued requests are dropped, so nothing asked for before stop goes out after a later
        // start.
        synchronized (mPending) {
            mPending.clear();
        }
        mCommunication.stop();
        for (ICommunicationCallback callback : mCommunicationCallbacks) {
            callback.communicationStopped(this);
        }
    }

    @Override
    public boolean isStarted() {
        return mStarted;
    }

    @Override
    public void connected() {
        // Holding the lock while flushing makes a concurrent sendRequest queue behind the flush
        // instead of sending ahead of it.
        synchronized (mPending) {
            int sent = 0;
            for (String message : mPending) {
                if (!mCommunication.send(message)) {
                    break;
                }
                sent++;
            }
            // Only the messages actually sent are removed: with three queued and the second send
            // failing, sent is 1, the first is removed and two wait for the next connection.
            mPending.subList(0, sent).clear();
        }
        for (ICommunicationCallback callback : mCommunicationCallbacks) {
            callback.connected(this);
        }
    }

    @Override
    public void disconnected() {
        for (ICommunicationCallback callback : mCommunicationCallbacks) {
            callback.disconnected(this);
        }
    }

    @Override
    public void messageReceived(String message) {
        MessageType type;
        IResponse response = null;
        INotification notification = null;
        // parse and the following getter work on the shared parser's state as one step, so both
        // run under its lock; the callbacks run after it is released.
        synchronized (mParser) {
            type = mParser.parse(message);
            // Any other message type leaves both null, and the message reaches no callback.
            if (type == MessageType.Response) {
                response = mParser.getResponse();
            } else if (type == MessageType.Notification) {
                notification = mParser.getNotification();
            }
        }
        if (response != null) {
            for (IResponseCallback callback : mResponseCallbacks) {
                try {
                    callback.newResponseMessage(response, this);
                } catch (RuntimeException e) {
                    // A failing callback must not end the receiving of further messages
                }
            }
        }
        if (notification != null) {
            for (INotificationCallback callback : mNotificationCallbacks) {
                try {
                    callback.newNotificationMessage(notification, this);
                } catch (RuntimeException e) {
                    // A failing callback must not end the receiving of further messages
                }
            }
        }
    }
}
