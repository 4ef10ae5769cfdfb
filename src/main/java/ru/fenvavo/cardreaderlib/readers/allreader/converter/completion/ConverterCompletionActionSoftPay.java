package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;

/**
 * The SoftPay library's completion action as the library's, matched by name; an action the
 * library lacks needs nothing further.
 */
public class ConverterCompletionActionSoftPay extends NullableConverter<ru.fenvavo.softpaylibrary.enums.CompleteAction, CompleteAction> {
    @Override
    protected CompleteAction convertForward(ru.fenvavo.softpaylibrary.enums.CompleteAction completeAction) {
        for (CompleteAction action : CompleteAction.values()) {
            if (action.name().equals(completeAction.name())) {
                return action;
            }
        }
        return CompleteAction.NO_REQUIRES;
    }
}
