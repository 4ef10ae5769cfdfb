/*
 * Immutable holder for a key string, its kcv and a MasterKeyForm, all set in the constructor and
 * read back through getters.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.MasterKeyForm;

/**
 * Класс хранит данные ключа
 */
public class KeyData {
    private final String key;
    private final String kcv;
    private final MasterKeyForm masterKeyForm;

    public KeyData(String key, String kcv, MasterKeyForm masterKeyForm) {
        this.key = key;
        this.kcv = kcv;
        this.masterKeyForm = masterKeyForm;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }

    public MasterKeyForm getMasterKeyForm() {
        return masterKeyForm;
    }

    /**
     * The output leaves out the key field and shows only kcv and masterKeyForm.
     */
    @Override
    public String toString() {
        return "KeyData{" +
                "kcv='" + kcv + '\'' +
                "masterKeyForm='" + masterKeyForm + '\'' +
                '}';
    }
}
