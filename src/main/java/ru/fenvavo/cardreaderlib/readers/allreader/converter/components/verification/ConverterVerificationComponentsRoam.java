package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import com.example.dmitry.roamlib.data.external.PaymentData;

import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * The host's answer for the Roam reader's second GENERATE AC: the host's TLV, its tags and the
 * response code (the host's 8A, or the one the terminal decided itself).
 */
public class ConverterVerificationComponentsRoam extends ConverterVerificationComponents<PaymentData> {
    @Override
    public PaymentData createPaymentComponents(VerificationComponents verificationComponents,
                                               AuthorizationResponseCode authorizationResponseCode) {
        if (verificationComponents == null) {
            return null;
        }
        Map<String, String> tags = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);
        PaymentData paymentData = new PaymentData();
        paymentData.setTlv(verificationComponents.getTlv());
        paymentData.setTlvTags(tags);
        paymentData.setAuthorizationResponseCode(tags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber()));
        return paymentData;
    }
}
