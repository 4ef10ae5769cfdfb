package ru.fenvavo.aisino_a90lib.commands.handlers;

import ru.fenvavo.aisino_common.command.results.CommandResult;

/**
 * Receives the result of a command's device work.
 */
public interface CommandHandler<Error, ResultData> {

    void onResult(CommandResult<Error, ResultData> result);
}
