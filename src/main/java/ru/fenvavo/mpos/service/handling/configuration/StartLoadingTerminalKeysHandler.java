package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Told that loading terminal keys may start.
 */
public interface StartLoadingTerminalKeysHandler extends Handler<BaseResult> {
}
