/*
 * Turns the library's AID list into Aisino ApplicationId objects by supplying the factory methods
 * that the InitAidList base class calls; the constructor only hands the source list and AppIdType
 * to that base. A contact entry gets one ContactlessLimit holding just the floor limit, with no
 * terminal capabilities and no contactless mode. A contactless entry gets all five limits, picks
 * its terminal capabilities by operation type and maps the contactless mode through
 * ContactlessModeConverterAisino. transformLimit returns its argument unchanged, so limit strings
 * keep the format they arrive in.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;

public class InitAidListAisino extends InitAidList<ApplicationId> {

    public InitAidListAisino(List<ru.fenvavo.cardreaderlib.data.ApplicationId> list, AppIdType appIdType) {
        super(list, appIdType);
    }

    @Override
    protected ApplicationId createContact(String aidPrefix, String aidSuffix,
                                          String label, String degatLabel,
                                          String schemaVersion, String bankName,
                                          String floorLimit, String tacDenial,
                                          String tacOnline, String tacDefault,
                                          String testValue) {
        // The double-brace initializer is an anonymous ArrayList subclass holding exactly one
        // limit; only the floor limit, the third argument, is set and the other four slots stay
        // null.
        ArrayList<ContactlessLimit> contactlessLimits = new ArrayList<ContactlessLimit>() {{
            add(new ContactlessLimit(null, null, floorLimit, null, null));
        }};

        // The entry is typed CONTACT, and the last two arguments, which the contactless variant
        // fills with terminal capabilities and mode, are null here.
        return new ApplicationId(aidPrefix, aidSuffix, label,
                schemaVersion, bankName, testValue, contactlessLimits, tacOnline,
                tacDenial, tacDefault, ru.fenvavo.aisino_common.data.AppIdType.CONTACT, null, null);
    }

    @Override
    protected ApplicationId createContactLess(String aidPrefix, String aidSuffix, String label, String degatLabel,
                                              String schemaVersion, String bankName, String floorLimit,
                                              String cvmRequiredLimit, String transactionLimit, String cumulativeLimit, String cumulativeLimitVisa,
                                              String terminalCapabilities, String additionalTerminalCapabilities, String otherValue, String tacDenial,
                                              String tacOnline, String tacDefault, String testValue,
                                              TransactionActionType operationType, String cL_TerminalCountryCode, ContactlessMode contactlessMode) {
        // Only REFUND selects the additional terminal capabilities; PAYMENT, any other type, or a
        // null operationType falls through to terminalCapabilities.
        String terminalCapabilitiesValue =
                operationType == TransactionActionType.REFUND ?
                        additionalTerminalCapabilities :
                        terminalCapabilities;

        // A new converter is created on each call to map the library's mode enum onto the Aisino
        // enum of the same name.
        ru.fenvavo.aisino_common.enums.ContactlessMode callBackMode =
                new ContactlessModeConverterAisino().convert(contactlessMode);

        // Argument order is transaction limit, CVM required limit, floor limit, cumulative limit,
        // then the Visa cumulative limit, matching the floor-limit slot used for contact entries.
        ArrayList<ContactlessLimit> contactlessLimits = new ArrayList<ContactlessLimit>() {{
            add(new ContactlessLimit(transactionLimit, cvmRequiredLimit, floorLimit, cumulativeLimit, cumulativeLimitVisa));
        }};

        return new ApplicationId(aidPrefix, aidSuffix, label,
                schemaVersion, bankName, testValue, contactlessLimits,
                tacOnline, tacDenial, tacDefault, ru.fenvavo.aisino_common.data.AppIdType.CONTACTLESS,
                terminalCapabilitiesValue, callBackMode);
    }

    /**
     * Identity transform: the Aisino side takes limit strings exactly as given.
     */
    @Override
    protected String transformLimit(String limit) {
        return limit;
    }
}
