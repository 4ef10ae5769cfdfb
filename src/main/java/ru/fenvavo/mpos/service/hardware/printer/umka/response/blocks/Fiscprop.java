/*
 * Represents one tagged property that is either a leaf with a string value or a group holding
 * child Fiscprop entries, which can nest to any depth. Gson fills it from JSON, and the two
 * constructors build either form in code. getAllFiscprops flattens the subtree below an entry, and
 * toString prints the entry together with its children.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class Fiscprop {

    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("printable")
    @Expose
    private String printable;
    @SerializedName("tag")
    @Expose
    private Integer tag;
    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("fiscprops")
    @Expose
    private List<Fiscprop> fiscprops;

    /**
     * Neither constructor takes no arguments, so Gson creates instances without running them. A
     * leaf built here leaves fiscprops null, and the group form below leaves value null.
     */
    public Fiscprop ( int tag, String value ) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this entry.
     */
    public Fiscprop ( int tag, List<Fiscprop> fiscprops ) {
        this.tag = tag;
        this.fiscprops = fiscprops;
    }

    public String getPrintable () {
        return printable;
    }

    public void setPrintable ( String printable ) {
        this.printable = printable;
    }

    public Integer getTag () {
        return tag;
    }

    public void setTag ( Integer tag ) {
        this.tag = tag;
    }

    public String getValue () {
        return value;
    }

    public void setValue ( String value ) {
        this.value = value;
    }

    public String getCaption () {
        return caption;
    }

    public void setCaption ( String caption ) {
        this.caption = caption;
    }

    public List<Fiscprop> getFiscprops () {
        return fiscprops;
    }

    public void setFiscprops(List<Fiscprop> fiscprops) {
        this.fiscprops = fiscprops;
    }

    /**
     * Returns only the descendants, not this entry, in depth-first order. The structure must be a
     * tree, because an entry reachable from itself would recurse until StackOverflowError.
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
     * An entry with children prints its own fields, then a line break and Attachments:, then each
     * child after a single tab with no break between children, then a closing line break. A leaf
     * with tag 7 and value x prints tag: 7, value: x, printable: null, caption: null.
     */
    @Override
    public String toString () {
        StringBuilder attach = new StringBuilder();

        if ( fiscprops != null && !fiscprops.isEmpty() ) {
            attach.append ( "\n" );
            attach.append ( "Attachments: \n" );

            for ( Fiscprop prop : fiscprops ) {
                attach.append ( "\t" );
                attach.append ( prop.toString() );
            }

            attach.append ( "\n" );
        }

        return
                "tag: "
                        + tag
                        + ", "
                        + "value: "
                        + value
                        + ", "
                        + "printable: "
                        + printable
                        + ", "
                        + "caption: "
                        + caption
                        + attach.toString();

    }
}
