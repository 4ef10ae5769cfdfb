/*
 * Wraps the encrypted output string of a session-key encryption command.
 */
package ru.fenvavo.aisino_common.command.results;

public class EncryptBySessionKeyCommandResultData extends CommandResultData {

    private final String encryptedData;

    public EncryptBySessionKeyCommandResultData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        // Appends the superclass text after the encrypted data, separated by one space.
        return String.format("Encrypted data: %s %s", encryptedData, super.toString());
    }
}
