/*
 * Receives device information on success; failures arrive through the inherited error callback.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetDeviceInformationCommandResultData;

public interface GetDeviceInformationCallbackHandler extends ErrorCallback {

	void onGetDeviceInformationSuccess(GetDeviceInformationCommandResultData getDeviceInformationResultData);
}
