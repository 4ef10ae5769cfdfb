/*
 * Picks the Spire firmware upload type whose constant has the same name as the library's upload
 * type.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.converter;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.TypeUploadFirmwareSpire;

/**
 * The Spire file for a library configuration type, matched by name.
 */
public class TypeUploadFirmwareConverter extends NullableConverter<TypeUploadFirmware, TypeUploadFirmwareSpire> {
    @Override
    protected TypeUploadFirmwareSpire convertForward(TypeUploadFirmware typeUploadFirmware) {
        // A name with no matching Spire constant makes valueOf throw IllegalArgumentException.
        return TypeUploadFirmwareSpire.valueOf(typeUploadFirmware.name());
    }
}
