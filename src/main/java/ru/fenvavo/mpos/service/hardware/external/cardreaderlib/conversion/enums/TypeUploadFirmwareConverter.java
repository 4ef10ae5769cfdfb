/*
 * Maps configuration part types between the service's and the reader library's enums by constant
 * name, in both directions.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;

/**
 * Configuration part: forward to the reader library's, backward from it (the names are the same).
 */
public class TypeUploadFirmwareConverter extends NullableConverterDuo<TypeUploadFirmwareConv, TypeUploadFirmware> {
    @Override
    protected TypeUploadFirmware convertForward(TypeUploadFirmwareConv conv) {
        // Enum valueOf throws IllegalArgumentException when the other enum has no constant of that
        // name, so renaming a constant on one side breaks this.
        return TypeUploadFirmware.valueOf(conv.name());
    }

    @Override
    protected TypeUploadFirmwareConv convertBackward(TypeUploadFirmware typeUploadFirmware) {
        return TypeUploadFirmwareConv.valueOf(typeUploadFirmware.name());
    }
}
