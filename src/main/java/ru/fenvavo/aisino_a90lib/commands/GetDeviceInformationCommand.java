/*
 * Gathers the terminal serial number and several firmware version strings synchronously inside
 * execute, then returns them as DeviceInformation. The serial number comes from the PED API,
 * falling back to Build.SERIAL. The versions come from the system API and are placed in a map
 * under fixed key names. No path reports an error: execute always calls onResult with data.
 */
package ru.fenvavo.aisino_a90lib.commands;

import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.DeviceInformation;
import ru.fenvavo.aisino_common.command.results.GetDeviceInformationCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetDeviceInformationCallbackHandler;

public class GetDeviceInformationCommand extends BaseCommand<GetDeviceInformationCallbackHandler, CommandError,
        GetDeviceInformationCommandResultData, CommandData> {

    /**
     * Key under which GetAllVersion_Api's bundle holds the SDK services version; the other keys
     * name entries in the result's versions map.
     */
    private final String SDK_SER_BUNDLE_KEY = "SDKSER_VERNAME";
    private final String OTA_KEY = "OtaVersion";
    private final String ROM_KEY = "RomVersion";
    private final String SDK_SERVICES_KEY = "SdkServicesVersion";
    private final String SE_KEY = "SEVersion";

    private PedApiInterface pedApi;


    public GetDeviceInformationCommand(GetDeviceInformationCallbackHandler callbackReceiver, CommandData data,
                                       ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        // The PED API is captured once at construction and is used only for the serial number.
        pedApi = apiProvider.getDeviceProxy().pedApi();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        Map<String, String> versions = new HashMap<>();
        versions.put(OTA_KEY, getOtaVersion());
        versions.put(ROM_KEY, getRomVersion());
        versions.put(SDK_SERVICES_KEY, getSdkServicesVersion());
        versions.put(SE_KEY, getSeVersion());

        DeviceInformation deviceInformation = new DeviceInformation.Builder()
                .serialNumber(getSerialNumber())
                .versions(versions)
                .build();
        GetDeviceInformationCommandResultData resultData = new GetDeviceInformationCommandResultData(deviceInformation);
        onResult(new CommandResult<>(resultData, null));
    }

    private String getSerialNumber() {
        // 20 bytes: two ASCII length digits followed by the serial number characters.
        byte[] pinBuffer = new byte[20];
        // Stays -1 when the native call is unavailable (UnsatisfiedLinkError), which forces the
        // Build.SERIAL fallback.
        int result = -1;
        try {
            result = pedApi.PEDReadPinPadSn_Api(pinBuffer);
        } catch (UnsatisfiedLinkError ignore) { }
        if (result != 0) {
            String serialNumber = Build.SERIAL;
            // An empty or null system serial is returned as null.
            return serialNumber == null || serialNumber.isEmpty() ? null : serialNumber;
        } else {
            // The first two bytes hold the serial number length as ASCII digits
            byte[] lengthArray = new byte[2];
            lengthArray[0] = pinBuffer[0];
            lengthArray[1] = pinBuffer[1];
            // For a buffer starting "12" followed by the serial, the length is 12 and substring(2,
            // 14) returns it. A non-digit prefix throws NumberFormatException, and a length above
            // 18 runs past the buffer.
            int lengthFromPedApi = Integer.parseInt(new String(lengthArray));
            String serialNumberFromPedApi = new String(pinBuffer);
            return serialNumberFromPedApi.substring(2, lengthFromPedApi + 2);
        }
    }

    private String getOtaVersion() {
        return apiProvider.getDeviceProxy().systemApi().getSysOtaVersion_Api();
    }

    private String getRomVersion() {
        return apiProvider.getDeviceProxy().systemApi().getROMVersion();
    }

    private String getSdkServicesVersion() {
        Bundle bundle = apiProvider.getDeviceProxy().systemApi().GetAllVersion_Api();
        // Returns only the SDK services entry from the bundle of all versions.
        return bundle.getString(SDK_SER_BUNDLE_KEY);
    }

    private String getSeVersion() {
        return "";
    }

    @Override
    protected void onSuccess(GetDeviceInformationCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onGetDeviceInformationSuccess(result);
    }

}
