/*
 * Captures the inputs for a key check value comparison: the expected KCV, the key value, its
 * session and master key types, and a master key index. All fields are final and set once in the
 * constructor.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class CheckKcvCommandData extends CommandData {

    private final String kcv;
    private final String keyValue;
    private final SessionKeyType keyType;
    private final MasterKeyType masterKeyType;
    private final int masterKeyIndex;

    /**
     * masterKeyIndex comes from its own parameter, not from checkKcvData, so the same check data
     * can be paired with different master key indexes.
     */
    public CheckKcvCommandData(CheckKcvData checkKcvData, int masterKeyIndex) {
        this.kcv = checkKcvData.getKcv();
        this.keyType = checkKcvData.getKeyType();
        this.keyValue = checkKcvData.getKeyValue();
        this.masterKeyType = checkKcvData.getMasterKeyType();
        this.masterKeyIndex = masterKeyIndex;
    }

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public SessionKeyType getKeyType() {
        return keyType;
    }

    public MasterKeyType getMasterKeyType() {
        return masterKeyType;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    @Override
    public String toString() {
        // Prints *** in place of the key value and leaves out the master key index and
        // super.toString().
        return String.format("Kcv: %s, KeyValue: ***, Key type: %s, Master key type: %s",
                kcv, keyType, masterKeyType);
    }

}
