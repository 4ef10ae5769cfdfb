package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

/**
 * Result codes of the cash register's document answers that the printer reports apart.
 */
public enum UmkaErrors {
    Unknown(-1),
    Success(0),
    FiscalDriveConnection(1),
    FiscalDocumentDoesNotExist(8),
    FiscalDocumentNumberDoesNotExist(9),
    FiscalRequestError(16),
    StorageResourceExhausted(235);

    private final int code;

    UmkaErrors(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A null or unlisted code gives Unknown.
     */
    public static UmkaErrors getByCode(Integer code) {
        if (code == null) {
            return Unknown;
        }
        for (UmkaErrors value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return Unknown;
    }
}
