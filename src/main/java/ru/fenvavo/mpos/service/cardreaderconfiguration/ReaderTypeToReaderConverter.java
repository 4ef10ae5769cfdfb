package ru.fenvavo.mpos.service.cardreaderconfiguration;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * A reader entry for a reader type the host allows: its type, with the type's name as the info.
 */
public class ReaderTypeToReaderConverter extends NullableConverter<CardReaderTypes.ReaderType, Reader> {

    @Override
    protected Reader convertForward(CardReaderTypes.ReaderType readerType) {
        Reader reader = new Reader();
        reader.setCardReaderType(readerType.getCardReaderType());
        reader.setInfo(readerType.getName());
        return reader;
    }
}
