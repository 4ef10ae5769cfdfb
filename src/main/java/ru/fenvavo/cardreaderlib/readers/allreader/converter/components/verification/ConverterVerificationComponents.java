package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AuthorizationResponseCode;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * Turns the host's answer into what one reader needs to finish the transaction.
 */
public abstract class ConverterVerificationComponents<T> {

    public abstract T createPaymentComponents(VerificationComponents verificationComponents,
                                              AuthorizationResponseCode authorizationResponseCode);

    /**
     * The host's tags by tag number. A response code the terminal decided itself replaces the
     * host's 8A. Unparsable TLV gives only that code.
     */
    protected Map<String, String> createMapTagsFromTlv(VerificationComponents verificationComponents,
                                                       AuthorizationResponseCode authorizationResponseCode) {
        Map<String, String> tags = new HashMap<>();
        String tlv = verificationComponents.getTlv();
        if (tlv != null && !tlv.isEmpty()) {
            try {
                tags.putAll(TagUtils.parseWithUniqueTags(tlv));
            } catch (Exception e) {
                Logger.w(e);
            }
        }
        if (authorizationResponseCode != null) {
            tags.put(BaseEmvTag.AuthorizationResponseCode.getTagNumber(), authorizationResponseCode.getHexValue());
        }
        return tags;
    }
}
