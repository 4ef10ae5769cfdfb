/*
 * Parsed response for the update transaction data message, adding a single BIN range string to the
 * message type and tag-value pair count that are passed to the parent class.
 */
package ru.fenvavo.util.spirelib.data.icc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * Response data of the update transaction data message.
 *
 * Class holds BIN Range.
 */
public class UpdateTransactionDataResponseData extends AbstractParsedSpireResponseData {

    private final String binRange;

    /**
     * The BIN range is stored exactly as given, with no null or format check.
     */
    public UpdateTransactionDataResponseData(SpireMessageType type, int tagValuePairsListItemsCount, String binRange) {
        super(type, tagValuePairsListItemsCount);
        this.binRange = binRange;
    }

    public String getBinRange() {
        return binRange;
    }
}
