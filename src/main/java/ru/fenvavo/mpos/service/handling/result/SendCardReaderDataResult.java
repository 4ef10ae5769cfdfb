/*
 * Carries the outcome of sending card reader data along with a CardReaderType value, set once in
 * the constructor and returned by getCardReaderType, while the result type, message and details go
 * to BaseResult.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class SendCardReaderDataResult extends BaseResult {

    private final CardReaderType cardReaderType;

    public SendCardReaderDataResult(ResultType resultType,
                                    String message,
                                    String details,
                                    CardReaderType cardReaderType) {
        super(resultType, message, details);
        this.cardReaderType = cardReaderType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

}
