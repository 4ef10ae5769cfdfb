/*
 * Fixed set of languages, each holding a numeric code and two string tags; getByCode scans the
 * constants in order and returns null when no code matches.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

public enum Language {
    RU(643, "ru", "rus"),
    EN(840, "en", "usa"),
    TK(934, "tk", "tuk"),
    HY(51, "hy", "arm");

    private final int code;
    private final String name;
    private final String label;

    /**
     * Arguments come in the order code, label, name, so RU gets label "ru" and name "rus".
     */
    Language(int code, String label, String name) {
        this.code = code;
        this.name = name;
        this.label = label;
    }

    public static Language getByCode(int code) {
        for (Language language : Language.values()) {
            if (language.getCode() == code) return language;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
