/*
 * Immutable holder for a MAC calculation result string, set once in the constructor and exposed
 * through a getter and toString().
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * DTO - класс - результат операции формирования кода имитовставки
 */
public class MacCalculationResultDataConv {

    private final String macData;

    public MacCalculationResultDataConv(String macData) {
        this.macData = macData;
    }

    public String getMacData() {
        return macData;
    }

    @Override
    public String toString() {

        // Prints the MAC value itself, so it appears in any log that prints this object.
        return String.format("Mac String: %s", macData);
    }
}
