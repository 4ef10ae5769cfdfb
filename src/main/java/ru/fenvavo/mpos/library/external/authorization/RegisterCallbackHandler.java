package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;

/**
 * Registration by card reader: reader code and PIN, reader selection, login and password, and
 * the work flow data when the server asks for them.
 */
public interface RegisterCallbackHandler extends SendLoginAndPasswordCallbackHandler,
        SendCardReaderDataCallbackHandler,
        GetCardReaderInformationCallbackHandler {

    void onWorkFlowDataRequested();
}
