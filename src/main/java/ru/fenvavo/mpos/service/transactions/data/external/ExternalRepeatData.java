package ru.fenvavo.mpos.service.transactions.data.external;


/**
 * Asks for the last receipt again, with its stub lines.
 */
public class ExternalRepeatData extends ExternalData {

    private final ExternalStubData stubData;

    public ExternalRepeatData(ExternalStubData stubData) {
        this.stubData = stubData;
    }

    public ExternalStubData getStubData() {
        return stubData;
    }

}
