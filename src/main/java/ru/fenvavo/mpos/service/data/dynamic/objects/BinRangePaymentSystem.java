/*
 * Binds one JSON BIN range entry: a payment system code with start and end bounds, kept as
 * strings.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BinRangePaymentSystem {

    @Expose
    @SerializedName("IPS")
    private String paymentSystem;

    @Expose
    @SerializedName("Start")
    private String startRange;

    @Expose
    @SerializedName("End")
    private String endRange;

    /**
     * Converts the raw "IPS" code on every call through PaymentSystem.getByCode; the raw string
     * itself is not exposed.
     */
    public PaymentSystem getPaymentSystem() {
        return PaymentSystem.getByCode(paymentSystem);
    }

    public String getStartRange() {
        return startRange;
    }

    public String getEndRange() {
        return endRange;
    }
}
