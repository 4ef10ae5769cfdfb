// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// answer to getDeviceInformation.
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.DeviceInformationData;

public interface GetDeviceInfoCallbackHandler {

    void onGetDeviceInformationSuccess(DeviceInformationData deviceInformationData);

    void onError(ErrorData errorData);
}
