/*
 * Roam parser variant that derives the outcome CVM from the card's own verification data instead
 * of a fixed value.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class CardDataRoam750 extends CardDataRoam {
    public CardDataRoam750(final List<BinRangePaymentSystemData> binRangePaymentSystemDataList, final ContactlessMode contactlessMode, final MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, contactlessMode, maskPanConfigurationData);
    }

    @Override
    VerificationType getVerificationType(final CardTransType cardTransType, final Map<Parameter, Object> data, final Verification verification) {
        // Each reader value is passed as its toString form, or as null when absent. CardDataRoam
        // has already cleared an all-zero pinData, so an unentered PIN arrives as null.
        // installParameters is called on the same Verification before its result is read.
        final String cvrString = (data.get(Parameter.CardholderVerificationMethodResult) != null) ? data.get(Parameter.CardholderVerificationMethodResult).toString() : null;
        final String contactlessMode = data.get(Parameter.ContactlessInformationOut) != null ? data.get(Parameter.ContactlessInformationOut).toString() : null;
        final String contactlessCapabilities = data.get(Parameter.TerminalCapabilities) != null ? data.get(Parameter.TerminalCapabilities).toString() : null;
        verification.installParameters(new VerificationTagsData(contactlessCapabilities, pinData, cvrString, contactlessMode));
        return verification.getVerificationType();
    }
}
