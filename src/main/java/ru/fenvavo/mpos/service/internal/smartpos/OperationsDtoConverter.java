/*
 * Converts internal smartpos operation DTOs into the hardware layer's SmartposOperationDto
 * objects. Each element is dispatched on its operation type to a converter for that type.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDto;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDtoConverter;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey.EncryptBySessionKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey.EncryptBySessionKeyDtoConverter;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyDtoConverter;

public class OperationsDtoConverter
{
    public List<ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto> convert(List<SmartposOperationDto> dtos)
    {
        // convertDto is wrapped as the per-element function used by convertAll. The two
        // SmartposOperationDto types here differ only by package.
        return ListConverter
                .<SmartposOperationDto, ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto>wrap(this::convertDto)
                .convertAll(dtos);
    }

    private ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto convertDto(SmartposOperationDto dto)
    {
        // Each case casts to the DTO class for its type, so a subclass must report its own type or
        // the cast throws ClassCastException. A null type throws NullPointerException at the
        // switch, and a new converter is created for each element.
        switch (dto.getOperationType())
        {
            case LOAD_KEY:
                return new LoadKeyDtoConverter().convert((LoadKeyDto) dto);
            case MAC_CALCULATION:
                return new MacCalculationDtoConverter().convert((MacCalculationDto) dto);
            case ENCRYPT_BY_SESSION_KEY:
                return new EncryptBySessionKeyDtoConverter().convert((EncryptBySessionKeyDto) dto);
            default:
                // Reached only by a SmartposOperationType constant that has no case here.
                throw new IllegalArgumentException("Impossible smartpos operation type");
        }
    }
}
