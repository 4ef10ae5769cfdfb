/*
 * Collects a reader's identifying data through chained setters that each store one field and
 * return the same instance, so the object can be built in one expression and read back with the
 * matching getters. Every field starts null and stays null unless set; no setter checks its value.
 * As a DataTransferObject it is Serializable, and its String fields travel with it.
 */
package ru.fenvavo.mpos.service.commons.data;

/**
 * A reader's data sent to the host when it is registered or added: its code and PIN, the
 * session, and what was read from the reader (serial number, key serial number, firmware).
 */
public class CardReaderInformationDto extends DataTransferObject {
    private String code;
    private String pin;
    private String login;
    private String session;
    private String serialNumber;
    private String keySerialNumber;
    private String firmwareInformation;

    /**
     * Each setter returns this; for example, new CardReaderInformationDto().code(c).pin(p) sets
     * both fields on one object. Calling a setter again overwrites the earlier value.
     */
    public CardReaderInformationDto code(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    public CardReaderInformationDto pin(String pin) {
        this.pin = pin;
        return this;
    }

    public String getPin() {
        return pin;
    }

    public CardReaderInformationDto login(String login) {
        this.login = login;
        return this;
    }

    public String getLogin() {
        return login;
    }

    public CardReaderInformationDto session(String session) {
        this.session = session;
        return this;
    }

    public String getSession() {
        return session;
    }

    /**
     * The serial number, key serial number and firmware come from the reader itself, not from user
     * input.
     */
    public CardReaderInformationDto serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public CardReaderInformationDto keySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
        return this;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    /**
     * Works like the other setters, so passing null clears a value set earlier.
     */
    public CardReaderInformationDto firmwareInformation(String firmwareInformation) {
        this.firmwareInformation = firmwareInformation;
        return this;
    }

    public String getFirmwareInformation() {
        return firmwareInformation;
    }
}
