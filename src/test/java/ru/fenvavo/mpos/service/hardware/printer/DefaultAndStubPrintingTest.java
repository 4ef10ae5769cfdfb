/*
 * Runs print jobs through PrinterServiceImpl over three modules: the one the factory builds for a
 * device without a used printer, the STUB printer type, and a hybrid of a default and a stub
 * module. Each job's answer is appended to results through a method reference, and last() reads
 * the newest one, so assertions follow the order of calls. For text-based modules the test casts
 * to TextFiscalPrinterModule and checks the printed lines. Robolectric supplies the Application
 * the factory needs.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.enums.ErrorCode;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationOperationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.hybrid.HybridPrinterModule;
import ru.fenvavo.mpos.service.internal.impl.PrinterServiceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Printing jobs reach the module the factory picks off the device (the app's printerUsed false,
 * or the STUB printer) through the printer service, and each one is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultAndStubPrintingTest {

    /**
     * Answers are kept in arrival order. Each call must answer before it returns, since last() is
     * read right after it.
     */
    private final List<PrinterReceiptResult> results = new ArrayList<>();

    private PrinterServiceImpl service(FiscalPrinterModule module) {
        return new PrinterServiceImpl(module, null, null);
    }

    private PrinterReceiptResult last() {
        // Throws if no answer has arrived yet, so a missing callback fails loudly.
        return results.get(results.size() - 1);
    }

    @Test
    public void slipIsPrintedOnTheDefaultModuleAndFiscalJobsAreRefused() {
        // The boolean overload of the factory. With both flags false, the test expects a text
        // module it can cast below.
        FiscalPrinterModule module = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(RuntimeEnvironment.getApplication(), false, false);
        PrinterServiceImpl service = service(module);

        InternalSlipData slip = new InternalSlipData.Builder()
                .currencyAmount(new CurrencyAmount.Builder().amount(1250L).currencyCode(CurrencyEnum.RUS).build())
                .transactionType(TransactionType.INCOMING)
                .transactionData(new TransactionSlipData.Builder().pan("555555******4444").rrn("123456789012").authCode("A1B2C3")
                        .typeVerification(ExternalVerificationType.PIN).transactionStatus(TransactionStatus.APPROVED).build())
                .merchantData(new FiscalPrinterMerchantData.Builder().merchantName("Shop").merchantId("M1").build())
                .newCheck(true)
                .build();
        // 1250 minor units print as "AMOUNT: 12.50 RUB", INCOMING prints as "PAYMENT", and
        // newCheck true prints "ORIGINAL".
        service.printSlipCheck(results::add, slip, null);

        assertEquals(1, results.size());
        assertEquals(ResultType.SUCCESSFUL, last().getResultType());
        assertEquals(PrinterReceiptListenerResult.COMPLETE_PRINTING, last().getPrinterReceiptListenerResult());
        assertEquals(PrintingType.SLIP_REPORT, last().getPrintingType());
        List<String> lines = ((TextFiscalPrinterModule) module).getLastPrintedLines();
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList("Shop", "PAYMENT", "AMOUNT: 12.50 RUB",
                "CARD: 555555******4444", "RRN: 123456789012", "AUTH CODE: A1B2C3", "APPROVED", "ORIGINAL")));

        // The default module cannot print fiscal receipts. The answer is WITH_ERROR with
        // ERROR_PRINTING and an UNKNOWN error code tagged FISCAL_TRANSACTION.
        service.printFiscalCheck(results::add, fiscalData(), null);
        assertEquals(ResultType.WITH_ERROR, last().getResultType());
        assertEquals(PrinterReceiptListenerResult.ERROR_PRINTING, last().getPrinterReceiptListenerResult());
        assertEquals(ErrorCode.UNKNOWN, last().getErrorData().getErrorCode());
        assertEquals(PrintingType.FISCAL_TRANSACTION, last().getErrorData().getPrintingType());

        // The same module reports that it has no fiscal module.
        service.checkFiscalModule(results::add);
        assertEquals(PrinterReceiptListenerResult.NOT_EXIST_FISCAL_MODULE, last().getPrinterReceiptListenerResult());
    }

    @Test
    public void reportsAndNumberedReceiptsOnTheStubPrinter() {
        // The type-based overload picks the STUB printer.
        FiscalPrinterModule module = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.STUB, RuntimeEnvironment.getApplication(), false);
        PrinterServiceImpl service = service(module);

        List<ReconciliationOperationData> operations = Arrays.asList(
                operation(1000L, TransactionType.INCOMING),
                operation(2000L, TransactionType.INCOMING),
                operation(500L, TransactionType.INCOMING_REFUND));
        // The two INCOMING operations, 1000 and 2000, sum to 3000 and print as "PAYMENT: 2,
        // 30.00". The single refund of 500 prints as "REFUND: 1, 5.00", and the true flag adds
        // "DAY CLOSED".
        service.printReconciliationShortReport(results::add, new InternalReconciliationData(new ReconciliationData(operations, true)));
        assertEquals(ResultType.SUCCESSFUL, last().getResultType());
        assertEquals(PrintingType.RECONCILIATION_SHORT_REPORT, last().getPrintingType());
        List<String> lines = ((TextFiscalPrinterModule) module).getLastPrintedLines();
        assertEquals(Arrays.asList("RECONCILIATION (SHORT)", "PAYMENT: 2, 30.00", "REFUND: 1, 5.00", "DAY CLOSED"), lines);

        service.printReportZ(results::add, null);
        assertEquals(ResultType.SUCCESSFUL, last().getResultType());
        assertEquals(PrintingType.Z_REPORT, last().getPrintingType());

        service.printFiscalCheck(results::add, fiscalData(), null);
        // The stub numbers fiscal receipts from 1 and counts up by one per call on the same
        // module. The name is the first goods item's.
        assertEquals("1", last().getData().getPrinterInformationCheck().getDocNumber());
        assertEquals("Tea", last().getData().getPrinterInformationCheck().getName());
        service.printFiscalCheck(results::add, fiscalData(), null);
        assertEquals("2", last().getData().getPrinterInformationCheck().getDocNumber());
        // A successful stub receipt carries no error data.
        assertNull(last().getErrorData());
    }

    @Test
    public void hybridPrintsSlipsOnTheDeviceAndReceiptsOnTheExternalPrinter() {
        FiscalPrinterModuleDefault devicePrinter = new FiscalPrinterModuleDefault();
        FiscalPrinterModuleStub externalPrinter = new FiscalPrinterModuleStub();
        // The hybrid routes by job: slips go to the first module, fiscal receipts to the second.
        PrinterServiceImpl service = service(new HybridPrinterModule<>(devicePrinter, externalPrinter));

        service.printSlipCheck(results::add, new InternalSlipData.Builder().transactionType(TransactionType.REVERSAL).build(), null);
        assertEquals(PrintingType.SLIP_REPORT, devicePrinter.getLastPrintingType());
        service.printFiscalCheck(results::add, fiscalData(), null);
        assertEquals(ResultType.SUCCESSFUL, last().getResultType());
        assertEquals(PrintingType.FISCAL_TRANSACTION, externalPrinter.getLastPrintingType());
        // After the fiscal job the device printer's last type is still SLIP_REPORT, so the job
        // never went there.
        assertEquals(PrintingType.SLIP_REPORT, devicePrinter.getLastPrintingType());

        // With both modules null, a slip job still gets an answer, WITH_ERROR, instead of
        // throwing.
        service(new HybridPrinterModule<>(null, null)).printSlipCheck(results::add, new InternalSlipData.Builder().build(), null);
        assertEquals(ResultType.WITH_ERROR, last().getResultType());
    }

    private static ReconciliationOperationData operation(long amount, TransactionType type) {
        // Only the amount and the transaction type vary between operations.
        return new ReconciliationOperationData.Builder(amount, "4111********1111", CurrencyEnum.RUS, type, "T1", false).build();
    }

    private static InternalFiscalData fiscalData() {
        // 1250 times a quantity of 2 gives 2500, matching amountWithDiscount. Exponent 2 means two
        // decimal places.
        GoodsData tea = new GoodsData.Builder().setName("Tea").setOriginalPrice(1250L).setQuantity(2).setExponent(2).build();
        return new InternalFiscalData.Builder(0, false)
                .printerOperationType(TransactionType.INCOMING)
                .productsAndTransactionData(new ProductsAndTransactionData.Builder()
                        .goodsList(Collections.singletonList(tea)).amountWithDiscount(2500L).build())
                .build();
    }
}
