package ru.quaralix.paygate.sbp.common;

/**
 * Receives what an SBP transaction worker reports: an answer, an error or a status line. The
 * workers call it on the main thread.
 */
public interface Callback {

    /**
     * An answer of the host: type 1 a registered QR, 2 a payment status, 3 a refund status.
     */
    void onTransactionsCallBack(AsyncTransactionAnswer asyncTransactionAnswer);

    /**
     * The request failed; code tells which request, textError what went wrong.
     */
    void onTransactionsError(int code, String textError);

    /**
     * A progress line to show while a request runs.
     */
    void onStatusMessage(String text);
}
