/*
 * Builds the DTO by passing each of the six registration values straight across in the same order.
 * Nothing is trimmed, checked or renamed, so a blank value reaches the request exactly as it was
 * entered.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.RegisterRequestDto;

/**
 * Copies the registration details into the request's DTO; null stays null.
 */
public class RegisterRequestDataToDtoConverter extends NullableConverter<RegisterRequestData, RegisterRequestDto> {

    @Override
    protected RegisterRequestDto convertForward(RegisterRequestData data) {
        return new RegisterRequestDto(data.getName(), data.getPhone(), data.getEmail(),
                data.getCompanyName(), data.getInn(), data.getComment());
    }
}
