/*
 * Bundles what LoadTerminalKeysRequest needs to ask for new terminal keys: credentials, the
 * reader's serial number and type, and the set of key types requested. The set is stored and
 * returned as given, so the request reads the caller's own collection.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import java.util.Set;

import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;

public class LoadTerminalKeysRequestDto {

    private final String login;

    private final String session;

    /**
     * Being a Set, each key type is requested at most once, judged by its equals. The set's
     * iteration order becomes the order of the "Keys" list in the request.
     */
    private final Set<TerminalKeyTypeModel> terminalKeyTypes;

    private final String readerSerialNumber;

    private final String readerType;

    public LoadTerminalKeysRequestDto(String login,
                                      String session,
                                      Set<TerminalKeyTypeModel> terminalKeyTypes,
                                      String readerSerialNumber,
                                      String readerType) {
        this.login = login;
        this.session = session;
        this.terminalKeyTypes = terminalKeyTypes;
        this.readerSerialNumber = readerSerialNumber;
        this.readerType = readerType;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Set<TerminalKeyTypeModel> getTerminalKeyTypes() {
        return terminalKeyTypes;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public String getReaderType() {
        return readerType;
    }

}
