package ru.fenvavo.mpos.service.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Nested "Response" block of an answer. Some answers carry their result code and description here
 * instead of at the top level.
 */
public class Response implements Mappable {

    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Description")
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
