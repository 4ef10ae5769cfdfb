/*
 * Obtains operation parameters for a reader by sending a GetOperationAccess POST request through
 * the network manager and handling the answer asynchronously. The caller's handler is wrapped, so
 * a result carrying parameters is first stored in the shared parameters holder under the reader
 * serial number. The reader's update flag in the configuration holder is then set before the
 * result is passed on. In lazy mode the flag is set to false, so the factory's next call for the
 * same reader returns the saved-parameters strategy instead of making another request.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.operation.parameters;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.GetOperationAccessOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.GetOperationParametersInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.GetOperationAccessRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.GetOperationAccessRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.GetOperationAccessResponse;
import ru.fenvavo.mpos.service.data.dynamic.ConfigurationDataHolder;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParametersHolder;
import ru.fenvavo.mpos.service.data.utils.Timer;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

/**
 * Represents an algorithm of obtaining {@link OperationParameters}
 * by actual request to external server.
 *
 * @see GetSavedParametersStrategy
 */
public class GetServerParametersStrategy implements GetOperationParametersStrategy {

    private final GetOperationAccessDto data;
    private final String login;
    private final String session;
    private final GetOperationParametersInternalHandler handler;
    private final ConfigurationDataHolder configurationHolder;
    /**
     * Decides the value written to the per-reader update flag after a successful save, not whether
     * the request is sent.
     */
    private final boolean useLazyTerminalConfiguration;

    public GetServerParametersStrategy(GetOperationAccessDto data,
                                       String login,
                                       String session,
                                       GetOperationParametersInternalHandler handler,
                                       ConfigurationDataHolder configurationHolder,
                                       boolean useLazyTerminalConfiguration) {

        this.data = data;
        this.login = login;
        this.session = session;
        this.handler = handler;
        this.configurationHolder = configurationHolder;
        this.useLazyTerminalConfiguration = useLazyTerminalConfiguration;
    }

    @Override
    public void run() {
        // Starts the timing sequence that the wrapper handler continues with its two ticks once
        // the response arrives.
        Timer.start("A GetOperationAccess request was started");
        // The callback receiver gets the wrapped handler, not the caller's one, so saving always
        // happens before the caller sees the result.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new GetOperationAccessRequest(login, session, data),
                GetOperationAccessResponse.class,
                new GetOperationAccessRequestNetworkCallbackReceiver(getModifiedHandlerForSavingReceivedParameters()));
    }

    /**
     * Wraps the caller's handler: results are intercepted to cache parameters, and repeat signals
     * pass straight through.
     */
    private GetOperationParametersInternalHandler getModifiedHandlerForSavingReceivedParameters() {
        return new GetOperationParametersInternalHandler() {

            @Override
            public void onResult(GetOperationAccessOutputData data) {
                Timer.tick("GetOperationAccess end and start saving response");
                // Parameters may be null, for example when the request failed; then nothing is
                // saved, the update flag is left as it was, and the result is still forwarded.
                final OperationParameters params = data.getOperationParameters();

                if (params != null) {
                    saveOperationParametersAndSwitchFlag(params);
                }

                Timer.tick("Saving GetOperationAccess response end");
                // Forwarded only after saving, so by the time the caller's handler runs, the cache
                // and the flag already reflect this response.
                handler.onResult(data);
            }

            @Override
            public void onRepeat(int repeatCode) {
                // Repeat codes are forwarded unchanged; nothing is saved and the flag is not
                // touched.
                handler.onRepeat(repeatCode);
            }

        };
    }

    private void saveOperationParametersAndSwitchFlag(OperationParameters params) {
        // Worked cases: lazy true gives needUpdate false, and the factory then picks saved
        // parameters for this reader next time; lazy false gives true, and every call goes to the
        // server.
        final boolean needUpdate = !useLazyTerminalConfiguration;
        final String readerSerialNumber = data.getSerialNumber();

        // Parameters are stored before the flag is cleared, so a false flag is only written once
        // the cached parameters for that reader exist.
        OperationParametersHolder.getInstance().saveReaderOperationParameters(readerSerialNumber, params);
        configurationHolder.setNeedUpdateReaderConfigurationDuringNextTransaction(readerSerialNumber, needUpdate);
    }

}
