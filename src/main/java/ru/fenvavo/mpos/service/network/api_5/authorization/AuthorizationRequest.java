/*
 * Builds the authorization request body in one of two modes, password login or external-token
 * login. Each constructor fills only the fields its mode needs and leaves the others null. Both
 * constructors then attach a login collector with a null session and a version collector that asks
 * for the same four VersionDataType values. Each field carries @Expose and, except the two
 * collectors, a @SerializedName key for Gson.
 */
package ru.fenvavo.mpos.service.network.api_5.authorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.AuthorizationTokenModel;
import ru.fenvavo.mpos.service.network.request.collectors.data.LoginAndTokenData;
import ru.fenvavo.mpos.service.network.request.enums.ExternalTokenTypeModel;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath(value = "json/OpenSession2")
public class AuthorizationRequest extends BaseRequest {

    @Expose
    @SerializedName("Online")
    protected Boolean online;

    @Expose
    @SerializedName("PushToken")
    private String pushToken;

    @Expose
    @SerializedName("OpPwd")
    protected String password;

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private VersionRequestDataCollector versionRequestDataCollector;

    @Expose
    @SerializedName("ExtToken")
    protected String token;

    @Expose
    @SerializedName("ExtTokenType")
    private ExternalTokenTypeModel externalTokenType;

    /**
     * Авторизация по паролю
     */
    public AuthorizationRequest(Boolean online, String pushToken, String operatorLogin, String operatorPassword) {
        // Password mode: token and externalTokenType stay null, and the login goes into the
        // collector rather than into a field of this class.
        this.online = online;
        this.pushToken = pushToken;
        this.password = operatorPassword;

        // Session is passed as null, so only the login is filled.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(operatorLogin, null);
        versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.MOBILE_ENVIRONMENT,
                VersionDataType.APPLICATION_VERSION, VersionDataType.PHONE_INFO, VersionDataType.OS_VERSION);
    }

    /**
     * Авторизация по токену
     */
    public AuthorizationRequest(LoginAndTokenData loginAndTokenData) {
        // Token mode: pushToken and password stay null.
        this.online = loginAndTokenData.getOnlineTag();

        // getAuthorizationToken() must not return null, or the next line throws
        // NullPointerException.
        AuthorizationTokenModel authorizationTokenModel = loginAndTokenData.getAuthorizationToken();

        this.token = authorizationTokenModel.getToken();
        this.externalTokenType = authorizationTokenModel.getTokenType();
        // Same four version items, in the same order, as the password constructor, so both modes
        // report identical version data.
        versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.MOBILE_ENVIRONMENT,
                VersionDataType.APPLICATION_VERSION, VersionDataType.PHONE_INFO, VersionDataType.OS_VERSION);
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(loginAndTokenData.getLogin(), null);
    }

}
