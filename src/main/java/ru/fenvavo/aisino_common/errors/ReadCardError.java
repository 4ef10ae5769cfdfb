/*
 * A command error plus a read-card error mode that is fixed at construction. The three strings
 * pass unchanged to the base class, and toString prints "Error mode: NAME" before the base text.
 */
package ru.fenvavo.aisino_common.errors;

import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;

public class ReadCardError extends CommandError {

    private final ReadCardErrorMode errorMode;

    public ReadCardError(String errorCode, String originalErrorMessage, String extendedErrorMessage, ReadCardErrorMode errorMode) {
        super(errorCode, originalErrorMessage, extendedErrorMessage);
        this.errorMode = errorMode;
    }

    @Override
    public String toString() {
        return String.format("Error mode: %s %s ", errorMode.name(), super.toString());
    }

    public ReadCardErrorMode getErrorMode() {
        return errorMode;
    }
}
