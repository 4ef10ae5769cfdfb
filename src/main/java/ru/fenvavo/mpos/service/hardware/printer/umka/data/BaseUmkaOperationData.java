package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;

/**
 * Data of one operation on the cash register. The cashbox status read before the operation is
 * stored here, so the state that carries the operation out finds it with the data.
 */
public class BaseUmkaOperationData {

    private CashboxStatus cashboxStatus;

    public BaseUmkaOperationData() {
    }

    public void updateCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }
}
