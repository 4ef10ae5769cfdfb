/*
 * Specializes the generic Handler for BaseResult and declares no further methods of its own.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface StartLoadingTerminalConfigurationHandler extends Handler<BaseResult> {
}
