package ru.fenvavo.mpos.service.hardware.printer.dto.data.enums;

/**
 * Whether a correction is made on the seller's own account or by an order of the tax office.
 */
public enum CorrectionType {
    SELF,
    BY_ORDER
}
