/*
 * Routes service-side security check outcomes to two listeners. The first outcome goes to
 * FirstCallCallback, and every later one goes to the library's SecurityChecksCallbackHandler. On
 * the first call both failure outcomes collapse into onChecksNotPerformed; later calls keep them
 * apart.
 */
package ru.fenvavo.mpos.library.secure;

import java.util.concurrent.atomic.AtomicBoolean;

public class SecurityChecksCallbackHandlerImpl implements ru.fenvavo.mpos.service.secure.SecurityChecksCallbackHandler {

    private final FirstCallCallback firstCallCallback;

    private final SecurityChecksCallbackHandler securityChecksCallbackHandler;

    /**
     * Starts true and is set to false by the first outcome. It is never reset, so once cleared,
     * every outcome goes to the second listener.
     */
    private final AtomicBoolean firstCall;

    public SecurityChecksCallbackHandlerImpl(final FirstCallCallback firstCallCallback, final SecurityChecksCallbackHandler securityChecksCallbackHandler) {
        this.firstCallCallback = firstCallCallback;
        this.securityChecksCallbackHandler = securityChecksCallbackHandler;
        this.firstCall = new AtomicBoolean(true);
    }

    @Override
    public void onCheckPerformed() {
        handleFirstCall(firstCallCallback::onCheckPerformed, securityChecksCallbackHandler::onCheckPerformed);
    }

    @Override
    public void onCheckIsNotCompleted() {
        handleFirstCall(firstCallCallback::onChecksNotPerformed, securityChecksCallbackHandler::onCheckIsNotCompleted);
    }

    @Override
    public void onRequireToUpdateGoogleServices() {
        handleFirstCall(firstCallCallback::onChecksNotPerformed, securityChecksCallbackHandler::onRequireToUpdateGoogleServices);
    }

    private void handleFirstCall(final Runnable onFirstCall, final Runnable onLaterCall) {
        if (firstCall.get()) {
            firstCall.set(false);
            onFirstCall.run();
        }else{
            onLaterCall.run();
        }
    }

    public interface FirstCallCallback {

        void onCheckPerformed();

        void onChecksNotPerformed();
    }
}
