/*
 * Builds the hardware-layer encrypt-by-session-key request from the internal one. It does this by
 * passing only getDataToEncrypt() to the external constructor.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class EncryptBySessionKeyDtoConverter extends NullableConverter<EncryptBySessionKeyDto,
        ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyDto> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyDto convertForward(
            final EncryptBySessionKeyDto dto) {
        // The encryption type held by the internal DTO is not passed into this constructor call.
        return new ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyDto(dto.getDataToEncrypt());
    }
}
