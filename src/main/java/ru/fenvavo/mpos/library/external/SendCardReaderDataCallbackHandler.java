package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the card reader code and PIN (given back through sendCardReaderCodeAndPin).
 */
public interface SendCardReaderDataCallbackHandler extends CallbackHandler<Result> {

    void onCardReaderCodeAndPinRequested();
}
