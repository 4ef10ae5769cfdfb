/*
 * Lists the contactless reading modes, each a fixed pair of flags saying whether chip and
 * magnetic-stripe reading are allowed; FORBIDDEN allows neither.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum ContactlessMode {
    CHIP_MAGNETIC(true, true),
    CHIP(true, false),
    MAGNETIC(false, true),
    FORBIDDEN(false, false);

    private final boolean chip;
    private final boolean magnetic;

    ContactlessMode(final boolean chip, final boolean magnetic) {
        this.chip = chip;
        this.magnetic = magnetic;
    }

    public boolean isChip() {
        return chip;
    }

    public boolean isMagnetic() {
        return magnetic;
    }
}
