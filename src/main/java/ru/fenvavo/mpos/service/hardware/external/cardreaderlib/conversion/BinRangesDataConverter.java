/*
 * Builds the library's BinRangesData from the service-side bin array map by running that map
 * through a SameKeyTypeMapConverter built on BinRangeTransactionParametersConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import java.util.Map;

import ru.fenvavo.cardreaderlib.data.BinRangesData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.SameKeyTypeMapConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangesDataConv;

public class BinRangesDataConverter extends NullableConverter<BinRangesDataConv, BinRangesData> {

    @Override
    public BinRangesData convertForward(BinRangesDataConv binRangesDataConv) {

        // The converted map is cast to a raw Map so it can be handed to the BinRangesData
        // constructor without matching generic types, so a type mismatch in its entries is not
        // caught at compile time.
        Map binArray =
                (Map) new SameKeyTypeMapConverter<>(new BinRangeTransactionParametersConverter())
                        .convert(binRangesDataConv.getBinArray());

        return new BinRangesData(binArray);
    }

}
