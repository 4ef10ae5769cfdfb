// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the transaction currencies (ISO 4217 numeric codes).
package ru.fenvavo.softpaylibrary.enums;

public enum CurrencyCode {
    RUSSIAN_RUBBLE(643),
    US_DOLLAR(840),
    EURO(978),
    KAZAKHSTAN_TENGE(398);

    private final int code;

    CurrencyCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The currency with the numeric code; an unknown code gives the rouble. */
    public static CurrencyCode getByCode(int code) {
        for (CurrencyCode currencyCode : values()) {
            if (currencyCode.code == code) {
                return currencyCode;
            }
        }
        return RUSSIAN_RUBBLE;
    }
}
