/*
 * Derives the verification type of a contactless transaction from the first two bytes of the DF6F
 * hex value and the PIN data. df6f must hold at least four hex characters, or substring throws.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class ContactlessVerification extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String df6fValue = verificationTagsData.getDf6f();
        String pinData = verificationTagsData.getPinData();
        String byte1 = df6fValue.substring(0, 2);
        String byte2 = df6fValue.substring(2, 4);
        Boolean isOnlinePin, isCvmRequired;
        int df6fByte1 = Integer.parseInt(byte1, 16);
        int df6fByte2 = Integer.parseInt(byte2, 16);
        // Online PIN requires PIN data that is present and not sixteen zero digits, plus bit 0x80
        // of the first byte. For example, df6f "8000" with real PIN data gives true.
        isOnlinePin = (pinData != null && !pinData.equals("0000000000000000") && ((df6fByte1 & 0x80) != 0));
        isCvmRequired = (((df6fByte2 & 0x01) != 0) ? Boolean.TRUE : Boolean.FALSE);
        // Bit 0x02 of the second byte forces both flags to false. Bit 0x04 is checked after it and
        // overrides both to null, so a second byte of "05" yields null for both.
        if ((df6fByte2 & 0x02) != 0) {
            isOnlinePin = false;
            isCvmRequired = false;
        }
        if ((df6fByte2 & 0x04) != 0) {
            isOnlinePin = null;
            isCvmRequired = null;
        }
        verificationType = VerificationType.getVerificationType(isOnlinePin, isCvmRequired);
    }
}
