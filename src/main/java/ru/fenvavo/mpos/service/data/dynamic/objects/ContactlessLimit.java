/*
 * Holds one set of contactless limits for an application, read from JSON attributes such as "@CTL"
 * and "@CD3", and Serializable alongside ApplicationIdentifier. Five fields have fluent setters
 * that return this; the terminal transaction, terminal floor and "@ODCVMTL" limits are filled only
 * by deserialization. getCurrencyCode pads the stored code while reading, and the field itself is
 * left unchanged. equals and hashCode use the same five fields, so they stay consistent for
 * hash-based collections.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import ru.fenvavo.mpos.service.data.utils.StringUtils;

public class ContactlessLimit implements Serializable {

    /**
     * Fixed version id that keeps previously serialized instances loadable.
     */
    private static final long serialVersionUID = 9094222689133373463L;

    @Expose
    @SerializedName("@T9F5A")
    private String tagT9F5A;

    @Expose
    @SerializedName("@CTL")
    private String contactlessTransactionLimit;

    @Expose
    @SerializedName("@CVMRL")
    private String cvmRequiredLimit;

    @Expose
    @SerializedName("@CFL")
    private String contactlessFloorLimit;

    @Expose
    @SerializedName("@CD3")
    private String currencyCode;

    @Expose
    @SerializedName("@TTL")
    private String terminalTransactionLimit;

    @Expose
    @SerializedName("@TFL")
    private String terminalFloorLimit;

    @Expose
    @SerializedName("@ODCVMTL")
    private String odcvmTransactionLimit;

    /**
     * Fluent setters: each overwrites one field and returns this, so a limit can be built in one
     * chained expression.
     */
    public ContactlessLimit tagT9F5A(final String value) {
        this.tagT9F5A = value;
        return this;
    }

    public ContactlessLimit contactlessTransactionLimit(final String value) {
        this.contactlessTransactionLimit = value;
        return this;
    }

    public ContactlessLimit cvmRequiredLimit(String value) {
        this.cvmRequiredLimit = value;
        return this;
    }

    public ContactlessLimit contactlessFloorLimit(String value) {
        this.contactlessFloorLimit = value;
        return this;
    }

    public ContactlessLimit currencyCode(String value) {
        this.currencyCode = value;
        return this;
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public String getCurrencyCode() {
        // Null is returned directly instead of being passed to the padding helper.
        if (currencyCode == null) {
            return null;
        }
        // Passes the raw code with width 3 to StringUtils.leftPadStringNumber on each call; the
        // stored value is not changed.
        return StringUtils.leftPadStringNumber(currencyCode, 3);
    }

    public String getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    public String getTerminalTransactionLimit() {
        return terminalTransactionLimit;
    }

    public String getOdcvmTransactionLimit() {
        return odcvmTransactionLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContactlessLimit that = (ContactlessLimit) o;

        if (!Objects.equals(tagT9F5A, that.tagT9F5A)) {
            return false;
        }
        if (!Objects.equals(contactlessTransactionLimit, that.contactlessTransactionLimit)) {
            return false;
        }
        if (!Objects.equals(cvmRequiredLimit, that.cvmRequiredLimit)) {
            return false;
        }
        if (!Objects.equals(contactlessFloorLimit, that.contactlessFloorLimit)) {
            return false;
        }
        // Compares the raw stored code, not the padded getter result, so "51" and "051" count as
        // different.
        return Objects.equals(currencyCode, that.currencyCode);
    }

    @Override
    public int hashCode() {
        int result = tagT9F5A != null ? tagT9F5A.hashCode() : 0;
        result = 31 * result + (contactlessTransactionLimit != null ? contactlessTransactionLimit.hashCode() : 0);
        result = 31 * result + (cvmRequiredLimit != null ? cvmRequiredLimit.hashCode() : 0);
        result = 31 * result + (contactlessFloorLimit != null ? contactlessFloorLimit.hashCode() : 0);
        result = 31 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
        return result;
    }
}
