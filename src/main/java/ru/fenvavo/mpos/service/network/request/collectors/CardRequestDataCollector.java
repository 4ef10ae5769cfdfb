/*
 * Carries the card data of an operation as one JSON key per field, under the names in
 * @SerializedName. Nothing is computed: the only constructor copies its eight arguments into the
 * fields without checks, so any of them may be null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

/**
 * Card data read by the reader and sent with an operation.
 */
@IgnoreRoot
public class CardRequestDataCollector implements Mappable {

    @Expose
    @SerializedName("PAN")
    protected String pan;

    @Expose
    @SerializedName("Track2")
    protected String trackData;

    @Expose
    @SerializedName("Track2Len")
    protected Integer trackLength;

    @Expose
    @SerializedName("TLV")
    protected String tlv;

    @Expose
    @SerializedName("KSN")
    protected String keySerialNumber;

    @Expose
    @SerializedName("PINBlock")
    protected String pinBlock;

    @Expose
    @SerializedName("CardMethod")
    protected String cardMethod;

    @Expose
    @SerializedName("PinKSN")
    protected String pinKsn;

    /**
     * Seven of the eight parameters are Strings, so a swapped pair still compiles; keySerialNumber
     * ("KSN") and pinKsn ("PinKSN") are separate keys and come fifth and last.
     */
    public CardRequestDataCollector(String pan, String trackData, Integer trackLength, String tlv,
                                    String keySerialNumber, String pinBlock, String cardMethod, String pinKsn) {
        this.pan = pan;
        this.trackData = trackData;
        this.trackLength = trackLength;
        this.tlv = tlv;
        this.keySerialNumber = keySerialNumber;
        this.pinBlock = pinBlock;
        this.cardMethod = cardMethod;
        this.pinKsn = pinKsn;
    }
}
