package ru.fenvavo.aisino_common.dictionary;

/**
 * Languages of the terminal messages, by ISO 639-1 code.
 */
public enum LanguageAisino {
    english("en"),
    russian("ru"),
    turkmen("tk");

    private final String code;

    LanguageAisino(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The language of the given code; english when none matches.
     */
    public static LanguageAisino getByCode(String code) {
        for (LanguageAisino language : values()) {
            if (language.code.equalsIgnoreCase(code)) {
                return language;
            }
        }
        return english;
    }
}
