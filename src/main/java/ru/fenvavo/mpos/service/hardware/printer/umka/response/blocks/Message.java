/*
 * Wraps a single text field, resultDescription, that Gson fills from a JSON response; it stays
 * null when the key is absent.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("resultDescription")
    @Expose
    private String resultDescription;

    public String getResultDescription () {
        return resultDescription;
    }

    public void setResultDescription ( String resultDescription ) {
        this.resultDescription = resultDescription;
    }
}
