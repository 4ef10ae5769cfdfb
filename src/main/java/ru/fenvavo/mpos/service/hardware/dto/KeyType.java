/*
 * Serializable key types, each with a fixed level: TLK is 0, TAMK, TDMK and TPMK are 1, and TAK,
 * TDK and TPK are 2.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import java.io.Serializable;

public enum KeyType implements Serializable {
    TAK (2),
    TDK (2),
    TPK (2),
    TAMK (1),
    TDMK (1),
    TPMK (1),
    TLK (0);

    private final int level;

    KeyType(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
