/*
 * Gson binds one host entry to a reader type and the firmware offered for it.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Firmware the host offers for one reader type.
 */
public class ReaderFirmware {
    @Expose
    @SerializedName("@rtp")
    private CardReaderType cardReaderType = CardReaderType.UNKNOWN;
    @Expose
    @SerializedName("Firmware")
    private Firmware firmware;

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public Firmware getFirmware() {
        return firmware;
    }
}
