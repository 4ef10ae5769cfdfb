/*
 * Builds the hardware-layer LoadKeyDto from the internal one. It first converts the TerminalKey
 * with TerminalKeyConverter and then wraps the converted key.
 */
package ru.fenvavo.mpos.service.internal.smartpos.loadkeys;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKeyConverter;

public class LoadKeyDtoConverter extends NullableConverter<LoadKeyDto,
        ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto convertForward(final LoadKeyDto dto) {
        // A new TerminalKeyConverter is created on each call, so it keeps no state between
        // conversions.
        return new ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto(new TerminalKeyConverter().convert(dto.getTerminalKey()));
    }
}
