/*
 * Compares the app's TPTP request frames and reply parsing with the separate TptpFrame codec used
 * by the test hosts. Requests built by TPTP_Requests are wrapped by ABRussiaTransactions' private
 * generatePackForHost, reached by reflection, then parsed by TptpFrame so the header and fields
 * can be compared. A reply built by TptpFrame goes the other way through TPTP_Packet, and its
 * parsed subfields are compared. setUp stores the terminal and retailer ids that the request
 * builders read from settings.
 */
package ru.quaralix.paygate.sbp.abrussia.protocol;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import hosts.TptpFrame;
import ru.quaralix.paygate.sbp.abrussia.fid.FID_a;
import ru.quaralix.paygate.sbp.abrussia.fid.SFID_b;
import ru.quaralix.paygate.sbp.abrussia.fid.TPTP_BasicFID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's TPTP frames against the host stand-in's independent codec, both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class TPTPFrameTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("ABRussiaSBPTerminalId", "T0000042")
                .putString("ABRussiaSBPRetailerId", "SHOP").commit();
    }

    private static byte[] frame(byte[] data) throws Exception {
        // generatePackForHost is private and static (invoked with a null target), so it is reached
        // by reflection with setAccessible.
        Method pack = ABRussiaTransactions.class.getDeclaredMethod("generatePackForHost", byte[].class);
        pack.setAccessible(true);
        return (byte[]) pack.invoke(null, (Object) data);
    }

    @Test
    public void requestsReachTheHostIntact() throws Exception {
        TptpFrame register = TptpFrame.parse(frame(TPTP_Requests.QRRegistrationRequest("12.34", context)));
        // The terminal id stored in settings ends up in the frame header.
        assertEquals("T0000042", register.terminalId.trim());
        // Message type and transaction code are compared together, giving "A56" for the
        // registration request.
        assertEquals("A56", register.messageType + register.transactionCode);
        // "12.34" is sent as 1234, the amount in hundredths without a decimal point.
        assertEquals("1234", register.fields.get("B"));
        assertEquals("SBP", register.fields.get("S"));
        assertEquals("QUARALIX PAY", register.subfield("b").get("paymentPurpose"));
        // Only the length of codeExpiration is checked, 12 characters.
        assertEquals(12, register.subfield("b").get("codeExpiration").length());
        assertEquals("01", register.subfield("c").get("protocolVersion"));

        TptpFrame status = TptpFrame.parse(frame(TPTP_Requests.QRStatusRequest("QR77", context)));
        assertEquals("A58", status.messageType + status.transactionCode);
        assertEquals("QR77", status.subfield("b").get("qrcId"));

        // The refund amount "5" becomes "500". "100200" goes into field t and "TID9" into subfield
        // b.
        TptpFrame refund = TptpFrame.parse(frame(TPTP_Requests.MerchantRefundRequest("5", "100200", "TID9", false, context)));
        assertEquals("F71", refund.messageType + refund.transactionCode);
        // The fields must arrive in exactly this order: t, S, B, a.
        assertEquals(Arrays.asList("t", "S", "B", "a"), Arrays.asList(refund.fields.keySet().toArray()));
        assertEquals("100200", refund.fields.get("t"));
        assertEquals("500", refund.fields.get("B"));
        assertEquals("TID9", refund.subfield("b").get("TID"));
    }

    @Test
    public void replyIsParsedWithEscapesAndEquals() {
        TptpFrame reply = new TptpFrame();
        reply.terminalId = "T0000042";
        reply.messageType = "A";
        reply.messageSubType = "O";
        reply.transactionCode = "56";
        reply.responseCode = "001";
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("qrcId", "AB12");
        // The payload holds '?', '&' and '=' characters, so the parser must keep the whole value
        // after the first '=' of each entry.
        entries.put("payload", "https://h/qr/AB12?type=02&sum=1234&cur=RUB");
        entries.put("status", "IN_PROGRESS");
        byte[] frame = reply.toBytes(TptpFrame.subfieldB(entries));
        // readData keeps the end-of-stream marker after the frame
        byte[] read = Arrays.copyOf(frame, frame.length + 1);
        read[frame.length] = (byte) 0xFF;

        // The reply's response code comes out of the header unchanged.
        TPTP_Packet packet = new TPTP_Packet(read);
        assertEquals("001", packet.getHeader().getResponseCode());
        // The whole subfield block parses as one FID_a field with its SFID_b inside.
        assertEquals(1, packet.getBody().getFields().size());
        TPTP_BasicFID field = packet.getBody().getFields().get(0);
        assertTrue(field instanceof FID_a);
        SFID_b b = ((FID_a) field).getSfid_b();
        assertEquals("AB12", b.getQrcId());
        assertEquals("https://h/qr/AB12?type=02&sum=1234&cur=RUB", b.getPayload());
        assertEquals("IN_PROGRESS", b.getStatus());
    }
}
