package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Told that a card reading flow may start.
 */
public interface CardReadingHandler extends Handler<BaseResult> {
}
