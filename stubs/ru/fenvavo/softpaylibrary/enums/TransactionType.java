// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the transaction type.
package ru.fenvavo.softpaylibrary.enums;

public enum TransactionType {
    PURCHASE,
    REFUND,
    CANCEL
}
