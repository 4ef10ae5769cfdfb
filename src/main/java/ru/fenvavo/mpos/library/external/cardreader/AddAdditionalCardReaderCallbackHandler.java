package ru.fenvavo.mpos.library.external.cardreader;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Adding a further card reader to the merchant: code and PIN, reader selection, final request.
 */
public interface AddAdditionalCardReaderCallbackHandler extends AuthorizationRequiringCallbackHandler<Result>,
        SendCardReaderDataCallbackHandler,
        GetCardReaderInformationCallbackHandler {
}
