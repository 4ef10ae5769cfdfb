/*
 * Copies the fields shared by card reads from the library's CommonCardData into the service-side
 * form. These are KSN, TLV, encrypted track, card number, its last four digits, holder, expiry
 * date and Mifare data, the last going through MifareDataConverter.backward.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CommonCardDataConv;

public class CommonCardDataConverter extends NullableConverter<CommonCardData, CommonCardDataConv> {

    @Override
    protected CommonCardDataConv convertForward(CommonCardData commonCardData) {
        // The result is created as a CardDataConv, so callers get the full card data type, but
        // only the common fields set below are filled and the rest keep their defaults; the
        // argument must be non-null.
        final CommonCardDataConv commonCardDataConv = new CardDataConv();

        commonCardDataConv.setKsn(commonCardData.getKsn());
        commonCardDataConv.setTlv(commonCardData.getTlv());
        commonCardDataConv.setEncryptedTrack(commonCardData.getEncryptedTrack());
        commonCardDataConv.setCardNumber(commonCardData.getCardNumber());
        commonCardDataConv.setLast4DigitsCardNumber(commonCardData.getLast4DigitsCardNumber());
        commonCardDataConv.setCardHolder(commonCardData.getCardHolder());
        commonCardDataConv.setCardExpireDate(commonCardData.getCardExpireDate());
        commonCardDataConv.setMifareData(new MifareDataConverter().backward(commonCardData.getMifareData()));

        return commonCardDataConv;
    }

}
