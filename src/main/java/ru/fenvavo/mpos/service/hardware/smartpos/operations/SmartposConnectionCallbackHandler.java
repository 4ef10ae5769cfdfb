/*
 * Reacts to card reader connection events for one batch of operations. When devices are listed it
 * picks the first one. On connect it runs the operations in order, collects the successful results
 * and stops at the first failure. It then disconnects the reader and completes the emitter only
 * after that. A failure to connect, or a disconnect, is reported as an UNKNOWN error result and
 * not as a Single error.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import java9.util.function.Consumer;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class SmartposConnectionCallbackHandler implements ConnectionReader {

    private final Consumer<String> selectCardReaderInterface;
    private final SingleEmitter<CommonResult<SmartposOperationsResult>> emitter;
    private final List<SmartposOperation<? extends SmartposOperationResultExternal>> smartposOperationList;

    public SmartposConnectionCallbackHandler(
        List<SmartposOperation<? extends SmartposOperationResultExternal>> operations,
        Consumer<String> selectCardReaderInterface, SingleEmitter<CommonResult<SmartposOperationsResult>> emitter) {
        this.selectCardReaderInterface = selectCardReaderInterface;
        this.emitter = emitter;
        this.smartposOperationList = operations;
    }

    @Override
    public void onConnected(Controller controller) {
        // Filled only from successful results, in operation order. If any operation fails, the
        // error result drops the results collected so far.
        List<SmartposOperationResultExternal> results = new ArrayList<>();

        CardReaderConv cardReader = new CardReaderConverter().backward(controller);

        // concatMap starts each operation only after the previous one finishes. take(1) keeps the
        // first non-success and stops later operations. If nothing fails, the stream is empty and
        // single() emits the success marker. Example: with three operations where the second
        // fails, results holds one item, the third never runs and the emitter gets the second
        // operation's error.
        final Disposable disposable = Observable.fromIterable(smartposOperationList)
            .concatMap(operation -> operation.execute(cardReader).toObservable())
            .map(result -> {
                if (result.getResultType() == ResultType.SUCCESS) {
                    results.add(result.getSuccessData());
                }
                return result;
            })
            .filter(result -> result.getResultType() != ResultType.SUCCESS)
            .take(1L)
            .map(result -> CommonResult.commonError(result.getErrorData()))
            .single(CommonResult.commonSuccess(null))
            .subscribe(result -> disconnectReaderAndCompleteOperation(cardReader, () -> {
                    if (result.getResultType() == ResultType.SUCCESS) {
                        emitter.onSuccess(CommonResult.commonSuccess(new SmartposOperationsResult(results)));
                    } else {
                        emitter.onSuccess(CommonResult.commonError(result.getErrorData()));
                    }
                }),
                e -> disconnectReaderAndCompleteOperation(cardReader, () -> emitter.onError(e)));
        emitter.setDisposable(disposable);
    }

    /**
     * Completion waits for the forced-disconnect callback, so subscribers see the result only
     * after the disconnect has finished.
     */
    private void disconnectReaderAndCompleteOperation(CardReaderConv cardReader, Runnable action) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                action.run();
            }
        });
    }

    @Override
    public void onDisconnected(Controller controller) {
        // If this arrives after the emitter has completed, the Single ignores the second
        // onSuccess.
        errorStrategy("disconnected");
    }

    @Override
    public void onConnectedError(Controller controller) {
        errorStrategy("unable to connect");
    }

    @Override
    public void onDeviceList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            //Если устройство за надобностью можно выбрать отличным от 0-го
           selectCardReaderInterface.accept(list.get(0));
        } else {
            errorStrategy("unable to connect");
        }
    }

    /**
     * The error is delivered as an error result through onSuccess, the same path that operation
     * failures take.
     */
    private void errorStrategy(String message) {
        emitter.onSuccess(CommonResult.commonError(new CommonError(ErrorEnum.UNKNOWN, message)));
    }
}
