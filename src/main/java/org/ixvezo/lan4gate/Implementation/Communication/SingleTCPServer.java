/*
 * Listens on one TCP port and serves one terminal connection at a time. start binds the port and
 * runs serve on a daemon thread. serve accepts a client and reports connected, then reads until
 * the stream ends or fails while a MessageSplitter cuts the text into JSON objects for the
 * listener. It then reports disconnected and accepts again. stop closes both sockets to unblock
 * that thread and waits for it, while send writes from any thread to the client the serving thread
 * publishes in mClient.
 */
package org.ixvezo.lan4gate.Implementation.Communication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;

import org.ixvezo.lan4gate.Communication.ICommunication;

/**
 * TCP server that serves one terminal at a time: it accepts a connection, reads messages from it
 * until it closes, then waits for the next one. Messages are UTF-8 JSON objects; each one sent
 * is followed by a line feed.
 */
public class SingleTCPServer implements ICommunication {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final int mPort;
    private volatile Listener mListener;
    private volatile ServerSocket mServerSocket;
    /**
     * Set by the serving thread while a client is served and null otherwise; other threads read it
     * once into a local because it can change at any moment.
     */
    private volatile Socket mClient;
    private volatile boolean mStarted = false;
    private Thread mThread;
    /**
     * Serializes send calls so the bytes of two messages are never interleaved on the socket.
     */
    private final Object mSendLock = new Object();

    public SingleTCPServer(int port) {
        mPort = port;
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public synchronized boolean start() {
        if (mStarted) {
            return true;
        }
        ServerSocket serverSocket = null;
        try {
            serverSocket = new ServerSocket();
            // SO_REUSEADDR only takes effect when set before bind; it lets a restart rebind the
            // port while an old connection is still in TIME_WAIT.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(mPort));
            mServerSocket = serverSocket;
        } catch (IOException e) {
            closeQuietly(serverSocket);
            return false;
        }
        mStarted = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "SingleTCPServer-" + mPort);
        mThread.setDaemon(true);
        mThread.start();
        return true;
    }

    @Override
    public void stop() {
        Thread thread;
        synchronized (this) {
            if (!mStarted) {
                return;
            }
            mStarted = false;
            // Closing the sockets makes a blocked accept or read throw, which ends serve.
            closeQuietly(mServerSocket);
            closeQuietly(mClient);
            thread = mThread;
            mThread = null;
        }
        // The join runs outside the lock and skips the serving thread itself, because stop may be
        // called from a listener callback on that thread, which cannot wait for its own end; the
        // wait is capped at two seconds.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean isStarted() {
        return mStarted;
    }

    @Override
    public boolean isConnected() {
        Socket client = mClient;
        return client != null && client.isConnected() && !client.isClosed();
    }

    @Override
    public boolean send(String message) {
        Socket client = mClient;
        if (client == null || message == null) {
            return false;
        }
        synchronized (mSendLock) {
            try {
                OutputStream out = client.getOutputStream();
                out.write((message + "\n").getBytes(UTF8));
                out.flush();
                return true;
            } catch (IOException e) {
                // Closing the client makes the serving thread's read fail, so it reports
                // disconnected and goes back to accept.
                closeQuietly(client);
                return false;
            }
        }
    }

    private void serve() {
        ServerSocket serverSocket = mServerSocket;
        while (mStarted) {
            Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException e) {
                // The server socket was closed by stop() or failed: either way serving ends.
                break;
            }
            // Published before the mStarted check so that a stop running after this line closes
            // this client too; if stop ran earlier, the check below closes it.
            mClient = client;
            if (!mStarted) {
                closeQuietly(client);
                mClient = null;
                break;
            }
            Listener listener = mListener;
            if (listener != null) {
                listener.connected();
            }
            // Blocks until the client closes or fails; meanwhile no further connection is
            // accepted, so a second terminal waits in the listen backlog.
            read(client);
            closeQuietly(client);
            mClient = null;
            listener = mListener;
            if (listener != null) {
                listener.disconnected();
            }
        }
        closeQuietly(serverSocket);
    }

    private void read(Socket client) {
        // A fresh splitter for each connection, so part of an object from a dropped connection is
        // never joined to the next connection's text.
        MessageSplitter splitter = new MessageSplitter();
        char[] buffer = new char[4096];
        try {
            Reader reader = new InputStreamReader(client.getInputStream(), UTF8);
            int count;
            while ((count = reader.read(buffer)) != -1) {
                List<String> messages = splitter.feed(buffer, count);
                for (String message : messages) {
                    Listener listener = mListener;
                    if (listener != null) {
                        listener.messageReceived(message);
                    }
                }
            }
        } catch (IOException e) {
            // Connection lost or closed by stop()
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
