/*
 * Card refund contract for the simplified refund flow. It narrows the result type to Result of
 * BaseErrorData and BaseData, and that bound applies to every parent. It combines PIN pad events,
 * card reader access, printing, reverting the current operation, the missing-keys notice, a
 * request for transaction data and configuration loading.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.LoadTerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EasyCardRefundCallbackHandler<T extends Result<BaseErrorData, BaseData>>
        extends
        EasyRefundCallbackHandler<T>,
        PinPadCardTransactionFlowCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>,
        PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        RevertCurrentOperationCallbackHandler<T>,
        TerminalKeysInitializationRequiringCallbackHandler<T>,
        SetTransactionDataCallbackHandler<T>,
        LoadTerminalConfigurationCallbackHandler<T> {
}
