/*
 * Maps the library's KCV check request onto Aisino's. The KCV and key value are carried through
 * unchanged, and the key types are translated into Aisino's session and master key kinds.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv;

import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.cardreaderlib.enums.KeyType;

/**
 * The Aisino reader knows PIN and MAC keys only: other key types give null.
 */
public class AisinoCheckKcvDataConverter extends NullableConverter<CheckKcvData, ru.fenvavo.aisino_common.data.CheckKcvData> {
    @Override
    protected ru.fenvavo.aisino_common.data.CheckKcvData convertForward(CheckKcvData checkKcvData) {
        // The session type comes from the key type, and the master type comes from the separate
        // master key type; each goes through its own mapping below.
        return new ru.fenvavo.aisino_common.data.CheckKcvData(
                checkKcvData.getKcv(),
                sessionKeyType(checkKcvData.getKeyType()),
                checkKcvData.getKeyValue(),
                masterKeyType(checkKcvData.getMasterKeyType()));
    }

    private SessionKeyType sessionKeyType(KeyType keyType) {
        // TPK and TPMK both give PK, and TAK and TAMK both give AK. The master mapping below uses
        // the same grouping.
        if (keyType == KeyType.TPK || keyType == KeyType.TPMK) {
            return SessionKeyType.PK;
        }
        if (keyType == KeyType.TAK || keyType == KeyType.TAMK) {
            return SessionKeyType.AK;
        }
        return null;
    }

    private MasterKeyType masterKeyType(KeyType keyType) {
        if (keyType == KeyType.TPK || keyType == KeyType.TPMK) {
            return MasterKeyType.PK;
        }
        if (keyType == KeyType.TAK || keyType == KeyType.TAMK) {
            return MasterKeyType.AK;
        }
        return null;
    }
}
