package ru.fenvavo.cardreaderlib.enums.reader;

/**
 * An error of one reader family, with its way to the common {@link AllReaderError}.
 */
public interface ErrorEnumInterface {

    String getDescription();

    String getCode();

    String getDescriptionByCode(String code);

    AllReaderError getCommonEnumByDescription(String description);

    AllReaderError getCommonEnumByCode(String code);

    void setOtherErrorReaderDescription(String otherErrorReaderDescription);

    String getOtherErrorReaderDescription();

    /**
     * The common error with the same meaning, looked up by this error's own code.
     */
    default AllReaderError convertToAllReaderError() {
        return getCommonEnumByCode(getCode());
    }

    /**
     * Which reader family the error comes from.
     */
    default String getInformationReader() {
        return getClass().getSimpleName();
    }

    /**
     * The fixed description, or the reader's own text when there is none.
     */
    default String getFinalDescriptionError() {
        String description = getDescription();
        if (description != null && !description.isEmpty()) {
            return description;
        }
        return getOtherErrorReaderDescription() != null ? getOtherErrorReaderDescription() : "";
    }
}
