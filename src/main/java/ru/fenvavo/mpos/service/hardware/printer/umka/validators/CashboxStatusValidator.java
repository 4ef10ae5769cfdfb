package ru.fenvavo.mpos.service.hardware.printer.umka.validators;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;

/**
 * A cash register is fit for fiscal work when it reports its status with a fiscal drive status and
 * a registered taxation system.
 */
public class CashboxStatusValidator {

    public boolean isValid(CashboxStatus cashboxStatus) {
        return cashboxStatus != null
                && cashboxStatus.getFsStatus() != null
                && cashboxStatus.getTaxes() != null
                && cashboxStatus.getTaxes() != 0;
    }
}
