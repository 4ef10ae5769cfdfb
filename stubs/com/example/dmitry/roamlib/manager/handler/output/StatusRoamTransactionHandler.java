// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): outcome of one reader
// command.
package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;

public interface StatusRoamTransactionHandler {

    void success(Object returnValue);

    void error(ErrorCode errorCode, Object returnValue, Command command);
}
