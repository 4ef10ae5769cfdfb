/*
 * Describes the queue the scheduler uses to hold commands that are waiting or running.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.Queue;

import ru.fenvavo.aisino_a90lib.commands.Command;

public interface CommandQueue {

    Command remove(Command command);

    boolean add(Command command);

    boolean isEmpty();

    Queue<Command> getQueue();
}
