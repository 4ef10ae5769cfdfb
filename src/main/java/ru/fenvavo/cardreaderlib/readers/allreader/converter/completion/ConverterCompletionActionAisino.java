package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;

/**
 * The Aisino reader's completion action as the library's, matched by name; null or an action the
 * library lacks needs nothing further.
 */
public class ConverterCompletionActionAisino {
    public CompleteAction forward(ru.fenvavo.aisino_common.enums.CompleteAction completeAction) {
        if (completeAction == null) {
            return CompleteAction.NO_REQUIRES;
        }
        for (CompleteAction action : CompleteAction.values()) {
            if (action.name().equals(completeAction.name())) {
                return action;
            }
        }
        return CompleteAction.NO_REQUIRES;
    }
}
