/*
 * Holds a receipt block parsed by Gson: the document name, money type, sum, type and a list of
 * Fiscprop entries. The accessors only read and write fields, with no checks. toString prints the
 * scalar fields followed by the top-level Fiscprop entries.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptData {

    @SerializedName("docName")
    @Expose
    private String docName;

    @SerializedName("moneyType")
    @Expose
    private Integer moneyType;

    /**
     * sum is an Integer, so Gson rejects a JSON value outside int range; nothing here scales or
     * converts it.
     */
    @SerializedName("sum")
    @Expose
    private Integer sum;

    @SerializedName("type")
    @Expose
    private Integer type;

    /**
     * Only the top-level entries are held here. This class has no getAllFiscprops, so nested
     * entries must be reached through each Fiscprop.
     */
    @SerializedName("fiscprops")
    @Expose
    private List<Fiscprop> fiscprops;

    /**
     * Each top-level entry goes on its own tab-indented line after fiscprops:, and nested entries
     * come from Fiscprop.toString. A null or empty list leaves nothing after that label.
     */
    @Override
    public String toString () {
        StringBuilder printable = new StringBuilder();

        if ( fiscprops != null && !fiscprops.isEmpty() ) {

            for ( Fiscprop p : fiscprops ) {
                printable.append ( "\t" );
                printable.append ( p.toString() );
                printable.append ( "\n" );
            }
        }

        return "docName: "
                + docName
                + "moneyType: "
                + moneyType
                + "sum: "
                + sum
                + "type: "
                + type
                + "fiscprops: "
                + printable.toString();

    }

    public String getDocName () {
        return docName;
    }

    public void setDocName ( String docName ) {
        this.docName = docName;
    }

    public Integer getMoneyType () {
        return moneyType;
    }

    public void setMoneyType ( Integer moneyType ) {
        this.moneyType = moneyType;
    }

    public Integer getSum () {
        return sum;
    }

    public void setSum ( Integer sum ) {
        this.sum = sum;
    }

    public Integer getType () {
        return type;
    }

    public void setType ( Integer type ) {
        this.type = type;
    }

    public List<Fiscprop> getFiscprops () {
        return fiscprops;
    }

    public void setFiscprops ( List<Fiscprop> fiscprops ) {
        this.fiscprops = fiscprops;
    }
}
