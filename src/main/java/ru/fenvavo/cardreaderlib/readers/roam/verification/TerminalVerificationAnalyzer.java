/*
 * Static checks on a Terminal Verification Results hex string. Each method parses one or two bytes
 * from it, or from the AIP, tests bit masks against them, logs the outcome and returns the flag.
 * isIssuerActionCodeFailed, isNotSupportedTerminalRiskManagment and isCdaFailed return false when
 * an argument is null. isCardVerificationResultFailed and isIssuerActionCodeFailed also return
 * false unless the string is exactly ten characters long.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.logger.Logger;

public class TerminalVerificationAnalyzer {
    public static boolean isCardVerificationResultFailed(String tvrField) {
        if (tvrField.length() == 10) {
            int byteTwoInt = Integer.parseInt(tvrField.substring(2, 4), 16);
            int byteThreeInt = Integer.parseInt(tvrField.substring(4, 6), 16);
            boolean isNewSessionAndStolenCard = (byteTwoInt & 0x10) != 0; //State 2, bit five has transitioned
            // from 0 to 1
            boolean isCdaUnsuccess = (byteThreeInt & 0xa0) == 0xa0; //State 3, bit 6 and bit 8 transitioned to 1
            // Either mask alone is enough. For example, "0010000000" has 0x10 as its second byte,
            // so the result is true.
            boolean result = isNewSessionAndStolenCard || isCdaUnsuccess;
            Logger.d("isCardVerificationResultFailed - %s", result);
            return result;
        }
        return false;
    }

    public static boolean isIssuerActionCodeFailed(String tvrField) {
        if (tvrField != null && tvrField.length() == 10) {
            int byteFourthInt = Integer.parseInt(tvrField.substring(6, 8), 16);
            // Only the top bit of the fourth byte counts. For example, "0000008000" gives 0x80, so
            // the result is true.
            boolean result = (byteFourthInt & 0x80) != 0;
            Logger.d("isIssuerActionCodeFailed - %s", result);
            return result;
        }
        return false;
    }

    public static boolean isNotSupportedTerminalRiskManagment(String tvrField) {
        if (tvrField != null) {
            int byteOneInt = Integer.parseInt(tvrField.substring(0, 2), 16);
            // The result is true when bit 0x08 of the first byte is clear. For example, a first
            // byte of "00" gives true and "08" gives false.
            boolean result = (byteOneInt & 0x08) == 0;
            Logger.d("isNotSupportedTerminalRiskManagment - %s", result);
            return result;
        }
        return false;
    }

    public static boolean isCdaFailed(String tvrField, String aip) {
        if (tvrField != null && aip != null) {
            int byteOneAipInt = Integer.parseInt(aip.substring(0, 2), 16);
            int byteOneTvrInt = Integer.parseInt(tvrField.substring(0, 2), 16);
            // Both conditions must hold: bit 0x01 set in the first AIP byte and bit 0x04 set in
            // the first TVR byte. For example, AIP "01.." with TVR "04.." gives true.
            boolean result = ((byteOneAipInt & 0x01) != 0) && ((byteOneTvrInt & 0x04) == 0x04);
            Logger.d("isCdaFailed - %s", result);
            return result;
        }
        return false;
    }

}
