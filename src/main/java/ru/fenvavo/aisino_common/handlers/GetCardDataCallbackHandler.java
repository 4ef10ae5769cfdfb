/*
 * Combines application selection and error reporting with a success callback that delivers card
 * data.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetCardDataResult;

public interface GetCardDataCallbackHandler extends ApplicationSelectionCallback, ErrorCallback {
    void onGetCardDataSuccess(GetCardDataResult getCardDataResult);
}
