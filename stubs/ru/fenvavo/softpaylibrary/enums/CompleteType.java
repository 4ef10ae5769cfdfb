// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// how a completed transaction ended.
package ru.fenvavo.softpaylibrary.enums;

public enum CompleteType {
    APPROVED,
    DECLINED
}
