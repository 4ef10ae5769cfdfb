/*
 * Builds the register-data request sent with an operator login. The constructor packs the login,
 * terminal and device details into three collector objects held in private fields. It keeps the
 * password as the only field here that carries Gson annotations, under the wire name OpPwd.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;

public class SendRegisterDataRequest extends BaseRequest {

    private VersionRequestDataCollector versionRequestDataCollector;
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    @Expose
    @SerializedName("OpPwd")
    protected String password;

    public SendRegisterDataRequest(String login,
                                   String password,
                                   String terminalSerialNumber,
                                   String terminalModel,
                                   String appVersion,
                                   String devicesVersion,
                                   String deviceId) {
        // Only two version items are asked for, the mobile environment and the application
        // version.
        versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.MOBILE_ENVIRONMENT,
                VersionDataType.APPLICATION_VERSION);
        // The second argument is passed as null, so this collector gets nothing but the login.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, null);
        // The order of arguments is positional: serial number, devices version, null, app version,
        // model, device id, null. Swapping two strings of the same type would still compile but
        // would put the values in the wrong slots.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                terminalSerialNumber,
                devicesVersion,
                null,
                appVersion,
                terminalModel,
                deviceId,
                null);
        // The password is stored exactly as given; nothing here hashes or encodes it.
        this.password = password;
    }

}
