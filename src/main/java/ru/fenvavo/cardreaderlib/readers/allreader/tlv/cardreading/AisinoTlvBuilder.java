/*
 * Supplies TlvBuilder with the tag map for an Aisino card read. It casts the input to
 * GetCardDataResult and passes that result's encrypted TLV, KSN and clear data length to
 * CustomTagsHelper, which builds the custom payment tags.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.cardreading;

import java.util.Map;

import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.CustomTagsHelper;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;

public class AisinoTlvBuilder extends TlvBuilder {

    @Override
    protected Map<String, String> convertMapTags(Object object) {
        GetCardDataResult getCardDataResult = (GetCardDataResult) object;
        return new CustomTagsHelper().createCustomCardReadingPaymentTagsInTlv(
                getCardDataResult.getEncryptedTlv(),
                getCardDataResult.getKsn(), getCardDataResult.getClearEncryptedDataLength());
    }
}
