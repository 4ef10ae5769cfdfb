/*
 * Turns slip, fiscal, correction, goods and reconciliation data into printable text lines. Each
 * public method starts a new list, appends lines in a fixed order and returns it; there is no
 * shared state. The two add helpers drop null or empty values, so missing fields simply leave no
 * line. Every amount goes through formatMinor, and formatAmount also appends the currency code.
 * fiscalLines starts from goodsLines, and every section header comes from operationName.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationOperationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;

/**
 * Lays out slips, receipts and reports as lines of plain text for printers that print text.
 * Amounts are in minor units and are written with the currency's exponent ("12.50 RUB").
 */
public final class TextReceiptFormatter {

    /**
     * Only static methods are offered, so no instance is ever needed.
     */
    private TextReceiptFormatter() {
    }

    /**
     * Merchant and transaction blocks are optional: if either is null its lines are left out, but
     * the operation and amount lines are still printed. The slip ends with ORIGINAL or COPY.
     */
    public static List<String> slipLines(InternalSlipData slip, int slipNumber) {
        List<String> lines = new ArrayList<>();
        FiscalPrinterMerchantData merchant = slip.getMerchantData();
        if (merchant != null) {
            add(lines, merchant.getMerchantName());
            add(lines, merchant.getMerchantAddress());
            add(lines, "MERCHANT ID", merchant.getMerchantId());
            add(lines, "INN", merchant.getMerchantInn());
        }
        TransactionSlipData data = slip.getTransactionSlipData();
        if (data != null) {
            add(lines, "TERMINAL", data.getTerminalNumber());
            add(lines, "DATE", data.getTransactionDate());
        }
        lines.add(operationName(slip.getTransactionType()));
        // A missing amount still prints this line, as "AMOUNT: " with nothing after it, because
        // formatAmount returns an empty string.
        lines.add("AMOUNT: " + formatAmount(slip.getCurrencyAmount()));
        if (data != null) {
            add(lines, "CARD", data.getPan());
            add(lines, "TYPE", data.getTypeCard());
            add(lines, "CARDHOLDER", data.getCardHolderName());
            add(lines, "AID", data.getApplicationId());
            add(lines, "APP", data.getApplicationLabel());
            add(lines, "TVR", data.getTerminalVerificationResults());
            add(lines, "RRN", data.getRrn());
            add(lines, "AUTH CODE", data.getAuthCode());
            add(lines, "RESPONSE", data.getHostResultCode());
            // The status and the verification method are printed by their enum constant names, so
            // renaming a constant changes the slip text.
            if (data.getTransactionStatus() != null) {
                lines.add(data.getTransactionStatus().name());
            }
            if (data.getTypeVerification() != null) {
                lines.add("CVM: " + data.getTypeVerification().name());
            }
        }
        if (slip.isShouldReceiptSignedByCashier()) {
            lines.add("CASHIER SIGNATURE ________");
        }
        add(lines, "CASHIER", slip.getCashierName());
        // Slip 1 of a new check prints ORIGINAL; slip 2, or any slip of a check that is not new,
        // prints COPY.
        lines.add(slipNumber > 1 || !slip.isNewCheck() ? "COPY" : "ORIGINAL");
        return lines;
    }

    public static List<String> fiscalLines(InternalFiscalData fiscalData) {
        // The goods lines are copied into a fresh list so the payment kind and contact lines can
        // be appended after them.
        List<String> lines = new ArrayList<>(goodsLines(fiscalData.getPrinterTransactionType(), fiscalData.getProductsAndTransactionData()));
        lines.add(fiscalData.isCash() ? "CASH" : "ELECTRONIC");
        add(lines, "EMAIL", fiscalData.getEmail());
        add(lines, "PHONE", fiscalData.getPhone());
        return lines;
    }

    /**
     * The CORRECTION header is always first, and the type and sign lines appear only when set. The
     * amount line is printed even when the amount is null.
     */
    public static List<String> correctionLines(InternalCorrectionData correctionData) {
        List<String> lines = new ArrayList<>();
        lines.add("CORRECTION");
        if (correctionData.getCorrectionType() != null) {
            lines.add("TYPE: " + correctionData.getCorrectionType().name());
        }
        if (correctionData.getAccountingSign() != null) {
            lines.add("SIGN: " + correctionData.getAccountingSign().name());
        }
        lines.add("AMOUNT: " + formatAmount(correctionData.getCurrencyAmount()));
        add(lines, "DOC", correctionData.getDocNumber());
        add(lines, "REASON", correctionData.getDocDescription());
        lines.add(correctionData.isCash() ? "CASH" : "ELECTRONIC");
        return lines;
    }

    /**
     * The operation name, one line per goods item (name, quantity x price, sum) and the total with
     * discount. No goods data gives only the operation name.
     */
    public static List<String> goodsLines(TransactionType transactionType, ProductsAndTransactionData productsAndTransactionData) {
        List<String> lines = new ArrayList<>();
        lines.add(operationName(transactionType));
        if (productsAndTransactionData == null) {
            return lines;
        }
        List<GoodsData> goodsList = productsAndTransactionData.getGoodsList();
        // The total uses the exponent of the last goods item, or 2 when the goods list is null or
        // empty. Items with different exponents therefore get a total scaled by whichever item
        // came last.
        int totalExponent = 2;
        if (goodsList != null) {
            for (GoodsData goods : goodsList) {
                // The discounted real price wins over the original price whenever it is set.
                long price = goods.getRealPrice() != null ? goods.getRealPrice() : goods.getOriginalPrice();
                totalExponent = goods.getExponent();
                lines.add(goods.getName());
                // Quantity is multiplied as a raw number with no exponent. Quantity 2 and price
                // 1250 at exponent 2 give "  2 x 12.50 = 25.00".
                lines.add("  " + goods.getQuantity() + " x " + formatMinor(price, goods.getExponent())
                        + " = " + formatMinor(price * goods.getQuantity(), goods.getExponent()));
            }
        }
        // The total is the stored discounted amount, not the sum of the item lines above, so the
        // two can differ.
        lines.add("TOTAL: " + formatMinor(productsAndTransactionData.getAmountWithDiscount(), totalExponent));
        return lines;
    }

    /**
     * A full report lists each operation; a short one only the count and the sum per operation
     * type.
     */
    public static List<String> reconciliationLines(InternalReconciliationData reconciliationData, boolean full) {
        List<String> lines = new ArrayList<>();
        lines.add(full ? "RECONCILIATION (FULL)" : "RECONCILIATION (SHORT)");
        // Each level may be null; a null at any level ends up on the NO OPERATIONS branch.
        ReconciliationData data = reconciliationData == null ? null : reconciliationData.getReconciliationData();
        List<ReconciliationOperationData> operations = data == null ? null : data.getReconciliationOperationDataList();
        if (operations == null || operations.isEmpty()) {
            lines.add("NO OPERATIONS");
        } else {
            // Operations are grouped by walking the enum constants in declaration order and
            // scanning the whole list once per constant. An operation whose type is null matches
            // no constant, so it is neither listed nor counted.
            for (TransactionType type : TransactionType.values()) {
                int count = 0;
                long sum = 0;
                // The sum is scaled by the exponent of the last operation in the group that has a
                // currency, or 2 if none has one.
                int exponent = 2;
                for (ReconciliationOperationData operation : operations) {
                    if (operation.getTransactionType() != type) {
                        continue;
                    }
                    count++;
                    if (operation.getCurrency() != null) {
                        exponent = operation.getCurrency().getExponent();
                    }
                    sum += operation.getAmount() == null ? 0 : operation.getAmount();
                    // In full mode, the two detail lines of each operation come before the summary
                    // line of its type. A null amount prints as zero here and adds zero to the
                    // sum.
                    if (full) {
                        lines.add(operationName(type) + " " + nullToEmpty(operation.getDate()) + " " + nullToEmpty(operation.getTime()));
                        lines.add("  " + nullToEmpty(operation.getMaskedPan()) + " " + formatMinor(operation.getAmount() == null ? 0 : operation.getAmount(),
                                operation.getCurrency() == null ? 2 : operation.getCurrency().getExponent())
                                + " RRN " + nullToEmpty(operation.getRefNumber()) + " AUTH " + nullToEmpty(operation.getAuthorizationCode()));
                    }
                }
                // Types without operations print no summary, so a short report lists only the
                // types that occurred, e.g. "PAYMENT: 3, 45.00".
                if (count > 0) {
                    lines.add(operationName(type) + ": " + count + ", " + formatMinor(sum, exponent));
                }
            }
        }
        // DAY CLOSED is appended independently of the operations, so it also follows NO
        // OPERATIONS.
        if (data != null && data.isCloseDay()) {
            lines.add("DAY CLOSED");
        }
        return lines;
    }

    /**
     * Null and every constant without its own case, such as UNKNOWN, print as OPERATION.
     */
    public static String operationName(TransactionType transactionType) {
        if (transactionType == null) {
            return "OPERATION";
        }
        switch (transactionType) {
            case INCOMING:
                return "PAYMENT";
            case INCOMING_REFUND:
                return "REFUND";
            case REVERSAL:
                return "REVERSAL";
            case EXPENSE:
                return "EXPENSE";
            case EXPENSE_REFUND:
                return "EXPENSE REFUND";
            default:
                return "OPERATION";
        }
    }

    public static String formatAmount(CurrencyAmount currencyAmount) {
        if (currencyAmount == null || currencyAmount.getAmount() == null) {
            return "";
        }
        CurrencyEnum currency = currencyAmount.getCurrencyCode();
        // A null currency falls back to exponent 2 and adds no code, so 1250 prints as a bare
        // "12.50".
        int exponent = currency == null ? 2 : currency.getExponent();
        String text = formatMinor(currencyAmount.getAmount(), exponent);
        return currency == null ? text : text + " " + currency.getIsoAlphabeticCode();
    }

    /**
     * 1250 with exponent 2 gives "12.50"; -5 gives "-0.05"; exponent 0 gives the number itself.
     */
    public static String formatMinor(long amount, int exponent) {
        // Zero or negative exponents print the amount unscaled; 1250 with exponent 0 is "1250".
        if (exponent <= 0) {
            return Long.toString(amount);
        }
        // The divider is 10 to the power of the exponent, e.g. 100 for exponent 2.
        long divider = 1;
        for (int i = 0; i < exponent; i++) {
            divider *= 10;
        }
        // The sign is printed separately so that the quotient and remainder are both non-negative.
        // For -5 at exponent 2, 5/100 is 0 and 5%100 is 5, giving "-0.05".
        long absolute = Math.abs(amount);
        // The fraction is zero-padded to exactly the exponent's width, so a remainder of 5 at
        // exponent 3 prints as "005". Locale.US keeps ASCII digits.
        return String.format(Locale.US, "%s%d.%0" + exponent + "d", amount < 0 ? "-" : "", absolute / divider, absolute % divider);
    }

    /**
     * Null or empty values add nothing, which keeps blank lines off the receipt.
     */
    private static void add(List<String> lines, String value) {
        if (value != null && !value.isEmpty()) {
            lines.add(value);
        }
    }

    /**
     * The caption is written only when a value follows it, so no bare "CAPTION: " lines appear.
     */
    private static void add(List<String> lines, String caption, String value) {
        if (value != null && !value.isEmpty()) {
            lines.add(caption + ": " + value);
        }
    }

    /**
     * Used in reconciliation detail lines, where a missing field must leave a gap rather than
     * print "null".
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
