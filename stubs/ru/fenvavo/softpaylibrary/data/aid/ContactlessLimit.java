// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the contactless limits of an application (as given, hex strings).
package ru.fenvavo.softpaylibrary.data.aid;

public class ContactlessLimit {

    private final String transactionLimit;
    private final String cvmRequiredLimit;
    private final String floorLimit;
    private final String cumulativeLimit;
    private final String cumulativeLimitVisa;

    public ContactlessLimit(String transactionLimit, String cvmRequiredLimit, String floorLimit,
                            String cumulativeLimit, String cumulativeLimitVisa) {
        this.transactionLimit = transactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.floorLimit = floorLimit;
        this.cumulativeLimit = cumulativeLimit;
        this.cumulativeLimitVisa = cumulativeLimitVisa;
    }

    public String getTransactionLimit() {
        return transactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public String getFloorLimit() {
        return floorLimit;
    }

    public String getCumulativeLimit() {
        return cumulativeLimit;
    }

    public String getCumulativeLimitVisa() {
        return cumulativeLimitVisa;
    }
}
