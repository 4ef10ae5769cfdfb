/*
 * Card reader description read from JSON, with the keys Id, Type, SerialNumber and Terminal mapped
 * to fields by Gson annotations; there are only getters, so values come from deserialization.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class ReaderWebsocket {

    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("Type")
    private String type;
    @Expose
    @SerializedName("SerialNumber")
    private String serialNumber;
    @Expose
    @SerializedName("Terminal")
    private String terminal;

    public String getId() {
        return id;
    }

    /**
     * The raw Type string is kept and converted through CardReaderType.getByCode on every call.
     */
    public CardReaderType getType() {
        return CardReaderType.getByCode(type);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTerminal() {
        return terminal;
    }
}
