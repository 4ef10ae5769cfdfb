package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Start of adding a reader: the session's login and session id the following requests use.
 */
public class AddAdditionalCardReaderResult extends BaseResult {

    private final String login;
    private final String session;

    public AddAdditionalCardReaderResult(ResultType resultType, String message, String login, String session) {
        super(resultType, message);
        this.login = login;
        this.session = session;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }
}
