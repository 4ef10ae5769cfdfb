/*
 * Specializes RepeatHandler for InitializeTerminalKeysResult and declares nothing beyond the
 * inherited members.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.InitializeTerminalKeysResult;

public interface InitializeTerminalKeysHandler extends RepeatHandler<InitializeTerminalKeysResult> {
}
