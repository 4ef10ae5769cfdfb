// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the card data the reader
// hands back at each step of a transaction.
package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.enums.CompleteAction;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

public interface ReadCardDataRoamResponseHandler {

    /** Card data read; the terminal answers with ControllerRoam.parserOfData. */
    void setRoamParserData(Map<Parameter, Object> mapParser, TypeComplete typeComplete);

    /** First GENERATE AC done; the host answer goes back with ControllerRoam.sendTLVinReader. */
    void setRoamOnlineVerificationResult(Map<Parameter, Object> mapParser, TypeComplete typeComplete);

    /** Second GENERATE AC done. */
    void setRoamCompleteTransactionData(Map<Parameter, Object> mapParser, TypeComplete typeComplete,
                                        CompleteAction completeAction);
}
