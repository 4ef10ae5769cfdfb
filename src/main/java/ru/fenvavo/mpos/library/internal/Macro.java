/*
 * Command queue kept as a list plus a peek index: commands before the index have been handed out,
 * and the one at it is next. Callers read the next command, move the index forward or back, and
 * insert or remove commands while the peek index is kept aligned.
 */
package ru.fenvavo.mpos.library.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.CommandExtended;

public class Macro implements CommandQueue {

    private final List<CommandExtended> commandQueue = new ArrayList<>();
    private int commandToPeekIndex = 0;

    @Override
    public CommandExtended getNextCommand() {
        // No bounds check: calling past the end throws IndexOutOfBoundsException.
        CommandExtended command = commandQueue.get(commandToPeekIndex);
        commandToPeekIndex++;
        return command;
    }

    @Override
    public void addCommands(CommandExtended... commands) {
        // New commands replace the list only when at most one command is still unread. Example:
        // size 5 with index 4 replaces; with index 3 the call is ignored.
        if (commandQueue.size() - 1 <= commandToPeekIndex) {
            commandQueue.clear();
            commandToPeekIndex = 0;
            commandQueue.addAll(Arrays.asList(commands));
        }
    }

    @Override
    public void addCommandInCurrentPosition(CommandExtended... commands) {
        // Inserted commands come before the current one, so the next getNextCommand returns the
        // first of them.
        commandQueue.addAll(commandToPeekIndex, Arrays.asList(commands));
    }

    @Override
    public int length() {
        return commandQueue.size();
    }

    @Override
    public void returnCommandsToExecutionQueue(int countToMoveBack) {
        // Moving back further than the start resets to the first command
        if (countToMoveBack > commandToPeekIndex) {
            commandToPeekIndex = 0;
        } else {
            commandToPeekIndex -= countToMoveBack;
        }
        // An index that lands on 1 is pulled back to 0. Example: index 3 moved back by 2 gives 1,
        // then 0.
        if (commandToPeekIndex == 1) {
            commandToPeekIndex--;
        }
    }

    @Override
    public CommandExtended getLastExecutedCommand() {
        // Needs at least one command handed out; at index 0 this throws.
        return commandQueue.get(commandToPeekIndex - 1);
    }

    @Override
    public CommandExtended getCurrentCommand() {
        if (commandQueue.size() <= commandToPeekIndex) {
            return null;
        }
        return commandQueue.get(commandToPeekIndex);
    }

    @Override
    public void skipCommand() {
        Logger.i("///skipCommand");
        // The index may pass the end; getCurrentCommand then returns null.
        commandToPeekIndex++;
    }

    @Override
    public void clear() {
        commandQueue.clear();
        commandToPeekIndex = 0;
    }

    @Override
    public void removeCurrentCommand() {
        // The following command shifts into the index and becomes the current one.
        commandQueue.remove(commandToPeekIndex);
    }

    @Override
    public boolean removeCommand(CommandExtended commandExtended) {

        List<CommandExtended> commandsToRemove = new ArrayList<>();
        if (commandQueue.size() > 0) {

            Integer removedPastCommandCount = 0;
            for (int i = 0; i < commandQueue.size(); i++) {
                CommandExtended command = commandQueue.get(i);
                boolean isSameCommand = command.getCommand().isSameCommand(commandExtended.getCommand());
                if (isSameCommand) {
                    // Only matches before the peek index are counted as past; a match at the index
                    // itself is not.
                    if (i < commandToPeekIndex) {
                        removedPastCommandCount++;
                    }
                    commandsToRemove.add(command);
                }
            }

            // Keep the peek index pointing at the same command after removal
            commandToPeekIndex -= removedPastCommandCount;

            if (commandsToRemove.size() > 0) {
                commandQueue.removeAll(commandsToRemove);
                return true;
            }
        }
        return false;
    }
}
