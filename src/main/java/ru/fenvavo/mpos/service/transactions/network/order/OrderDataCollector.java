/*
 * Turns a list of goods into the Order array of OrderData lines. The conversion runs once in the
 * constructor. Later changes to the list do not alter the stored array.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.network.request.order.OrderData;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

/**
 *  Wrapper for data to send order.
 */
@IgnoreRoot
public class OrderDataCollector {

    @Expose
    @SerializedName("Order")
    private OrderData[] order;

    public OrderDataCollector(List<GoodsData> goodsList) {
        this.order = getOrder(goodsList);
    }

    /**
     * Return order's lines data (goods), or null if there are no goods.
     */
    private OrderData[] getOrder(List<GoodsData> goodsList) {
        // Null or empty input leaves order null rather than an empty array, so no zero-length
        // Order array is produced.
        if (goodsList == null || goodsList.isEmpty()) {
            return null;
        }
        // One line per good, in list order: goodsList[i] becomes orderData[i]. For example, three
        // goods give a three-element array. Every element must be non-null, or the getter calls
        // below throw.
        OrderData[] orderData = new OrderData[goodsList.size()];
        for (int i = 0; i < goodsList.size(); i++) {
            // Tax rate and accounting subject are sent only as their codes. When either object is
            // missing, its code becomes null instead of throwing.
            Integer taxRateCode = goodsList.get(i).getTaxRate() != null ? Integer.valueOf(goodsList.get(i).getTaxRate().getCode()) : null;
            Integer accountingSubjectCode = goodsList.get(i).getAccountingSubject() != null ? Integer.valueOf(goodsList.get(i).getAccountingSubject().getCode()) : null;
            orderData[i] = new OrderData(goodsList.get(i).getProductId(), goodsList.get(i).getQuantity(), goodsList.get(i).getOriginalTitle(),
                                         goodsList.get(i).getRealTitle(), goodsList.get(i).getOriginalPrice(), goodsList.get(i).getRealPrice(),
                                         taxRateCode, goodsList.get(i).getCurrency(), accountingSubjectCode);
        }
        return orderData;
    }
}
