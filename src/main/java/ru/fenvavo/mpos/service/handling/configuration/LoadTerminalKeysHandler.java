package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.handling.RepeatHandler;

/**
 * Receives the key types loaded into the reader.
 */
public interface LoadTerminalKeysHandler extends RepeatHandler<LoadTerminalKeysResult> {
}
