/*
 * Maps a RID and PIX pair to a contactless payment system by prefix. The RID is upper-cased and
 * compared with three fixed RIDs, none of which is a prefix of another, so the order of the checks
 * does not change the result. Only a Mastercard RID looks at the index. A null RID, or one that
 * matches none of them, gives UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless;

import java.util.Locale;

import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;

/**
 * The contactless kernel's payment system of an AID, from its RID (and, for Mastercard's RID, its
 * PIX: 3060 is Maestro).
 */
public class ContactlessIdPaymentSystemCreator {

    static final String RID_MASTERCARD = "A000000004";
    static final String RID_VISA = "A000000003";
    static final String RID_AMEX = "A000000025";
    static final String PIX_MAESTRO = "3060";

    public ContactlessIdPaymentSystem addContactlessIdPaymentSystem(String rid, String index) {
        if (rid == null) {
            return ContactlessIdPaymentSystem.UNKNOWN;
        }
        String normalizedRid = rid.toUpperCase(Locale.ROOT);
        if (normalizedRid.startsWith(RID_VISA)) {
            return ContactlessIdPaymentSystem.VISA;
        }
        if (normalizedRid.startsWith(RID_AMEX)) {
            return ContactlessIdPaymentSystem.AMEX;
        }
        if (normalizedRid.startsWith(RID_MASTERCARD)) {
            // For example, rid "a000000004" with index "3060" gives MAESTRO, while a null or any
            // other index gives MASTERCARD.
            return index != null && index.toUpperCase(Locale.ROOT).startsWith(PIX_MAESTRO)
                    ? ContactlessIdPaymentSystem.MAESTRO
                    : ContactlessIdPaymentSystem.MASTERCARD;
        }
        return ContactlessIdPaymentSystem.UNKNOWN;
    }
}
