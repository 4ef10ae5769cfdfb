/*
 * Converts the transactions fetched for a reconciliation report into the printer's
 * ReconciliationOperationData entries, one per transaction and in list order. makeReversalData
 * walks the list and hands each transaction to buildOneElement. buildOneElement maps the fields
 * and calls getPrinterOperationType to translate the transaction-type text into the printer's
 * enum.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationOperationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

/**
 * Generates data for printer
 */
class ReconciliationPrinterDataBuilder
{
    private M4AuthWrapper mAuth = null;

    public ReconciliationPrinterDataBuilder(M4AuthWrapper auth)
    {
        mAuth = auth;
    }

    public ArrayList<ReconciliationOperationData> makeReversalData(List<Transaction> tran)
    {
        ArrayList<ReconciliationOperationData> transactions = new ArrayList<>();
        // A null list yields null rather than an empty list. An empty list yields an empty result
        // list.
        if (tran == null) return null;
        else
        {
            Iterator<Transaction> itr = tran.iterator();
            while (itr.hasNext())
            {
                ReconciliationOperationData data = buildOneElement(itr.next());
                transactions.add(data);
            }
        }
        return transactions;
    }

    private ReconciliationOperationData buildOneElement(Transaction trans)
    {
        // The required builder arguments are the amount, the masked PAN and the currency found
        // from the numeric ISO code string. A non-numeric code string makes Integer.parseInt throw
        // NumberFormatException. The other required arguments are the printer operation type, the
        // external terminal id and a flag that is true only for cash payment-instrument data.
        ReconciliationOperationData.Builder builder = new ReconciliationOperationData.Builder(trans.getAmount(),
                trans.getMaskedPan(),
                CurrencyEnum.getByIsoNumericCode(Integer.parseInt(trans.getCurrency3DigitCode())),
                getPrinterOperationType(trans.getTransactionType()),
                trans.getExternalTerminalId(),
                trans.getPiDataType() == PIDataType.CASH);

        // Optional fields are copied as they are, and refNumber takes the transaction's RRN.
        return builder.cardType(trans.getCardType())
                .date(trans.getTransactionDate())
                .checkId(trans.getCheck())
                .externalMerchantId(trans.getExternalMerchantId())
                .externalMerchantName(trans.getExternalMerchantName())
                .externalMerchantAdress(trans.getExternalMerchantAddress())
                .authorizationCode(trans.getAuthorizationCode())
                .refNumber(trans.getRrn())
                .time(trans.getTransactionTime())
                .build();
    }

    private TransactionType getPrinterOperationType(String transactionType)
    {
        if (transactionType == null) return null;
        // Matching is case-insensitive, so "refund" and "Refund" both give INCOMING_REFUND.
        // Unknown text and null both give null, which goes to the builder unchanged.
        switch (transactionType.toUpperCase())
        {
            case "PAYMENT":
                return TransactionType.INCOMING;
            case "REFUND":
                return TransactionType.INCOMING_REFUND;
            case "REVERSAL":
                return TransactionType.REVERSAL;
            default:
                return null;
        }
    }

}
