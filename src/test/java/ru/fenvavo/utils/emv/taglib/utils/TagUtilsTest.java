/*
 * Parses hex BER-TLV strings into maps from tag to value, builds such maps back into TLV strings,
 * and has the reader converter rebuild a host answer. A map entry with a null value is dropped
 * when building. A length that runs past the end of the input is an IllegalArgumentException.
 */
package ru.fenvavo.utils.emv.taglib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsRed;

public class TagUtilsTest {

    /** A contact EMV read (Visa test card) as a reader hands it over. */
    private static final String CARD_TLV = "5F201632302F5445535420323031352056495341204348495057104432730000007621D2106201149544875F3401015F24032106305F25031506014F07A0000000031010500D566973612043424D20565344439F260800000000000000009F3704000000009F34030000009F360200009B0200009F0607A00000000310109F0802008C5A0A4432730000007621FFFF9F3303E0F8C89F2701008C159F02069F03069F1A0295055F2A029A039C019F370482023C008407A0000000031010950500000000009F3501229F1E0831353335365250319F3303E0F8C88A020000";

    @Test
    public void parsesCardDataOnOneAndTwoByteTags() {
        // The map is keyed by tag hex. Two-byte tags such as 5F34 and 9F33 are found because their
        // first byte has all five low bits set, which is the BER-TLV rule for a tag that
        // continues.
        Map<String, String> tags = TagUtils.parseWithUniqueTags(CARD_TLV);

        assertEquals("4432730000007621D210620114954487", tags.get("57"));
        assertEquals("01", tags.get("5F34"));
        assertEquals("4432730000007621FFFF", tags.get("5A"));
        assertEquals("A0000000031010", tags.get("4F"));
        // The value of tag 8C is itself a list of tags and lengths, yet it is kept as one flat hex
        // value and is not parsed further.
        assertEquals("9F02069F03069F1A0295055F2A029A039C019F3704", tags.get("8C"));
        assertEquals("E0F8C8", tags.get("9F33"));
        assertEquals("3C00", tags.get("82"));
        assertEquals("0000", tags.get("8A"));
    }

    @Test
    public void buildsWhatItParsesAndLongLengths() {
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("9F02", "000000000800");
        StringBuilder script = new StringBuilder();
        // A value of 200 bytes is too long for the short length form, which only covers 0 to 127.
        for (int i = 0; i < 200; i++) {
            script.append("AB");
        }
        tags.put("71", script.toString());
        tags.put("DF38", null);

        String tlv = TagUtils.buildTLV(tags);

        // The 200-byte value gets the long length form 81 C8: 81 means one length byte follows,
        // and C8 is 200. The DF38 entry with a null value does not appear in the output.
        assertEquals("9F0206000000000800" + "7181C8" + script, tlv);
        Map<String, String> back = TagUtils.parseWithUniqueTags(tlv);
        assertEquals(script.toString(), back.get("71"));
        assertNull(back.get("DF38"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAValueRunningPastTheEnd() {
        // Tag 9F02 claims 6 value bytes but only 4 follow, so parsing fails instead of returning a
        // short value.
        TagUtils.parseWithUniqueTags("9F020600000000");
    }

    @Test
    public void hostAnswerIsRebuiltForTheReader() {
        VerificationComponents answer = new VerificationComponents();
        answer.setHostAnswerResult(HostAnswerResult.COMPLETE);
        answer.setTlv("8A023030" + "910A0102030405060708090A" + "7105" + "9F18020000");
        ConverterVerificationComponentsRed converter = new ConverterVerificationComponentsRed();

        // With no response code given, the 8A, 91 and 71 elements pass through unchanged. The 71
        // element, whose length 05 covers the 9F18 element that follows, comes back as a single
        // value.
        assertEquals("8A023030" + "910A0102030405060708090A" + "71059F18020000",
                converter.createPaymentComponents(answer, null));
        // Passing a response code replaces only the value of tag 8A.
        assertEquals("8A025A31" + "910A0102030405060708090A" + "71059F18020000",
                converter.createPaymentComponents(answer, AuthorizationResponseCode.OfflineDeclined));

        VerificationComponents declined = new VerificationComponents();
        declined.setHostAnswerResult(HostAnswerResult.DECLINE);
        // A declined answer with no TLV set still yields an 8A element of its own.
        assertEquals("8A023035", converter.createPaymentComponents(declined, null));
    }
}
