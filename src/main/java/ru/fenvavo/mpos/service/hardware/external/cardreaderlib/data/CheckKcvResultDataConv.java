/*
 * Immutable holder for the result of a KCV comparison.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class CheckKcvResultDataConv {

    /**
     * Результат сравнения kcv-ключа
     */
    private final Boolean isKcvCorrect;

    public CheckKcvResultDataConv(final Boolean isKcvCorrect) {
        this.isKcvCorrect = isKcvCorrect;
    }

    /**
     * @return Boolean - представление результата сравнения kcv-ключа
     */
    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @Override
    public String toString() {
        // String.valueOf accepts null, so a missing result prints "null" and does not throw.
        return String.format("Check kcv result: %s", String.valueOf(isKcvCorrect));
    }
}
