/*
 * Gson request body for confirming activation, sent to the json/ActivationConfirm path. It adds
 * the push token, activation code and password, under the names PushToken, Code and OpPwd, to the
 * type, destination and version data set by BaseActivationRequest.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Implementation of activation confirmation request
 *
 */
@JsonPath("json/ActivationConfirm")
public class ActivationConfirmRequest extends BaseActivationRequest {

    @Expose
    @SerializedName("PushToken")
    private String pushToken;

    @Expose
    @SerializedName("Code")
    private String activationCode;

    /**
     * The password is held and serialized as a plain String here.
     */
    @Expose
    @SerializedName("OpPwd")
    private String password;

    public ActivationConfirmRequest(ActivationType activationType, String destination, String pushToken, String activationCode, String password) {
        super(activationType, destination);

        this.pushToken = pushToken;
        this.activationCode = activationCode;
        this.password = password;
    }
}
