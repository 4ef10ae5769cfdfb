/*
 * Turns a terminal session key into an Aisino SessionKeyDto. It pairs a KeyData of key, kcv and
 * converted master form with a mapped session key type, mirroring the master key converter but
 * accepting the session types.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

public class SessionKeyConverterAisino extends NullableConverter<TerminalKeyData, SessionKeyDto> {

    @Override
    protected SessionKeyDto convertForward(TerminalKeyData value) {
        return new SessionKeyDto(new KeyData(
                value.getKey(),
                value.getKcv(),
                new MasterKeyFormConverterAisino().convert(value.getMasterForm())),
                convertKeyType(value.getType()));
    }

    /**
     * TDK, TPK and TAK become DK, PK and AK; master or layer types such as TMDK or TLK throw
     * IllegalArgumentException.
     */
    private SessionKeyType convertKeyType(TerminalKeyType value) {
        switch (value) {
            case TDK:
                return SessionKeyType.DK;
            case TPK:
                return SessionKeyType.PK;
            case TAK:
                return SessionKeyType.AK;
            default:
                throw new IllegalArgumentException("Wrong session key type");
        }
    }

}
