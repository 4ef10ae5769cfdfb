/*
 * The passwords are fixed at construction as GuardedValue objects. Login and session stay null
 * until setLogin and setSession run, so the object is incomplete until both are set.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;

/**
 * Old and new password of the operator; login and session are filled in from the current session.
 */
public class OldAndNewPasswordsDto extends DataTransferObject {

    private final GuardedValue oldPassword;
    private final GuardedValue newPassword;
    /**
     * Left mutable so the current session's values can be added after the app has created the
     * object.
     */
    private String login;
    private String session;

    public OldAndNewPasswordsDto(GuardedValue oldPassword, GuardedValue newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public GuardedValue getOldPassword() {
        return oldPassword;
    }

    public GuardedValue getNewPassword() {
        return newPassword;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
