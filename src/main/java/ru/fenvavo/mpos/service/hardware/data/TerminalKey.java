/*
 * Immutable holder of one terminal key: its type, value string, kcv string and master key form.
 * All four fields are final, set once in the constructor and read through getters.
 */
package ru.fenvavo.mpos.service.hardware.data;

public class TerminalKey {

    private final String value;
    private final String kcv;
    private final TerminalKeyType keyType;
    private final MasterKeyForm masterKeyForm;

    public TerminalKey(TerminalKeyType keyType, String value, String kcv, MasterKeyForm masterKeyForm) {
        this.value = value;
        this.kcv = kcv;
        this.keyType = keyType;
        this.masterKeyForm = masterKeyForm;
    }

    public String getValue() {
        return value;
    }

    public String getKcv() {
        return kcv;
    }

    public TerminalKeyType getKeyType() {
        return keyType;
    }

    public MasterKeyForm getMasterKeyForm() {
        return masterKeyForm;
    }

    /**
     * toString prints kcv, keyType and masterKeyForm, but never value.
     */
    @Override
    public String toString() {
        return "TerminalKey{" +
                "kcv='" + kcv + '\'' +
                ", keyType=" + keyType +
                ", masterKeyForm=" + masterKeyForm +
                '}';
    }
}
