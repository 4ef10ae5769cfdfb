package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.command.CommandExtended;

/**
 * Ordered steps of the running flow with a position: taken steps lie before it, the current one at
 * it.
 */
public interface CommandQueue {

    CommandExtended getNextCommand();

    /**
     * Starts a new flow with the given steps.
     */
    void addCommands(CommandExtended... commands);

    /**
     * Inserts steps at the current position, ahead of the remaining ones.
     */
    void addCommandInCurrentPosition(CommandExtended... commands);

    int length();

    void returnCommandsToExecutionQueue(int countToMoveBack);

    CommandExtended getLastExecutedCommand();

    CommandExtended getCurrentCommand();

    void skipCommand();

    void clear();

    void removeCurrentCommand();

    boolean removeCommand(CommandExtended commandExtended);
}
