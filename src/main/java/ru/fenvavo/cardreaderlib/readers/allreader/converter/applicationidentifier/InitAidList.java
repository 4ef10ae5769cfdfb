/*
 * Turns the library's application ID records into reader-specific AID objects of type T.
 * getAidList calls getInstallAid for each record. That method reads the TACs and application
 * fields, picks the contactless limit block for the currency code, converts each limit to an
 * eight-character string, and passes everything to createContact or createContactLess, chosen by
 * the AID type fixed at construction. Subclasses supply both factories and may override how limits
 * are converted.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import java9.util.function.Function;
import java9.util.stream.StreamSupport;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.readers.allreader.common.StringFormater;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.RefactorUtils;

public abstract class InitAidList<T> {

    private List<ApplicationId> aids;
    private AppIdType typeAid;

    public InitAidList(final List<ApplicationId> applicationId, final AppIdType appIdType) {
        typeAid = appIdType;
        aids = applicationId;
    }

    /**
     * Returns null when built with a null list. Otherwise it returns a fresh list in input order,
     * skipping entries for which the factory returned null; transType reaches only contactless
     * AIDs and currencyCode only the limit lookup.
     */
    public List<T> getAidList(TransactionType transType, String currencyCode) {
        if (aids == null) {
            return null;
        }

        List<T> list = new ArrayList<>();

        for (int i = 0; i < aids.size(); i++) {
            final T aid = getInstallAid(aids.get(i), transType, currencyCode);
            if (aid != null) {
                list.add(aid);
            }
        }

        return list;
    }

    public T getInstallAid(ApplicationId aid, TransactionType transType, String currencyCode) {
        TacsComponents tacs = aid.getTacsComponents();

        String tacDenial = RefactorUtils.startElvisChain(tacs)
                .next(TacsComponents::getTacDenial)
                .get();

        String tacOnline = RefactorUtils.startElvisChain(tacs)
                .next(TacsComponents::getTacOnline)
                .get();

        String tacDefault = RefactorUtils.startElvisChain(tacs)
                .next(TacsComponents::getTacDefault)
                .get();

        String terminalRisk = aid.getTerminalRiskManagementData();

        String registeredAppProviderId = aid.getRegisteredAppProviderId();
        String proprietaryAppIdExtension = aid.getProprietaryAppIdExtension();
        String terminalAppVersion = aid.getTerminalAppVersion();
        String lowerVersionAppIcc = aid.getLowestSupportedICCAppVersion();
        String priorityIndex = aid.getPriorityIndex();
        String appSelectorIndicator = aid.getAppSelectionFlags();
        String tag9f6d_app_capabilities = aid.getContactlessApplicationCapabilities();

        // The terminal floor limit is computed once and shared by both factories. With no matching
        // block, every extractor is skipped and convertLimit receives null.
        ContactlessLimit contactlessLimit = searchLimit(aid.getContactlessLimits(), currencyCode);
        String terminalFloorLimit = formContactlessLimit(contactlessLimit, ContactlessLimit::getTerminalFloorLimit);

        // Only AppIdType.CONTACT picks createContact, and any other value, null included, builds a
        // contactless AID. The TLV goes through DefaultTlvAppender only when present, and the
        // action type comes from TransactionType.determineActionType.
        return (T) ((typeAid == AppIdType.CONTACT)
                ? createContact(
                registeredAppProviderId,
                proprietaryAppIdExtension,
                terminalAppVersion,
                lowerVersionAppIcc,
                priorityIndex,
                appSelectorIndicator,
                terminalFloorLimit,
                tacDenial,
                tacOnline,
                tacDefault,
                terminalRisk)
                : createContactLess(
                registeredAppProviderId,
                proprietaryAppIdExtension,
                terminalAppVersion,
                lowerVersionAppIcc,
                priorityIndex,
                appSelectorIndicator,
                formContactlessLimit(contactlessLimit, ContactlessLimit::getContactlessFloorLimit),
                formContactlessLimit(contactlessLimit, ContactlessLimit::getCvmRequiredLimit),
                formContactlessLimit(contactlessLimit, ContactlessLimit::getContactlessTransactionLimit),
                terminalFloorLimit,
                formContactlessLimit(contactlessLimit, ContactlessLimit::getOdcvmTransactionLimit),
                aid.getTerminalCapabilities(),
                aid.getTerminalCapabilitiesForRefund(),
                ((aid.getTlv() != null) ? DefaultTlvAppender.addElementsTlv(aid.getTlv()) : null),
                tacDenial,
                tacOnline,
                tacDefault,
                terminalRisk,
                TransactionType.determineActionType(transType),
                tag9f6d_app_capabilities,
                aid.getContactlessMode()));
    }

    /**
     * Applies the extractor only when a limit block exists, then passes the converted value to
     * StringFormater.addZero with a width of 8.
     */
    private String formContactlessLimit(ContactlessLimit limit, Function<ContactlessLimit, String> limitExtractor) {
        final String contactlessFloorLimit;
        if (limit != null) {
            contactlessFloorLimit = limitExtractor.apply(limit);
        } else {
            contactlessFloorLimit = null;
        }
        return StringFormater.addZero(convertLimit(contactlessFloorLimit), 8);
    }

    protected String convertLimit(String limit) {
        // Values that EmptyUtil treats as empty become eight zero characters, and anything else
        // goes through transformLimit.
        return (EmptyUtil.notEmpty(limit)) ? transformLimit(limit) : "00000000";
    }

    /**
     * Parses the limit as a decimal int and returns lower-case hex without padding, so "1000"
     * gives "3e8". Text that is not an int throws NumberFormatException, which nothing in this
     * class catches.
     */
    protected String transformLimit(String limit) {
        return Integer.toHexString(Integer.parseInt(limit));
    }

    /**
     * A null list gives null. Without a currency code, or with a single block that has no
     * currency, the first block is used. Otherwise the first block whose currency equals the code
     * is returned, else null: one block for "111" asked for "222" gives null. An empty list gives
     * null when a code is given but throws IndexOutOfBoundsException without one.
     */
    private ContactlessLimit searchLimit(List<ContactlessLimit> list, String currencyCode) {
        if (list == null) {
            return null;
        }

        if ((currencyCode != null) && ((list.size() != 1) || (list.get(0).getCurrencyCode() != null))) {
            return StreamSupport.stream(list)
                    .filter(limits -> currencyCode.equals(limits.getCurrencyCode()))
                    .findFirst()
                    .orElse(null);
        }
        return list.get(0);
    }

    /**
     * getInstallAid fills these in order with the registered provider ID, proprietary extension,
     * terminal app version, lowest supported ICC version, priority index, selection flags,
     * terminal floor limit, the denial, online and default TACs, and terminal risk management
     * data.
     */
    protected abstract T createContact(
            String aid,
            String appId,
            String appVersion,
            String kernelId,
            String appPriority,
            String path,
            String floorLimit,
            String denial,
            String online,
            String defaultCode,
            String defaultDDOL
    );

    /**
     * getInstallAid passes, in order, the same six application fields, then the contactless floor,
     * CVM required, contactless transaction, terminal floor and ODCVM limits. After those come
     * terminal and refund capabilities, the TLV with defaults or null, the three TACs, risk data,
     * the action type, application capabilities and the contactless mode.
     */
    protected abstract T createContactLess(
            String aid,
            String appId,
            String appVersion,
            String kernelId,
            String appPriority,
            String path,
            String floorLimit,
            String floorLimitCVM,
            String limitContactless,
            String rdCvm,
            String odcvmTransLimit,
            String terminalCaps,
            String refundCaps,
            String topSecretTransCaps,
            String denial,
            String online,
            String default_code,
            String defaultDDOL,
            TransactionActionType transAction,
            String appCapabilities,
            ContactlessMode contactlessMode
    );
}
