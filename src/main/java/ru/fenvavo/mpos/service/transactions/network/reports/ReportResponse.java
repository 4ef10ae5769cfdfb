/*
 * Adds to the transaction-list response a TotalResultsInfo read from the Total key, exposed
 * through a single getter. Report replies such as the close-day response build on it.
 */
package ru.fenvavo.mpos.service.transactions.network.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.transactions.network.TotalResultsInfo;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;

public class ReportResponse extends GetTransactionListResponse {

    @Expose
    @SerializedName("Total")
    protected TotalResultsInfo totalResultsInfo;

    public TotalResultsInfo getTotalResultsInfo() {
        return totalResultsInfo;
    }

}
