// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): which contactless
// interfaces (chip, magnetic stripe emulation) the reader may use.
package com.example.dmitry.roamlib.enums;

public enum ContactlessModeRoam {
    CHIP_MAGNETIC(true, true),
    CHIP(true, false),
    MAGNETIC(false, true),
    FORBIDDEN(false, false);

    private final boolean chip;
    private final boolean magnetic;

    ContactlessModeRoam(boolean chip, boolean magnetic) {
        this.chip = chip;
        this.magnetic = magnetic;
    }

    public static ContactlessModeRoam getContactLessMode(boolean chip, boolean magnetic) {
        for (ContactlessModeRoam mode : values()) {
            if (mode.chip == chip && mode.magnetic == magnetic) {
                return mode;
            }
        }
        return FORBIDDEN;
    }
}
