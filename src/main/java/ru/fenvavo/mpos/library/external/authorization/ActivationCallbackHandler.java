package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Activation in three steps: activation type and login, the code sent to the merchant, the
 * password.
 */
public interface ActivationCallbackHandler extends CallbackHandler<Result>, RepeatCallbackHandler {

    /**
     * Answered through sendActivationFirstStepData.
     */
    void onActivationFirstStepDataRequested();

    /**
     * Answered through sendActivationCode.
     */
    void onActivationCodeRequested();

    /**
     * Answered through confirmActivation.
     */
    void onPasswordRequested();
}
