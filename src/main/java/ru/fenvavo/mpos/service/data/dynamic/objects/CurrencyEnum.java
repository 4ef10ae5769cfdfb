/*
 * A fixed table of currencies. Each entry holds an ISO 4217 numeric code, a display string, a
 * single-character symbol, a minor-unit exponent and an ISO alphabetic code. Each lookup scans
 * values() in declaration order and returns the first match, or UNKNOWN when nothing matches.
 * Entries whose symbol does not fit in one character store a space as the char.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import timber.log.Timber;

public enum CurrencyEnum {
    RUS(643, "\u20BD", '\u20BD', 2, "RUB"),
    KGS(417, "\u0421", '\u0421', 2, "KGS"),
    USD(840, "$", '$', 2, "USD"),
    EUR(978, "\u20AC", '\u20AC', 2, "EUR"),
    KZT(398, "\u20B8", '\u20B8', 2, "KZT"),
    MNT(496, "\u20AE", '\u20AE', 2, "MNT"),
    UAH(980, "\u20B4", '\u20B4', 2, "UAH"),
    IDR(360, "Rp", ' ', 2, "IDR"),
    INR(356, "\u20B9", '\u20B9', 2, "INR"),
    AZN(944, "\u20BC", '\u20BC', 2, "AZN"),
    AMD(51, "\u058F", '\u058F', 2, "AMD"),
    MDL(498, "L", 'L', 2, "MDL"),
    TJS(972, "SM", ' ', 2, "TJS"),
    TMT(934, "m", 'm', 2, "TMT"),
    UZS(860, "so'm", ' ', 2, "UZS"),
    KWD(414, "KWD", ' ', 3, "KWD"),
    CNY(156, "\u5143", '\u5143', 2, "CNY"),
    GBP(826, "£", '£', 2, "GBP"),
    BYN(933, "Br", ' ', 2, "BYN"),
    JPY(392, "円", '円', 0, "JPY"),
    SAR(682, "SR", '\uFDFC', 2, "SAR"),
    GEL(981, "\u20BE", '\u20BE', 2, "GEL"),
    HUF(348, "Ft", '\u0192', 2, "HUF"),
    BDT(50, "\u09F3", '\u09F3', 2, "BDT"),
    NOK(578, "Kr", ' ', 2, "NOK"),
    /**
     * UNKNOWN is the fallback returned by each lookup method when no entry matches.
     */
    UNKNOWN(1, "", '0', 2, "");

    private final int isoNumericCode;
    private final String stringCurrency;
    private final char charCurrency;
    private final int exponent;
    private final String isoAlphabeticCode;

    CurrencyEnum(int isoNumericCode, String stringCurrency, char charCurrency, int exponent, String isoAlphabeticCode) {
        this.isoNumericCode = isoNumericCode;
        this.stringCurrency = stringCurrency;
        this.charCurrency = charCurrency;
        this.exponent = exponent;
        this.isoAlphabeticCode = isoAlphabeticCode;
    }

    /**
     * The code is returned as plain decimal with no padding, so AMD gives "51", not "051".
     */
    public String getIsoNumericCode() {
        return Integer.toString(isoNumericCode);
    }

    public char getCharCurrency() {
        return charCurrency;
    }

    public String getStringCurrency() {
        return stringCurrency;
    }

    public int getExponent() {
        return exponent;
    }

    public String getIsoAlphabeticCode() {
        return isoAlphabeticCode;
    }

    /**
     * Any exception, for example from a null or non-numeric input such as "RUB" or " 643", is
     * logged as a warning through Timber and turned into UNKNOWN rather than thrown.
     */
    public static CurrencyEnum getByIsoNumericCode(String isoNumericCode) {
        try {
            return getByIsoNumericCode(Integer.parseInt(isoNumericCode));
        } catch (Exception e) {
            Timber.w(e);
            return CurrencyEnum.UNKNOWN;
        }
    }

    /**
     * All numeric codes in the table are distinct, so the first match is the only match; 643
     * returns RUS and 999 returns UNKNOWN.
     */
    public static CurrencyEnum getByIsoNumericCode(int isoNumericCode) {
        for (CurrencyEnum currency : values()) {
            if (isoNumericCode == currency.isoNumericCode) {
                return currency;
            }
        }

        return CurrencyEnum.UNKNOWN;
    }

    /**
     * The match is exact and case-sensitive, so "rub" gives UNKNOWN; a null argument matches
     * nothing and also gives UNKNOWN.
     */
    public static CurrencyEnum getByIsoAlphabeticCode(String isoAlphabeticCode) {
        for (CurrencyEnum currency : values()) {
            if (currency.isoAlphabeticCode.equals(isoAlphabeticCode)) {
                return currency;
            }
        }

        return CurrencyEnum.UNKNOWN;
    }
}
