/*
 * Computes a MAC over caller-supplied data with the device MAC calculator and returns it as
 * MacCalculationCommandResultData. execute runs DeviceMacCalculator synchronously, with the X_9_19
 * ANSI type and the HEX data format fixed. It then maps the calculator's result-or-error object
 * onto a CommandResult. A success reaches the handler through onSuccess and onMacCalculated; a
 * failure carries the calculator's code and message under the MAC_DATA error type.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CalculationMacCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;

public class MacCalculationDataCommand
        extends BaseCommand<MacCalculationDataCallbackHandler, CommandError, MacCalculationCommandResultData, CalculationMacCommandData> {

    public MacCalculationDataCommand(MacCalculationDataCallbackHandler macCalculationDataCallbackHandler,
                                     CalculationMacCommandData calculationMacCommandData,
                                     ApiProvider apiProvider) {
        super(macCalculationDataCallbackHandler, calculationMacCommandData, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // A new calculator is built on every call from the current device proxy. The algorithm and
        // the data format are fixed here, so callers cannot select them through
        // CalculationMacCommandData.
        AbstractResultWithError<String, ErrorWithCodeAndMessage> result =
                new DeviceMacCalculator(apiProvider.getDeviceProxy()).calculateMac(data.getStringToMac(),
                        AnsiType.X_9_19,
                        DataFormat.HEX);
        if (result.isSuccessful()) {
            onResult(new CommandResult<>(new MacCalculationCommandResultData(result.getResult()), null));

        } else {
            // The calculator's numeric code is turned into a string by concatenation, so 7 becomes
            // "7". Its message is passed through unchanged.
            onResult(new CommandResult<>(null,
                    new CommandError("" + result.getError().getCode(),
                            result.getError().getMessage(), ErrorType.MAC_DATA.getCode())));
        }
    }

    @Override
    protected void onSuccess(MacCalculationCommandResultData result) {
        super.onSuccess(result);

        callbackReceiver.onMacCalculated(result);
    }
}
