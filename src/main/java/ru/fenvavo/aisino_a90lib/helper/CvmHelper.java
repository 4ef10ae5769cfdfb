/*
 * Works out which cardholder verification method a card read ended with, and picks the source by
 * how the card was read. For magnetic stripe cards the result depends only on whether an online
 * PIN was entered. Contact EMV cards are decoded from the stored CVM result bytes. Both
 * contactless kinds return the outcome already held in the contactless data, and any other
 * interaction type gives NA.
 */
package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_a90lib.emv.CvmResultsMethod;
import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class CvmHelper {

private final CardInteractionType cardInteractionType;
private final ContactlessData contactlessData;
/**
 * Read only on the contact EMV path, so the other interaction types never touch it.
 */
private final byte[] cvmResultValue;

public CvmHelper(CardInteractionType cardInteractionType, ContactlessData contactlessData,
                 byte[] cvmResultValue) {
    this.cardInteractionType = cardInteractionType;
    this.contactlessData = contactlessData;
    this.cvmResultValue = cvmResultValue;
}

public OutcomeCvm getOutcomeCvm(boolean isOnlinePinEntered) {
    switch (cardInteractionType) {
        case MAGNETIC_STRIPE :
            return getMagneticStripeOutcomeCvm(isOnlinePinEntered);
        case EMV :
            return getEmvContactOutcomeCvm();
        case CONTACTLESS_EMV :
        case CONTACTLESS_TRACK :
            return contactlessData.getOutputCvm();
        default :
            return OutcomeCvm.NA;
    }
}

private OutcomeCvm getMagneticStripeOutcomeCvm(boolean isOnlinePinEntered) {
    // A stripe card with no online PIN always falls back to signature, never to no CVM.
    if (isOnlinePinEntered) {
        return OutcomeCvm.ONLINE_PIN;
    }

    return OutcomeCvm.SIGNATURE;
}

private OutcomeCvm getEmvContactOutcomeCvm() {
    int localCvmResultLen = cvmResultValue.length;

    // Fewer than three bytes means there is no usable CVM result. For example, a two-byte array
    // returns NA and its first byte is never read.
    if (localCvmResultLen < 3) {
        return OutcomeCvm.NA;
    } else {
        int cvmResult = ByteUtils.byteToInt(cvmResultValue[0]);
        return parseCvmResult(cvmResult);
    }
}

private OutcomeCvm parseCvmResult(int cvmResult) {
    // Only the first byte picks the method. Any method not listed below, as well as the explicit
    // NA case, gives NA.
    CvmResultsMethod cvmResults = CvmResultsMethod.getByFirstByte(cvmResult);

    switch (cvmResults) {
        case PlainPinPerformed :
            return OutcomeCvm.PLAIN_PIN;
        case EncipherPinOnline :
            return OutcomeCvm.ONLINE_PIN;
        case EncipherPinPerformed :
            return OutcomeCvm.ENCIPHERED_PIN;
        case Sign :
            return OutcomeCvm.SIGNATURE;
        case PlainPinAndSign :
            return OutcomeCvm.PLAIN_PIN_AND_SIGN;
        case EncipherPinAndSign :
            return OutcomeCvm.ENCIPHERED_PIN_AND_SIGN;
        case NoCvm :
            return OutcomeCvm.NO_CVM;
        default :
            return OutcomeCvm.NA;
    }
}
}
