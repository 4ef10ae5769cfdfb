package ru.fenvavo.util.spirelib.firmware;

/**
 * Characters that shape a reader configuration file: each entry is a line of its own, a blank line
 * ends a section, "=" joins a key to its value and "_" joins parts of a section name.
 */
public enum ServiceVarible {
    ENTER("\r\n"),
    END_OF_THE_LINE("\r\n"),
    EASY_EQUALITY("="),
    UNDER_SCORE("_");

    private final String serviceValue;

    ServiceVarible(String serviceValue) {
        this.serviceValue = serviceValue;
    }

    public String getServiceValue() {
        return serviceValue;
    }
}
