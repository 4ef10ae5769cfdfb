package ru.fenvavo.cardreaderlib.readers.spire.firmware.data;

/**
 * Configuration files of a Spire reader and the names they are uploaded under.
 */
public enum TypeUploadFirmwareSpire {
    MASTER_CONFIG("MASTER.CFG"),
    TERMINAL_CONFIG("TERMINAL.CFG"),
    SECURITYMODE_CONFIG("SECURITYMODE.CFG"),
    CURRENCY_CONFIG("CURRENCY.CFG"),
    CAKEYS_CONFIG("CAKEYS.CFG"),
    ICCAPP_CONFIG("ICCAPP.CFG"),
    CONTACTLESS_CONFIG("CTLSAPP.CFG"),
    BOOT_CONFIG("BOOT.CFG");

    private final String loadedName;

    TypeUploadFirmwareSpire(String loadedName) {
        this.loadedName = loadedName;
    }

    public String getLoadedName() {
        return loadedName;
    }
}
