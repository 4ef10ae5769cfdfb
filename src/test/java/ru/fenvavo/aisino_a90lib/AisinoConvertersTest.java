/*
 * Checks the Aisino conversion helpers against fixed inputs: hex TLV length encoding,
 * merchant-category and RID lookups, track 2 and track 1 parsing, mapping an application id to the
 * kernel's EMV_APPLIST entry, and turning a public key into an EmvCapk record and back. The key
 * test computes the expected SHA-1 checksum itself. It then follows the key through the converter,
 * EmvCapk's byte layout and the reverse conversion.
 */
package ru.fenvavo.aisino_a90lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vanstone.l2.EMV_APPLIST;

import org.junit.Test;

import java.security.MessageDigest;
import java.util.Collections;

import ru.fenvavo.aisino_a90lib.convert.TransactionCategoryCodeConverter;
import ru.fenvavo.aisino_a90lib.data.Track1;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.helper.contact.conversion.ApplicationIdToEmvAppListConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion.PublicKeyToCommonCapkConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.utils.AidUtils;
import ru.fenvavo.aisino_a90lib.transaction.TrackHelper;
import ru.fenvavo.aisino_a90lib.transform.EmvCapk;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.AppIdType;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.utils.hash.HashUtils;

/**
 * TLV, track and key conversions on concrete values.
 */
public class AisinoConvertersTest {

    @Test
    public void tlvLengthsAndTags() {
        // Lengths below 0x80 take one byte. 200 is 0xC8, so it needs the 81 prefix. 300 is 0x012C,
        // so it needs the 82 prefix and two bytes.
        assertEquals("20", ByteUtils.intToTlvHex(0x20));
        assertEquals("81C8", ByteUtils.intToTlvHex(200));
        assertEquals("82012C", ByteUtils.intToTlvHex(300));
        // ATM merchant category gives the cash category 'C', anything unknown retail 'R'.
        assertEquals("43", new TransactionCategoryCodeConverter().convert("6011"));
        assertEquals("52", new TransactionCategoryCodeConverter().convert("5411"));
        assertEquals(ContactlessApplicationType.MIR, AidUtils.getContactlessApplicationTypeByRid("A000000658"));
        // The lowercase RID maps the same way, so the lookup ignores case.
        assertEquals(ContactlessApplicationType.PAYPASS, AidUtils.getContactlessApplicationTypeByRid("a000000004"));
    }

    @Test
    public void tracksFromStripeAndChip() {
        TrackHelper helper = new TrackHelper();
        // In the chip form, 'D' separates the PAN from YYMM expiry 2512, followed by service code
        // 201, and the trailing F is padding. A service code starting with 2 makes isNeedChip
        // true.
        Track2 chip = helper.initTrack2("4276380012345678D25122011234567890000F");
        assertEquals("4276380012345678", chip.getPan());
        assertEquals("2512", chip.getExpDate());
        assertEquals("201", chip.getServiceCode());
        assertTrue(helper.isNeedChip(chip.getServiceCode()));

        // The stripe form has ';' and '?' sentinels and '=' as separator. Its service code 101
        // does not call for the chip.
        Track2 stripe = helper.initTrack2(";4276380012345678=25121011234567890000?");
        assertEquals("4276380012345678", stripe.getPan());
        assertFalse(helper.isNeedChip(stripe.getServiceCode()));

        // Track 1 is passed as hex of its ASCII text. Splitting on '^' gives the PAN after the 'B'
        // format code, then the name, then YYMM expiry.
        Track1 track1 = helper.initTrack1(ByteUtils.stringToHexAscii("%B4276380012345678^IVANOV/IVAN^2512101?"));
        assertEquals("4276380012345678", track1.getPan());
        assertEquals("IVANOV/IVAN", track1.getName());
        assertEquals("2512", track1.getExpDate());
    }

    @Test
    public void contactAidToKernelEntry() {
        // The RID and the 1010 suffix join into the 7-byte AID A0000000031010. The three TAC
        // strings are passed in online, denial, default order, as the asserts below show.
        ApplicationId aid = new ApplicationId("A000000003", "1010", "0096", "01", "0", null,
                Collections.singletonList(new ContactlessLimit("100000", "100000", "0", "0", "100000")),
                "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT, "E0F8C8", null);
        EMV_APPLIST entry = new ApplicationIdToEmvAppListConverter().forward(aid);
        assertEquals(7, entry.AidLen);
        // The AID array is cut to AidLen bytes, so only the filled part is compared.
        assertEquals("A0000000031010", ByteUtils.bytesToHexString(ByteUtils.cutByteArray(entry.AID, 7)));
        assertEquals("0096", ByteUtils.bytesToHexString(entry.Version));
        assertEquals("DC4000A800", ByteUtils.bytesToHexString(entry.TACDefault));
        assertEquals("0010000000", ByteUtils.bytesToHexString(entry.TACDenial));
        assertEquals("DC4004F800", ByteUtils.bytesToHexString(entry.TACOnline));
    }

    @Test
    public void publicKeyToKernelRecordAndBack() throws Exception {
        String rid = "A000000003";
        String modulus = "B0627DEE87864F9C18C13B9A1F025448BF13C58380C91F4CEBA9F9BCB214FF8414E9B59D6ABA10F941C7331768F47B2127907D857FA39AAF8CE02045DD01619D689EE731C551159BE7EB2D51A372FF56B556E5CB2FDE36E23073A44CA215D6C26CA68847B388E39520E0026E62294B557D6470440CA0AEFC9438C923AEC9B2098D6D3A1AF5E8B1DE36F4B53040109D89B77CAFAF70C26C601ABDF59EEC0FDC8A99089140CD2E817E335175B03B7AA33D";
        String exponent = "03";
        // The expected checksum is SHA-1 over the bytes of RID, index 92, modulus and exponent, in
        // that order.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(ByteUtils.hexStringToBytes(rid + "92" + modulus + exponent));
        String checkSum = ByteUtils.bytesToHexString(digest);

        PublicKey key = new PublicKey(rid, "92", modulus, exponent);
        assertEquals(checkSum, key.generateCheckSum());
        // Hex input is decoded before hashing: 616263 is "abc", whose SHA-1 is the standard test
        // vector.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", HashUtils.generateSha1CheckSumFromHexString("616263"));

        EmvCapk capk = new PublicKeyToCommonCapkConverter().forward(key);
        // keyID is a byte, and 0x92 is negative when signed, so it is masked to 0..255 before
        // comparing.
        assertEquals(0x92, capk.getKeyID() & 0xFF);
        // Lengths are in bytes, two hex characters each, so the exponent 03 gives 1.
        assertEquals(modulus.length() / 2, capk.getModulLen());
        assertEquals(1, capk.getExponentLen());
        assertArrayEquals(digest, capk.getCheckSum());

        // The fixed layout the kernel takes survives a round trip.
        EmvCapk copy = new EmvCapk();
        // The record is written to the kernel's byte layout and read into a fresh one, and the
        // lengths must agree.
        copy.toBean(capk.toBytes());
        assertEquals(capk.size(), copy.toBytes().length);
        PublicKey back = new PublicKeyToCommonCapkConverter().backward(copy);
        assertEquals(rid, back.getApplicationId());
        assertEquals("92", back.getIndex());
        assertEquals(modulus, back.getKey());
        assertEquals(exponent, back.getExponent());
    }
}
