/*
 * Binds the generic application ID converter to Roam's ApplicationIdentifier type. Each call wraps
 * the library records and AID type in an InitAidListRoam and returns what its getAidList gives for
 * the transaction type and currency code.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterApplicationIdRoam extends ConverterApplicationId<ApplicationIdentifier> {

    @Override
    public List<ApplicationIdentifier> createApplicationIdList(final List<ApplicationId> applicationId,
                                                               final TransactionType transactionType,
                                                               final String countryCode,
                                                               final String currencyCode,
                                                               final AppIdType appIdType) {
        // Built fresh on each call, with no state kept between calls.
        return new InitAidListRoam(applicationId, appIdType).getAidList(transactionType, currencyCode);
    }
}
