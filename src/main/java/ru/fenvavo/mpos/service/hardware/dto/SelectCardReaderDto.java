package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * The device chosen from the list of found readers, and the reader object in use (may be null).
 */
public class SelectCardReaderDto {

    private final String device;
    private final CardReaderConv cardReader;

    public SelectCardReaderDto(String device, CardReaderConv cardReader) {
        this.device = device;
        this.cardReader = cardReader;
    }

    public String getDevice() {
        return device;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }
}
