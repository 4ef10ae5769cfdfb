/*
 * Turns the network layer's callbacks for a PIN form request into the outcome of an RxJava
 * SingleEmitter. A good response and a server-reported error are both emitted as success, each
 * with a GetPinFormResultData whose result type tells them apart. Only a mapped exception ends the
 * Single with an error.
 */
package ru.fenvavo.mpos.service.hardware.pin;

import io.reactivex.SingleEmitter;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

public class EnterPinFormRequestCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<EnterPinFormResponse, RepeatInternalHandler> {

    private final SingleEmitter<GetPinFormResultData> emitter;

    public EnterPinFormRequestCallbackReceiver(final SingleEmitter<GetPinFormResultData> emitter) {
        // The repeat handler given to the base class does nothing with its target.
        super(target -> {

        });

        this.emitter = emitter;
    }

    @Override
    public void onSuccess(final EnterPinFormResponse enterPinFormResponse) {
        emitter.onSuccess(
                new GetPinFormResultData.Builder(ResultType.SUCCESS)
                        .externalPinForm(enterPinFormResponse.getPinForm())
                        .pinToken(enterPinFormResponse.getPinToken())
                        .build()
        );
    }

    @Override
    public void onError(final EnterPinFormResponse enterPinFormResponse) {
        // The server's result string becomes the error description; the form and token stay null.
        emitter.onSuccess(
                new GetPinFormResultData.Builder(ResultType.FAIL)
                        .errorDescription(enterPinFormResponse.getResultString())
                        .build()
        );
    }

    @Override
    public void onException(final MappedException exception) {
        // Subscribers receive the wrapped cause, not the MappedException itself.
        emitter.onError(exception.getCause());
    }

    @Override
    public void onRepeat(final int i) {
        // Nothing is emitted, so the Single still waits for another callback.
        Logger.w("onRepeat");
    }
}
