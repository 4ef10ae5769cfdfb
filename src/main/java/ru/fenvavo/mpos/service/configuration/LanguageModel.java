/*
 * Gson reads the language entries from the "Code" and "Name" fields, and @Expose keeps both when
 * the Gson instance filters fields by that annotation.
 */
package ru.fenvavo.mpos.service.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * A language the server offers: its code (ISO 639-2) and its name.
 */
public class LanguageModel implements Mappable {

    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * Both values are stored as given, with no check, so null is accepted.
     */
    public LanguageModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
