package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Reader choice shared by the managers whose flows connect a card reader: the answers to
 * onDeviceToUseSelectionRequested and onDeviceToConnectSelectionRequested.
 */
public interface CardReaderCommonInterface {

    /**
     * Picks the registered reader (type) the operation runs on.
     */
    void setCardReaderToUse(Reader reader);

    /**
     * Picks the device to connect to among those found.
     */
    void selectCardReader(String cardReaderName);
}
