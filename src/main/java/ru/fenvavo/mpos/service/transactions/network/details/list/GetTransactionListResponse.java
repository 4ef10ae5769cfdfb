/*
 * Session response that carries one Trans object, which Gson reads from the Trans JSON member and
 * getTrans returns as stored.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.Trans;

public class GetTransactionListResponse extends BaseSessionResponse {

    @SerializedName("Trans")
    @Expose
    private Trans trans;

    public Trans getTrans() { return trans; }
}
