package ru.fenvavo.mpos.library.external;

import java.util.List;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Reader selection and reader information step of registration and of adding a reader.
 */
public interface GetCardReaderInformationCallbackHandler extends CallbackHandler<Result> {

    /**
     * Several devices were found: the app picks one (selectCardReader).
     */
    void onDeviceToConnectSelectionRequested(List<String> devices);

    void onGettingCardReaderInformationCompleted(Result result);
}
