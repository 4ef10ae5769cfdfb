/*
 * Decides from the terminal verification results (TVR), the cryptogram information data and a CDA
 * flag whether a transaction must be declined offline. The three inputs are fixed at construction.
 * calculateAuthorisationResponseCode returns OfflineDeclined only when the card asked for online
 * authorisation (ARQC), CDA was performed and the TVR marks it as failed; it returns null in every
 * other case.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.cryptogram;

import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.CryptogramInformationData;
import ru.fenvavo.logger.Logger;

/**
 * Performs calculations to determine if the transaction must be offline declined
 */
public class CryptogramCalculator {

    private final String terminalVerificationResults;
    private final CryptogramInformationData cryptogramInformationData;
    private final boolean cdaWasPerformed;

    public CryptogramCalculator(final String terminalVerificationResults,
                                final CryptogramInformationData cryptogramInformationData,
                                final boolean cdaWasPerformed) {
        this.terminalVerificationResults = terminalVerificationResults;
        this.cryptogramInformationData = cryptogramInformationData;
        this.cdaWasPerformed = cdaWasPerformed;
    }

    /**
     * Manually calculates authorisation response code.
     *
     * @return manually calculated AuthorizationResponseCode
     */
    public AuthorizationResponseCode calculateAuthorisationResponseCode() {
        if (cryptogramInformationData != null && terminalVerificationResults != null) {
            Logger.d("CryptogramCalculatorData: TVR: %s, CID: %s, CDA performed: %b",
                    terminalVerificationResults, cryptogramInformationData.getHexValue(), cdaWasPerformed);
            switch (cryptogramInformationData) {
                case ARQC:
                    if (isCdaFailed() && cdaWasPerformed) {
                        return AuthorizationResponseCode.OfflineDeclined;
                    }
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    private boolean isCdaFailed() {
        // Reads the first TVR byte from its first two hex characters and tests bit 0x04, the
        // CDA-failed bit of EMV byte 1. For example, "0400008000" gives 0x04 and true, while
        // "8000000000" gives 0x80 and false.
        return (Integer.parseInt(terminalVerificationResults.substring(0, 2), 16) & 0x04) != 0;
    }

}
