package ru.fenvavo.aisino_common.command.results;

/**
 * Base of every command result. A command with nothing to report hands back a plain instance.
 * infoLogString is extra text that results may fill for the log.
 */
public class CommandResultData {

    protected String infoLogString;

    public String getInfoLogString() {
        return infoLogString;
    }

    public void setInfoLogString(String infoLogString) {
        this.infoLogString = infoLogString;
    }

    @Override
    public String toString() {
        return infoLogString == null ? getClass().getSimpleName() : infoLogString;
    }
}
