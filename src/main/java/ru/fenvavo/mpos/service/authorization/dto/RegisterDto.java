/*
 * Immutable set of registration inputs: an operator login and password plus card reader details.
 * All seven values are passed to one constructor and are only read back through getters. The code
 * and pin match the two values that the short SendCardReaderDataInRegistrationRequest constructor
 * takes, while the remaining three are reader fields that this request does not take.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;

public class RegisterDto extends DataTransferObject {

    private final String login;
    private final GuardedValue password;

    /**
     * These are plain Strings, stored exactly as passed, including null; nothing here checks their
     * format or length.
     */
    private final String code;
    private final String pin;
    private final String serialNumber;
    private final String keySerialNumber;
    private final String cardReaderFirmwareInformation;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // CONSTRUCTOR
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public RegisterDto(String login,
                       GuardedValue password,
                       String code,
                       String pin,
                       String serialNumber,
                       String keySerialNumber,
                       String cardReaderFirmwareInformation) {
        // Each parameter is stored in the field of the same name. Keeping the arguments in this
        // order matters, because six of them are Strings and a swap would still compile.
        this.login = login;
        this.password = password;

        this.code = code;
        this.pin = pin;
        this.serialNumber = serialNumber;
        this.keySerialNumber = keySerialNumber;
        this.cardReaderFirmwareInformation = cardReaderFirmwareInformation;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public String getLogin() {
        return login;
    }

    public GuardedValue getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }

    public String getPin() {
        return pin;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getCardReaderFirmwareInformation() {
        return cardReaderFirmwareInformation;
    }
}
