package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.MasterKeyForm;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

/**
 * Данные по ключу терминала.
 */
public class TerminalKeyData {
    /**
     * Тип ключа загруженного в хранилище терминала
     */
    private final TerminalKeyType type;
    /**
     * Зашифрованное значение ключа
     */
    private final String key;
    /**
     * Контрольная сумма ключа
     */
    private final String kcv;
    /**
     * Форма передачи мастер-ключа. Enum MasterKeyForm.
     */
    private final MasterKeyForm masterForm;

    /**
     * Конструктор объекта данных ключа терминала.
     *
     * @param type       Тип ключа загруженного в хранилище терминала.
     * @param key        Зашифрованное значение ключа.
     * @param kcv        Контрольная сумма ключа.
     * @param masterForm Форма передачи мастер-ключа.
     */
    public TerminalKeyData(TerminalKeyType type, String key, String kcv, MasterKeyForm masterForm) {
        // Values are stored as given, and any argument may be null.
        this.type = type;
        this.key = key;
        this.kcv = kcv;
        this.masterForm = masterForm;
    }

    /**
     * Тип ключа загруженного в хранилище терминала.
     *
     * @return Тип ключа загруженного в хранилище терминала.
     */
    public TerminalKeyType getType() {
        return type;
    }

    /**
     * Зашифрованное значение ключа.
     *
     * @return Зашифрованное значение ключа.
     */
    public String getKey() {
        return key;
    }

    /**
     * Контрольная сумма ключа.
     *
     * @return Контрольная сумма ключа.
     */
    public String getKcv() {
        return kcv;
    }

    /**
     * Форма передачи мастер-ключа.
     *
     * @return Форма передачи мастер-ключа. Enum.
     */
    public MasterKeyForm getMasterForm() {
        return masterForm;
    }

    /**
     * There is no equals or hashCode override, so two instances with identical values are unequal
     * and hash by identity.
     */
    @Override
    public String toString() {
        // The key value is left out of this string. Only type, kcv and master key form are
        // printed.
        return "TerminalKeyData{" +
                "terminalKeyType=" + type +
                ", kcv='" + kcv + '\'' +
                ", masterKeyForm='" + masterForm + '\'' +
                '}';
    }
}
