/*
 * Gathers validation input into a ValidationUtilsData from three sources. From the transaction DTO
 * come the card and original card numbers, card method, fallback flag, expiry date, and
 * transaction and refund types. From the DTO's terminal profile come the chip-acceptance,
 * mandatory-chip and skip-expiry flags. From ServerTimeHolder comes the current server time.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.hardware.configuration.data.TerminalProfileDataConv;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class ValidationUtilsDataCollector {

    public ValidationUtilsData collect(TransactionDto transactionDto) {
        // The DTO's configuration data and its terminal profile must both be non-null. Otherwise
        // this throws before anything is built.
        TerminalProfileDataConv currentTerminalProfileData = transactionDto.getConfigurationData().getTerminalProfileDataConv();
        return new ValidationUtilsData.Builder().expDate(transactionDto.getCardExpiryDate())
                .skipExpireDateChecking(currentTerminalProfileData.getSkipExpireDateChecking())
                .serverTime(ServerTimeHolder.getInstance().getDate())
                .emvChipFallback(transactionDto.isFallback())
                .cardTransType(transactionDto.getCardMethod())
                .allowChipCards(currentTerminalProfileData.isAllowChipCards())
                .mandatoryChip(currentTerminalProfileData.isMandatoryChip())
                .cardNumber(transactionDto.getCardNumber())
                .originalCardNumber(transactionDto.getOriginalCardNumber())
                .transactionType(transactionDto.getTransactionType())
                .refundType(transactionDto.getRefundType())
                .build();
    }
}
