// Stand-in: the frame codec of the ABRussia SBP host (TPTP frames over TLS), used by ABRussiaSbpHost.
package hosts;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One TPTP frame as the host reads and writes it: STX, a 48-character header, fields, ETX, LRC.
 * A field is FS, a one-character name and its text up to the next FS or ETX. Field "a" holds
 * subfields: '&', a name, key=value entries separated by 0x10, closed by '#'; inside a value 0x13
 * escapes a following '&'. The LRC is the XOR of every byte after STX up to and including ETX.
 */
public class TptpFrame {

    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;
    public static final byte ENQ = 0x05;
    public static final byte NAK = 0x15;
    public static final byte FS = 0x1C;
    public static final byte ENTRY_SEPARATOR = 0x10;
    public static final byte ESCAPE = 0x13;
    public static final int HEADER_LENGTH = 48;

    // header: device type 2, transmission number 2, terminal id 16, employee id 6, date 6, time 6,
    // message type 1, subtype 1, transaction code 2, three processing flags, response code 3
    public String deviceType = "9.";
    public String transmissionNumber = "00";
    public String terminalId = "";
    public String employeeId = "";
    public String date = "";
    public String time = "";
    public String messageType = "";
    public String messageSubType = "";
    public String transactionCode = "";
    public String processingFlags = "000";
    public String responseCode = "   ";

    /** Fields in frame order, by name; "a" is kept as its raw text. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** The subfields of "a" in frame order, by name, each as its entries by key. */
    public final Map<String, Map<String, String>> subfields = new LinkedHashMap<>();

    /** XOR of data[1] .. data[len - 1]. */
    public static byte lrc(byte[] data, int len) {
        byte result = 0;
        for (int i = 1; i < len; i++) {
            result ^= data[i];
        }
        return result;
    }

    /**
     * Reads a whole frame.
     *
     * @throws IllegalArgumentException when it is not a well formed frame or its LRC is wrong
     */
    public static TptpFrame parse(byte[] frame) {
        int len = frame.length;
        if (len < HEADER_LENGTH + 3 || frame[0] != STX || frame[len - 2] != ETX) {
            throw new IllegalArgumentException("not a TPTP frame");
        }
        if (lrc(frame, len - 1) != frame[len - 1]) {
            throw new IllegalArgumentException("bad LRC");
        }
        TptpFrame result = new TptpFrame();
        String header = new String(frame, 1, HEADER_LENGTH, StandardCharsets.US_ASCII);
        result.deviceType = header.substring(0, 2);
        result.transmissionNumber = header.substring(2, 4);
        result.terminalId = header.substring(4, 20);
        result.employeeId = header.substring(20, 26);
        result.date = header.substring(26, 32);
        result.time = header.substring(32, 38);
        result.messageType = header.substring(38, 39);
        result.messageSubType = header.substring(39, 40);
        result.transactionCode = header.substring(40, 42);
        result.processingFlags = header.substring(42, 45);
        result.responseCode = header.substring(45, 48);

        int i = 1 + HEADER_LENGTH;
        int end = len - 2;
        while (i < end) {
            if (frame[i] != FS || i + 1 >= end) {
                throw new IllegalArgumentException("field expected at " + i);
            }
            String name = String.valueOf((char) frame[i + 1]);
            int start = i + 2;
            int stop = start;
            while (stop < end && frame[stop] != FS) {
                stop++;
            }
            byte[] value = new byte[stop - start];
            System.arraycopy(frame, start, value, 0, value.length);
            result.fields.put(name, new String(value, StandardCharsets.UTF_8));
            if (name.equals("a")) {
                result.parseSubfields(value);
            }
            i = stop;
        }
        return result;
    }

    private void parseSubfields(byte[] data) {
        int i = 0;
        while (i < data.length) {
            if (data[i] != '&' || i + 1 >= data.length) {
                throw new IllegalArgumentException("subfield expected in field a at " + i);
            }
            String name = String.valueOf((char) data[i + 1]);
            Map<String, String> entries = new LinkedHashMap<>();
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            int j = i + 2;
            boolean closed = false;
            while (j < data.length) {
                byte b = data[j];
                if (b == ESCAPE && j + 1 < data.length && data[j + 1] == '&') {
                    entry.write('&');
                    j += 2;
                    continue;
                }
                if (b == ENTRY_SEPARATOR || b == '#') {
                    putEntry(entries, entry);
                    entry.reset();
                    j++;
                    if (b == '#') {
                        closed = true;
                        break;
                    }
                    continue;
                }
                entry.write(b);
                j++;
            }
            if (!closed) {
                throw new IllegalArgumentException("subfield " + name + " not closed");
            }
            subfields.put(name, entries);
            i = j;
        }
    }

    private static void putEntry(Map<String, String> entries, ByteArrayOutputStream entry) {
        String text = new String(entry.toByteArray(), StandardCharsets.UTF_8);
        int eq = text.indexOf('=');
        if (eq > 0) {
            entries.put(text.substring(0, eq), text.substring(eq + 1));
        }
    }

    /** The entries of subfield name, or an empty map. */
    public Map<String, String> subfield(String name) {
        Map<String, String> entries = subfields.get(name);
        return entries == null ? new LinkedHashMap<String, String>() : entries;
    }

    /** A text field for a reply: FS, name, value. */
    public static byte[] field(String name, String value) {
        return (((char) FS) + name + value).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Field "a" holding one subfield "b" with the given entries; '&' in a value is escaped.
     */
    public static byte[] subfieldB(Map<String, String> entries) {
        StringBuilder text = new StringBuilder().append((char) FS).append("a&b");
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : entries.entrySet()) {
            parts.add(e.getKey() + "=" + e.getValue().replace("&", ((char) ESCAPE) + "&"));
        }
        text.append(String.join(String.valueOf((char) ENTRY_SEPARATOR), parts)).append('#');
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The whole frame: STX, header, the given fields in order, ETX, LRC.
     */
    public byte[] toBytes(byte[]... fieldBytes) {
        String header = pad(deviceType, 2) + pad(transmissionNumber, 2) + pad(terminalId, 16)
                + pad(employeeId, 6) + pad(date, 6) + pad(time, 6) + pad(messageType, 1)
                + pad(messageSubType, 1) + pad(transactionCode, 2) + pad(processingFlags, 3)
                + pad(responseCode, 3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(STX);
        byte[] h = header.getBytes(StandardCharsets.US_ASCII);
        out.write(h, 0, h.length);
        for (byte[] f : fieldBytes) {
            out.write(f, 0, f.length);
        }
        out.write(ETX);
        byte[] frame = out.toByteArray();
        byte[] result = new byte[frame.length + 1];
        System.arraycopy(frame, 0, result, 0, frame.length);
        result[frame.length] = lrc(result, frame.length);
        return result;
    }

    private static String pad(String value, int width) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < width) {
            sb.append(' ');
        }
        return sb.substring(0, width);
    }
}
