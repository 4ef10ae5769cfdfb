// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the reader
// commands (names as the card reader library matches them).
package com.example.dmitry.roamlib.external.enums;

public enum Command {
    EMVStartTransaction, EMVTransactionData, EMVCompleteTransaction, EMVTransactionStop, ReadVersion, ReadKSN,
    ReadSerialNumber, LoadPublicKey, LoadAID, Unknown
}
