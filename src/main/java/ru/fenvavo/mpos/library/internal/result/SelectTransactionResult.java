/*
 * Carries a raw status string that SelectTransactionResultMapper reads to decide between success
 * and error.
 */
package ru.fenvavo.mpos.library.internal.result;

import ru.fenvavo.mpos.service.commons.data.InternalResult;

public class SelectTransactionResult extends InternalResult {
    private final String result;

    public SelectTransactionResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
