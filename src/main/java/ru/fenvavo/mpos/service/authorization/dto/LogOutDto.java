/*
 * Holds only the session string for logout, set once at construction.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Session to end.
 */
public class LogOutDto extends DataTransferObject {

    private final String session;

    public LogOutDto(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }
}
