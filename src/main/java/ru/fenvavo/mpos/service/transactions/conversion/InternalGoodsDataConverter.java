package ru.fenvavo.mpos.service.transactions.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.GoodsDataConv;

/**
 * The order lines handed to the reader, which may show them: name, quantity and price with their
 * exponents, and the currency. Null lines are left out.
 */
public class InternalGoodsDataConverter extends NullableConverter<List<GoodsData>, List<GoodsDataConv>> {

    @Override
    protected List<GoodsDataConv> convertForward(List<GoodsData> items) {
        List<GoodsDataConv> result = new ArrayList<>(items.size());
        for (GoodsData item : items) {
            if (item != null) {
                result.add(new GoodsDataConv(item.getName(), item.getQuantity(), item.getQuantityExponent(),
                        item.getRealPrice(), item.getExponent(), item.getCurrency()));
            }
        }
        return result;
    }
}
