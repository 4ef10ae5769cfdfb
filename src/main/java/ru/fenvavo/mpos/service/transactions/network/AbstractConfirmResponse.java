/*
 * Holds the reversal terms the host returns with a confirm. ConfirmResponseHandlerImpl copies them
 * into TransactionData; TransactionOperationConfirmOutputData parses the starting point.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to a confirm request: whether and until when the operation may be reversed.
 */
public abstract class AbstractConfirmResponse extends BaseSessionResponse {

    /**
     * Nullable; ConfirmResponseHandlerImpl gives EmptyUtils true as the default for it.
     */
    @Expose
    @SerializedName("Reversible")
    private Boolean reversible;

    @Expose
    @SerializedName("AutoReversible")
    private Boolean autoReversible;

    /**
     * Nullable and copied unchanged into TransactionData.
     */
    @Expose
    @SerializedName("ReversalLimit")
    private Long reversalAvailabilityLimit;

    /**
     * Expected as yyyy-MM-dd'T'HH:mm:ss; any other form parses to a null date.
     */
    @Expose
    @SerializedName("ReversalStart")
    private String reversalAvailabilityStartingPoint;

    /**
     * Kept as a raw string; nothing shown here parses it.
     */
    @Expose
    @SerializedName("ReversalStartGMT")
    private String reversalAvailabilityStartingPointGMT;

    public Boolean getReversible() {
        return reversible;
    }

    public Boolean getAutoReversible() {
        return autoReversible;
    }

    public Long getReversalAvailabilityLimit() {
        return reversalAvailabilityLimit;
    }

    public String getReversalAvailabilityStartingPoint() {
        return reversalAvailabilityStartingPoint;
    }

    public String getReversalAvailabilityStartingPointGMT() {
        return reversalAvailabilityStartingPointGMT;
    }
}
