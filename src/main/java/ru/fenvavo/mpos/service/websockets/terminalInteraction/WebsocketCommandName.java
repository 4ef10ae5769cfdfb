/*
 * Maps the wire names of websocket commands to enum constants, with UNKNOWN as the catch-all.
 * getCode exposes each constant's wire string, so RefactorUtils can match incoming names against
 * it and results can echo it back.
 */
package ru.fenvavo.mpos.service.websockets.terminalInteraction;

import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;

public enum WebsocketCommandName implements RefactorUtils.EnumWithCode<String> {
    LOAD_KEY("LoadKey"),
    GENERATE_MAC("GenerateMac"),
    GENERATE_ENCRYPTION_KEY("GenerateEncryptionKey"),
    UNKNOWN("Unknown");

    private final String name;

    WebsocketCommandName(String name) {
        this.name = name;
    }


    public static WebsocketCommandName getByName(final String commandName) {
        return RefactorUtils.getEnumByCodeWithDefault(WebsocketCommandName.UNKNOWN, commandName);
    }

    @Override
    public String getCode() {
        return name;
    }
}
