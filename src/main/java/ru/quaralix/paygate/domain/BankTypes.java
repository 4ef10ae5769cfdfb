/*
 * Lists the supported banks with fixed integer codes, each mapped back to its constant when the
 * class loads.
 */
package ru.quaralix.paygate.domain;

import java.util.HashMap;
import java.util.Map;

public enum BankTypes {
    ABRussia(0),
    Raiffeisen(1);
    private int value;
    private static Map map = new HashMap<>();

    private BankTypes(int value) {
        this.value = value;
    }

    static {
        for (BankTypes bankType : BankTypes.values()) {
            map.put(bankType.value, bankType);
        }
    }

    /**
     * Unlike the built-in valueOf(String), an unknown code such as 5 yields null instead of
     * throwing.
     */
    public static BankTypes valueOf(int value) {
        return (BankTypes) map.get(value);
    }

    public int getValue() {
        return value;
    }
}
