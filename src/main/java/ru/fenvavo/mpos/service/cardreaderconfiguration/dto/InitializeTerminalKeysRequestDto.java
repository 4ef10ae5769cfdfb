/*
 * Bundles the login, session and reader identity that InitializeTerminalKeysRequest turns into its
 * authorization block and its "Reader" block. The fields are final and set only by the
 * constructor, so the dto cannot change after creation.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class InitializeTerminalKeysRequestDto extends DataTransferObject {

    private final String login;

    private final String session;

    private final String readerType;

    private final String readerSerialNumber;

    /**
     * The order here is reader type and then serial number, while
     * CardReaderConfigurationInformationCollector takes the serial number first.
     */
    public InitializeTerminalKeysRequestDto(String login,
                                            String session,
                                            String readerType,
                                            String readerSerialNumber) {
        this.login = login;
        this.session = session;
        this.readerType = readerType;
        this.readerSerialNumber = readerSerialNumber;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getReaderType() {
        return readerType;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

}
