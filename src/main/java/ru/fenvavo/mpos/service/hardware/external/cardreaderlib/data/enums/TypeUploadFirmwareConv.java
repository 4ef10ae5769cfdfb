package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Part of the reader configuration a file is for. Default parts come as a file packaged with the
 * application (raw resource of the given name); the others are built by the reader from the
 * configuration data (application ids, CA keys, limits, currency).
 */
public enum TypeUploadFirmwareConv {
    MASTER_CONFIG(true, "master"),
    TERMINAL_CONFIG(true, "terminal"),
    SECURITYMODE_CONFIG(true, "securitymode"),
    CURRENCY_CONFIG(false, "currency"),
    CAKEYS_CONFIG(false, "cakeys"),
    ICCAPP_CONFIG(false, "iccapp"),
    CONTACTLESS_CONFIG(false, "ctlsapp");

    private final boolean isDefault;
    private final String fileName;

    TypeUploadFirmwareConv(boolean isDefault, String fileName) {
        this.isDefault = isDefault;
        this.fileName = fileName;
    }

    /**
     * True when the file comes packaged with the application rather than built from data.
     */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Name of the packaged file (raw resource) of this part.
     */
    public String getFileName() {
        return fileName;
    }
}
