/*
 * Builds the reader library's manual card payment data from a transaction DTO. It combines a
 * serialized form of the entered card data with its PAN, expiry date and secure code, plus
 * transaction-level values from the same DTO.
 */
package ru.fenvavo.mpos.service.transactions.collectors;

import ru.fenvavo.mpos.service.data.dynamic.objects.ManualCardPaymentData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentDataConv;
import ru.fenvavo.mpos.service.transactions.conversion.InternalMacDataConverter;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.network.card.ManualCardPaymentDataHelper;

public class ManualCardPaymentDataCollector {

    public ManualCardPaymentDataConv collect(TransactionDto transactionDto) {
        // The DTO must already hold manual card data, since its getters are called directly
        // without a null check.
        ManualCardPaymentData vsProxyManualCardPaymentData = transactionDto.getManualCardPaymentData();
        return new ManualCardPaymentDataConv(new ManualCardPaymentDataHelper().serializeManualCardPaymentData(vsProxyManualCardPaymentData),
                vsProxyManualCardPaymentData.getCardPan(),
                vsProxyManualCardPaymentData.getExpireDate(),
                vsProxyManualCardPaymentData.getSecureCode(),
                new InternalMacDataConverter().convert(transactionDto.getMacDataContainer()), transactionDto.getTransactionType(),
                transactionDto.getTransactionAmount(), transactionDto.getExternalTerminalId());
    }

}
