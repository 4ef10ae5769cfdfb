/*
 * Builds the SoftPos TerminalKey from a TerminalKeyData. The key type is translated by
 * ConverterTerminalKeyTypeSoftPos, while the key and kcv are passed through unchanged, in that
 * constructor order.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.terminalkey.ConverterTerminalKeyTypeSoftPos;
import ru.fenvavo.softpaylibrary.data.TerminalKey;

public class ConverterTerminalKeyDataSoftPos extends NullableConverter<TerminalKeyData, TerminalKey> {

    @Override
    protected TerminalKey convertForward(TerminalKeyData value) {
        return new TerminalKey(
                new ConverterTerminalKeyTypeSoftPos().convert(value.getType()),
                value.getKey(), value.getKcv());
    }

}
