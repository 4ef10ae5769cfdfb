package ru.fenvavo.mpos.service.data;

/**
 * The user last activated on the device: the name shown to the cashier and the login.
 */
public class UserData {
    private final String title;
    private final String login;

    public UserData(String title, String login) {
        this.title = title;
        this.login = login;
    }

    public String getTitle() {
        return title;
    }

    public String getLogin() {
        return login;
    }

    @Override
    public String toString() {
        return "UserData{title='" + title + "', login='" + login + "'}";
    }
}
