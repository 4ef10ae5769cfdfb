/*
 * Turns a fiscal device Response into InformationCheckData for the printer library. convert walks
 * the document's top-level fiscprops once. It builds one tag-to-value map for each goods-list
 * entry that has nested props, and a single map for every other tag. Each item map then becomes a
 * Goods through the private price, quantity and tax helpers. The check data is filled from
 * transaction tags plus the first item's name.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.fenvavo.aisinoprinterlib.dto.Goods;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TaxRate;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalTaxType;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

/**
 * Конвертер ответов фиксального устройства Umka
 *
 */
public class UmkaTransactionResponseConverter implements  UmkaResponseConverter{


    /**
     * Needs response.getDocument().getData() to be non-null, and returns check data holding the
     * FPD, INN and FD tag values and the first goods name.
     */
    @Override
    public InformationCheckData convert(Response response) {
        Data data = response.getDocument().getData();
        Map<Integer, String> transactionFiscprops = new HashMap<>();
        List<Map<Integer, String>> goodsParameters = new LinkedList<>();
        for (Fiscprop fp : data.getFiscprops()) {
            // A goods-list tag whose nested props are null falls to the else branch and is kept as
            // an ordinary transaction tag.
            if (fp.getTag().equals(FiscalTag.GOODS_LIST.getCode()) && fp.getFiscprops() != null) {
                Map<Integer, String> goodsFiscprops = new HashMap<>();
                for (Fiscprop fposition : fp.getFiscprops()) {
                    goodsFiscprops.put(fposition.getTag(), fposition.getValue());
                }
                goodsParameters.add(goodsFiscprops);
            } else {
                // HashMap.put overwrites, so when a tag repeats only its last value is kept.
                transactionFiscprops.put(fp.getTag(), fp.getValue());
            }
        }
        List<Goods> goodsList = new LinkedList<>();
        for (Map<Integer, String> goodsFiscprops : goodsParameters) {
            // Price and discounted price both come from the same price tag. A missing price or
            // quantity tag passes null to replaceAll, which throws NullPointerException.
            Goods goods = new Goods.Builder()
                    .setName(goodsFiscprops.get(FiscalTag.GOODS_NAME.getCode()))
                    .setPrice(formatPrice(goodsFiscprops.get(FiscalTag.GOODS_PRICE.getCode())))
                    .setDiscountedPrice(formatPrice(goodsFiscprops.get(FiscalTag.GOODS_PRICE.getCode())))
                    .setQuantity(trimQuantity(goodsFiscprops.get(FiscalTag.GOODS_QUANTITY.getCode())))
                    .setTaxRate(extractTaxes(goodsFiscprops.get(FiscalTag.TAX_RATE.getCode())))
                    .build();
            goodsList.add(goods);
        }
        // goodsList.get(0) needs at least one goods entry; a response without one throws
        // IndexOutOfBoundsException.
        InformationCheckData checkData = new InformationCheckData.Builder()
                                            .setPd(transactionFiscprops.get(FiscalTag.FPD.getCode()))
                                            .setName(goodsList.get(0).getName())
                                            .setInn(transactionFiscprops.get(FiscalTag.MERCHANT_USER_INN.getCode()))
                                            .setDocNumber(transactionFiscprops.get(FiscalTag.FD.getCode()))
                                            .build();
        return checkData;
    }

    /**
     * Quantity "1.000" reaches AmountUtils as "1000" with a second argument of 0, and the long
     * result is narrowed to int.
     */
    private int trimQuantity(final String src) {
        // Удаление разделителя целой и дробной части количества.
        return (int) AmountUtils.getCopsAmountFromComplexAmountString(src.replaceAll("[.,]", ""), 0);
    }

    /**
     * Price "150.00" reaches AmountUtils as "15000" with a second argument of 0.
     */
    private long formatPrice(final String src) {
        // Удаление разделителя целой и дробной части цены.
        return AmountUtils.getCopsAmountFromComplexAmountString(src.replaceAll("[.,]", ""), 0);
    }

    /**
     * A null or non-numeric string makes parseInt throw. That exception, or any from getByTaxRate,
     * is only logged as a warning, and the default TaxNo is kept.
     */
    private TaxRate extractTaxes(String taxString) {
        FiscalTaxType tax = FiscalTaxType.TaxNo;
        try {
            tax = FiscalTaxType.getByTaxRate(Integer.parseInt(taxString));
        } catch (Exception e) {
            Logger.w(e);
        }

        switch (tax) {
            case Tax18:
                return TaxRate.Tax_18;
            case Tax10:
                return TaxRate.Tax_10;
            case Tax18_118:
                return TaxRate.Tax_18_118;
            case Tax10_110:
                return TaxRate.Tax_10_110;
            case Tax0:
                return TaxRate.Tax_0;
            // TaxNo and any other FiscalTaxType not listed here map to WithoutTax.
            default:
                return TaxRate.WithoutTax;
        }
    }
}
