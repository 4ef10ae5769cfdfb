/*
 * Immutable terminal settings. Each null constructor argument is replaced with a default, so every
 * getter returns a non-null value.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java9.util.Optional;

public class Configuration {

    private final Boolean mandatoryFiscal;
    private final Boolean emailScreenOnOperations;
    private final ReceiptPrintingMode receiptPrintingMode;
    private final AmountInputType amountInputType;

    public Configuration(Boolean mandatoryFiscal, Boolean emailScreenOnOperations,
                         ReceiptPrintingMode receiptPrintingMode, AmountInputType amountInputType) {
        // Defaults are true, true, MANUAL and DEFAULT. For example, Configuration(null, false,
        // null, null) stores mandatoryFiscal=true, emailScreenOnOperations=false, MANUAL and
        // DEFAULT.
        this.mandatoryFiscal = Optional.ofNullable(mandatoryFiscal).orElse(true);
        this.emailScreenOnOperations = Optional.ofNullable(emailScreenOnOperations).orElse(true);
        this.receiptPrintingMode = Optional.ofNullable(receiptPrintingMode).orElse(ReceiptPrintingMode.MANUAL);
        this.amountInputType = Optional.ofNullable(amountInputType).orElse(AmountInputType.DEFAULT);
    }

    public Boolean getMandatoryFiscal() {
        return mandatoryFiscal;
    }

    public Boolean getEmailScreenOnOperations() {
        return emailScreenOnOperations;
    }

    public ReceiptPrintingMode getReceiptPrintingMode() {
        return receiptPrintingMode;
    }

    public AmountInputType getAmountInputType() {
        return amountInputType;
    }

    @Override
    public String toString() {
        // Calling getCode cannot hit null, because the constructor replaced null modes. The
        // receipt mode is labelled "SlipPrinting", and the text ends with a trailing ", ".
        return String.format("MandatoryFiscal: %s, EmailScreenOnOperations: %s, SlipPrinting: %s, AmountInputType: %s, ",
                mandatoryFiscal,
                emailScreenOnOperations,
                receiptPrintingMode.getCode(),
                amountInputType.getCode());
    }
}
