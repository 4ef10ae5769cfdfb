/*
 * An immutable holder for a hand-entered card number, expiry date and security code, set once in
 * the constructor. No format check or masking is applied, so the getters return exactly what was
 * passed.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class ManualCardPaymentData {
    private final String cardPan;
    private final String expireDate;
    private final String secureCode;

    public ManualCardPaymentData(String cardPan,
                                 String expireDate,
                                 String secureCode) {
        this.cardPan = cardPan;
        this.expireDate = expireDate;
        this.secureCode = secureCode;
    }

    public String getCardPan() {
        return cardPan;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getSecureCode() {
        return secureCode;
    }
}
