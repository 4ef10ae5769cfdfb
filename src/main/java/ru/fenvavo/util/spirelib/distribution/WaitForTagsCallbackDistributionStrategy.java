package ru.fenvavo.util.spirelib.distribution;

import ru.fenvavo.util.spirelib.InternalSpireCallbackHandler;
import ru.fenvavo.util.spirelib.SpireCallbackDistributor;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

/**
 * After EMV tags were requested: a go-online or complete-transaction frame is the tags' answer and
 * is parsed as tags. A termination means no tags will come, so the default strategy is restored
 * before it is handled; other messages are handled as usual.
 */
public class WaitForTagsCallbackDistributionStrategy extends AbstractSimpleCallbackDistributionStrategy {

    public WaitForTagsCallbackDistributionStrategy(SpireCallbackDistributor distributor, InternalSpireCallbackHandler handler) {
        super(distributor, handler);
    }

    @Override
    protected boolean isTagsAnswer(SpireMessageType type) {
        return type == SpireMessageType.GO_ONLINE || type == SpireMessageType.COMPLETE_TRANSACTION;
    }

    @Override
    protected void beforeDispatch(SpireMessageType type) {
        if (type == SpireMessageType.TERMINATE_TRANSACTION) {
            distributor.setCallbackDistributionStrategy(distributor.getDefaultCallbackDistributionStrategy());
        }
    }
}
