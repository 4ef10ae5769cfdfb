/*
 * Maps the service's CardReaderType enum onto the reader library's ReaderType, constant by
 * constant with matching names. HardwareModuleImpl uses it to activate a reader from a
 * service-level type.
 */
package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class CardReaderTypeConverter implements Converter<CardReaderType, ReaderType> {

    @Override
    public ReaderType convert(CardReaderType toConvert) {
        // A null input yields UNKNOWN instead of reaching the switch, where a null enum would
        // throw a NullPointerException.
        if (toConvert == null) return ReaderType.UNKNOWN;
        switch (toConvert) {
            case CCT_RED:
                return ReaderType.CCT_RED;
            case ROAM_DATA:
                return ReaderType.ROAM_DATA;
            case ROAM_PAD:
                return ReaderType.ROAM_PAD;
            case SPIRE:
                return ReaderType.SPIRE;
            case ROAM_PAD_NFC:
                return ReaderType.ROAM_PAD_NFC;
            case WANG_POS:
                return ReaderType.WANG_POS;
            case FAKE_READER:
                return ReaderType.FAKE_READER;
            case AISINO:
                return ReaderType.AISINO;
            case AISINO_A70:
                return ReaderType.AISINO_A70;
            case AISINO_A80:
                return ReaderType.AISINO_A80;
            case AISINO_A90:
                return ReaderType.AISINO_A90;
            case SOFT_PAY:
                return ReaderType.SOFT_PAY;
            // Any CardReaderType constant without its own case falls through to UNKNOWN, so a new
            // reader type needs a case here to map to a real ReaderType.
            default:
                return ReaderType.UNKNOWN;
        }
    }

}
