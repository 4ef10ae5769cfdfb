/*
 * Roam parser variant whose verification always yields SIGN, whatever card type, data or
 * verification is passed in. All other parsing comes unchanged from CardDataRoam.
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

public class CardDataRoam350 extends CardDataRoam {

    public CardDataRoam350(final List<BinRangePaymentSystemData> binRangePaymentSystemDataList, final ContactlessMode contactlessMode, final MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, contactlessMode, maskPanConfigurationData);
    }

    @Override
    VerificationType getVerificationType(final CardTransType cardTransType, final Map<Parameter, Object> data, final Verification verification) {
        // Reached only when CardDataRoam found a Verification for the card type. The returned SIGN
        // is then converted into the outcome CVM.
        return VerificationType.SIGN;
    }
}
