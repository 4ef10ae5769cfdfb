/*
 * Lazily creates one ApplicationIdentifierDbManager through the double-checked helper in
 * RefactorUtils. It returns that same instance until clear drops it, after which the next call
 * builds a new one.
 */
package ru.fenvavo.util.spirelib.helper.api;

import ru.fenvavo.util.spirelib.db.ApplicationIdentifierDbManager;
import ru.fenvavo.util.spirelib.util.RefactorUtils;

public class NativeApiProvider implements ApiProvider {
    /**
     * Volatile so that a manager assigned inside the lock is fully visible to threads that read it
     * outside the lock.
     */
    private volatile ApplicationIdentifierDbManager applicationIdentifierDbManager;

    @Override
    public ApplicationIdentifierDbManager getApplicationIdentifierDbManager() {
        return RefactorUtils.getAsSingleton(
                () -> applicationIdentifierDbManager,
                () -> applicationIdentifierDbManager = new ApplicationIdentifierDbManager()
        );
    }

    @Override
    public void clear() {
        applicationIdentifierDbManager = null;
    }
}
