package ru.fenvavo.aisino_a90lib.helper.contactless.enums;

/**
 * Kernel that accepted the card at application selection; Error when none did.
 */
public enum ContactlessSelectApplicationCode {
    PayPass,
    PayWave,
    QuickPass,
    ExpressPay,
    Mir,
    Error
}
