/*
 * Carries one reader type, fixed at construction and read back by its getter; nothing here checks
 * it, so a null type passes through unchanged.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/**
 * The reader type to connect for an operation.
 */
public class GetCardReaderForTransactionDto {

    private final CardReaderType cardReaderType;

    public GetCardReaderForTransactionDto(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }
}
