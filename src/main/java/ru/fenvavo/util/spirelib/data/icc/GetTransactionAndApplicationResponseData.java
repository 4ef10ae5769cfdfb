package ru.fenvavo.util.spirelib.data.icc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * The reader asks for transaction and application data once the chip application is selected.
 */
public class GetTransactionAndApplicationResponseData extends AbstractParsedSpireResponseData {

    /**
     * AID of the selected application, RID and PIX together in hex.
     */
    private final String applicationId;

    public GetTransactionAndApplicationResponseData(SpireMessageType type, int sequenceNumber, String applicationId) {
        super(type, sequenceNumber);
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
