/*
 * Carries a language value as a data transfer object whose equality and hash depend only on that
 * value.
 */
package ru.fenvavo.mpos.service.configuration.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * DTO for setting language.
 */
public class SetLanguageDto extends DataTransferObject {

    /**
     * Language.
     */
    private final String language;

    public SetLanguageDto(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a SetLanguageDto, even
        // with the same language.
        if (o == null || getClass() != o.getClass()) return false;

        SetLanguageDto that = (SetLanguageDto) o;

        // Two instances with null languages are equal, which agrees with hashCode mapping null to
        // 0.
        return language != null ? language.equals(that.language) : that.language == null;
    }

    @Override
    public int hashCode() {
        return language != null ? language.hashCode() : 0;
    }
}
