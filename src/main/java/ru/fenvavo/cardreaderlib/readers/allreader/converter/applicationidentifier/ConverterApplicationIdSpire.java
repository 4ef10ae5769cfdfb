/*
 * Produces Spire ApplicationIdentifier objects from the library records by delegating to
 * InitAidListSpire with the same records and AID type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;

public class ConverterApplicationIdSpire extends ConverterApplicationId<ApplicationIdentifier> {

    @Override
    public List<ApplicationIdentifier> createApplicationIdList(final List<ApplicationId> applicationId, final TransactionType transactionType, final String countryCode, final String currencyCode, final AppIdType appIdType) {
        // A new InitAidListSpire is built on every call, so results depend only on the arguments.
        return new InitAidListSpire(applicationId, appIdType).getAidList(transactionType, currencyCode);
    }
}
