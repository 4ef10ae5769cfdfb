/*
 * Captures one key's data together with the reader type and serial number, so the save can run
 * later. save passes key type, key, serial number and reader type to TerminalKeysHolder in that
 * order.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.holder;

import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;

public class TerminalKeysDataSaver {

    private final KeyData keyData;
    private final String cardReaderType;
    private final String serialNumber;

    public TerminalKeysDataSaver(KeyData keyData, String cardReaderType, String serialNumber) {
        this.keyData = keyData;
        this.cardReaderType = cardReaderType;
        this.serialNumber = serialNumber;
    }

    public void save() {
        TerminalKeysHolder.getInstance().saveTerminalKeysDB(
                keyData.getKeyType(),
                keyData.getKey(),
                serialNumber,
                cardReaderType);
    }
}
