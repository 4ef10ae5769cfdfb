package org.ixvezo.lan4gate.Messages;

import java.util.HashMap;
import java.util.Map;

/**
 * Operations and their numeric codes, as they travel in the OperationCode field. Financial
 * operations are below 800, service operations from 800 up.
 */
public enum OperationsList {
    Sale(1),
    Void(2),
    VoidPartialSale(3),
    Refund(500),

    TestCommunication(800),
    Registration(801),
    Initialization(802),
    KeyDownload(803),
    PrintLastReceipt(804),
    PrintReceiptCopy(805),
    PrintDetailReport(806),
    PrintSummaryReport(807),
    Settlement(808),
    GetLastOperation(809),
    GetOperationCopy(810),
    ClearReversal(811),
    ClearAllJournals(812),
    PrintSoftInfo(813),
    FinalizeTransaction(814),
    GetCurrentPrinter(815),
    SetCurrentPrinter(816),
    PrintCommsInfo(817),
    SelfTest(818),
    Test(819),
    UpdateSW(820),
    SendLogs(821),
    SetLogLevel(822),
    DisplayQR(823),
    LicenceActivationServer(824),
    LicenceActivationFile(825);

    private static final Map<Integer, OperationsList> mStaticValuesMap = new HashMap<>();

    static {
        for (OperationsList operation : OperationsList.values()) {
            mStaticValuesMap.put(operation.mNumber, operation);
        }
    }

    private final int mNumber;

    OperationsList(int number) {
        mNumber = number;
    }

    public int getNumber() {
        return mNumber;
    }

    /**
     * Returns null for a number that names no operation.
     */
    public static OperationsList getValue(int number) {
        return mStaticValuesMap.get(number);
    }
}
