package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;

/**
 * The Spire reader's completion action as the library's, matched by name; null or an action the
 * library lacks needs nothing further.
 */
public class ConverterCompletionActionSpire {
    public CompleteAction forward(SpireCompletionAction completionAction) {
        if (completionAction == null) {
            return CompleteAction.NO_REQUIRES;
        }
        for (CompleteAction action : CompleteAction.values()) {
            if (action.name().equals(completionAction.name())) {
                return action;
            }
        }
        return CompleteAction.NO_REQUIRES;
    }
}
