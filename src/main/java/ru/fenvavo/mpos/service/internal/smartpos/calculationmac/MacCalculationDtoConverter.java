/*
 * Turns the internal MAC request into the hardware-layer request of the same simple name by
 * passing on only its data string; convertForward is the only step overridden from
 * NullableConverter.
 */
package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class MacCalculationDtoConverter extends NullableConverter<MacCalculationDto,
        ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto convertForward(
            final MacCalculationDto dto) {
        // The fully qualified name is needed because both classes are named MacCalculationDto and
        // only the internal one is in scope.
        return new ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto(dto.getDataToMac());
    }
}
