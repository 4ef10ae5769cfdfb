/*
 * Maps the library's MasterKeyForm onto the Aisino enum of the same name for the three Aisino key
 * converters. TLK, TPMK, TAMK and TDMK become LK, PK, AK and DK.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.MasterKeyForm;

class MasterKeyFormConverterAisino extends NullableConverter<MasterKeyForm, ru.fenvavo.aisino_common.enums.MasterKeyForm> {

    @Override
    protected ru.fenvavo.aisino_common.enums.MasterKeyForm convertForward(MasterKeyForm value) {
        switch (value){
            case TLK: return ru.fenvavo.aisino_common.enums.MasterKeyForm.LK;
            case TPMK: return ru.fenvavo.aisino_common.enums.MasterKeyForm.PK;
            case TAMK: return ru.fenvavo.aisino_common.enums.MasterKeyForm.AK;
            case TDMK: return ru.fenvavo.aisino_common.enums.MasterKeyForm.DK;
            // Any other form fails with IllegalArgumentException instead of returning null.
            default:
                throw new IllegalArgumentException("Wrong master key form");
        }
    }
}
