package ru.quaralix.arcus2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The Arcus answer frame: SOH, two length bytes, the data, and nothing after it, so the serial
 * peer reads the frame back as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandPacketTest {

    @Test
    public void answerFrameHoldsExactlyHeaderAndData() {
        byte[] frame = new CommandPacket("STATUS:Payment Start").getAsByteArr();
        assertEquals(3 + 20, frame.length);
        assertEquals(0x01, frame[0]);
        assertEquals(0, frame[1]);
        assertEquals(20, frame[2]);
        assertEquals("STATUS:Payment Start", new CommandPacket(frame).getData().getRawString());
        assertEquals("01 00 05 45 4E 44 54 52", Common.bytesArrToHexStr(new CommandPacket("ENDTR").getAsByteArr()));
    }

    @Test
    public void amountKeepsItsKopecksAboveFloatPrecision() {
        String sale = "1" + (char) 27 + "1" + (char) 27 + "643" + (char) 27 + "200000.01";
        assertEquals(Long.valueOf(20000001L), new CommandPacket(new CommandPacket(sale).getAsByteArr()).getData().getAmountAsLongValue());
    }
}
