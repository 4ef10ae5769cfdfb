/*
 * Immutable pair of a card reader serial number and its password, used for authorizing by reader
 * rather than by login.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;

public class ReaderAuthorizationDto extends DataTransferObject {

    private final GuardedValue password;

    private final String serialNumber;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // CONSTRUCTOR
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public ReaderAuthorizationDto(String serialNumber, GuardedValue password) {
        // The constructor takes the serial number first and the password second, the reverse of
        // the field order, so callers must follow the parameter order.
        this.password = password;
        this.serialNumber = serialNumber;
    }

    public GuardedValue getPassword() {
        return password;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
