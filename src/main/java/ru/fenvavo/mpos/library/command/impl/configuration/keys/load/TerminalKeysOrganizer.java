/*
 * Turns an unordered set of terminal keys into a list in three passes, each appending the keys of
 * one group to the same output list. Grouping is by type alone: TLK, then TMPK, TMAK or TMDK, then
 * TPK, TAK or TDK; keys of any other type are dropped.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.keys.load;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.fenvavo.mpos.library.internal.data.TerminalKeyData;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;

/**
 * Orders terminal keys for loading: layer key first, then master keys, then session keys.
 */
public class TerminalKeysOrganizer {

    private final List<TerminalKeyData> terminalKeys;

    public TerminalKeysOrganizer(final Set<TerminalKeyData> terminalKeys) {
        // Copying into a list fixes one iteration order, so keys within a group keep the same
        // relative order in every pass.
        this.terminalKeys = new ArrayList<>(terminalKeys);
    }

    /**
     * Builds a new list on each call, so two calls give equal but separate lists; for keys {TDK,
     * TMAK, TLK} the result is [TLK, TMAK, TDK], and an empty set gives an empty list.
     */
    public List<TerminalKeyData> organize() {
        final List<TerminalKeyData> organizedTerminalKeys = new ArrayList<>();
        addLayerKeyIfRequired(organizedTerminalKeys);
        addMasterKeyIfRequired(organizedTerminalKeys);
        addSessionKeyIfRequired(organizedTerminalKeys);
        return organizedTerminalKeys;
    }

    private void addLayerKeyIfRequired(final List<TerminalKeyData> organizedTerminalKeys) {
        // Every TLK key is added, not only the first one.
        for (TerminalKeyData terminalKey : terminalKeys) {
            if (terminalKey.getType() == TerminalKeyType.TLK) {
                organizedTerminalKeys.add(terminalKey);
            }
        }
    }

    private void addMasterKeyIfRequired(final List<TerminalKeyData> organizedTerminalKeys) {
        for (TerminalKeyData terminalKey : terminalKeys) {
            if (isMasterKey(terminalKey)) {
                organizedTerminalKeys.add(terminalKey);
            }
        }
    }

    private void addSessionKeyIfRequired(final List<TerminalKeyData> organizedTerminalKeys) {
        for (TerminalKeyData terminalKey : terminalKeys) {
            if (isSessionKey(terminalKey)) {
                organizedTerminalKeys.add(terminalKey);
            }
        }
    }

    private boolean isMasterKey(final TerminalKeyData terminalKey) {
        return terminalKey.getType() == TerminalKeyType.TMPK
                || terminalKey.getType() == TerminalKeyType.TMAK
                || terminalKey.getType() == TerminalKeyType.TMDK;
    }

    private boolean isSessionKey(final TerminalKeyData terminalKey) {
        return terminalKey.getType() == TerminalKeyType.TPK
                || terminalKey.getType() == TerminalKeyType.TAK
                || terminalKey.getType() == TerminalKeyType.TDK;
    }
}
