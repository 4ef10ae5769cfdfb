/*
 * Models one document block parsed by Gson: its number, type, name and a tree of Fiscprop entries.
 * getAllFiscprops flattens that tree into one list, and toString prints the number, the type and
 * the top-level entries.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class Data {

    @SerializedName("docNumber")
    @Expose
    private Integer docNumber;
    @SerializedName("docType")
    @Expose
    private Integer docType;
    /**
     * Stays null when the key is absent; the methods below check for that before iterating.
     */
    @SerializedName("fiscprops")
    @Expose
    private List<Fiscprop> fiscprops;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getDocNumber () {
        return this.docNumber;
    }

    public void setDocNumber ( Integer docNumber ) {
        this.docNumber = docNumber;
    }

    public Integer getDocType () {
        return this.docType;
    }

    public void setDocType ( Integer docType ) {
        this.docType = docType;
    }

    public List<Fiscprop> getFiscprops () {
        return this.fiscprops;
    }

    public void setFiscprops ( List<Fiscprop> fiscprops ) {
        this.fiscprops = fiscprops;
    }

    public String getName () {
        return this.name;
    }

    public void setName ( String name ) {
        this.name = name;
    }

    /**
     * Walks the tree depth first and adds each entry before its descendants, so [A with children B
     * and C, D] gives [A, B, C, D]. A null or empty list gives an empty list, and a null element
     * throws NullPointerException.
     */
    public List<Fiscprop> getAllFiscprops () {
        List<Fiscprop> result = new LinkedList<>();

        if ( this.fiscprops != null ) {

            for ( Fiscprop prop : this.fiscprops ) {
                result.add ( prop );
                result.addAll ( prop.getAllFiscprops() );
            }
        }

        return result;
    }

    /**
     * name is not printed. Each top-level entry goes on its own tab-indented line, and nested
     * entries come from Fiscprop.toString.
     */
    @Override
    public String toString () {
        StringBuilder attach = new StringBuilder();

        if ( fiscprops != null && !fiscprops.isEmpty() ) {

            for ( Fiscprop prop : fiscprops ) {
                attach.append ( "\t" );
                attach.append ( prop.toString() );
                attach.append ( "\n" );
            }
        }

        return
                "docNumber: "
                + docNumber +
                ", "
                + "docType: "
                + docType
                + ", "
                + "attachments: "
                + "\n"
                + attach.toString();

    }
}
