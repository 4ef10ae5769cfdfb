/*
 * Copies the result type, description and result code from a logout outcome into the LogOutResult.
 * The source is not checked for null.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.authorization.LogOutOutputData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.handling.result.LogOutResult;

public class LogOutOutputDataToLogOutResultConverter
        implements Converter<LogOutOutputData, LogOutResult>
{
    @Override
    public LogOutResult convert(LogOutOutputData source) {
        return new LogOutResult(
                source.getResultType(),
                source.getDescription(),
                source.getResultCode()
        );
    }
}
