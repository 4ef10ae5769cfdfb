package ru.fenvavo.mpos.service.websockets.stomp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One STOMP 1.2 frame: a command, headers and a body. toString gives the frame as sent over the
 * websocket (command line, header lines, blank line, body, NUL); fromString reads one back.
 * Header names and values are escaped as STOMP 1.2 says, except in CONNECT and CONNECTED frames.
 */
public class StompFrame {

    private static final char TERMINATOR = '\u0000';
    private static final char LINE_END = '\n';

    private final StompCommand command;
    private final Map<String, String> headers;
    private final String body;

    public StompFrame(StompCommand command) {
        this(command, null, null);
    }

    public StompFrame(StompCommand command, Map<String, String> headers) {
        this(command, headers, null);
    }

    public StompFrame(StompCommand command, Map<String, String> headers, String body) {
        this.command = command;
        this.headers = headers != null ? new LinkedHashMap<>(headers) : new LinkedHashMap<>();
        this.body = body;
    }

    public StompCommand getCommand() {
        return command;
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        final boolean escape = isEscaped(command);
        StringBuilder builder = new StringBuilder();
        builder.append(command.name()).append(LINE_END);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.append(escape ? escape(header.getKey()) : header.getKey())
                    .append(':')
                    .append(escape ? escape(header.getValue()) : header.getValue())
                    .append(LINE_END);
        }
        builder.append(LINE_END);
        if (body != null) {
            builder.append(body);
        }
        builder.append(TERMINATOR);
        return builder.toString();
    }

    /**
     * Reads a frame. Text that holds no command (e.g. a heart-beat line) gives an UNKNOWN frame.
     * The first value of a repeated header counts, as STOMP 1.2 says.
     */
    public static StompFrame fromString(String data) {
        if (data == null) {
            return new StompFrame(StompCommand.UNKNOWN);
        }
        int end = data.indexOf(TERMINATOR);
        String frame = end >= 0 ? data.substring(0, end) : data;
        // Leading end-of-lines are heart-beats
        int start = 0;
        while (start < frame.length() && (frame.charAt(start) == '\n' || frame.charAt(start) == '\r')) {
            start++;
        }
        frame = frame.substring(start);
        if (frame.isEmpty()) {
            return new StompFrame(StompCommand.UNKNOWN);
        }

        int bodyStart;
        String head;
        int blank = frame.indexOf("\n\n");
        int blankCr = frame.indexOf("\r\n\r\n");
        if (blankCr >= 0 && (blank < 0 || blankCr < blank)) {
            head = frame.substring(0, blankCr);
            bodyStart = blankCr + 4;
        } else if (blank >= 0) {
            head = frame.substring(0, blank);
            bodyStart = blank + 2;
        } else {
            head = frame;
            bodyStart = frame.length();
        }

        String[] lines = head.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].endsWith("\r")) {
                lines[i] = lines[i].substring(0, lines[i].length() - 1);
            }
        }
        StompCommand command = StompCommand.fromName(lines[0]);
        final boolean escaped = isEscaped(command);
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = lines[i].substring(0, colon);
            String value = lines[i].substring(colon + 1);
            if (escaped) {
                name = unescape(name);
                value = unescape(value);
            }
            if (!headers.containsKey(name)) {
                headers.put(name, value);
            }
        }
        String body = bodyStart < frame.length() ? frame.substring(bodyStart) : "";
        return new StompFrame(command, headers, body);
    }

    private static boolean isEscaped(StompCommand command) {
        return command != StompCommand.CONNECT && command != StompCommand.CONNECTED;
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case ':':
                    builder.append("\\c");
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    private static String unescape(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                switch (next) {
                    case 'n':
                        builder.append('\n');
                        break;
                    case 'r':
                        builder.append('\r');
                        break;
                    case 'c':
                        builder.append(':');
                        break;
                    default:
                        builder.append(next);
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
