/*
 * Converts library MAC data into the Aisino library's MacData through its builder. Invoice number,
 * external ID and fields are copied over as they are. Both per-operation maps are rebuilt with
 * Aisino transaction types as keys.
 */
package ru.fenvavo.cardreaderlib.external.conversion;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.MacDataConv;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeAisino;

/**
 * MAC settings for the Aisino library; per-operation settings are keyed by the reader's
 * transaction type (a later operation of the same reader type wins).
 */
public class MacDataConverterAisino extends NullableConverter<MacDataConv, MacData> {
    @Override
    protected MacData convertForward(MacDataConv macDataConv) {
        return new MacData.Builder()
                .invoiceNumber(macDataConv.getInvoiceNumber())
                .externalID(macDataConv.getExternalID())
                .fields(macDataConv.getFields())
                .operationFields(convertKeys(macDataConv.getOperationFields()))
                .transactionCodes(convertKeys(macDataConv.getTransactionCodes()))
                .build();
    }

    private <V> Map<ru.fenvavo.aisino_common.data.TransactionType, V> convertKeys(Map<TransactionType, V> map) {
        // A missing map stays missing rather than becoming empty.
        if (map == null) {
            return null;
        }
        ConverterTransTypeAisino converter = new ConverterTransTypeAisino();
        // A new HashMap is built on each call, and the values are put in as the same objects. Keys
        // that convert to one Aisino type overwrite each other in the source map's iteration
        // order.
        Map<ru.fenvavo.aisino_common.data.TransactionType, V> result = new HashMap<>();
        for (Map.Entry<TransactionType, V> entry : map.entrySet()) {
            result.put(converter.createTransType(entry.getKey()), entry.getValue());
        }
        return result;
    }
}
