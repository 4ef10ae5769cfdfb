// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the host's answer to an online transaction.
package ru.fenvavo.softpaylibrary.enums;

public enum HostAnswerResult {
    COMPLETE,
    DECLINE,
    UNAVAILABLE
}
