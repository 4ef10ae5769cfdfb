package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Firmwares the host offers, one per reader type.
 */
public class ReaderFirmwares {
    @Expose
    @SerializedName("ReaderFirmware")
    private List<ReaderFirmware> listOfReaderFirmwares;

    /**
     * Never null: an absent list reads as empty.
     */
    public List<ReaderFirmware> getListOfReaderFirmwares() {
        return listOfReaderFirmwares != null ? listOfReaderFirmwares : new ArrayList<>();
    }
}
