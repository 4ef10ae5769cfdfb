/*
 * Carries a correction receipt into the fiscal state. KnownCycleState.createCorrectionRequest
 * reads its correction data for the tags and puts its session id on the request document; the
 * inherited cashbox status supplies a fallback taxation system.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

/**
 * A correction receipt: its data, the session id of the document and the receipt format.
 */
public class CorrectionUmkaOperationData extends BaseUmkaOperationData {

    /**
     * createCorrectionRequest dereferences this without a null check, so it must be set.
     */
    private final InternalCorrectionData correctionData;
    /**
     * Placed as is on the request document.
     */
    private final String sessionId;
    private final ReceiptSet receiptSet;

    public CorrectionUmkaOperationData(InternalCorrectionData correctionData, String sessionId, ReceiptSet receiptSet) {
        super();
        this.correctionData = correctionData;
        this.sessionId = sessionId;
        this.receiptSet = receiptSet;
    }

    public InternalCorrectionData getCorrectionData() {
        return correctionData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ReceiptSet getReceiptSet() {
        return receiptSet;
    }
}
