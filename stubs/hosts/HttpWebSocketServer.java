// Stands in for the web front of a processing host: a small HTTP/1.1 server on 127.0.0.1 that hands
// each POST body to a handler and upgrades GET requests to websockets (RFC 6455, text frames) on
// the same port. Used by PaymobHost; no served package on the class path does both on one port.
package hosts;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public class HttpWebSocketServer implements Closeable {

    /** Answers one POST: the path and the (un-gzipped) body give the body of a 200 answer. */
    public interface PostHandler {
        String handle(String path, String body) throws Exception;
    }

    /** One open websocket. */
    public interface WebSocketHandler {
        void onOpen(WebSocket socket);

        void onText(WebSocket socket, String text);

        void onClose(WebSocket socket);
    }

    /** The server side of one websocket; send may be called from any thread. */
    public static class WebSocket {
        private final Socket socket;
        private final OutputStream out;
        public final String path;

        WebSocket(Socket socket, String path) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.path = path;
        }

        public synchronized void send(String text) throws IOException {
            writeFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) frame.write((int) ((long) payload.length >> (8 * i)));
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }

        public void close() {
            try {
                writeFrame(0x8, new byte[]{0x03, (byte) 0xE8});
            } catch (IOException ignored) {
                // already gone
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final PostHandler postHandler;
    private final WebSocketHandler webSocketHandler;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ServerSocket serverSocket;
    private volatile boolean closed;

    public HttpWebSocketServer(PostHandler postHandler, WebSocketHandler webSocketHandler) {
        this.postHandler = postHandler;
        this.webSocketHandler = webSocketHandler;
    }

    /** Listens on 127.0.0.1 at the port (0: any free one). */
    public void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "http-ws-server-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                open.add(socket);
                Thread connection = new Thread(() -> serve(socket), "http-ws-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                if (!closed) e.printStackTrace();
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (!closed) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) return;
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                    }
                }
                String method = parts[0];
                String path = parts.length > 1 ? parts[1] : "/";
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    upgrade(socket, in, out, path, headers.get("sec-websocket-key"));
                    return;
                }
                byte[] body = readBody(in, headers);
                if ("gzip".equalsIgnoreCase(headers.get("content-encoding"))) {
                    body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
                }
                int status = 200;
                String answer;
                if (!"POST".equals(method)) {
                    status = 405;
                    answer = "";
                } else {
                    try {
                        answer = postHandler.handle(path, new String(body, StandardCharsets.UTF_8));
                        if (answer == null) {
                            status = 404;
                            answer = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 500;
                        answer = String.valueOf(e);
                    }
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                        + "Content-Type: application/json; charset=utf-8\r\n"
                        + "Content-Length: " + bytes.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                out.write(bytes);
                out.flush();
            }
        } catch (IOException e) {
            // connection dropped by the client
        } finally {
            open.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    private void upgrade(Socket socket, InputStream in, OutputStream out, String path, String key) throws IOException {
        String accept;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            accept = Base64.getEncoder().encodeToString(sha1.digest(
                    (key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        WebSocket webSocket = new WebSocket(socket, path);
        webSocketHandler.onOpen(webSocket);
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = read(in);
                int b1 = read(in);
                boolean fin = (b0 & 0x80) != 0;
                int opcode = b0 & 0x0F;
                long length = b1 & 0x7F;
                if (length == 126) {
                    length = (read(in) << 8) | read(in);
                } else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) length = (length << 8) | read(in);
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) readFully(in, mask);
                byte[] payload = new byte[(int) length];
                readFully(in, payload);
                if ((b1 & 0x80) != 0) {
                    for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                }
                if (opcode == 0x8) {
                    webSocket.close();
                    return;
                } else if (opcode == 0x9) {
                    webSocket.writeFrame(0xA, payload);
                } else if (opcode == 0x1 || opcode == 0x0) {
                    message.write(payload);
                    if (fin) {
                        webSocketHandler.onText(webSocket, new String(message.toByteArray(), StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (IOException e) {
            // closed by the client
        } finally {
            webSocketHandler.onClose(webSocket);
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) throw new EOFException();
                int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
                if (size == 0) {
                    while (true) {
                        String trailer = readLine(in);
                        if (trailer == null || trailer.isEmpty()) break;
                    }
                    return body.toByteArray();
                }
                byte[] chunk = new byte[size];
                readFully(in, chunk);
                body.write(chunk);
                readLine(in);
            }
        }
        String length = headers.get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
        readFully(in, body);
        return body;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) all.write(buffer, 0, n);
        return all.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b = in.read();
        if (b < 0) return null;
        while (b >= 0 && b != '\n') {
            if (b != '\r') line.write(b);
            b = in.read();
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            int n = in.read(buffer, off, buffer.length - off);
            if (n < 0) throw new EOFException();
            off += n;
        }
    }

    @Override
    public void close() {
        closed = true;
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
            // closed
        }
        for (Socket socket : open) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }
}
