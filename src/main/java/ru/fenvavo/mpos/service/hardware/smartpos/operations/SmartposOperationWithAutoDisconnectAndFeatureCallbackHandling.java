/*
 * Template for a single operation. execute stores the reader; on subscription it checks the input,
 * then starts the operation or aborts it. Subclasses finish by calling one of the two completion
 * helpers, which log and then complete the stored emitter.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public abstract class SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<SuccessData> implements SmartposOperation<SuccessData> {

    protected CardReaderConv cardReader;
    /**
     * Set only on subscription, so the completion helpers must be called only after the Single
     * from execute is subscribed.
     */
    private SingleEmitter<CommonResult<SuccessData>> emitter;

    @Override
    public final Single<CommonResult<SuccessData>> execute(CardReaderConv cardReader) {
        this.cardReader = cardReader;
        return Single.create(emitter -> {
            this.emitter = emitter;
            if (isDataValid()) {
                startOperation();
            } else {
                abortOperation();
            }
        });
    }

    protected void finishOperationAndReturnResult(CommonResult<SuccessData> result) {
        Logger.d(result.toString());
        emitter.onSuccess(result);
    }

    protected void finishOperationAndThrowException(Throwable e) {
        Logger.e(e);
        emitter.onError(e);
    }

    protected abstract void abortOperation();

    protected abstract boolean isDataValid();

    protected abstract void startOperation();

}
