package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

/**
 * Base of the data a printer module takes for one printing job.
 */
public abstract class InternalData {

    protected InternalData() {
    }
}
