package org.ixvezo.lan4gate.Messages.Request;

import java.util.Map;
import java.util.Set;

import org.ixvezo.lan4gate.Messages.OperationsList;

/**
 * A request to the terminal. Each operation declares the fields it takes; a setter of a field the
 * operation does not take returns false and stores nothing.
 */
public interface IRequest {
    OperationsList getOperationCode();

    Set<RequestFieldsList> getMandatoryFields();

    Set<RequestFieldsList> getOptionalFields();

    /** The fields set so far, in declaration order. */
    Set<RequestFieldsList> getCurrentFields();

    /** True when every mandatory field is set. */
    boolean checkMandatoryFields();

    /** The set fields as text, numbers in decimal. */
    Map<RequestFieldsList, String> packAsString();

    boolean setEcrNumber(int ecrNumber);

    int getEcrNumber();

    boolean setEcrMerchantNumber(int ecrMerchantNumber);

    int getEcrMerchantNumber();

    boolean setAmount(long amount);

    long getAmount();

    boolean setPartialAmount(long amount);

    long getPartialAmount();

    boolean setTipsAmount(long amount);

    long getTipsAmount();

    boolean setCashbackAmount(long amount);

    long getCashbackAmount();

    boolean setCurrencyCode(int currencyCode);

    int getCurrencyCode();

    boolean setRRN(String rrn);

    String getRRN();

    boolean setAuthCode(String authCode);

    String getAuthCode();

    boolean setReceiptReference(String receiptReference);

    String getReceiptReference();

    boolean setTransactionID(String transactionID);

    String getTransactionID();

    boolean setCardDataEnc(String cardDataEnc);

    String getCardDataEnc();

    boolean setOpenTags(String openTags);

    String getOpenTags();

    boolean setEncTags(String encTags);

    String getEncTags();

    boolean setProviderCode(String providerCode);

    String getProviderCode();

    boolean setAdditionalInfo(String additionalInfo);

    String getAdditionalInfo();
}
