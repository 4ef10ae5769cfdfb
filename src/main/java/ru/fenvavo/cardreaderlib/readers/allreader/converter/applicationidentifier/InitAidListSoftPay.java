/*
 * Turns library AID entries into SoftPay ApplicationId objects through the factory methods
 * InitAidList calls, with the constructor passing the source list and AppIdType straight to the
 * base class. The contactless factory packs all five limits into one ContactlessLimit, maps the
 * contactless mode through ContactlessModeConverterSoftpos and forwards the terminal country code.
 * transformLimit returns limits unchanged.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;
import ru.fenvavo.softpaylibrary.data.aid.ContactlessLimit;

public class InitAidListSoftPay extends InitAidList<ApplicationId> {

    public InitAidListSoftPay(List<ru.fenvavo.cardreaderlib.data.ApplicationId> list, AppIdType appIdType) {
        super(list, appIdType);
    }

    @Override
    protected ApplicationId createContactLess(String aidPrefix,
                                              String aidSuffix,
                                              String label,
                                              String degatLabel,
                                              String schemaVersion,
                                              String bankName,
                                              String floorLimit,
                                              String cvmRequiredLimit,
                                              String transactionLimit,
                                              String cumulativeLimit,
                                              String cumulativeLimitVisa,
                                              String terminalCapabilities,
                                              String additionalTerminalCapabilities,
                                              String otherValue,
                                              String tacDenial,
                                              String tacOnline,
                                              String tacDefault,
                                              String testValue,
                                              TransactionActionType operationType,
                                              String cL_TerminalCountryCode,
                                              ContactlessMode contactlessMode) {

        // A fresh converter per call maps the library's mode enum to the SoftPay enum.
        ru.fenvavo.softpaylibrary.enums.ContactlessMode callBackMode =
                new ContactlessModeConverterSoftpos().convert(contactlessMode);

        // Unlike the Aisino variant, both terminalCapabilities and additionalTerminalCapabilities
        // are passed through as separate arguments instead of one being chosen by operation type;
        // the null sits between the CONTACTLESS type and the capabilities.
        return new ApplicationId(aidPrefix, aidSuffix, label,
                schemaVersion, bankName, testValue, new ArrayList<ContactlessLimit>() {{
            // Single-element list in the order transaction limit, CVM required limit, floor limit,
            // cumulative limit, Visa cumulative limit.
            add(new ContactlessLimit(transactionLimit, cvmRequiredLimit, floorLimit, cumulativeLimit, cumulativeLimitVisa));
        }}, tacOnline, tacDenial, tacDefault, ru.fenvavo.softpaylibrary.data.aid.AppIdType.CONTACTLESS, null,
                terminalCapabilities, additionalTerminalCapabilities, callBackMode, cL_TerminalCountryCode);
    }

    @Override
    protected ApplicationId createContact(String aidPrefix, String aidSuffix, String label, String degatLabel, String schemaVersion, String bankName, String limit, String tacDenial, String tacOnline, String tacDefault, String testValue) {
        return null;
    }

    /**
     * Limits reach the SoftPay objects in their incoming format.
     */
    @Override
    protected String transformLimit(String limit) {
        return limit;
    }

}
