package ru.fenvavo.util.spirelib.command;

import java.io.IOException;

import ru.fenvavo.util.spirelib.ConnectionThread;

/**
 * One message from the terminal to the reader, written over the connection thread it is given.
 */
public interface Command {
    void execute() throws IOException;

    void setConnectionThread(ConnectionThread connectionThread);

    void onError(Throwable throwable);
}
