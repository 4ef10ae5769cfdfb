/*
 * Reports a contactless Mifare card to the reading flow using only the UID captured during card
 * detection; it sends no further card commands. start() sets the interaction type first, so
 * getInteractionType() returns null before start() and MIFARE afterwards. It then calls success
 * with the UID as hex text wrapped in MifareData, or calls error with code -1.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.mifare;

import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class MifareReadCardStrategy extends AbstractReadCardStrategy {

    private CardInteractionType interactionType;
    private final DetectCardDataHolder.DetectResult detectResult;
    /**
     * Error code passed to error() when detection gave no UID; it is the only failure this
     * strategy reports.
     */
    private final int MIFARE_DATA_ERROR = -1;

    public MifareReadCardStrategy(final GetCardCallback getCardCallback,
                                  final ApiProvider apiProvider,
                                  final HelperProvider helperProvider,
                                  final boolean isSberbankAcquiringCase,
                                  final byte[] pan,
                                  final DetectCardDataHolder.DetectResult detectResult) {
        super(getCardCallback, apiProvider, helperProvider, isSberbankAcquiringCase, pan);
        this.detectResult = detectResult;
    }

    @Override
    protected CardInteractionType getInteractionType() {
        return interactionType;
    }

    @Override
    public void start() {
        interactionType = CardInteractionType.MIFARE;
        // A missing detect result and a result without a UID both take the error path. A present
        // UID, even an empty array, goes to success.
        if (detectResult != null && detectResult.getUid() != null) {
            success(null, false, null, new MifareData(ByteUtils.bytesToHexString(detectResult.getUid())), null, true);
        } else {
            error(MIFARE_DATA_ERROR, "Mifare uid is null");
        }
    }

}
