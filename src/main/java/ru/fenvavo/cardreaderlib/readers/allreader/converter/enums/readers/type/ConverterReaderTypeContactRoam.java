package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type;

import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;

/**
 * The interface to read on: contactless only when asked for, contact otherwise.
 */
public class ConverterReaderTypeContactRoam {
    public TypeReaderContactRoam createReaderTypeContact(ReaderTypeContact readerTypeContact) {
        return readerTypeContact == ReaderTypeContact.CONTACT_LESS
                ? TypeReaderContactRoam.CONTACTLESS
                : TypeReaderContactRoam.CONTACT;
    }
}
