/*
 * Produces Aisino ApplicationId objects from the library's application IDs by building an
 * InitAidListAisino from the records and AID type, then asking it for the list.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdAisino extends ConverterApplicationId<ApplicationId> {

    @Override
    public List<ApplicationId> createApplicationIdList(final List<ru.fenvavo.cardreaderlib.data.ApplicationId> applicationId, final TransactionType transactionType, final String countryCode, final String currencyCode, final AppIdType appIdType) {
        // A new InitAidListAisino is created per call, so no instance state carries between calls.
        return new InitAidListAisino(applicationId, appIdType).getAidList(transactionType, currencyCode);
    }

}
