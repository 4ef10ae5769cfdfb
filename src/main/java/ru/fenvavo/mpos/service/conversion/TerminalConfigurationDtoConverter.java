/*
 * Re-creates a terminal configuration DTO in the transactions package from the service-level one.
 * It passes card reader, reader type, serial number, currency and transaction type through
 * unchanged.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.dto.TerminalConfigurationDto;

public class TerminalConfigurationDtoConverter
    extends NullableConverter<TerminalConfigurationDto, ru.fenvavo.mpos.service.transactions.dto.TerminalConfigurationDto>
{
    @Override
    protected ru.fenvavo.mpos.service.transactions.dto.TerminalConfigurationDto convertForward(TerminalConfigurationDto source) {
        // The target constructor takes these values by position, so their order here must match
        // its parameter order.
        return new ru.fenvavo.mpos.service.transactions.dto.TerminalConfigurationDto(
            source.getCardReader(),
            source.getCardReaderType(),
            source.getSerialNumber(),
            source.getCurrency(),
            source.getTransactionType()
        );
    }
}
