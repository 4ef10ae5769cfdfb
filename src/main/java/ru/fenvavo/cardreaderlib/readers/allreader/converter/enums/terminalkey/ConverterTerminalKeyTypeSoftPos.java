package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.terminalkey;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

/**
 * A terminal key type as the SoftPay library's, matched by name; a type it lacks gives null.
 */
public class ConverterTerminalKeyTypeSoftPos extends NullableConverter<TerminalKeyType, ru.fenvavo.softpaylibrary.enums.TerminalKeyType> {
    @Override
    protected ru.fenvavo.softpaylibrary.enums.TerminalKeyType convertForward(TerminalKeyType terminalKeyType) {
        for (ru.fenvavo.softpaylibrary.enums.TerminalKeyType type : ru.fenvavo.softpaylibrary.enums.TerminalKeyType.values()) {
            if (type.name().equals(terminalKeyType.name())) {
                return type;
            }
        }
        return null;
    }
}
