package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

import test.librarywrapper.data.ShtrihGoods;

/**
 * Goods lines for the Shtrih-M printer: the discounted price when there is one, the quantity
 * scaled by its exponent (1500 with exponent 3 is 1.5) and the tax index of the VAT rate (0 when
 * the rate is unknown). Null gives an empty list.
 */
public class InternalGoodsDataConverterShtrihM implements Converter<List<GoodsData>, List<ShtrihGoods>> {

    @Override
    public List<ShtrihGoods> convert(List<GoodsData> goodsList) {
        List<ShtrihGoods> result = new ArrayList<>();
        if (goodsList == null) {
            return result;
        }
        for (GoodsData goods : goodsList) {
            long price = goods.getRealPrice() != null ? goods.getRealPrice() : goods.getOriginalPrice();
            double quantity = goods.getQuantity() / Math.pow(10, goods.getQuantityExponent());
            int taxIndex = goods.getTaxRate() == null ? 0 : goods.getTaxRate().getCode();
            result.add(new ShtrihGoods(goods.getName(), price, quantity, taxIndex));
        }
        return result;
    }
}
