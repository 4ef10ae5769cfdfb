/*
 * Declares card reader discovery, selection and connection or reconnection. Outcomes come back
 * through handlers, and selectCardReader gives no result.
 */
package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Finding, connecting and reconnecting the card reader.
 */
public interface HardwareService {

    void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationHandler handler, DynamicDataHolder dynamicDataHolder);

    void selectCardReader(SelectCardReaderDto selectCardReaderDto);

    void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionHandler handler);

    /**
     * Of the two overloads, this one takes no handler to receive the outcome and the next one
     * does.
     */
    void reconnectToCardReader(CardReaderConv cardReader, String deviceFrom);

    void reconnectToCardReader(GetCardReaderForTransactionHandler handler, CardReaderConv cardReader, String deviceFrom);
}
