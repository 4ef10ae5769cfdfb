/*
 * Turns a stored ApplicationIdentifier into the ApplicationIdConv record that the card reader
 * library takes, field by field. Most string fields pass through unchanged. The type goes through
 * ApplicationIdentifierTypeConverter, and the three TAC values are grouped only when at least one
 * is set. Contactless limits go through ContactlessLimitConverter, with this converter's own limit
 * as the fallback. The contactless mode is not read from the identifier but fixed when the
 * converter is built, so one instance gives the same mode for every identifier it converts.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifier;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

public class ApplicationIdentifierConverter
        implements Converter<ApplicationIdentifier, ApplicationIdConv> {

    /**
     * Fallback limit: it becomes the only list entry when the identifier has no limits, and it
     * supplies values for empty fields inside each converted limit.
     */
    private final ContactlessLimitConv contactlessLimit;
    /**
     * Copied unchanged into every result of convert, whatever the identifier holds.
     */
    private final ContactlessModeConv contactlessMode;

    public ApplicationIdentifierConverter(
            ContactlessLimitConv contactlessLimit,
            ContactlessModeConv contactlessMode
    ) {
        this.contactlessLimit = contactlessLimit;
        this.contactlessMode = contactlessMode;
    }

    /**
     * With this constructor there is no fallback limit, so an identifier with a null or empty
     * limit list yields a list holding one null entry, and the mode is CHIP.
     */
    public ApplicationIdentifierConverter() {
        this.contactlessLimit = null;
        this.contactlessMode = ContactlessModeConv.CHIP;
    }

    @Override
    public ApplicationIdConv convert(ApplicationIdentifier applicationIdentifier) {
        String registeredAppProviderIdentifier = applicationIdentifier.getRegisteredAppProviderId();
        String proprietaryAppIdExtension = applicationIdentifier.getProprietaryAppIdExtension();
        String terminalAppVersion = applicationIdentifier.getTerminalAppVersion();
        String lowestSupportedIccAppVersion = applicationIdentifier.getLowestSupportedICCAppVersion();
        String priorityIndex = applicationIdentifier.getPriorityIndex();
        String applicationSelectFlags = applicationIdentifier.getApplicationSelectionFlags();
        AppIdTypeConv applicationIdentifierType = new ApplicationIdentifierTypeConverter().convert(applicationIdentifier.getType());
        String terminalCapabilities = applicationIdentifier.getTerminalCapabilities();
        // The refund capabilities getter feeds the variable terminalCapabilitiesOfficialApi, which
        // takes the ninth slot of the ApplicationIdConv constructor.
        String terminalCapabilitiesOfficialApi = applicationIdentifier.getTerminalCapabilitiesForRefund();
        String terminalRiskManagementData = applicationIdentifier.getTerminalRiskManagementData();
        String tlv = applicationIdentifier.getTlv();
        List<ContactlessLimitConv> arrayLimits = getArrayLimits(applicationIdentifier.getContactlessLimits(),
                this.contactlessLimit);
        TacsComponentsConv tacs = getTacs(applicationIdentifier);
        String terminalTransactionQualifiers = applicationIdentifier.getTerminalTransactionQualifiers();
        // Only the terminal transaction qualifiers come from the identifier; the other three
        // qualifier slots are passed as null.
        TransactionQualifiersConv transactionQualifiers = new TransactionQualifiersConv(terminalTransactionQualifiers,
                null, null, null);
        String additionalTerminalCapabilities = applicationIdentifier.getAdditionalTerminalCapabilities();
        String contactlessApplicationCapabilities = applicationIdentifier.getContactlessApplicationCapabilities();

        ContactlessModeConv contactlessMode = this.contactlessMode;

        // The arguments are positional and many are Strings, so swapping two still compiles; keep
        // this order in step with the ApplicationIdConv constructor parameters.
        return new ApplicationIdConv(registeredAppProviderIdentifier, proprietaryAppIdExtension, terminalAppVersion,
                lowestSupportedIccAppVersion, priorityIndex, applicationSelectFlags, applicationIdentifierType,
                terminalCapabilities, terminalCapabilitiesOfficialApi, terminalRiskManagementData, tlv,
                arrayLimits, tacs, transactionQualifiers, additionalTerminalCapabilities, contactlessApplicationCapabilities,
                contactlessMode);
    }

    /**
     * Returns null when all three TAC values are null, so the result carries no TAC group. If any
     * one is set, the group is built and the unset ones stay null. Example: denial set, online and
     * default null gives a group of (denial, null, null).
     */
    private TacsComponentsConv getTacs(ApplicationIdentifier applicationIdentifier) {
        if (applicationIdentifier.getTacDenial() != null || applicationIdentifier.getTacOnline() != null
                || applicationIdentifier.getTacDefault() != null) {
            return new TacsComponentsConv(applicationIdentifier.getTacDenial(),
                    applicationIdentifier.getTacOnline(), applicationIdentifier.getTacDefault());
        }
        return null;
    }

    /**
     * A null or empty list is replaced by a one-element list holding defaultLimit, which may
     * itself be null. Otherwise each limit is converted in list order, with defaultLimit filling
     * its empty fields.
     */
    private List<ContactlessLimitConv> getArrayLimits(List<ContactlessLimit> limits, ContactlessLimitConv defaultLimit) {
        if (limits == null || limits.isEmpty()) {
            // Capacity 1 matches the single element added below.
            List<ContactlessLimitConv> limitConvs = new ArrayList<>(1);
            limitConvs.add(defaultLimit);
            return limitConvs;
        }

        return ListConverter.wrap(new ContactlessLimitConverter(defaultLimit))
                .convertAll(limits);
    }
}
