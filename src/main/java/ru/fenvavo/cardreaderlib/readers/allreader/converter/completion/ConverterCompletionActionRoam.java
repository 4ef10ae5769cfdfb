package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;

/**
 * The Roam reader's completion action as the library's, matched by name; null or an action the
 * library lacks needs nothing further.
 */
public class ConverterCompletionActionRoam {
    public CompleteAction forward(com.example.dmitry.roamlib.enums.CompleteAction completeAction) {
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
