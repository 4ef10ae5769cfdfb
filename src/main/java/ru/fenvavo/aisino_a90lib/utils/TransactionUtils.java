/*
 * Treats CANCELLATION and RETURNS as return-type transactions, and any other value, including
 * null, gives false.
 */
package ru.fenvavo.aisino_a90lib.utils;

import ru.fenvavo.aisino_common.data.TransactionType;

public class TransactionUtils {

  public static boolean isReturnsType(TransactionType transactionType) {
    return transactionType == TransactionType.CANCELLATION
        || transactionType == TransactionType.RETURNS;
  }

}
