/*
 * Sends incoming reader messages to whichever distribution strategy is current and owns the shared
 * internal callback handler that all strategies use. Requests to prepare for or finish EMV tag
 * retrieval and file upload are passed to the current strategy rather than acted on here, and the
 * active strategy is replaced through setCallbackDistributionStrategy. init() must run before any
 * other call, because the strategies and the current strategy stay null until then; it also
 * initializes the handler's completion helpers.
 */
package ru.fenvavo.util.spirelib;

import ru.fenvavo.util.spirelib.data.ReaderConfiguration;
import ru.fenvavo.util.spirelib.distribution.AbstractSimpleCallbackDistributionStrategy;
import ru.fenvavo.util.spirelib.distribution.CallbackDistributionStrategy;
import ru.fenvavo.util.spirelib.distribution.DefaultCallbackDistributionStrategy;
import ru.fenvavo.util.spirelib.distribution.UploadFileCallbackDistributionStrategy;
import ru.fenvavo.util.spirelib.distribution.WaitForTagsCallbackDistributionStrategy;

public class SpireCallbackDistributorImpl implements SpireCallbackDistributor {

    private AbstractSimpleCallbackDistributionStrategy defaultCallbackDistributionStrategy;

    private AbstractSimpleCallbackDistributionStrategy waitForTagsCallbackDistributionStrategy;

    private CallbackDistributionStrategy uploadFileCallbackDistributionStrategy;

    /**
     * Created once in the constructor and given to every strategy, so state such as ping flags and
     * upload blocks is shared across strategy switches.
     */
    private final InternalSpireCallbackHandler internalSpireCallbackHandler;

    private CallbackDistributionStrategy currentCallbackDistributionStrategy;

    public SpireCallbackDistributorImpl(SpireController controller, ReaderConfiguration configuration) {
        // Only the handler is built here; the strategies need this distributor and are created in
        // init().
        internalSpireCallbackHandler = new InternalSpireCallbackHandlerImpl(controller, configuration);
    }

    @Override
    public void init() {
        // The handler is initialized before the strategies that wrap it are built.
        internalSpireCallbackHandler.init();
        defaultCallbackDistributionStrategy = new DefaultCallbackDistributionStrategy(this, internalSpireCallbackHandler);
        waitForTagsCallbackDistributionStrategy = new WaitForTagsCallbackDistributionStrategy(this, internalSpireCallbackHandler);
        uploadFileCallbackDistributionStrategy = new UploadFileCallbackDistributionStrategy(this, internalSpireCallbackHandler);
        // Distribution starts with the default strategy after every init().
        currentCallbackDistributionStrategy = defaultCallbackDistributionStrategy;
    }

    @Override
    public CallbackDistributionStrategy getDefaultCallbackDistributionStrategy() {
        return defaultCallbackDistributionStrategy;
    }

    @Override
    public CallbackDistributionStrategy getWaitForTagsCallbackDistributionStrategy() {
        return waitForTagsCallbackDistributionStrategy;
    }

    @Override
    public CallbackDistributionStrategy getUploadFileCallbackDistributionStrategy() {
        return uploadFileCallbackDistributionStrategy;
    }

    @Override
    public void prepareToReceiveEmvTags() {
        // The current strategy decides how to react to a tag request, so what happens depends on
        // which strategy is active when the request is made.
        currentCallbackDistributionStrategy.receiveWaitForTagsRequest();
    }

    @Override
    public void onEmvTagsReceived() {
        currentCallbackDistributionStrategy.onEmvTagsReceived();
    }

    @Override
    public void prepareToUploadFile() {
        currentCallbackDistributionStrategy.prepareToUploadFile();
    }

    @Override
    public void onFileUploadEnded() {
        currentCallbackDistributionStrategy.onFileUploadEnded();
    }

    @Override
    public void setCallbackDistributionStrategy(CallbackDistributionStrategy callbackDistributionStrategy) {
        // Every later distribute and prepare/end call goes to this strategy until it is replaced.
        currentCallbackDistributionStrategy = callbackDistributionStrategy;
    }

    @Override
    public void distribute(String message) {
        // Both distribute forms go to the strategy current at the moment of the call.
        currentCallbackDistributionStrategy.distribute(message);
    }

    @Override
    public void distribute() {
        currentCallbackDistributionStrategy.distribute();
    }

    @Override
    public void prepareToSendPingRequest() {
        // Pings bypass the strategies and go straight to the handler, whichever strategy is
        // active.
        internalSpireCallbackHandler.prepareToSendPingRequest();
    }

}
