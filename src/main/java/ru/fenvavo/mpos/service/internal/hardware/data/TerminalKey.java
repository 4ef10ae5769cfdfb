/*
 * Holds one terminal key as its type, value, kcv and master key form, and TerminalKeyConverter
 * maps it to the hardware-package model. All fields are final and set only in the constructor, so
 * an instance never changes after it is built.
 */
package ru.fenvavo.mpos.service.internal.hardware.data;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;

public class TerminalKey {

    private final String value;
    private final String kcv;
    private final TerminalKeyType keyType;
    private final MasterKeyForm masterKeyForm;

    /**
     * The arguments come in the order type, value, kcv, form, which differs from the field order.
     * Nothing is checked, so null values are stored as given.
     */
    public TerminalKey(final TerminalKeyType keyType, final String value, final String kcv, final MasterKeyForm masterKeyForm) {
        this.value = value;
        this.kcv = kcv;
        this.keyType = keyType;
        this.masterKeyForm = masterKeyForm;
    }

    public String getValue() {
        return value;
    }

    public String getKcv() {
        return kcv;
    }

    public TerminalKeyType getKeyType() {
        return keyType;
    }

    public MasterKeyForm getMasterKeyForm() {
        return masterKeyForm;
    }

    @Override
    public String toString() {
        // The master key form is left out of this text, while type, value and kcv are included.
        return String.format("Type: %s, Value: %s, Kcv: %s", EmptyUtils.nonNullToString(keyType), value, kcv);
    }
}
