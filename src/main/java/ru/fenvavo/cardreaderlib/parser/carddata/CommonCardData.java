/*
 * Holds the card fields shared by every reader-specific parser, plus the helpers they use to fill
 * them. setDataField reads one key from a map, ignores null or empty values and hands the string,
 * optionally mapped, to a setter. Track 2 data is split into PAN and expiry. The PAN then drives
 * the masked card number, the last four digits and the payment system, using the BIN ranges and
 * mask settings passed to the constructor. Expiry dates are reformatted on every set.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import java9.util.function.Consumer;
import java9.util.function.Function;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.data.MifareData;
import ru.fenvavo.cardreaderlib.enums.PaymentSystem;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.parser.PaymentSystemSelector;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.MaskPanHelper;
import ru.fenvavo.cardreaderlib.util.ParseUtils;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.logger.Logger;

public class CommonCardData {
    /**
     * Both configuration references are used by addPanRelatedData for masking and for BIN lookup.
     */
    protected final MaskPanConfigurationData maskPanConfigurationData;
    protected final List<BinRangePaymentSystemData> binRangePaymentSystemDataList;

    protected String encryptedTrack;
    protected String ksn;
    protected String tlv;
    /**
     * Masked form of the PAN; the unmasked digits go only to clearCardNumber, which nothing here
     * sets except its setter.
     */
    protected String cardNumber;
    protected String last4DigitsCardNumber;
    protected String cardHolder;
    protected String cardExpireDate;
    protected String clearCardNumber;

    /**
     * Stays UNKNOWN until a PAN is processed or the setter is called.
     */
    protected PaymentSystem paymentSystem = PaymentSystem.UNKNOWN;

    protected MifareData mifareData;

    public CommonCardData(List<BinRangePaymentSystemData> binRangePaymentSystemDataList,
                                   MaskPanConfigurationData maskPanConfigurationData) {
        this.maskPanConfigurationData = maskPanConfigurationData;
        this.binRangePaymentSystemDataList = binRangePaymentSystemDataList;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }

    public void setEncryptedTrack(String encryptedTrack) {
        this.encryptedTrack = encryptedTrack;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getLast4DigitsCardNumber() {
        return last4DigitsCardNumber;
    }

    public void setLast4DigitsCardNumber(String last4DigitsCardNumber) {
        this.last4DigitsCardNumber = last4DigitsCardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    /**
     * Stored reformatted, not as given; see formatExpDate.
     */
    public void setCardExpireDate(String expDate) {
        cardExpireDate = formatExpDate(expDate);
    }

    public String getClearCardNumber() {
        return clearCardNumber;
    }

    public void setClearCardNumber(String clearCardNumber) {
        this.clearCardNumber = clearCardNumber;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public void setMifareData(MifareData mifareData) {
        this.mifareData = mifareData;
    }

    public PaymentSystem getPaymentSystem() {
        return paymentSystem;
    }


    public void setPaymentSystem(PaymentSystem paymentSystem) {
        this.paymentSystem = paymentSystem;
    }


    /**
     * Turns each pair of hex digits into one US-ASCII character. Null input gives "". US-ASCII is
     * a charset every Java platform must support, so the catch branch is not reached in practice.
     */
    protected String buildHolderName(String base) {
        String s = "";
        if (base != null) {
            try {
                s = new String(UtilHex.fromHexString(base), "us-ascii");
            } catch (UnsupportedEncodingException e) {
                Logger.w(e);
                return "";
            }
        }
        return s;
    }


    protected <Key> void setDataField(
            Map<Key, ?> map,
            Key key,
            Consumer<String> action
    ) {
        // Identity mapper: the value reaches the action as the same string.
        setDataField(map, key, action, value -> value);
    }

    protected <Key, Type> void setDataField(
            Map<Key, ?> map,
            Key key,
            Consumer<Type> action,
            Function<String, Type> mapper
    ) {
        Object rawValue = map.get(key);
        if (rawValue == null) {
            return;
        }
        // Values of any type are accepted and compared as their toString form.
        String value = rawValue.toString();
        if (EmptyUtil.notEmpty(value)) {
            action.accept(mapper.apply(value));
        }
    }

    /**
     * Cuts the value to four characters, then swaps the two halves around a slash. For example,
     * "251231" becomes "2512" and then "12/25". Null or values shorter than four characters pass
     * through unchanged, so "251" stays "251".
     */
    private String formatExpDate(String expDate) {
        return revertExpDate(trimExpDate(expDate));
    }

    private String trimExpDate(String expDate) {
        return expDate != null && expDate.length() > 4 ? expDate.substring(0, 4) : expDate;
    }

    private String revertExpDate(String expDate) {
        return expDate != null && expDate.length() == 4 ?
                expDate.substring(2, 4) + "/" + expDate.substring(0, 2)
                : expDate;
    }

    protected void addParsedTrack1Data(String track1) {
        EmptyUtil.setIfNotNullAndNotEmpty(track1Data -> {
            setCardHolder(ParseUtils.extractCardHolderFromTrack1(track1Data));
        }, track1);
    }

    protected void addParsedTrack2Data(String track2) {
        // Only PAN and expiry are used, each only when non-empty; a null parse result changes
        // nothing.
        ParseUtils.Track2ParsedData data = ParseUtils.parseTrack2EquivalentData(track2);
        if (data != null) {
            EmptyUtil.setIfNotNullAndNotEmpty(this::addPanRelatedData, data.getPan());
            EmptyUtil.setIfNotNullAndNotEmpty(this::setCardExpireDate, data.getExpDate());
        }
    }

    /**
     * pan must be non-null. Every 'F' is removed as padding, so "1234567890123F" becomes
     * "1234567890123" and the last four digits are "0123". With fewer than four digits left, the
     * previous last-four value is kept.
     */
    protected void addPanRelatedData(String pan) {
        String clearPan = pan.replaceAll("F", "");

        setCardNumber(MaskPanHelper.mask(clearPan, maskPanConfigurationData));
        setLast4DigitsCardNumber(clearPan.length() >= 4 ?
                clearPan.substring(clearPan.length() - 4) : last4DigitsCardNumber);

        // The payment system is chosen from the unmasked digits, not from the masked number.
        setPaymentSystem(new PaymentSystemSelector()
                .select(binRangePaymentSystemDataList, clearPan));
    }
}
