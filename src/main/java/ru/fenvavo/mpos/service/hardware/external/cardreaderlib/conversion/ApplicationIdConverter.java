/*
 * Turns the service-side application identifier description into the card-reader library's
 * ApplicationId. ConfigurationDataFileConverter applies it to both its contactless and its contact
 * identifier lists. Most values are copied as they are. The type, the contactless limits, the TAC
 * components, the transaction qualifiers and the contactless mode each go through their own
 * converter first, and the limits list is converted element by element through ListConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AppIdTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ContactlessModeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class ApplicationIdConverter extends NullableConverter<ApplicationIdConv, ApplicationId> {
    @Override
    protected ApplicationId convertForward(ApplicationIdConv applicationIdConv) {
        // The constructor takes all 17 values by position, so this argument order must match its
        // parameter list exactly. Two neighbouring values of the same type, such as the two
        // terminal capability fields, would still compile if swapped but would reach the library
        // in the wrong slots. The argument is dereferenced directly, so it must not be null here.
        return new ApplicationId(applicationIdConv.getRegisteredAppProviderId(),
                                 applicationIdConv.getProprietaryAppIdExtension(),
                                 applicationIdConv.getTerminalAppVersion(),
                                 applicationIdConv.getLowestSupportedICCAppVersion(),
                                 applicationIdConv.getPriorityIndex(),
                                 applicationIdConv.getAppSelectionFlags(),
                                 new AppIdTypeConverter().convert(applicationIdConv.getType()),
                                 applicationIdConv.getTerminalCapabilities(),
                                 applicationIdConv.getTerminalCapabilitiesForRefund(),
                                 applicationIdConv.getTerminalRiskManagementData(),
                                 applicationIdConv.getTlv(),
                                 ListConverter.wrap(new ContactlessLimitConverter()).convertAll(applicationIdConv.getContactlessLimits()),
                                 new TacsComponentsConverter().convert(applicationIdConv.getTacsComponent()),
                                 new TerminalTransactionQualifiersConverter()
                                         .convert(applicationIdConv.getTransactionQualifiersConv()),
                                 applicationIdConv.getAdditionalTerminalCapabilities(),
                                 applicationIdConv.getContactlessApplicationCapabilities(),
                                 new ContactlessModeConverter().convert(applicationIdConv.getContactlessModeConv()));
    }
}
