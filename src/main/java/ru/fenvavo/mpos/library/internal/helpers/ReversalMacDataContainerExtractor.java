package ru.fenvavo.mpos.library.internal.helpers;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;

/**
 * Picks the MAC data for a reversal: the holder's saved transaction MAC data if present, otherwise
 * the selected transaction's container, otherwise null. Saved data wins even when a transaction is
 * selected.
 */
public class ReversalMacDataContainerExtractor {

    public MacData extract(ProcessDataHolder processDataHolder) {
        if (processDataHolder.getSavedTransactionMacData() != null) {
            return processDataHolder.getSavedTransactionMacData();
        } else if (processDataHolder.getSelectedTransaction() != null) {
            return processDataHolder.getSelectedTransaction().getMacDataContainer();
        } else {
            return null;
        }
    }
}
