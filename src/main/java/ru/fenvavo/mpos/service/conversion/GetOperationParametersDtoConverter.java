/*
 * Builds the card-reader operation access DTO from operation parameters. It copies the key, MAC
 * data, serial number, firmware version and reader type, and it translates the operation type.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.dto.GetOperationParametersDto;

public class GetOperationParametersDtoConverter
    extends NullableConverter<GetOperationParametersDto, GetOperationAccessDto>
{
    @Override
    protected GetOperationAccessDto convertForward(GetOperationParametersDto dto) {
        
        // The operation type goes through TransactionTypeConvToOperationTypeConverter, so a null
        // or unlisted type arrives as OperationType.UNKNOWN and does not fail.
        return new GetOperationAccessDto.Builder()
            .key(dto.getKey())
            .macData(dto.getMacData())
            .serialNumber(dto.getSerialNumber())
            .firmwareVersion(dto.getFirmwareVersion())
            .operationType(new TransactionTypeConvToOperationTypeConverter().convert(dto.getOperationType()))
            .cardReaderType(dto.getCardReaderType())
            .build();
    }
}
