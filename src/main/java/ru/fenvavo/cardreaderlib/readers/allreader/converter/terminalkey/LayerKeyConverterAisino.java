/*
 * Wraps a layer key of type TLK into the Aisino LayerKeyDto, carrying the key, kcv and converted
 * master form inside a KeyData.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

public class LayerKeyConverterAisino extends NullableConverter<TerminalKeyData, LayerKeyDto> {

    @Override
    protected LayerKeyDto convertForward(TerminalKeyData value) {
        // Any other key type is rejected with IllegalArgumentException before anything is
        // converted, so master and session keys cannot go down this path.
        if (value.getType() != TerminalKeyType.TLK) {
            throw new IllegalArgumentException("Wrong layer key type");
        }
        return new LayerKeyDto(new KeyData(
                value.getKey(),
                value.getKcv(),
                new MasterKeyFormConverterAisino().convert(value.getMasterForm())));
    }

}
