/*
 * Chooses the controller for a check configuration. When no check is needed, it returns a lambda
 * whose start reports the check as performed at once and whose close does nothing. Otherwise it
 * builds a SafetyNetController with the configured API key. Both kinds report to the same callback
 * handler.
 */
package ru.fenvavo.mpos.service.secure.safetynet;

import android.content.Context;

import ru.fenvavo.mpos.service.commons.data.secure.SafetyNetCheckConfiguration;
import ru.fenvavo.mpos.service.secure.SecurityChecksCallbackHandler;

public class SafetyNetControllerFactoryMethod {

    private final Context context;
    private final SecurityChecksCallbackHandler securityChecksCallbackHandler;

    public SafetyNetControllerFactoryMethod(Context context,
                                            SecurityChecksCallbackHandler securityChecksCallbackHandler) {
        this.context = context;
        this.securityChecksCallbackHandler = securityChecksCallbackHandler;
    }

    public SafetyNetControllerInterface create(SafetyNetCheckConfiguration configuration) {
        if (!configuration.isNeedCheck()) {
            return securityChecksCallbackHandler::onCheckPerformed;
        } else {
            return new SafetyNetController(
                    context,
                    securityChecksCallbackHandler,
                    configuration.getSafetyNetApiKey()
            );
        }
    }

}
