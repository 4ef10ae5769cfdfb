package ru.quaralix.paygate.sbp.common;

/**
 * Lets a long running request report progress lines from its worker thread.
 */
public interface ProgressCallback {

    void onProgressCallBack(String... strings);
}
