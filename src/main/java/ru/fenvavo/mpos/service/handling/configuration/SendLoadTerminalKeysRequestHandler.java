/*
 * Specializes RepeatHandler for SendLoadTerminalKeysRequestResult and declares nothing beyond the
 * inherited members.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalKeysRequestResult;

public interface SendLoadTerminalKeysRequestHandler extends RepeatHandler<SendLoadTerminalKeysRequestResult> {
}
