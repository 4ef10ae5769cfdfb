// Stand-in for the shared kernel functions of the Vanstone A90 device SDK (TLV store, CAPKs, PPSE).
// Plain stand-in: the TLV store and the CAPK list are kept in memory; no card work.
package com.vanstone.l2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Common {

    private static final Map<Integer, byte[]> TLV = new HashMap<>();
    private static final List<com.vanstone.base.interfaces.StructInterface> CAPKS = new ArrayList<>();

    public static synchronized int SetTLV_Api(int tag, byte[] value, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(value, 0, copy, 0, length);
        TLV.put(tag, copy);
        return 0;
    }

    /** The stored value and its length; -1 when the tag is not there. */
    public static synchronized int GetTLV_Api(int tag, byte[] buffer, int[] length) {
        byte[] value = TLV.get(tag);
        if (value == null) {
            length[0] = 0;
            return -1;
        }
        int count = Math.min(value.length, buffer.length);
        System.arraycopy(value, 0, buffer, 0, count);
        length[0] = count;
        return 0;
    }

    public static void SetParam_Api(COMMON_TERMINAL_PARAM param) {
    }

    public static void GetParam_Api(COMMON_TERMINAL_PARAM param) {
    }

    public static int SetIcCardType_Api(byte cardType, byte mode) {
        return 0;
    }

    /** No contactless card is in the field: the selection fails. */
    public static int SelectPPSE_Api(COMMON_PPSE_STATUS status) {
        status.retCode = -1;
        return -1;
    }

    public static synchronized int ClearCapk_Api() {
        CAPKS.clear();
        return 0;
    }

    public static synchronized int AddCapk_Api(com.vanstone.base.interfaces.StructInterface capk) {
        CAPKS.add(capk);
        return 0;
    }
}
