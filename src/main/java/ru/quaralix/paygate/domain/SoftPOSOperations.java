/*
 * Gives each supported operation a fixed code from 0 to 15, and a lookup map filled once when the
 * class loads turns a code back into its constant.
 */
package ru.quaralix.paygate.domain;

import java.util.HashMap;
import java.util.Map;

public enum SoftPOSOperations {
    NullOperation(0),
    Sale(1),
    Meth2(2),
    Settlement(3),
    FullCancel(4),
    PartialCancel(5),
    LoadKeys(6),
    LoadParams(7),
    Refund(8),
    CancelLastTransaction(9),
    CheckConnection(10),
    CloseDay(11),
    PrintReceipt(12),
    DetailReport(13),
    ShortReport(14),
    FinalizeTransaction(15);
    private int value;
    private static Map map = new HashMap<>();

    private SoftPOSOperations(int value) {
        this.value = value;
    }

    static {
        for (SoftPOSOperations operation : SoftPOSOperations.values()) {
            map.put(operation.value, operation);
        }
    }

    /**
     * Returns null for any code outside 0 to 15, such as 16 or -1, because the map holds only the
     * declared codes.
     */
    public static SoftPOSOperations valueOf(int operationInt) {
        return (SoftPOSOperations) map.get(operationInt);
    }

    public int getValue() {
        return value;
    }
}
