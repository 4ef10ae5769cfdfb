package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.GoodsData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.GoodsDataConv;

/**
 * A goods item for the reader's screen; the price goes as both the real and the original price.
 */
public class GoodsDataConverter extends NullableConverter<GoodsDataConv, GoodsData> {
    @Override
    protected GoodsData convertForward(GoodsDataConv conv) {
        return new GoodsData(conv.getName(), conv.getQuantity(), conv.getQuantityExponent(),
                conv.getPrice(), conv.getPrice(), null, null, null, null);
    }
}
