/*
 * Converts the library's application IDs into softpay ApplicationId objects by delegating to
 * InitAidListSoftPay with the records and AID type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;

public class ConverterApplicationIdSoftPay extends ConverterApplicationId<ApplicationId> {

    @Override
    public List<ApplicationId> createApplicationIdList(
            final List<ru.fenvavo.cardreaderlib.data.ApplicationId> applicationId,
            final TransactionType transactionType,
            final String countryCode,
            final String currencyCode,
            final AppIdType appIdType) {

        // The transaction type and currency code decide the content of the returned list.
        return new InitAidListSoftPay(applicationId, appIdType).getAidList(transactionType, currencyCode);
    }

}
