/*
 * Holds a catalog's id and name under the JSON keys "Id" and "Name". Both are set once by the
 * constructor and only read after that, since there is no setter.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * A catalog entry of a workflow step: its id and name.
 */
public class Catalog implements Mappable {

    @Expose
    @SerializedName("Id")
    private String id;

    @Expose
    @SerializedName("Name")
    private String name;

    public Catalog(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
