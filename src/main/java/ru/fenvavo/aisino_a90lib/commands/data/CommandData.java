package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Base of the data a command runs with. Data without fields prints its class name.
 */
public abstract class CommandData {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
