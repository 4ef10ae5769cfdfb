package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.Map;

/**
 * Transaction parameters by BIN range.
 */
public class BinRangesDataConv {

    private final Map<String, BinRangeTransactionParametersConv> binArray;

    public BinRangesDataConv(Map<String, BinRangeTransactionParametersConv> binArray) {
        this.binArray = binArray;
    }

    /**
     * BIN range to its parameters. Typed loosely so that map converters keyed by any type take it.
     */
    @SuppressWarnings("rawtypes")
    public Map getBinArray() {
        return binArray;
    }
}
