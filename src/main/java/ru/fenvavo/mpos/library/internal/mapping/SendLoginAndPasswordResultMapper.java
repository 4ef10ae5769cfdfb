package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Keeps of the login result only what the app is told: outcome, description and code.
 */
public class SendLoginAndPasswordResultMapper implements Mapper<SendLoginAndPasswordResult, Result> {

    @Override
    public Result transform(SendLoginAndPasswordResult source) {
        return new Result(source.getResultType(), source.getDescription(), source.getResultCode());
    }
}
