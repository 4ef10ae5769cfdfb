/*
 * Saves the last activated user's title and login in the shared preferences and reads them back as
 * UserData. Both methods share the holder's lock.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

/**
 * Remembers across starts which user was activated last on the device.
 */
public class CurrentUserHolder {
    static final String LAST_ACTIVATED_USER_TITLE_KEY = "lastActivatedUserTitle";
    static final String LAST_ACTIVATED_USER_LOGIN_KEY = "lastActivatedUserLogin";

    private final SharedPreferencesManager preferencesManager;

    CurrentUserHolder(SharedPreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
    }

    public synchronized void setLastActivatedUser(String title, String login) {
        // Both keys go into one chain and one commit, so the title and login are saved together.
        preferencesManager.chain()
                .addData(title, LAST_ACTIVATED_USER_TITLE_KEY, String.class)
                .addData(login, LAST_ACTIVATED_USER_LOGIN_KEY, String.class)
                .commit();
    }

    /**
     * Null when no user has been activated yet.
     */
    public synchronized UserData getLastActivatedUser() {
        // The login alone decides whether a user is stored. The login is also passed as the
        // default for the title, so when no title is stored, UserData gets the login in both
        // places.
        String login = preferencesManager.loadData(LAST_ACTIVATED_USER_LOGIN_KEY, null, String.class);
        if (login == null) {
            return null;
        }
        return new UserData(preferencesManager.loadData(LAST_ACTIVATED_USER_TITLE_KEY, login, String.class), login);
    }
}
