// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// a terminal key with its check value.
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.TerminalKeyType;

public class TerminalKey {

    private final TerminalKeyType type;
    private final String key;
    private final String kcv;

    public TerminalKey(TerminalKeyType type, String key, String kcv) {
        this.type = type;
        this.key = key;
        this.kcv = kcv;
    }

    public TerminalKeyType getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }
}
