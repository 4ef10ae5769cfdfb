package ru.fenvavo.mpos.service.data.dictionary;

import java.util.Locale;

/**
 * Languages the client may give texts in, by their ISO 639-1 code.
 */
public enum LanguageCore {
    English("en"),
    Russian("ru"),
    Kazakh("kk"),
    Armenian("hy"),
    Turkish("tr");

    private final String code;

    LanguageCore(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The language with this code (case ignored), or null.
     */
    public static LanguageCore getByCode(String code) {
        if (code == null) {
            return null;
        }
        for (LanguageCore value : values()) {
            if (value.code.equals(code.toLowerCase(Locale.ROOT))) {
                return value;
            }
        }
        return null;
    }
}
