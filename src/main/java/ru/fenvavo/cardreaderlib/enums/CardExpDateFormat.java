package ru.fenvavo.cardreaderlib.enums;

/**
 * Перечисление, включающее в себя все возможные форматы записи срока действия карты
 */
public enum CardExpDateFormat {
    /**
     * Пользовательский формат записи
     */
    Custom("MMyy"),

    /**
     * Формат записи, используемый в тэге Track 2 Data
     */
    Track2DataTagFormat("yyMM"),

    /**
     * Формат записи, используемый в тэге Application Expiry date
     */
    ApplicationExpDateTagFormat("yyMMdd");

    /**
     * Pattern text for each layout. Month 03 of year 27 reads "0327" in Custom and "2703" in
     * Track2DataTagFormat.
     */
    private final String format;

    CardExpDateFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
