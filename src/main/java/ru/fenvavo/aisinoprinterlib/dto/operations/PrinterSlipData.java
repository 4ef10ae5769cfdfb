/*
 * Holds the data needed to print a slip: the amount, the transaction type and details, the
 * merchant data, the cashier name and three flags. Instances come only from the nested Builder.
 * Its chained setters collect the values, and its build call copies them into final fields through
 * the private constructor. Nothing is validated, so a field that is never set stays null, or false
 * for the flags.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.dto.data.CurrencyAmount;
import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.data.TransactionData;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;

/**
 * DTO с данными слипа
 */
public class PrinterSlipData extends PrinterOperationData {

  private final CurrencyAmount currencyAmount;
  private final TransactionType transactionType;
  private final TransactionData transactionData;
  private final MerchantData merchantData;
  private final boolean newCheck;
  private final boolean cash;
  private final String cashierName;
  private final boolean shouldReceiptSignedByCashier;

  /**
   * Copies each builder field once. Because the fields are final and the builder is only read
   * here, setting a value on the same builder after build affects instances built later but not
   * this one. The referenced objects themselves are still shared between the builder and every
   * instance built from it.
   */
  private PrinterSlipData(Builder builder) {
    this.currencyAmount = builder.currencyAmount;
    this.transactionType = builder.transactionType;
    this.transactionData = builder.transactionData;
    this.merchantData = builder.merchantData;
    this.newCheck = builder.newCheck;
    this.cash = builder.cash;
    this.cashierName = builder.cashierName;
    this.shouldReceiptSignedByCashier = builder.shouldReceiptSignedByCashier;
  }

  public CurrencyAmount getCurrencyAmount() {
    return currencyAmount;
  }

  public TransactionType getTransactionType() {
    return transactionType;
  }

  public TransactionData getTransactionData() {
    return transactionData;
  }

  public MerchantData getMerchantData() {
    return merchantData;
  }

  public boolean isNewCheck() {
    return newCheck;
  }

  public boolean isCash() {
    return cash;
  }

  public String getCashierName() {
    return cashierName;
  }

  public boolean isShouldReceiptSignedByCashier() {
    return shouldReceiptSignedByCashier;
  }

  @Override
  public String toString() {
    // Only the cashier name is wrapped in single quotes, so a null name prints as 'null'. The
    // nested objects print through their own toString.
    return "PrinterSlipData{" +
        "currencyAmount=" + currencyAmount +
        ", transactionType=" + transactionType +
        ", transactionData=" + transactionData +
        ", merchantData=" + merchantData +
        ", newCheck=" + newCheck +
        ", cash=" + cash +
        ", cashierName='" + cashierName + '\'' +
        ", shouldReceiptSignedByCashier=" + shouldReceiptSignedByCashier +
        '}';
  }

  /**
   * Each setter stores one value and returns this builder, so calls can be chained in any order. A
   * setter called twice keeps the last value. Fields left unset default to null, or to false for
   * the booleans.
   */
  public static class Builder {
    private CurrencyAmount currencyAmount;
    private TransactionType transactionType;
    private TransactionData transactionData;
    private MerchantData merchantData;
    private boolean newCheck;
    private boolean cash;
    private String cashierName;
    private boolean shouldReceiptSignedByCashier;

    public Builder currencyAmount(CurrencyAmount currencyAmount) {
      this.currencyAmount = currencyAmount;
      return this;
    }

    public Builder transactionType(TransactionType transactionType) {
      this.transactionType = transactionType;
      return this;
    }

    public Builder transactionData(TransactionData transactionData) {
      this.transactionData = transactionData;
      return this;
    }

    public Builder merchantData(MerchantData merchantData) {
      this.merchantData = merchantData;
      return this;
    }

    public Builder newCheck(boolean newCheck) {
      this.newCheck = newCheck;
      return this;
    }

    public Builder cash(boolean cash) {
      this.cash = cash;
      return this;
    }

    public Builder cashierName(String cashierName) {
      this.cashierName = cashierName;
      return this;
    }

    public Builder shouldReceiptSignedByCashier(boolean shouldReceiptSignedByCashier) {
      this.shouldReceiptSignedByCashier = shouldReceiptSignedByCashier;
      return this;
    }

    /**
     * Performs no checks, so build can be called with nothing set and then returns an instance
     * holding only nulls and false flags.
     */
    public PrinterSlipData build() {
      return new PrinterSlipData(this);
    }
  }
}
