/*
 * Specializes the generic Handler for BaseResult and declares no further methods.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface StartInitializeTerminalKeysHandler extends Handler<BaseResult> {
}
