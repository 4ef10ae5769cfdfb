/*
 * A command error that also carries a read-card error mode; toString puts the mode's name before
 * the base class text, so a null mode makes toString throw.
 */
package ru.fenvavo.aisino_common.errors;

import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;

public class GetCardDataError extends CommandError {

    private ReadCardErrorMode errorMode;

    public GetCardDataError(String commandCode, String original, String translated, ReadCardErrorMode errorMode) {
        super(commandCode, original, translated);
        this.errorMode = errorMode;
    }

    public ReadCardErrorMode getErrorMode() {
        return errorMode;
    }

    @Override
    public String toString() {
        return String.format("Error mode: %s %s ", errorMode.name(), super.toString());
    }
}
