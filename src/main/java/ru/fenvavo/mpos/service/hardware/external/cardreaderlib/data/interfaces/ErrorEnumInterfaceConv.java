/*
 * Accessors for a reader error: its code and descriptions, one mutable extra description, and
 * lookups that map a code or description supplied by the reader to a description or an
 * AllReaderErrorConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public interface ErrorEnumInterfaceConv {

    String getCode();

    String getDescription();

    String getInformationReader();

    String getOtherErrorReaderDescription();

    void setOtherErrorReaderDescription(String value);

    String getDescriptionByCode(String codeFromReader);

    String getFinalDescriptionError();

    AllReaderErrorConv getCommonEnumByCode(String codeFromReader);

    AllReaderErrorConv getCommonEnumByDescription(String descriptionFromReader);

}
