package ru.fenvavo.mpos.service.cardreaderconfiguration.operation.parameters;

import java9.util.Optional;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.GetOperationParametersInternalHandler;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.dynamic.ConfigurationDataHolder;

/**
 * Represents a factory that creates a operation parameters providing strategy.
 */
public class GetOperationParametersStrategyFactory {

    /**
     * Creates the most appropriate implementation of {@link GetOperationParametersStrategy}.
     *
     * @param data        get operation access-related client-provided data
     * @param login       the login of an authorized user
     * @param session     the session of an authorized user
     * @param handler     the handler of the operation parameters result
     * @param dataHolder  holder of dynamic configuration data
     *
     * @return instance of the most appropriate implementation of {@link GetOperationParametersStrategy}
     */
    public static GetOperationParametersStrategy create(GetOperationAccessDto data,
                                                        String login,
                                                        String session,
                                                        GetOperationParametersInternalHandler handler,
                                                        ConfigurationDataHolder dataHolder) {

        final boolean useLazyReaderConfiguration = CustomConfigurationHolder.getInstance().isLazyTerminalConfiguration();
        // A missing flag for this serial number counts as true, so a reader with no stored flag
        // always goes to the server.
        final boolean needUpdateReaderConfiguration =
                Optional.ofNullable(dataHolder.isNeedUpdateReaderConfigurationDuringNextTransaction(data.getSerialNumber())).orElse(true);

        // Saved parameters are used only when lazy configuration is on and this reader's flag is
        // explicitly false. Every other combination requests the server.
        if (useLazyReaderConfiguration && !needUpdateReaderConfiguration) {
            return new GetSavedParametersStrategy(data, handler);

        } else {
            // The lazy setting is passed on because the server strategy uses it to decide which
            // flag value to store after saving.
            return new GetServerParametersStrategy(data, login, session, handler,
                    dataHolder, useLazyReaderConfiguration);
        }
    }

}
