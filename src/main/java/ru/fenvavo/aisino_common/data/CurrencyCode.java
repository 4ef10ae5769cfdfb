package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.dictionary.MessageAisino;

/**
 * ISO 4217 currencies the terminal shows, with the numeric code and the dictionary message of the
 * sign printed next to amounts.
 */
public enum CurrencyCode {
    RUB("643", MessageAisino.RubCurrency),
    TMT("934", MessageAisino.TmtCurrency),
    BYN("933", MessageAisino.BynCurrency),
    USD("840", MessageAisino.UsdCurrency),
    EUR("978", MessageAisino.EurCurrency),
    KZT("398", MessageAisino.KztCurrency),
    KWD("414", MessageAisino.KwdCurrency),
    JPY("392", MessageAisino.JpyCurrency),
    GEL("981", MessageAisino.GelCurrency);

    private final String code;
    private final MessageAisino signMessage;

    CurrencyCode(String code, MessageAisino signMessage) {
        this.code = code;
        this.signMessage = signMessage;
    }

    public String getCode() {
        return code;
    }

    public MessageAisino getSignMessage() {
        return signMessage;
    }

    /**
     * Finds the currency by its numeric code ("643", "0643") or by its letters ("RUB"). Null or an
     * unknown code gives RUB.
     */
    public static CurrencyCode getEnumCode(String code) {
        if (code == null) {
            return RUB;
        }
        String value = code.trim();
        for (CurrencyCode currencyCode : values()) {
            if (currencyCode.name().equalsIgnoreCase(value)) {
                return currencyCode;
            }
        }
        try {
            int number = Integer.parseInt(value);
            for (CurrencyCode currencyCode : values()) {
                if (Integer.parseInt(currencyCode.code) == number) {
                    return currencyCode;
                }
            }
        } catch (NumberFormatException ignored) {
            // not numeric: falls back below
        }
        return RUB;
    }
}
