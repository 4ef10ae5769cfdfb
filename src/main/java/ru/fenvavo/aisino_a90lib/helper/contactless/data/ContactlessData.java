/*
 * Holds the state of one contactless card read: the chosen application type and select code, the
 * decoded CVM outcome, and four one-element int arrays. The arrays have the same shape as the
 * int[] out-parameters of the ContactlessManager calls such as preCvm and complete, where slot 0
 * carries the value.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.data;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;

public class ContactlessData {

    private OutcomeCvm outputCvm;

    private ContactlessApplicationType contactlessApplicationType;

    private int[] path;

    private int[] canRemoveCard;

    private int[] cvm;

    private int[] needOnline;

    private ContactlessSelectApplicationCode applicationCode;

    /**
     * Gives each array exactly one slot, so a getter never returns null before a setter runs and
     * slot 0 starts at 0; outputCvm and the two enum fields stay null until set.
     */
    public ContactlessData() {
        this.path = new int[1];
        this.canRemoveCard = new int[1];
        this.cvm = new int[1];
        this.needOnline = new int[1];
    }

    public OutcomeCvm getOutputCvm() {
        return outputCvm;
    }

    public void setOutputCvm(OutcomeCvm outputCvm) {
        this.outputCvm = outputCvm;
    }

    public int[] getCvm() {
        return cvm;
    }

    public void setCvm(int[] cvm) {
        this.cvm = cvm;
    }

    public int[] getNeedOnline() {
        return needOnline;
    }

    public void setNeedOnline(int[] needOnline) {
        this.needOnline = needOnline;
    }

    public ContactlessApplicationType getContactlessApplicationType() {
        return contactlessApplicationType;
    }

    public void setContactlessApplicationType(ContactlessApplicationType contactlessApplicationType) {
        this.contactlessApplicationType = contactlessApplicationType;
    }

    /**
     * Returns the stored array itself, not a copy, so a value written into slot 0 by a kernel call
     * can be read back through this object.
     */
    public int[] getPath() {
        return path;
    }

    /**
     * Replaces the array reference; the new array's length is not checked, so later code that
     * reads slot 0 depends on the caller passing at least one element.
     */
    public void setPath(int[] path) {
        this.path = path;
    }

    public int[] getCanRemoveCard() {
        return canRemoveCard;
    }

    public void setCanRemoveCard(int[] canRemoveCard) {
        this.canRemoveCard = canRemoveCard;
    }

    public ContactlessSelectApplicationCode getApplicationCode() {
        return this.applicationCode;
    }

    public void setApplicationCode(ContactlessSelectApplicationCode applicationCode) {
        this.applicationCode = applicationCode;
    }
}
