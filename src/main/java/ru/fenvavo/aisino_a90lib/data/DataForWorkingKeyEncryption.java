package ru.fenvavo.aisino_a90lib.data;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.enums.SessionKey;

import static ru.fenvavo.aisino_a90lib.constants.CrunchConstants.SessionDataKeyIndex;
import static ru.fenvavo.aisino_a90lib.constants.CrunchConstants.SessionMacKeyIndex;
import static ru.fenvavo.aisino_a90lib.constants.CrunchConstants.SessionPinKeyIndex;
import static ru.fenvavo.aisino_a90lib.constants.CrunchConstants.WorkingKeyDesMode;
import static ru.fenvavo.aisino_a90lib.constants.CrunchConstants.WorkingKeyType;
import static ru.fenvavo.aisino_a90lib.enums.EncryptType.DES;
import static ru.fenvavo.aisino_a90lib.enums.EncryptType.DUKPT;
import static ru.fenvavo.aisino_a90lib.enums.SessionKey.TAK;
import static ru.fenvavo.aisino_a90lib.enums.SessionKey.TDK;
import static ru.fenvavo.aisino_a90lib.enums.SessionKey.TPK;

/**
 * Данные для шифрования рабочих ключей
 * <li>{@link SessionKey#TDK} - по умолчанию DUKPT с индексом 3</li>
 * <li>{@link SessionKey#TAK} - по умолчанию DES c индексом 2</li>
 * <li>{@link SessionKey#TPK} - по умолчанию DES c индексом 1</li>
 */

public class DataForWorkingKeyEncryption {
    /**
     * Holds one entry per session key. The builder pre-fills all three, so each getter returns
     * non-null unless null was passed to an add method.
     */
    private final HashMap<SessionKey, EncryptionData> sessionKeysDataMap;

    private DataForWorkingKeyEncryption(Builder builder) {
        // The builder's map is copied so that later add calls on the same builder do not change
        // instances already built. The copy is shallow: EncryptionData entries are shared, but all
        // their fields are final.
        this.sessionKeysDataMap = (HashMap<SessionKey, EncryptionData>) builder.sessionKeysDataMap.clone();
    }

    public EncryptionData getTdkEncryptionData() {
        return sessionKeysDataMap.get(TDK);
    }

    public EncryptionData getTakEncryptionData() {
        return sessionKeysDataMap.get(TAK);
    }

    public EncryptionData getTpkEncryptionData() {
        return sessionKeysDataMap.get(TPK);
    }

    public static class Builder {
        /**
         * Defaults are TAK with DES in slot 2, TDK with DUKPT in slot 3, and TPK with DES in slot
         * 1. Each add method replaces only its own entry. The double-brace initializer makes an
         * anonymous HashMap subclass, and its clone() still casts to HashMap.
         */
        private final HashMap<SessionKey, EncryptionData> sessionKeysDataMap = new HashMap<SessionKey, EncryptionData>() {{
            put(TAK, new EncryptionData(DES, SessionMacKeyIndex));
            put(TDK, new EncryptionData(DUKPT, SessionDataKeyIndex));
            put(TPK, new EncryptionData(DES, SessionPinKeyIndex));
        }};


        /**
         * Добавляет данные для генерации и шифрования ключа TAK
         * @param encryptionData данные для генерации и шифрования ключа
         */
        public Builder addTakKeyData(EncryptionData encryptionData) {
            // Passing null stores null, and getTakEncryptionData() then returns null.
            sessionKeysDataMap.put(TAK, encryptionData);
            return this;
        }

        /**
         * Добавляет данные для генерации и шифрования ключа Data Session Key (TDK)
         * @param encryptionData данные для генерации и шифрования ключа
         */
        public Builder addTdkKeyData(EncryptionData encryptionData) {
            sessionKeysDataMap.put(TDK, encryptionData);
            return this;
        }

        public Builder addTpkKeyData(EncryptionData encryptionData){
            sessionKeysDataMap.put(TPK, encryptionData);
            return this;
        }

        /**
         * Создает {@link DataForWorkingKeyEncryption} с заданными данными
         * @return {@link DataForWorkingKeyEncryption}
         */
        public DataForWorkingKeyEncryption build() {
            return new DataForWorkingKeyEncryption(this);
        }
    }


    /**
     * Данные для генерации и шифрования ключей
     */
    public static class EncryptionData {
        private final int desMode;
        private final int masterOrWorkingFlag;
        private final EncryptType encryptType;
        private final int index;

        /**
         * @param encryptType тип шифрования ключа
         * @param index       индекс рабочего ключа
         */

        public EncryptionData(EncryptType encryptType, int index) {
            // DES mode and key type are always the working-key values (3 and 2); only the
            // encryption type and the slot vary.
            this.desMode = WorkingKeyDesMode;
            this.masterOrWorkingFlag = WorkingKeyType;
            this.encryptType = encryptType;
            this.index = index;
        }

        /**
         * Получить тип шифрования для рабочего ключа
         *
         * @return тип шифрования для рабочего ключа
         */
        public EncryptType getEncryptType() {
            return encryptType;
        }

        /**
         * Получает индекс рабочего ключа
         *
         * @return индекс
         */
        public int getIndex() {
            return index;
        }

        /**
         * Получает режим DES рабочего ключа
         */
        public int getDesMode() {
            return desMode;
        }

        /**
         * Получает флаг типа ключа (мастер или рабочий)
         */
        public int getMasterOrWorkingFlag() {
            return masterOrWorkingFlag;
        }

    }
}
