package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

/**
 * A fiscal receipt: its data, the session id the document goes under (kept for a repeat from
 * cache) and the receipt format.
 */
public class FiscalUmkaOperationData extends BaseUmkaOperationData {

    private final InternalFiscalData fiscalData;
    private final String sessionId;
    private final ReceiptSet receiptSet;

    public FiscalUmkaOperationData(InternalFiscalData fiscalData, String sessionId, ReceiptSet receiptSet) {
        super();
        this.fiscalData = fiscalData;
        this.sessionId = sessionId;
        this.receiptSet = receiptSet;
    }

    public InternalFiscalData getFiscalData() {
        return fiscalData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ReceiptSet getReceiptSet() {
        return receiptSet;
    }
}
