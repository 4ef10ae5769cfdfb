/*
 * Converts a MIFARE card's UID between the service and the reader library in both directions; the
 * UID is the only value carried, so nothing else survives a round trip.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.MifareData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;

public class MifareDataConverter extends NullableConverterDuo<MifareDataConv, MifareData> {
    @Override
    protected MifareData convertForward(MifareDataConv conv) {
        return new MifareData(conv.getCardUid());
    }

    @Override
    protected MifareDataConv convertBackward(MifareData mifareData) {
        return new MifareDataConv(mifareData.getCardUid());
    }
}
