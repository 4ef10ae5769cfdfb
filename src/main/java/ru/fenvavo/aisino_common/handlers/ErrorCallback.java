package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Failures of a command reach onError with the command's error.
 */
public interface ErrorCallback {

    void onError(CommandError commandError);
}
