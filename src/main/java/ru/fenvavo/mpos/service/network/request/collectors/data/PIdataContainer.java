/*
 * Holds the payment instrument block of a request. The instrument type is not kept as an object:
 * its name and type strings are copied in at construction, and getPiDataType rebuilds the
 * PIDataType from them. The card and Alipay constructors fill different fields, and email is the
 * only field that can change after construction.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Payment instrument block ("PIData") of a request: the instrument's name and type and, as the
 * instrument has them, the card, the reader, the Alipay code and an e-mail.
 */
public class PIdataContainer implements Mappable {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Card")
    private PIDataCardInformation cardInformation;

    @Expose
    @SerializedName("Reader")
    private PIDataReaderInformation readerInformation;

    @Expose
    @SerializedName("AlipayCode")
    private PIDataAlipayCode alipayCode;

    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * Same as the four-argument constructor, with no e-mail.
     */
    public PIdataContainer(PIDataType piDataType, PIDataCardInformation cardInformation,
                           PIDataReaderInformation readerInformation) {
        this(piDataType, cardInformation, readerInformation, null);
    }

    public PIdataContainer(PIDataType piDataType, PIDataCardInformation cardInformation,
                           PIDataReaderInformation readerInformation, String email) {
        setPiDataType(piDataType);
        this.cardInformation = cardInformation;
        this.readerInformation = readerInformation;
        this.email = email;
    }

    /**
     * Alipay variant: cardInformation stays null, and email stays null unless setEmail is called
     * later.
     */
    public PIdataContainer(PIDataType piDataType, PIDataAlipayCode alipayCode,
                           PIDataReaderInformation readerInformation) {
        setPiDataType(piDataType);
        this.alipayCode = alipayCode;
        this.readerInformation = readerInformation;
    }

    /**
     * A null piDataType leaves name and type null, which getPiDataType then reports as null.
     */
    private void setPiDataType(PIDataType piDataType) {
        if (piDataType != null) {
            this.name = piDataType.getName();
            this.type = piDataType.getType();
        }
    }

    /**
     * Checks name only, so a non-null name with a null type is still passed to
     * PIDataType.getPIDataType.
     */
    public PIDataType getPiDataType() {
        return name == null ? null : PIDataType.getPIDataType(name, type);
    }

    public PIDataCardInformation getCardInformation() {
        return cardInformation;
    }

    public PIDataReaderInformation getReaderInformation() {
        return readerInformation;
    }

    public PIDataAlipayCode getAlipayCode() {
        return alipayCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
