/*
 * Turns a terminal master key into an Aisino MasterKeyDto. The key, kcv and converted master form
 * go into KeyData, and the key type is mapped separately by convertKeyType.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

public class MasterKeyConverterAisino extends NullableConverter<TerminalKeyData, MasterKeyDto> {

    @Override
    protected MasterKeyDto convertForward(TerminalKeyData value) {
        // Constructor arguments are evaluated left to right, so an unsupported master form throws
        // before the key type is checked.
        return new MasterKeyDto(new KeyData(
                value.getKey(),
                value.getKcv(),
                new MasterKeyFormConverterAisino().convert(value.getMasterForm())),
                convertKeyType(value.getType()));
    }

    /**
     * Only TMDK, TMPK and TMAK are accepted, and they become DK, PK and AK; any other type throws.
     */
    private MasterKeyType convertKeyType(TerminalKeyType value) {
        switch (value) {
            case TMDK:
                return MasterKeyType.DK;
            case TMPK:
                return MasterKeyType.PK;
            case TMAK:
                return MasterKeyType.AK;
            default:
                throw new IllegalArgumentException("Wrong master key type");
        }
    }

}
