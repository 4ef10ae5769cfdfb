package ru.fenvavo.mpos.library.external.cashbox;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of a cash introduction or payout.
 */
public interface EncashmentCallbackHandler<T extends Result> extends CallbackHandler<T> {
}
