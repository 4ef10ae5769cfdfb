package ru.fenvavo.mpos.service.hardware.printer.umka.data;

/**
 * A cash introduction or payout: its sum in minor units.
 */
public class EncashmentUmkaOperationData extends BaseUmkaOperationData {

    private final long amount;

    public EncashmentUmkaOperationData(long amount) {
        super();
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }
}
