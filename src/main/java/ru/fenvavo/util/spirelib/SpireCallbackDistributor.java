package ru.fenvavo.util.spirelib;

import ru.fenvavo.util.spirelib.distribution.CallbackDistributionStrategy;

/**
 * Hands what the connection thread receives to the current distribution strategy, and switches
 * strategies when the library waits for EMV tags or uploads a file.
 */
public interface SpireCallbackDistributor {

    void init();

    CallbackDistributionStrategy getDefaultCallbackDistributionStrategy();

    CallbackDistributionStrategy getWaitForTagsCallbackDistributionStrategy();

    CallbackDistributionStrategy getUploadFileCallbackDistributionStrategy();

    void prepareToReceiveEmvTags();

    void onEmvTagsReceived();

    void prepareToUploadFile();

    void onFileUploadEnded();

    void setCallbackDistributionStrategy(CallbackDistributionStrategy callbackDistributionStrategy);

    /**
     * A whole, valid frame without STX, or the NAK character alone.
     */
    void distribute(String message);

    /**
     * The reader sent ACK.
     */
    void distribute();

    void prepareToSendPingRequest();
}
