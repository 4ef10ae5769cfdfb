package ru.fenvavo.mpos.library.internal.data;

/**
 * Immutable holder of one terminal key: its type, key value, check value and master form.
 * ResponseKeyDataConverter builds it, and TerminalKeyDataToKeyDataConverter reads it.
 */
public class TerminalKeyData {

    private final TerminalKeyType type;
    private final String value;
    private final String kcv;
    private final MasterKeyForm masterForm;

    public TerminalKeyData(TerminalKeyType type, String value, String kcv, MasterKeyForm masterForm) {
        this.type = type;
        this.value = value;
        this.kcv = kcv;
        this.masterForm = masterForm;
    }

    public TerminalKeyType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getKcv() {
        return kcv;
    }

    public MasterKeyForm getMasterForm() {
        return masterForm;
    }

    @Override
    public String toString() {
        // The key value is left out, so only type, check value and form appear when an instance is
        // printed or logged.
        return "TerminalKeyData{" +
                "type=" + type +
                ", kcv='" + kcv + '\'' +
                ", masterForm=" + masterForm +
                '}';
    }
}
