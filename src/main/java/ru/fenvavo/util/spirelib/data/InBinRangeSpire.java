/*
 * Wraps a caller-supplied map from BIN string to BinRangeSpire. The map is kept by reference, and
 * a lookup needs an exact key match, returning null for unknown BINs.
 */
package ru.fenvavo.util.spirelib.data;

import java.util.HashMap;

public class InBinRangeSpire {
    private HashMap<String,BinRangeSpire> binArray;

    public InBinRangeSpire(HashMap<String,BinRangeSpire> binArray)
    {
        this.binArray=binArray;
    }

    public BinRangeSpire getBinRangeByBin(String bin)
    {
        return binArray.get(bin);
    }

    public HashMap<String, BinRangeSpire> getBinArray() {
        return binArray;
    }
}
