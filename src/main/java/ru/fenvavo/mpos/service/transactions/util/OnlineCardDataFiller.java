/*
 * Copies the payment and card display fields of a TransactionDto into a new OnlineCardDataDto. It
 * masks the card number and converts the Mifare data on the way, and passes every other value
 * through unchanged.
 */
package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.conversion.MifareDataConverter;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Util class which filling online card data for transaction.
 */
public class OnlineCardDataFiller implements Converter<TransactionDto, OnlineCardDataDto> {

    /**
     * {@inheritDoc}
     */
    @Override
    public OnlineCardDataDto convert(TransactionDto transaction) {
        OnlineCardDataDto onlineCardDataDto = new OnlineCardDataDto();
        onlineCardDataDto.setTransactionCurrency(transaction.getTransactionCurrency());
        onlineCardDataDto.setTransactionAmount(transaction.getTransactionAmount());
        onlineCardDataDto.setCardPaymentSystemType(transaction.getCardPaymentSystemType());
        // The mask depends on the server choice in the shared RetrofitNetworkManager
        // configuration, so the same number can come out masked differently per server. The clear
        // PAN is still copied separately below.
        onlineCardDataDto.setMaskedCardNumber(CardUtils.maskPan(transaction.getCardNumber(),
                RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()));
        onlineCardDataDto.setCardExpiryDate(transaction.getCardExpiryDate());
        onlineCardDataDto.setCardHolderName(transaction.getCardHolderName());
        onlineCardDataDto.setMifareData(new MifareDataConverter().convert(transaction.getMifareData()));
        onlineCardDataDto.setClearPan(transaction.getClearPan());
        onlineCardDataDto.setAvailableOfflineSpendingAmount(transaction.getAvailableOfflineSpendingAmount());
        return onlineCardDataDto;
    }
}
