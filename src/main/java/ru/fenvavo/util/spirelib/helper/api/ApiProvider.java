/*
 * Supplies the application identifier database manager and lets callers discard it.
 */
package ru.fenvavo.util.spirelib.helper.api;

import ru.fenvavo.util.spirelib.db.ApplicationIdentifierDbManager;

public interface ApiProvider {
    ApplicationIdentifierDbManager getApplicationIdentifierDbManager();

    void clear();
}
