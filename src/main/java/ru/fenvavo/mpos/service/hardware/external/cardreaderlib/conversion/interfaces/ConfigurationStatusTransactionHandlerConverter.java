/*
 * Exposes an app-side configuration status handler as the library's
 * ConfigurationStatusTransactionHandler. Success, unsupportedMethod and exception messages pass
 * straight through. The error callback is forwarded to the app's onError, with its value converted
 * on the way.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class ConfigurationStatusTransactionHandlerConverter
        implements Converter<ConfigurationStatusTransactionHandlerConv, ConfigurationStatusTransactionHandler> {
    public ConfigurationStatusTransactionHandler convert(final ConfigurationStatusTransactionHandlerConv in) {
        return new ConfigurationStatusTransactionHandler() {
            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // The cast assumes the library reports an AllReaderError. Any other
                // ErrorEnumInterface implementation throws ClassCastException here, and onError is
                // never reached. The manual payment adapter maps errors by code instead.
                in.onError(new AllReaderErrorConverter().convert((
                        AllReaderError) errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }

            @Override
            public void success() {
                in.success();
            }

            @Override
            public void exception(String s) {
                in.exception(s);
            }
        };
    }
}
