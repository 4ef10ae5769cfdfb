package ru.fenvavo.util.spirelib.distribution;

/**
 * How what the reader sends is handed to the internal callback handler in one state of the
 * exchange (normal, waiting for EMV tags, uploading a file).
 */
public interface CallbackDistributionStrategy {

    /**
     * A whole, valid frame (STX, text, ETX, check character), or the NAK character alone.
     */
    void distribute(String message);

    /**
     * The reader sent ACK.
     */
    void distribute();

    void receiveWaitForTagsRequest();

    void onEmvTagsReceived();

    void prepareToUploadFile();

    void onFileUploadEnded();
}
