package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.Map;

/**
 * Transaction parameters by BIN range. Keys are "from-to" ranges of card number prefixes (both
 * ends included, compared on the same number of digits) or single prefixes.
 */
public class BinRangesData implements Serializable {
    private final Map<String, BinRangeTransactionParameters> binArray;

    public BinRangesData(Map<String, BinRangeTransactionParameters> binArray) {
        this.binArray = binArray;
    }

    public Map<String, BinRangeTransactionParameters> getBinArray() {
        return binArray;
    }

    /**
     * The parameters of the first range the card number (or its BIN) falls into, or null.
     */
    public BinRangeTransactionParameters getBinRangeParametersByBin(String bin) {
        if (bin == null || binArray == null) {
            return null;
        }
        for (Map.Entry<String, BinRangeTransactionParameters> entry : binArray.entrySet()) {
            if (entry.getKey() != null && inRange(entry.getKey().trim(), bin.trim())) {
                return entry.getValue();
            }
        }
        return null;
    }

    static boolean inRange(String range, String bin) {
        int dash = range.indexOf('-');
        if (dash < 0) {
            return bin.startsWith(range);
        }
        String from = range.substring(0, dash).trim();
        String to = range.substring(dash + 1).trim();
        if (from.isEmpty() || to.isEmpty() || bin.length() < from.length() || bin.length() < to.length()) {
            return false;
        }
        try {
            long fromValue = Long.parseLong(from);
            long toValue = Long.parseLong(to);
            long binFrom = Long.parseLong(bin.substring(0, from.length()));
            long binTo = Long.parseLong(bin.substring(0, to.length()));
            return binFrom >= fromValue && binTo <= toValue;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
