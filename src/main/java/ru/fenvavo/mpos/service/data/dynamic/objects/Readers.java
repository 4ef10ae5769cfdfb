package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Readers registered for the terminal.
 */
public class Readers {
    @Expose
    @SerializedName("Reader")
    private List<Reader> readers;

    /**
     * Never null: an absent list reads as empty.
     */
    public List<Reader> getReaders() {
        return readers != null ? readers : new ArrayList<>();
    }
}
