/*
 * Holds the version string a command reported; toString prefixes it with "Version: " for the log.
 */
package ru.fenvavo.aisino_common.command.results;

public class GetVersionCommandResultData extends CommandResultData {

    private final String version;

    public GetVersionCommandResultData(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Version: " + version;
    }
}
