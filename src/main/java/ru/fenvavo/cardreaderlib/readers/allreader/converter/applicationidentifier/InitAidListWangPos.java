/*
 * Turns library AID entries into WangPos ApplicationIdentifierWangPos objects through builders,
 * supplying the factory methods InitAidList calls. Both factories join prefix and suffix into the
 * full AID, wrap the three TACs in a TerminalActionCodeData and parse the floor limit as
 * hexadecimal into both a long and an int. The contactless factory also parses the CVM limit, the
 * transaction limit and the chosen terminal capabilities as hexadecimal ints.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.TerminalActionCodeData;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;

public class InitAidListWangPos extends InitAidList<ApplicationIdentifierWangPos> {

    public InitAidListWangPos(List<ApplicationId> list, AppIdType appIdType) {
        super(list, appIdType);
    }

    @Override
    protected ApplicationIdentifierWangPos createContact(
            String aidPrefix, String aidSuffix,
            String label, String degatLabel,
            String schemaVersion, String bankName,
            String limit, String tacDenial,
            String tacOnline, String tacDefault,
            String testValue) {

        // The concatenated AID fills the first two builder arguments. The limit is read as hex, so
        // "00002710" becomes 10000; a null or non-hex limit throws NumberFormatException, and
        // values above 7FFFFFFF also fail the Integer.parseInt call.
        return new ApplicationIdentifierWangPos.Builder(aidPrefix + aidSuffix,
                aidPrefix + aidSuffix, bankName, schemaVersion,
                new TerminalActionCodeData.Builder()
                        .setTerminalActionCodeDefaultl(tacDefault)
                        .setTerminalActionCodeOnline(tacOnline)
                        .setTerminalActionCodeDenial(tacDenial)
                        .build(),
                Long.parseLong(limit, 16), 0L, 0, 0, 0L,
                Integer.parseInt(limit, 16), 0, testValue)
                .build();
    }

    @Override
    protected ApplicationIdentifierWangPos createContactLess(
            String aidPrefix, String aidSuffix,
            String label, String degatLabel,
            String schemaVersion, String bankName,
            String limit, String cvmRequiredLimit,
            String transactionLimit, String cumulativeLimit,
            String cumulativeLimitVisa,
            String terminalCapabilities,
            String additionalTerminalCapabilities,
            String otherValue,
            String tacDenial, String tacOnline,
            String tacDefault, String testValue,
            TransactionActionType operationType,
            String cL_TerminalCountryCode,
            ContactlessMode contactlessMode) {

        // Only PAYMENT keeps terminalCapabilities; REFUND, any other type or null selects the
        // additional capabilities, so the rule is the inverse test of the Aisino variant's REFUND
        // check.
        String terminalCapabilitiesValue =
                operationType == TransactionActionType.PAYMENT ?
                        terminalCapabilities :
                        additionalTerminalCapabilities;

        // Same base fields as the contact entry, plus contactless CVM limit, transaction limit and
        // capabilities, each parsed as hex; capabilities "E0F8C8" become 14743752, and any null or
        // non-hex value throws NumberFormatException.
        return new ApplicationIdentifierWangPos.Builder(aidPrefix + aidSuffix,
                aidPrefix + aidSuffix, bankName, schemaVersion,
                new TerminalActionCodeData.Builder()
                        .setTerminalActionCodeDefaultl(tacDefault)
                        .setTerminalActionCodeOnline(tacOnline)
                        .setTerminalActionCodeDenial(tacDenial)
                        .build(),
                Long.parseLong(limit, 16), 0L, 0, 0, 0L,
                Integer.parseInt(limit, 16), 0, testValue)
                .setcL_CVMLimit(Integer.parseInt(cvmRequiredLimit, 16))
                .setcL_TransLimit(Integer.parseInt(transactionLimit, 16))
                .setTerminalCapabilities(
                        Integer.parseInt(terminalCapabilitiesValue, 16))
                .build();
    }

}
