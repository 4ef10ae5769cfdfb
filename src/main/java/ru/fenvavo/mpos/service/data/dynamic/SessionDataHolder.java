/*
 * Three nullable values, each read and written under the instance lock; the setters are separate
 * calls, so a reader between setLogin and setSession can see a new login with the previous
 * session. clearData, package-private and reached through DynamicDataHolder.clearData, resets all
 * three to null.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/**
 * The authorized session: login, the host's session id and, for a reader login, the reader type.
 */
public class SessionDataHolder {

    private String login;
    private String session;
    private CardReaderType cardReaderType;

    public synchronized String getLogin() {
        return login;
    }

    public synchronized void setLogin(String login) {
        this.login = login;
    }

    public synchronized String getSession() {
        return session;
    }

    public synchronized void setSession(String session) {
        this.session = session;
    }

    public synchronized CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public synchronized void setCardReaderType(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    synchronized void clearData() {
        login = null;
        session = null;
        cardReaderType = null;
    }
}
