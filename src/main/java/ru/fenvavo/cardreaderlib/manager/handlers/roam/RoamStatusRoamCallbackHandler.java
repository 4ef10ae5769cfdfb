/*
 * Receives success with a Roam command's return value, or error with the code, return value and
 * command as this library's enums.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.roam;

import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;

/**
 * Outcome of one Roam reader command.
 */
public interface RoamStatusRoamCallbackHandler {
    void success(Object returnValue);

    void error(ErrorCode errorCode, Object returnValue, Command command);
}
