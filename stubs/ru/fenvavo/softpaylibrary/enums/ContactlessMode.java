// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// which contactless interfaces an application may use.
package ru.fenvavo.softpaylibrary.enums;

public enum ContactlessMode {
    CHIP_MAGNETIC,
    CHIP,
    MAGNETIC,
    FORBIDDEN
}
