package ru.fenvavo.mpos.service.websockets.stomp;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * STOMP 1.2 frames as the websocket carries them.
 */
public class StompFrameTest {

    @Test
    public void frameIsWrittenAndReadBackWithEscapedHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(StompHeader.DESTINATION.toString(), "/queue/device.7:terminal_interaction");
        headers.put(StompHeader.ID.toString(), "42");
        StompFrame frame = new StompFrame(StompCommand.SEND, headers, "{\"a\":1}\nline");

        String text = frame.toString();
        assertEquals("SEND\ndestination:/queue/device.7\\cterminal_interaction\nid:42\n\n{\"a\":1}\nline\u0000", text);

        // A heart-beat before the frame and CRLF line ends are allowed on the way in
        StompFrame read = StompFrame.fromString("\n" + text.replace("id:42\n", "id:42\r\n"));
        assertEquals(StompCommand.SEND, read.getCommand());
        assertEquals("/queue/device.7:terminal_interaction", read.getHeaders().get("destination"));
        assertEquals("42", read.getHeaders().get("id"));
        assertEquals("{\"a\":1}\nline", read.getBody());
    }

    @Test
    public void connectFramesAreNotEscapedAndUnknownTextIsUnknown() {
        StompFrame connected = StompFrame.fromString("CONNECTED\nversion:1.2\nserver:a\\cb\n\n\u0000");
        assertEquals(StompCommand.CONNECTED, connected.getCommand());
        assertEquals("a\\cb", connected.getHeaders().get("server"));
        assertEquals(StompCommand.UNKNOWN, StompFrame.fromString("\n").getCommand());
    }
}
