/*
 * Immutable bundle of credentials and session options for login-and-password authorization, filled
 * entirely through one constructor.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;

/**
 * Data transfer object used for sending all of the authorization required fields
 *
 */
public class LoginAndPasswordDto extends DataTransferObject {
    private final String login;
    private final GuardedValue password;
    private final String fullName;
    private final String pushToken;
    /**
     * This is a boxed Boolean, so it can hold null as well as true or false, and null is stored as
     * given.
     */
    private final Boolean onlineTag;

    /**
     * The argument order differs from LoginAndTokenDto: the password sits second, and the push
     * token comes before the online tag.
     */
    public LoginAndPasswordDto(String login, GuardedValue password, String fullName, String pushToken, Boolean onlineTag) {
        this.login = login;
        this.password = password;
        this.fullName = fullName;
        this.pushToken = pushToken;
        this.onlineTag = onlineTag;
    }

    public String getLogin() {
        return login;
    }

    public GuardedValue getPassword() {
        return password;
    }

    public String getFullName() {
        return fullName;
    }

    public Boolean getOnlineTag() {
        return onlineTag;
    }

    public String getPushToken() {
        return pushToken;
    }
}
