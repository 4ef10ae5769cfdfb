/*
 * Wraps the Aisino library's Mifare read result in the library's MifareData, keeping only the card
 * UID.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.data;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.MifareData;

/**
 * Mifare card data from the Aisino library.
 */
public class MifareDataConverter extends NullableConverter<ru.fenvavo.aisino_common.command.results.MifareData, MifareData> {
    @Override
    protected MifareData convertForward(ru.fenvavo.aisino_common.command.results.MifareData mifareData) {
        // Any other field of the Aisino result is dropped.
        return new MifareData(mifareData.getCardUid());
    }
}
