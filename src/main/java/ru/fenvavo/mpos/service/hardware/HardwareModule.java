package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Connects to the card readers: reads a reader's information, connects one for an operation and
 * selects a reader among the devices found.
 */
public interface HardwareModule {

    void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationInternalHandler handler);

    void selectCardReader(SelectCardReaderDto selectCardReaderDto);

    @Deprecated
    void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionInternalHandler handler);

    void reconnectToCardReader(CardReaderConv cardReader, String deviceFrom);

    void reconnectToCardReader(GetCardReaderForTransactionInternalHandler handler, CardReaderConv cardReader, String deviceFrom);

    void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType,
                                                   GetCardReaderForInformationAndTransactionInternalHandler handler);
}
