/*
 * Handles the outcome of a connection check. For SUCCESSFUL and WITH_ERROR results it reads the
 * server response into shared state: a non-zero device id, any activation types, the
 * online-registration flag in RegisterRequestDataHolder and a one-entry access map under
 * TEST_CONNECTION. It then passes a CheckConnectionResult to the handler. Any other result type
 * starts a new thread that decides between a NO_INTERNET and a SERVER_UNAVAILABLE error. The
 * handler may therefore be called on the caller's thread or on that new thread.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.EnumMap;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;
import ru.fenvavo.mpos.service.configuration.CheckConnectionInternalHandler;
import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.configuration.data.CheckConnectionOutputData;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.RegisterRequestDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.AccessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;

public class CheckConnectionInternalHandlerImpl implements CheckConnectionInternalHandler {

    private final CheckConnectionHandler handler;
    private final ConfigurationModule configurationModule;
    private final DynamicDataHolder dynamicDataHolder;

    public CheckConnectionInternalHandlerImpl(CheckConnectionHandler handler,
                                              ConfigurationModule configurationModule,
                                              DynamicDataHolder dynamicDataHolder) {
        this.handler = handler;
        this.configurationModule = configurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void onResult(final CheckConnectionOutputData checkConnectionOutputData) {
        // Both result types are expected to carry a response, since it is read here without a null
        // check; everything else goes to the background path.
        if (checkConnectionOutputData.getResultType() == ResultType.SUCCESSFUL
                || checkConnectionOutputData.getResultType() == ResultType.WITH_ERROR) {
            // A device id of 0 counts as absent and leaves the stored id unchanged.
            if (checkConnectionOutputData.getResponse().getDeviceId() != 0) {
                DeviceIdHolder.getInstance().setDeviceId(checkConnectionOutputData.getResponse().getDeviceId());
            }
            // Null activation types keep whatever the activation holder already has.
            if (checkConnectionOutputData.getResponse().getActivationTypes() != null) {
                dynamicDataHolder.getActivationDataHolder()
                        .setActivationTypes(checkConnectionOutputData.getResponse()
                                .getActivationTypes());
            }
            // Only ONLINE_REGISTRATION is put in the map, and it is recorded as access learned
            // from the connection test.
            EnumMap<OperationType, Boolean> accessToOperationsMap = new EnumMap<>(OperationType.class);
            // The same registration flag goes to three places: the register request holder, the
            // access map and the result below.
            RegisterRequestDataHolder.getInstance().setAllowed(checkConnectionOutputData.getResponse()
                    .isOnlineRegistration());
            accessToOperationsMap.put(OperationType.ONLINE_REGISTRATION, checkConnectionOutputData.getResponse()
                    .isOnlineRegistration());
            dynamicDataHolder.getAccessToOperationsDataHolder()
                    .setAccessToOperationsData(accessToOperationsMap,
                            AccessType.TEST_CONNECTION);
            handler.handle(new CheckConnectionResult(checkConnectionOutputData.getResultType(),
                    checkConnectionOutputData.getDescription(),
                    checkConnectionOutputData.getResultCode(), checkConnectionOutputData.getResponse()
                    .isOnlineRegistration(),
                    checkConnectionOutputData.getResponse().getLanguages()));
        } else {
            // The internet check runs on a new thread, so this method returns at once and the
            // handler is called later from that thread.
            new Thread() {
                @Override
                public void run() {
                    handleExceptionResultType();
                }
            }.start();
        }
    }

    private void handleExceptionResultType() {
        // The internet check is made only when the custom configuration asks for it; when it is
        // off or the internet is reachable, the failure is blamed on the server.
        if (CustomConfigurationHolder.getInstance().isNeedCheckInternetConnection()
                && !configurationModule.checkInternetConnection()) {
            // No result code exists for these local errors, so null is passed with a fixed
            // description and a reason.
            handler.handle(new CheckConnectionResult(ResultType.WITH_ERROR,
                    "Network is not available", null, CheckConnectionErrorReason.NO_INTERNET));
        } else {
            handler.handle(new CheckConnectionResult(ResultType.WITH_ERROR,
                    "Server is temporary unavailable", null, CheckConnectionErrorReason.SERVER_UNAVAILABLE));
        }
    }
}
