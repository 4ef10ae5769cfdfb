/*
 * Lists the operations a printing device can perform, each carrying a fixed integer code from 1 to
 * 6 that getCodeType returns.
 */
package ru.fenvavo.aisinoprinterlib.enums;

/**
 * Операции, доступные для печатающих устройств
 */
public enum TransactionType {
  INCOMING(1),
  INCOMING_REFUND(2),
  REVERSAL(3),
  EXPENSE(4),
  EXPENSE_REFUND(5),
  CORRECTION(6);

  private int codeType;

  TransactionType(int codeType) {
    this.codeType = codeType;
  }

  public int getCodeType() {
    return codeType;
  }
}
