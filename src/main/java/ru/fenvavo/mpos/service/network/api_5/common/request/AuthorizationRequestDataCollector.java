/*
 * Carries the operator login under "OpLogin" and a session under "Session". Both
 * AuthorizationRequest constructors pass null for the session, so only the login is filled there.
 */
package ru.fenvavo.mpos.service.network.api_5.common.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

@IgnoreRoot
public class AuthorizationRequestDataCollector implements Mappable {

    @Expose
    @SerializedName("OpLogin")
    protected String login;

    @Expose
    @SerializedName("Session")
    protected String session;

    public AuthorizationRequestDataCollector(String login, String session) {
        this.login = login;
        this.session = session;
    }
}
