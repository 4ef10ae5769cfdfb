/*
 * A read strategy that only reports an error: start passes the stored code and type to the
 * inherited error method. No interaction type is tied to it.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

/**
 * detect card strategy, when occurred card detecting errors
 */
public class ErrorDetectCardStrategy extends AbstractReadCardStrategy
{
    private final int errorCode;
    private final String errorType;

    public ErrorDetectCardStrategy(GetCardCallback getCardCallback,
                                   ApiProvider apiProvider,
                                   HelperProvider helperProvider,
                                   boolean pinpad,
                                   int errorCode,
                                   String errorType)
    {
        super(getCardCallback, apiProvider, helperProvider, pinpad);
        this.errorCode = errorCode;
        this.errorType = errorType;
    }

    @Override
    protected CardInteractionType getInteractionType()
    {
        // Null because no card interface was selected when the error arose.
        return null;
    }

    @Override
    public void start()
    {
        // Reports at once through the inherited error path, without any card access.
        error(errorCode, errorType);
    }
}
