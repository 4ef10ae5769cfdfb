// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the reader error
// codes (names as the card reader library matches them).
package com.example.dmitry.roamlib.external.enums;

public enum ErrorCode {
    CommandNotValidAtThisPointE2E, CardReaderNotConnected, DeviceBusy, TimeoutExpired, ReaderDisconnected,
    BatteryTooLowError, SwipedCardReadError, ApplicationBlocked, CardBlocked, CardExpired, PINEntryCancelled,
    PINBypassed, DuplicateAID, TransactionDeclined, Unknown
}
