/*
 * Adapts this library's Roam status handler to the Roam library's StatusRoamTransactionHandler, so
 * the library can call it directly. Each call is forwarded on the calling thread.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion;

import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;

/**
 * Wraps a library handler as the Roam library's status handler; the library's error code and
 * command are matched by name.
 */
public class RoamStatusRoamCallbackHandlerConverter {
    public StatusRoamTransactionHandler convert(final RoamStatusRoamCallbackHandler handler) {
        // A null handler gives a null adapter rather than one that would fail on its first call.
        if (handler == null) {
            return null;
        }
        return new StatusRoamTransactionHandler() {
            @Override
            public void success(Object returnValue) {
                handler.success(returnValue);
            }

            @Override
            public void error(com.example.dmitry.roamlib.external.enums.ErrorCode errorCode, Object returnValue,
                              com.example.dmitry.roamlib.external.enums.Command command) {
                // A null code or command becomes Unknown through a null name, as does any library
                // constant without a same-named one here.
                handler.error(ErrorCode.getByName(errorCode != null ? errorCode.name() : null), returnValue,
                        Command.getByName(command != null ? command.name() : null));
            }
        };
    }
}
