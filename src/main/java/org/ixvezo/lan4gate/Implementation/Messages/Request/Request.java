/*
 * Holds the field values of one terminal request together with the rules for which fields it may
 * carry. Subclass constructors call setOperationCode and declare their mandatory and optional
 * fields, and these two sets stay disjoint. The typed setters store a value only for a declared
 * field, and the getters read it back with a default. checkMandatoryFields tells whether the
 * request may be sent, and packAsString gives the string form the JSON builder turns into the
 * message.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Request;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.IRequest;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;

/**
 * Base of all requests. Every request takes OperationCode and EcrNumber as mandatory fields; the
 * operations add their own with addMandatoryFields and addOptionalFields.
 */
public class Request implements IRequest {
    /**
     * Together with mOptionalFields it lists every field the setters accept.
     */
    private final Set<RequestFieldsList> mMandatoryFields = EnumSet.noneOf(RequestFieldsList.class);
    private final Set<RequestFieldsList> mOptionalFields = EnumSet.noneOf(RequestFieldsList.class);
    /**
     * Only fields that were set appear here, in the enum's order; values are boxed as the setters
     * pass them, and OperationCode holds the operation's getNumber value.
     */
    private final Map<RequestFieldsList, Object> mValues = new EnumMap<>(RequestFieldsList.class);
    /**
     * Null until a subclass calls setOperationCode.
     */
    private OperationsList mOperationCode;

    /**
     * EcrNumber is declared but left unset, so checkMandatoryFields stays false until setEcrNumber
     * is called, as the gate's getPreparedRequest does.
     */
    protected Request() {
        addMandatoryFields(RequestFieldsList.OperationCode);
        addMandatoryFields(RequestFieldsList.EcrNumber);
    }

    /**
     * Writes mValues directly rather than through set, so OperationCode counts as set for
     * checkMandatoryFields although it has no public setter.
     */
    protected void setOperationCode(OperationsList operationCode) {
        mOperationCode = operationCode;
        mValues.put(RequestFieldsList.OperationCode, operationCode.getNumber());
    }

    /**
     * Removing the field from the optional set first lets a mandatory declaration override an
     * earlier optional one.
     */
    protected void addMandatoryFields(RequestFieldsList field) {
        mOptionalFields.remove(field);
        mMandatoryFields.add(field);
    }

    /**
     * A field already mandatory stays mandatory; declaring it optional as well has no effect.
     */
    protected void addOptionalFields(RequestFieldsList field) {
        if (!mMandatoryFields.contains(field)) {
            mOptionalFields.add(field);
        }
    }

    @Override
    public OperationsList getOperationCode() {
        return mOperationCode;
    }

    @Override
    public Set<RequestFieldsList> getMandatoryFields() {
        return Collections.unmodifiableSet(mMandatoryFields);
    }

    @Override
    public Set<RequestFieldsList> getOptionalFields() {
        return Collections.unmodifiableSet(mOptionalFields);
    }

    /**
     * A fresh copy, so later setters do not change a set already handed out.
     */
    @Override
    public Set<RequestFieldsList> getCurrentFields() {
        Set<RequestFieldsList> fields = EnumSet.noneOf(RequestFieldsList.class);
        fields.addAll(mValues.keySet());
        return Collections.unmodifiableSet(fields);
    }

    /**
     * True when every mandatory field has a value: a Sale with OperationCode, EcrNumber and Amount
     * set but no CurrencyCode gives false.
     */
    @Override
    public boolean checkMandatoryFields() {
        return mValues.keySet().containsAll(mMandatoryFields);
    }

    /**
     * Each set value becomes text through String.valueOf, so Amount 1500 becomes "1500"; unset
     * fields are absent rather than empty.
     */
    @Override
    public Map<RequestFieldsList, String> packAsString() {
        Map<RequestFieldsList, String> result = new EnumMap<>(RequestFieldsList.class);
        for (Map.Entry<RequestFieldsList, Object> entry : mValues.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + packAsString();
    }

    /**
     * Shared by all setters: it returns false and stores nothing for a null value or an undeclared
     * field, as with setRRN on a Sale; a second call replaces the earlier value.
     */
    private boolean set(RequestFieldsList field, Object value) {
        if (value == null || !(mMandatoryFields.contains(field) || mOptionalFields.contains(field))) {
            return false;
        }
        mValues.put(field, value);
        return true;
    }

    /**
     * Returns 0 for an unset field, so a stored zero and a missing value look alike;
     * getCurrentFields tells them apart.
     */
    private long getLong(RequestFieldsList field) {
        Object value = mValues.get(field);
        return value == null ? 0 : ((Number) value).longValue();
    }

    private int getInt(RequestFieldsList field) {
        Object value = mValues.get(field);
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * Returns null when the field is unset.
     */
    private String getString(RequestFieldsList field) {
        return (String) mValues.get(field);
    }

    /**
     * Always true, since the constructor declares EcrNumber mandatory and no method removes a
     * mandatory field.
     */
    @Override
    public boolean setEcrNumber(int ecrNumber) {
        return set(RequestFieldsList.EcrNumber, ecrNumber);
    }

    @Override
    public int getEcrNumber() {
        return getInt(RequestFieldsList.EcrNumber);
    }

    @Override
    public boolean setEcrMerchantNumber(int ecrMerchantNumber) {
        return set(RequestFieldsList.EcrMerchantNumber, ecrMerchantNumber);
    }

    @Override
    public int getEcrMerchantNumber() {
        return getInt(RequestFieldsList.EcrMerchantNumber);
    }

    @Override
    public boolean setAmount(long amount) {
        return set(RequestFieldsList.Amount, amount);
    }

    @Override
    public long getAmount() {
        return getLong(RequestFieldsList.Amount);
    }

    @Override
    public boolean setPartialAmount(long amount) {
        return set(RequestFieldsList.PartialAmount, amount);
    }

    @Override
    public long getPartialAmount() {
        return getLong(RequestFieldsList.PartialAmount);
    }

    @Override
    public boolean setTipsAmount(long amount) {
        return set(RequestFieldsList.TipsAmount, amount);
    }

    @Override
    public long getTipsAmount() {
        return getLong(RequestFieldsList.TipsAmount);
    }

    @Override
    public boolean setCashbackAmount(long amount) {
        return set(RequestFieldsList.CashbackAmount, amount);
    }

    @Override
    public long getCashbackAmount() {
        return getLong(RequestFieldsList.CashbackAmount);
    }

    @Override
    public boolean setCurrencyCode(int currencyCode) {
        return set(RequestFieldsList.CurrencyCode, currencyCode);
    }

    @Override
    public int getCurrencyCode() {
        return getInt(RequestFieldsList.CurrencyCode);
    }

    /**
     * String setters return false for null, so a string field cannot be cleared once it is set.
     */
    @Override
    public boolean setRRN(String rrn) {
        return set(RequestFieldsList.RRN, rrn);
    }

    @Override
    public String getRRN() {
        return getString(RequestFieldsList.RRN);
    }

    @Override
    public boolean setAuthCode(String authCode) {
        return set(RequestFieldsList.AuthCode, authCode);
    }

    @Override
    public String getAuthCode() {
        return getString(RequestFieldsList.AuthCode);
    }

    @Override
    public boolean setReceiptReference(String receiptReference) {
        return set(RequestFieldsList.ReceiptReference, receiptReference);
    }

    @Override
    public String getReceiptReference() {
        return getString(RequestFieldsList.ReceiptReference);
    }

    @Override
    public boolean setTransactionID(String transactionID) {
        return set(RequestFieldsList.TransactionID, transactionID);
    }

    @Override
    public String getTransactionID() {
        return getString(RequestFieldsList.TransactionID);
    }

    @Override
    public boolean setCardDataEnc(String cardDataEnc) {
        return set(RequestFieldsList.CardDataEnc, cardDataEnc);
    }

    @Override
    public String getCardDataEnc() {
        return getString(RequestFieldsList.CardDataEnc);
    }

    @Override
    public boolean setOpenTags(String openTags) {
        return set(RequestFieldsList.OpenTags, openTags);
    }

    @Override
    public String getOpenTags() {
        return getString(RequestFieldsList.OpenTags);
    }

    @Override
    public boolean setEncTags(String encTags) {
        return set(RequestFieldsList.EncTags, encTags);
    }

    @Override
    public String getEncTags() {
        return getString(RequestFieldsList.EncTags);
    }

    @Override
    public boolean setProviderCode(String providerCode) {
        return set(RequestFieldsList.ProviderCode, providerCode);
    }

    @Override
    public String getProviderCode() {
        return getString(RequestFieldsList.ProviderCode);
    }

    @Override
    public boolean setAdditionalInfo(String additionalInfo) {
        return set(RequestFieldsList.AdditionalInfo, additionalInfo);
    }

    @Override
    public String getAdditionalInfo() {
        return getString(RequestFieldsList.AdditionalInfo);
    }
}
