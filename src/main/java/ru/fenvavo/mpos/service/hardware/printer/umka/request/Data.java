/*
 * Holds the data block of a request document, which Gson writes to JSON under the keys given by
 * SerializedName. Setters fill the block, and toString renders it as readable text, with one line
 * per fiscal property.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class Data {

    @Expose
    @SerializedName("docName")
    private String docName;
    @Expose
    @SerializedName("moneyType")
    private Integer moneyType;
    @Expose
    @SerializedName("sum")
    private Integer sum;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("fiscprops")
    private List<Fiscprop> fiscprops;


    @Override
    public String toString() {
        // Each Fiscprop gets its own tab-indented line ending in a newline, so two items give two
        // lines. A null or empty list leaves the attachments part blank.
        StringBuilder fiscProps = new StringBuilder();
        if (fiscprops != null && !fiscprops.isEmpty()) {
            for (Fiscprop fiscprop : fiscprops) {
                fiscProps.append("\t");
                fiscProps.append(fiscprop.toString());
                fiscProps.append("\n");
            }
        }
        // Null fields print as the word null, because string concatenation converts them that way.
        return "docName: " + docName + ", moneyType: " + moneyType
                + ", sum: " + sum + ", type: " + type + ", attachments: \n" + fiscProps.toString();
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setMoneyType(Integer moneyType) {
        this.moneyType = moneyType;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setFiscprops(List<Fiscprop> fiscprops) {
        this.fiscprops = fiscprops;
    }
}
