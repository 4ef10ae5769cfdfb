package ru.fenvavo.cardreaderlib.enums;

/**
 * Перечисление, включающее доступные формы мастер-ключа для обмена с устройством.
 */
public enum MasterKeyForm {
    /**
     * These constants carry no code or text, so only the constant name identifies the key form.
     */
    TLK,

    TPMK,

    TAMK,

    TDMK
}
