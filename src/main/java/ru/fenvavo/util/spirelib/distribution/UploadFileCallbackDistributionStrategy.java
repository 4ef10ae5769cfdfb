package ru.fenvavo.util.spirelib.distribution;

import ru.fenvavo.util.spirelib.InternalSpireCallbackHandler;
import ru.fenvavo.util.spirelib.SpireCallbackDistributor;

/**
 * While file blocks are sent: the reader answers each block with ACK (the block arrived, the next
 * one goes) or NAK (the upload is aborted). Frames, such as the final load-file result, are handled
 * as usual.
 */
public class UploadFileCallbackDistributionStrategy extends AbstractSimpleCallbackDistributionStrategy {

    public UploadFileCallbackDistributionStrategy(SpireCallbackDistributor distributor, InternalSpireCallbackHandler handler) {
        super(distributor, handler);
    }

    @Override
    public void distribute() {
        handler.onReceiveSuccessBlockUploadMessage();
    }

    @Override
    protected void onNak() {
        handler.onFileUploadAborted();
    }
}
