/*
 * Supplies a default terminal transaction limit: Integer.MAX_VALUE as text.
 */
package ru.fenvavo.mpos.service.transactions.data;

public class Constants {
    public static final String defaultTerminalTransactionLimit = String.valueOf(Integer.MAX_VALUE); //none limit

}
