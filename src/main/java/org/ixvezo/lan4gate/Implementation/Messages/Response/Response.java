/*
 * Holds one terminal response as text values keyed by field, together with the sets of fields its
 * operation declares. Subclass constructors fill the declared sets through addMandatoryFields and
 * addOptionalFields. A parser then feeds received values through setField and setSalesArray, which
 * accept only declared fields, and callers read them back as text, typed numbers or the record
 * set. A field sits in at most one of the two declared sets, and mandatory wins whatever the order
 * of the calls.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Response;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Response.IResponse;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

/**
 * Base of all responses. Every response declares OperationCode, EcrNumber and Status as mandatory
 * and ResponseCode and ResponseText as optional; the operations add their own fields. Values are
 * kept as received text and converted by the typed getters.
 */
public class Response implements IResponse {
    /**
     * EnumSet and EnumMap iterate in enum declaration order, which is the order
     * getCurrentFieldsList and packAsString return.
     */
    private final Set<ResponseFieldsList> mMandatoryFields = EnumSet.noneOf(ResponseFieldsList.class);
    private final Set<ResponseFieldsList> mOptionalFields = EnumSet.noneOf(ResponseFieldsList.class);
    private final Map<ResponseFieldsList, String> mValues = new EnumMap<>(ResponseFieldsList.class);
    /**
     * Null until setSalesArray succeeds; the records live here, and mValues keeps only their
     * count.
     */
    private Set<IResponse> mSalesArray = null;
    /**
     * Null until a subclass calls setOperationCode; the base constructor never sets it.
     */
    private OperationsList mOperationCode;

    protected Response() {
        addMandatoryFields(ResponseFieldsList.OperationCode);
        addMandatoryFields(ResponseFieldsList.EcrNumber);
        addMandatoryFields(ResponseFieldsList.Status);
        addOptionalFields(ResponseFieldsList.ResponseCode);
        addOptionalFields(ResponseFieldsList.ResponseText);
    }

    protected void setOperationCode(OperationsList operationCode) {
        mOperationCode = operationCode;
    }

    /**
     * Removing the field from the optional set first keeps the two sets disjoint, so a field the
     * base declared optional and a subclass promotes ends up mandatory only.
     */
    protected void addMandatoryFields(ResponseFieldsList field) {
        mOptionalFields.remove(field);
        mMandatoryFields.add(field);
    }

    protected void addOptionalFields(ResponseFieldsList field) {
        // A field that is already mandatory stays mandatory; e.g. addOptionalFields(Status) after
        // the base constructor changes nothing.
        if (!mMandatoryFields.contains(field)) {
            mOptionalFields.add(field);
        }
    }

    protected void addMandatoryFieldsGroup(Set<ResponseFieldsList> fields) {
        for (ResponseFieldsList field : fields) {
            addMandatoryFields(field);
        }
    }

    protected void addOptionalFieldsGroup(Set<ResponseFieldsList> fields) {
        for (ResponseFieldsList field : fields) {
            addOptionalFields(field);
        }
    }

    @Override
    public OperationsList getOperationCode() {
        return mOperationCode;
    }

    @Override
    public Set<ResponseFieldsList> getMandatoryFields() {
        // Read-only views over the live sets, so later additions by a subclass still show through
        // them.
        return Collections.unmodifiableSet(mMandatoryFields);
    }

    @Override
    public Set<ResponseFieldsList> getOptionalFields() {
        return Collections.unmodifiableSet(mOptionalFields);
    }

    @Override
    public Set<ResponseFieldsList> getCurrentFieldsList() {
        // Copied into a fresh EnumSet, so the result is a snapshot that later setField calls do
        // not change.
        Set<ResponseFieldsList> fields = EnumSet.noneOf(ResponseFieldsList.class);
        fields.addAll(mValues.keySet());
        return Collections.unmodifiableSet(fields);
    }

    @Override
    public boolean checkMandatoryFields() {
        // The base always declares three mandatory fields, so a response missing Status fails here
        // even when every optional field arrived.
        return mValues.keySet().containsAll(mMandatoryFields);
    }

    private boolean declares(ResponseFieldsList field) {
        return mMandatoryFields.contains(field) || mOptionalFields.contains(field);
    }

    @Override
    public boolean setField(ResponseFieldsList field, String value) {
        // SalesArray is refused as text so that its value can come only from setSalesArray and
        // always equals the record count; an empty string is still accepted for other fields.
        if (field == null || value == null || field == ResponseFieldsList.SalesArray || !declares(field)) {
            return false;
        }
        // A field received twice keeps the later value.
        mValues.put(field, value);
        return true;
    }

    /**
     * The SalesArray field then reads as the number of records.
     */
    @Override
    public boolean setSalesArray(Set<IResponse> sales) {
        if (sales == null || !declares(ResponseFieldsList.SalesArray)) {
            return false;
        }
        // The copy means later changes to the caller's set do not reach this response, and
        // LinkedHashSet keeps the caller's iteration order.
        mSalesArray = new LinkedHashSet<>(sales);
        // E.g. three records store the text 3 under SalesArray.
        mValues.put(ResponseFieldsList.SalesArray, String.valueOf(mSalesArray.size()));
        return true;
    }

    @Override
    public Map<ResponseFieldsList, String> packAsString() {
        // A new EnumMap on each call, so the caller may change it without touching this response.
        return new EnumMap<>(mValues);
    }

    private long getLong(ResponseFieldsList field) {
        String value = mValues.get(field);
        // An absent field gives 0. Surrounding spaces are trimmed, so " 150 " reads as 150, and
        // text that is no number throws NumberFormatException.
        return value == null ? 0 : Long.parseLong(value.trim());
    }

    @Override
    public int getStatus() {
        return (int) getLong(ResponseFieldsList.Status);
    }

    @Override
    public long getTotalAmount() {
        return getLong(ResponseFieldsList.TotalAmount);
    }

    @Override
    public long getSalesAmount() {
        return getLong(ResponseFieldsList.SalesAmount);
    }

    @Override
    public String getAdditionalInfo() {
        // Null when absent; setField stores it only if this response declares AdditionalInfo.
        return mValues.get(ResponseFieldsList.AdditionalInfo);
    }

    @Override
    public Set<IResponse> getSalesArray() {
        // Null rather than an empty set when setSalesArray never succeeded.
        return mSalesArray == null ? null : Collections.unmodifiableSet(mSalesArray);
    }

    @Override
    public String toString() {
        // The class's simple name followed by the received values in enum order, e.g. Sale then
        // the map text in braces.
        return getClass().getSimpleName() + mValues;
    }
}
