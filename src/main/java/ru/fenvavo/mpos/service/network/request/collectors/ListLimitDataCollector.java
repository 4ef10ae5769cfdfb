/*
 * Paging window sent as Offset and Limit. The constructor takes primitives, so both boxed fields
 * are always set and never serialize as null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

@IgnoreRoot
public final class ListLimitDataCollector {

    @SerializedName("Offset")
    @Expose
    private Integer offset;

    @SerializedName("Limit")
    @Expose
    private Integer limit;

    public ListLimitDataCollector(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

}
