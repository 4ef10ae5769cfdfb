/*
 * Manages a client connection to the payment host that authenticates with a certificate over TLS.
 * The constructor builds an SSLSocketFactory once from a raw keystore resource, which is loaded
 * through the App singleton and used both as the client key source and as the trust store for the
 * server certificate. openSSLConnection connects, sets a timeout and checks the server name
 * against the certificate. sendData then writes whole messages, and readData gathers reply bytes
 * until the peer closes or a read times out. The plain-socket methods keep a separate socket that
 * sendData and readData never use, and useTLS is only stored and returned here.
 */
package ru.quaralix.paygate.sbp.abrussia;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.services.App;

public class TCPSocket  {

    Context mContext;
    private Socket mSocket;
    private SSLSocket mSSLSocket;
    private String mHostName;
    private int mPort;
    SSLSocketFactory sslSocketFactory=null;
    private boolean useTLS=false;





    /**
     * If building the factory fails it stays null, and every later openSSLConnection call throws.
     * Changing the host or port afterwards does not rebuild it.
     */
    public TCPSocket(String hostName, int port, Context context) {

        mHostName = hostName;
        mPort = port;
        mContext = context;
        sslSocketFactory = getSSLSocketFactory(context);
    }



    public boolean isUseTLS() {
        return useTLS;
    }

    public void setUseTLS(boolean useTLS) {
        this.useTLS = useTLS;
    }

    /**
     * Reports the state of the plain socket from openConnection, not the SSL socket.
     */
    public boolean isConnected(){
        return mSocket.isConnected();
    }

    public String getHostName() {
        return mHostName;
    }

    public void setHostName(String hostName) {
        mHostName = hostName;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }



    /**
     * The server certificate must chain to an entry in the given keystore. If init fails,
     * getTrustManagers throws IllegalStateException, which the outer catch logs before returning
     * null. SSLContext.init then falls back to the platform default trust managers.
     */
    private TrustManager[] getTrustManagers(KeyStore keyStore) throws Exception {
        try {
            QuaralixLogger.writeLogMessage("getTrustManagers starts ");

            TrustManagerFactory tMFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            try {
                // Initialize a default TMF for the server cert
                tMFactory.init(keyStore);
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            return tMFactory.getTrustManagers();
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("getTrustManagers Exception " + e.getMessage());
        }
        return null;
    }


    /**
     * A wrong password or an unreadable key makes init throw. getSSLSocketFactory catches that and
     * returns a null factory.
     */
    private KeyManagerFactory getKeyManagerFactory(KeyStore keyStore) throws Exception {
        QuaralixLogger.writeLogMessage("getKeyManagerFactory starts ");
        char[] keyPassword = "KEYSTORE_PASSWORD".toCharArray();
        KeyManagerFactory keyManagerFactory = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, keyPassword);
        QuaralixLogger.writeLogMessage("getKeyManagerFactory init done ");

        return keyManagerFactory;
    }

    private KeyStore getKeyStore(Context context, int keyStoreId) {

        return App.getInstance().getKeyStoreLoaderSingleton(keyStoreId).getKeyStore(context, keyStoreId);

    }

    private SSLSocketFactory getSSLSocketFactory(Context context) {
        SSLSocketFactory factory;
        try {
            QuaralixLogger.writeLogMessage("SSLSocketFactory keyStore init " + "910");
            // One raw resource supplies both the client key and the trusted certificates.
            KeyStore keyStore = getKeyStore(context, R.raw.armaxkeystore_910);
            QuaralixLogger.writeLogMessage("SSLSocketFactory keyStore loaded " + keyStore);

            KeyManagerFactory keyManagerFactory = getKeyManagerFactory(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            QuaralixLogger.writeLogMessage("SSLSocketFactory sslContext.init");

            // A null SecureRandom makes the context use the platform default source.
            sslContext.init(keyManagerFactory.getKeyManagers(), getTrustManagers(keyStore), null);
            factory = sslContext.getSocketFactory();
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка создания SSLSocketFactory " + e.getMessage());
            return null;
        }
        QuaralixLogger.writeLogMessage("SSLSocketFactory ends");
        return factory;
    }

    public void openConnection() throws Exception {
        // The previous plain socket is closed first, so reopening does not leave it open.
        // Connecting waits at most 5000 ms, and any failure is rethrown with the cause's message.
        closeConnection();
        try {
            SocketAddress sockaddr = new InetSocketAddress(mHostName, mPort);
            mSocket = new Socket();
            mSocket.connect(sockaddr, 5000);

        } catch (Exception e) {
            throw new Exception("Невозможно создать сокет: " + e.getMessage());
        }
    }

    public void openSSLConnection() throws Exception {
        closeSSLConnection();
        try {


            SocketAddress sockaddr = new InetSocketAddress(mHostName, mPort);

            if (sslSocketFactory == null) {
                throw new Exception("Ошибка создания SSLSocket. factory = null");
            }

            // createSocket(host, port) already connects, so the connect below runs only if that
            // socket came back unconnected.
            mSSLSocket = (SSLSocket) sslSocketFactory.createSocket(mHostName, mPort);

            QuaralixLogger.writeLogMessage("mSSLSocket created. Connected=" + mSSLSocket.isConnected());
            // This 5000 ms timeout covers the handshake and the hostname check. readData later
            // replaces it with SERVER_ANSWER_READ_TIMEOUT.
            mSSLSocket.setSoTimeout(5000);
            if (!mSSLSocket.isConnected()) {
                mSSLSocket.connect(sockaddr, 5000);
            }
            // getSession performs the handshake if it has not run yet. On a name mismatch the
            // socket is closed before throwing, so no unverified socket stays open.
            if (!OkHostnameVerifier.INSTANCE.verify(mHostName, mSSLSocket.getSession())) {
                closeSSLConnection();
                throw new SSLPeerUnverifiedException("Имя сервера не совпадает с сертификатом: " + mHostName);
            }


        } catch (Exception e) {
            // Every failure, including the hostname check above, reaches callers as a plain
            // Exception whose message carries the cause's text, so the original exception type is
            // lost.
            throw new Exception("Невозможно создать сокет: " + e.getMessage());
        }
    }

    public void closeConnection() {

        // Calling this twice is harmless. Close errors are ignored, and the field ends up null on
        // every path.
        if (mSocket != null && !mSocket.isClosed()) {
            try {
                mSocket.close();
            } catch (IOException e) {

            } finally {
                mSocket = null;
            }
        }
        mSocket = null;

    }

    public void closeSSLConnection() {

        if (mSSLSocket != null && !mSSLSocket.isClosed()) {
            try {
                mSSLSocket.close();
            } catch (IOException e) {

            } finally {
                mSSLSocket = null;
            }
        }
        mSSLSocket = null;

    }

    public void sendData(byte[] data) throws Exception {
        // Only the SSL socket is used, so openSSLConnection must have succeeded before this call.
        if (mSSLSocket == null || mSSLSocket.isClosed()) {
            throw new Exception("Ошибка отправки данных. Сокет не создан или закрыт");
        }
        try {
            mSSLSocket.getOutputStream().write(data);
            // The flush pushes any bytes held in the stream so the whole message leaves before the
            // method returns.
            mSSLSocket.getOutputStream().flush();

        } catch (IOException e) {
            throw new Exception("Ошибка отправки данных : " + e.getMessage());
        }


    }

    public byte[] readData()  throws Exception {
        // The buffer starts at 4096 bytes and doubles when full, for example 4096 to 8192 at the
        // 4097th byte.
        byte[] buf = new byte[4096];
        int k;

        if (mSSLSocket == null || mSSLSocket.isClosed()) {
            throw  new  Exception("Ошибка получения данных. Сокет не создан или закрыт");
        }
        // A new buffered reader is made on each call; the loop below drains it before the
        // method returns.
        DataInputStream in = new DataInputStream(new BufferedInputStream(mSSLSocket.getInputStream()));


        int b = 0;
        k = 0;

        // The timeout applies to each single read, not to the whole reply. The loop keeps going
        // while bytes keep arriving and stops 2000 ms after the last one, unless the peer closes
        // first. The timeout stays set on the socket afterwards.
        mSSLSocket.setSoTimeout(Common.SERVER_ANSWER_READ_TIMEOUT); //ms
        // Read until end of stream or a read timeout
        while (b != -1) {
            try {
                // A timeout returns what arrived so far, possibly nothing. The buffer grows when
                // full.
                b = in.read();
                if (b == -1) {
                    break;
                }
                if (k == buf.length) {
                    buf = Arrays.copyOf(buf, k * 2);
                }
                buf[k] = (byte) b;
                k++;
            } catch (Exception e) {
                // Any read error, not only a timeout, ends the loop silently, and the bytes
                // gathered so far are still returned.
                break;
            }
        }

        // The result is trimmed to the k bytes actually read, so a reply with no data gives an
        // empty array rather than null.
        byte[] m = new byte[k];
        System.arraycopy(buf, 0, m, 0, k);

        return m;
    }

}
