/*
 * Backs CommandQueue with a ConcurrentLinkedQueue in first-in, first-out order.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import ru.fenvavo.aisino_a90lib.commands.Command;

public class ConcurrentCommandsQueue implements CommandQueue {

    private final ConcurrentLinkedQueue<Command> queue = new ConcurrentLinkedQueue<>();

    @Override
    public Command remove(Command command) {
        // Ignores its argument and removes the head. On an empty queue Queue.remove() throws
        // NoSuchElementException.
        return queue.remove();
    }

    @Override
    public boolean add(Command command) {
        return queue.add(command);
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public Queue<Command> getQueue() {
        // Returns a snapshot copy, so callers can iterate while the live queue changes.
        return new ConcurrentLinkedQueue<>(queue);
    }


    @Override
    public String toString() {
        return queue.toString();
    }
}
