package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

/**
 * The cycle (shift) is open: receipts, reports and cash box operations go to the cash register
 * at once, and a Z report closes the cycle.
 */
public class CycleOpenedState extends KnownCycleState {

    public CycleOpenedState(StateHolder stateHolder) {
        super(stateHolder);
    }
}
