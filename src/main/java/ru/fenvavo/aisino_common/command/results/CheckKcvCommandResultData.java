/*
 * Carries the outcome of a KCV check as a nullable Boolean, with a short text form and an equality
 * test over that one value.
 */
package ru.fenvavo.aisino_common.command.results;

public class CheckKcvCommandResultData extends CommandResultData {

    private final Boolean isKcvCorrect;

    public CheckKcvCommandResultData(Boolean isKcvCorrect) {
        this.isKcvCorrect = isKcvCorrect;
    }

    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @Override
    public String toString() {
        return String.format("CheckKcvResult: %s", isKcvCorrect);
    }

    @Override
    public boolean equals(Object objectToCompare) {

        // Any other type, and null, fails the instanceof test and yields false.
        if (!(objectToCompare instanceof CheckKcvCommandResultData)) {
            return false;
        }

        return this.isKcvCorrect == ((CheckKcvCommandResultData) objectToCompare).isKcvCorrect;
    }
}
