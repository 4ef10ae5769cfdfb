/*
 * Immutable holder of the tag values that a Verification reads to decide the verification type.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

public class VerificationTagsData {

    private final String pinData;
    private final String cvmOutResult;
    private final String df6f;
    private final String terminalCapabilities;

    /**
     * The constructor's argument order differs from the field order. pinOfflineData is stored as
     * pinData, which ContactlessVerification checks against sixteen zeros in its online-PIN test.
     */
    public VerificationTagsData(String terminalCapabilities, String pinOfflineData, String cvmOutResult, String df6f) {
        this.pinData = pinOfflineData;
        this.cvmOutResult = cvmOutResult;
        this.df6f = df6f;
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getPinData() {
        return pinData;
    }

    public String getCvmOutResult() {
        return cvmOutResult;
    }

    public String getDf6f() {
        return df6f;
    }

}
