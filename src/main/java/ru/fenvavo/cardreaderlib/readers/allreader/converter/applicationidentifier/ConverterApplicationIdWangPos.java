/*
 * Converts library application IDs into WangPos ApplicationIdentifierWangPos objects by handing
 * them, with the AID type, to InitAidListWangPos.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdWangPos extends ConverterApplicationId<ApplicationIdentifierWangPos> {

    @Override
    public List<ApplicationIdentifierWangPos> createApplicationIdList(final List<ApplicationId> applicationId, final TransactionType transactionType, final String countryCode, final String currencyCode, final AppIdType appIdType) {
        // The transaction type and currency code are passed on to getAidList, and a new builder is
        // made on each call.
        return new InitAidListWangPos(applicationId, appIdType).getAidList(transactionType, currencyCode);
    }
}
