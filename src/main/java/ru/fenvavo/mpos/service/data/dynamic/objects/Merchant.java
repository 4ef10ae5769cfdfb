/*
 * Merchant details read from JSON by Gson. Name, INN, site, external id and address are each
 * mapped from the key in their annotation. Only getters exist, so values come from
 * deserialization, and a key missing from the JSON leaves its field null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Merchant {
    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("INN")
    @Expose
    private String inn;

    @SerializedName("Site")
    @Expose
    private String site;

    @SerializedName("ExternalId")
    @Expose
    private String externalId;

    @SerializedName("Address")
    @Expose
    private String address;

    public String getSite() {
        return site;
    }

    public String getName() {
        return name;
    }

    public String getInn() {
        return inn;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getAddress() {
        return address;
    }
}
