package ru.fenvavo.util.spirelib.distribution;

import ru.fenvavo.util.spirelib.InternalSpireCallbackHandler;
import ru.fenvavo.util.spirelib.SpireCallbackDistributor;

/**
 * Normal exchange: every frame is parsed by its own type, a NAK repeats the last command and an
 * ACK only acknowledges.
 */
public class DefaultCallbackDistributionStrategy extends AbstractSimpleCallbackDistributionStrategy {

    public DefaultCallbackDistributionStrategy(SpireCallbackDistributor distributor, InternalSpireCallbackHandler handler) {
        super(distributor, handler);
    }
}
