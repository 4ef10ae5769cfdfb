/*
 * Holds totals read from JSON for one currency code. Payments, reversals and refunds each get a
 * count and a sum, plus an overall "Result" block. Gson fills the fields through their serialized
 * names, and the getters only return them, so a block missing from the JSON reads as null.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalResultsInfo
{
    @SerializedName("Currency")
    @Expose
    private String currencyCode;

    @SerializedName("Payments")
    @Expose
    private ResultInfo paymentsInfo;

    @SerializedName("Reversals")
    @Expose
    private ResultInfo reversalsInfo;

    @SerializedName("Refunds")
    @Expose
    private ResultInfo refundsInfo;

    @SerializedName("Result")
    @Expose
    private ResultInfo totalResultInfo;

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public ResultInfo getPaymentsInfo()
    {
        return paymentsInfo;
    }

    public ResultInfo getRefundsInfo()
    {
        return refundsInfo;
    }

    public ResultInfo getReversalsInfo()
    {
        return reversalsInfo;
    }

    public ResultInfo getTotalResultInfo()
    {
        return totalResultInfo;
    }

    /**
     * One count-and-sum pair mapped from "Count" and "Sum". Both are boxed types, so a missing key
     * stays null rather than zero.
     */
    public class ResultInfo
    {
        @SerializedName("Count")
        @Expose
        private Integer operationsNumber;

        @SerializedName("Sum")
        @Expose
        private Long operationsAmount;

        public Integer getOperationsNumber()
        {
            return operationsNumber;
        }

        public Long getOperationsAmount()
        {
            return operationsAmount;
        }
    }
}
