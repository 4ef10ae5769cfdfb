package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MifareDataConv;
import ru.fenvavo.mpos.service.transactions.data.MifareData;

/**
 * The Mifare card the reader read, as the transaction keeps it.
 */
public class MifareDataConverter extends NullableConverter<MifareDataConv, MifareData> {

    @Override
    protected MifareData convertForward(MifareDataConv item) {
        return new MifareData(item.getCardUid());
    }
}
