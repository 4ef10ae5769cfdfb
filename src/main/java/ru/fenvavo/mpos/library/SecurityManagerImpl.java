/*
 * Each action is a one-line delegation. The report goes to the service dispatcher with the
 * caller's callback passed on unchanged, and clearing uses AppThresher with the context given at
 * construction.
 */
package ru.fenvavo.mpos.library;

import android.content.Context;

import ru.fenvavo.mpos.library.secure.AppThresher;
import ru.fenvavo.mpos.service.ServiceDispatcher;

/**
 * Passes the security actions to the service dispatcher and the application cleaner.
 */
public class SecurityManagerImpl implements SecurityManager {

    private final ServiceDispatcher serviceDispatcher;
    private final Context context;

    public SecurityManagerImpl(ServiceDispatcher serviceDispatcher, Context context) {
        this.serviceDispatcher = serviceDispatcher;
        this.context = context;
    }

    @Override
    public void reportSecurityViolation(Runnable onReported) {
        serviceDispatcher.sendSecurityConstraintsBrokenInfo(onReported);
    }

    @Override
    public void clearDataAndClose() {
        // The Context stored at construction is the only state this call uses.
        AppThresher.clearAndClose(context);
    }
}
