/*
 * Builds the TLV string handed back to the Red reader. The merged tag map from the base class
 * supplies 8A, 91, 71 and 72, and any other host tag is dropped.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * The TLV the Red reader takes back after going online: response code (8A), issuer
 * authentication data (91) and issuer scripts (71, 72). Without a response code from the host, an
 * approval is sent as "00" and anything else as "05" (ASCII, as hex).
 */
public class ConverterVerificationComponentsRed extends ConverterVerificationComponents<String> {

    static final String APPROVED = "3030";
    static final String DECLINED = "3035";

    @Override
    public String createPaymentComponents(VerificationComponents verificationComponents,
                                          AuthorizationResponseCode authorizationResponseCode) {
        if (verificationComponents == null) {
            return null;
        }
        Map<String, String> tags = createMapTagsFromTlv(verificationComponents, authorizationResponseCode);
        String responseCode = tags.get(BaseEmvTag.AuthorizationResponseCode.getTagNumber());
        // The fallback is needed only when neither the host TLV nor the terminal supplied 8A. For
        // example, a host TLV holding just 91 with a COMPLETE result gives 8A with "3030",
        // followed by 91.
        if (responseCode == null) {
            responseCode = verificationComponents.getHostAnswerResult() == HostAnswerResult.COMPLETE ? APPROVED : DECLINED;
        }
        // 8A is always written first, then 91, 71 and 72 in that fixed order, whatever their order
        // in the host TLV.
        StringBuilder tlv = new StringBuilder(TagUtils.buildTLVForTag(BaseEmvTag.AuthorizationResponseCode.getTagNumber(), responseCode));
        appendIfPresent(tlv, tags, BaseEmvTag.IssuerAuthenticationData.getTagNumber());
        appendIfPresent(tlv, tags, BaseEmvTag.IssuerScript1.getTagNumber());
        appendIfPresent(tlv, tags, BaseEmvTag.IssuerScript2.getTagNumber());
        return tlv.toString();
    }

    /**
     * Tags missing from the map are skipped, so a host answer without issuer scripts yields no
     * empty 71 or 72 element.
     */
    private void appendIfPresent(StringBuilder tlv, Map<String, String> tags, String tag) {
        if (tags.get(tag) != null) {
            tlv.append(TagUtils.buildTLVForTag(tag, tags.get(tag)));
        }
    }
}
