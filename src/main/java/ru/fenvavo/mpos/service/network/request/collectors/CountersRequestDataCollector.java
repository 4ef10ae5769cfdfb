package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

/**
 * Counters of the terminal sent with an operation: its number, its operational day and the last
 * successful operation. Null counters are left out.
 */
@IgnoreRoot
public class CountersRequestDataCollector implements Mappable {

    @Expose
    @SerializedName("TransNum")
    protected Integer transactionNumber;

    @Expose
    @SerializedName("OperDayNum")
    protected Integer operationalDayNumber;

    @Expose
    @SerializedName("LastSuccessTransNum")
    protected Integer lastSuccessfulTransactionNumber;

    public CountersRequestDataCollector(Integer transactionNumber, Integer operationalDayNumber,
                                        Integer lastSuccessfulTransactionNumber) {
        this.transactionNumber = transactionNumber;
        this.operationalDayNumber = operationalDayNumber;
        this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
    }
}
