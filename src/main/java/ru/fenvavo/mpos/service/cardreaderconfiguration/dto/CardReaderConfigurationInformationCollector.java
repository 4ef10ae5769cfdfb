/*
 * Serializes a card reader's serial number and type as the JSON object sent under "Reader" in the
 * key initialization and key update requests.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardReaderConfigurationInformationCollector {

    /**
     * Both fields are set once in the constructor and have no getters, so they exist only to be
     * serialized.
     */
    @Expose
    @SerializedName("SN")
    private String serialNumber;

    @Expose
    @SerializedName("Type")
    private String readerType;

    public CardReaderConfigurationInformationCollector(String serialNumber,
                                                       String readerType) {
        this.serialNumber = serialNumber;
        this.readerType = readerType;
    }

}
