/*
 * Manual card entry payment, with the result type narrowed to Result of BaseErrorData and
 * BaseData.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;
import ru.fenvavo.mpos.service.result.Result;

public interface ManualCardPaymentCallbackHandler<T extends Result<BaseErrorData, BaseData>> extends
    CommonCardPaymentCallbackHandler<T> {

    /**
     * Asks the caller to supply the manually entered card details.
     */
    void onManualCardPaymentDataRequested();

}
