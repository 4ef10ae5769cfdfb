/*
 * Adapts the printer library to the text printer module. Slips are converted field by field into
 * the library's slip data and printed. Templates and other text jobs become templates of string
 * objects. Slip and template jobs are queued on one background thread, so they print one after
 * another and are answered from that thread. Fiscal operations go to the strategy when one was
 * made at construction. Without a strategy they fall through to the base class, which refuses them
 * because isFiscal is false. The conversion helpers map this app's transaction, verification and
 * interaction values to the library's enums, with defaults when a value is missing.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.fenvavo.aisinoprinterlib.dto.data.MerchantData;
import ru.fenvavo.aisinoprinterlib.dto.data.TransactionData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterSlipData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterTemplateData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.aisinoprinterlib.enums.TypeInteraction;
import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.PrintInstructionResultDataHolder;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.template.BaseCheckObject;
import ru.fenvavo.aisinoprinterlib.template.PrintingTemplate;
import ru.fenvavo.aisinoprinterlib.template.StringCheckObject;
import ru.fenvavo.aisinoprinterlib.template.string.StringSpan;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.hardware.printer.umka.FiscalPrinterStrategy;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * The built-in printer of the Aisino A70, A80 and A90. Slips and text reports print on it through
 * the printer library, one job at a time off the caller's thread. It has no fiscal module: with
 * useHybridTypePrinter the fiscal jobs go to the Umka cash register, otherwise they are refused.
 */
public class FiscalPrinterModuleAisino extends TextFiscalPrinterModule {

    /**
     * Library entry point bound to the context given at construction; printLines and
     * printSlipCheck both print through it.
     */
    private final AisinoPrinterManager printerManager;
    /**
     * Null when the hybrid mode is off; every fiscal override below tests it to choose between
     * this strategy and the base class.
     */
    private final FiscalPrinterStrategy fiscalStrategy;
    /**
     * A single worker thread, so queued slip and template jobs never overlap and finish in the
     * order they were submitted; jobs not submitted here, such as inherited reports, run on the
     * caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FiscalPrinterModuleAisino(Context context, boolean useHybridTypePrinter) {
        this.printerManager = new AisinoPrinterManager(context);
        // The choice is fixed for the module's lifetime, since the hybrid flag itself is not kept.
        this.fiscalStrategy = useHybridTypePrinter ? FiscalPrinterStrategy.createUmkaStrategy() : null;
    }

    @Override
    protected boolean isFiscal() {
        // False makes the inherited repeat, Z and X report, correction, introduction and payout
        // paths answer with the no-fiscal-module error whenever no strategy takes them.
        return false;
    }

    /**
     * Prints the lines as a template of left-aligned strings and waits for the printer.
     */
    @Override
    protected boolean printLines(PrintingType printingType, List<String> lines) {
        // Each input line becomes one string object, in order; an empty list yields a template
        // with no objects.
        List<BaseCheckObject> objects = new ArrayList<>();
        for (String line : lines) {
            objects.add(new StringCheckObject(new StringSpan.Builder(line).build()));
        }
        // The holder is read straight after the call, so the result reflects what the library
        // reported for this job.
        PrintInstructionResultDataHolder holder = printerManager.printTemplate(new PrinterTemplateData(new PrintingTemplate(objects)));
        // Success needs both completion and no error: a completed job carrying an error, or an
        // unfinished one, counts as failed.
        return holder.isCompleted() && holder.getError() == null;
    }

    @Override
    public void printSlipCheck(final FiscalPrinterInternalHandler handler, final InternalSlipData internalSlipData, SlipSet plainFormat) {
        // The method returns at once and the handler is answered later from the worker thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Slips use the library's own slip layout instead of printLines, so a slip printed
                // here does not replace the base class's last printed lines.
                PrintInstructionResultDataHolder holder = printerManager.printSlip(toPrinterSlipData(internalSlipData));
                // The library error's message becomes the description; with no error but an
                // unfinished job, answer substitutes its default text.
                answer(handler, PrintingType.SLIP_REPORT, holder.isCompleted() && holder.getError() == null,
                        holder.getError() == null ? null : holder.getError().getMessage(), null);
            }
        });
    }

    @Override
    public void printTemplate(final FiscalPrinterInternalHandler handler, final InternalTemplateData internalTemplateData) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only the thread changes: the base class still takes the template lines and calls
                // printLines, so templates share the worker queue with slips.
                FiscalPrinterModuleAisino.super.printTemplate(handler, internalTemplateData);
            }
        });
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, InternalFiscalData internalFiscalData, ReceiptSet plainFormat) {
        // With a strategy, the job, its handler and the plain format all go to it and the strategy
        // answers the handler; without one, the base class gets the same arguments.
        if (fiscalStrategy != null) {
            fiscalStrategy.printFiscalCheck(handler, internalFiscalData, plainFormat);
        } else {
            super.printFiscalCheck(handler, internalFiscalData, plainFormat);
        }
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, InternalRepeatData internalRepeatData,
                                   PrinterInformationCheck lastCheck, ReceiptSet plainFormat) {
        if (fiscalStrategy != null) {
            fiscalStrategy.printRepeatedCheck(handler, internalRepeatData, lastCheck, plainFormat);
        } else {
            super.printRepeatedCheck(handler, internalRepeatData, lastCheck, plainFormat);
        }
    }

    @Override
    public void printLastFiscalCheck(FiscalPrinterInternalHandler handler, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType) {
        if (fiscalStrategy != null) {
            // The base class does not override this method, so without a strategy the interface's
            // default method handles it.
            fiscalStrategy.printLastFiscalCheck(handler, receiptSet, fiscalReceiptType);
        } else {
            super.printLastFiscalCheck(handler, receiptSet, fiscalReceiptType);
        }
    }

    @Override
    public void printCorrectionCheck(FiscalPrinterInternalHandler handler, InternalCorrectionData internalCorrectionData, ReceiptSet plainFormat) {
        if (fiscalStrategy != null) {
            fiscalStrategy.printCorrectionCheck(handler, internalCorrectionData, plainFormat);
        } else {
            super.printCorrectionCheck(handler, internalCorrectionData, plainFormat);
        }
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet plainFormat) {
        if (fiscalStrategy != null) {
            // Without a strategy the base class refuses the Z report, because isFiscal is false.
            fiscalStrategy.printReportZ(handler, plainFormat);
        } else {
            super.printReportZ(handler, plainFormat);
        }
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet plainFormat) {
        if (fiscalStrategy != null) {
            fiscalStrategy.printReportX(handler, plainFormat);
        } else {
            super.printReportX(handler, plainFormat);
        }
    }

    @Override
    public void sendIntroduction(FiscalPrinterInternalHandler handler, InternalIntroductionData internalIntroductionData) {
        if (fiscalStrategy != null) {
            fiscalStrategy.sendIntroduction(handler, internalIntroductionData);
        } else {
            super.sendIntroduction(handler, internalIntroductionData);
        }
    }

    @Override
    public void sendPayOut(FiscalPrinterInternalHandler handler, InternalPayoutData internalPayoutData) {
        if (fiscalStrategy != null) {
            fiscalStrategy.sendPayOut(handler, internalPayoutData);
        } else {
            super.sendPayOut(handler, internalPayoutData);
        }
    }

    @Override
    public void checkFiscalModule(FiscalPrinterInternalHandler handler) {
        if (fiscalStrategy != null) {
            fiscalStrategy.checkFiscalModule(handler);
        } else {
            // The base class sees isFiscal false and hands over to the interface's default check.
            super.checkFiscalModule(handler);
        }
    }

    /**
     * Builds the library slip from the app slip. The four flags and the cashier name are always
     * copied, while amount, transaction type, merchant and transaction data are each left unset on
     * the builder when null.
     */
    private static PrinterSlipData toPrinterSlipData(InternalSlipData slip) {
        CurrencyAmount amount = slip.getCurrencyAmount();
        TransactionSlipData data = slip.getTransactionSlipData();
        FiscalPrinterMerchantData merchant = slip.getMerchantData();
        PrinterSlipData.Builder builder = new PrinterSlipData.Builder()
                .newCheck(slip.isNewCheck())
                .cash(slip.isCash())
                .cashierName(slip.getCashierName())
                .shouldReceiptSignedByCashier(slip.isShouldReceiptSignedByCashier());
        if (amount != null) {
            // A null amount is printed as 0; a missing currency code is passed to the library's
            // lookup as null.
            builder.currencyAmount(new ru.fenvavo.aisinoprinterlib.dto.data.CurrencyAmount(amount.getAmount() == null ? 0 : amount.getAmount(),
                    CurrencyCode.getEnumCode(amount.getCurrencyCode() == null ? null : amount.getCurrencyCode().getIsoNumericCode())));
        }
        if (slip.getTransactionType() != null) {
            // Types are matched by constant name, so an app type with no same-named library
            // constant leaves the transaction type unset; since enum names are unique, at most one
            // constant can match.
            for (ru.fenvavo.aisinoprinterlib.enums.TransactionType type : ru.fenvavo.aisinoprinterlib.enums.TransactionType.values()) {
                if (type.name().equals(slip.getTransactionType().name())) {
                    builder.transactionType(type);
                }
            }
        }
        if (merchant != null) {
            builder.merchantData(new MerchantData(merchant.getMerchantName(), merchant.getMerchantAddress(), merchant.getMerchantId()));
        }
        if (data != null) {
            // Only APPROVED maps to approved; any other status, null included, is printed as
            // refused.
            builder.transactionData(new TransactionData.Builder()
                    .transactionStatus(data.getTransactionStatus() == TransactionStatus.APPROVED
                            ? TransactionStatusEnum.APPROVED : TransactionStatusEnum.REFUSED)
                    .typeVerification(verification(data))
                    .interaction(interaction(data))
                    .terminalNumber(data.getTerminalNumber())
                    .typeCard(data.getTypeCard())
                    .pan(data.getPan())
                    .originalPan(data.getOriginalPan())
                    .rrn(data.getRrn())
                    .applicationId(data.getApplicationId())
                    .applicationLabel(data.getApplicationLabel())
                    .terminalVerificationResults(data.getTerminalVerificationResults())
                    .authCode(data.getAuthCode())
                    .hostResultCode(data.getHostResultCode())
                    .cardHolderName(data.getCardHolderName())
                    .signature(data.getSignature())
                    .build());
        }
        return builder.build();
    }

    private static TypeVerification verification(TransactionSlipData data) {
        // No verification data means no cardholder verification, the same as any value not listed
        // in the switch.
        if (data.getTypeVerification() == null) {
            return TypeVerification.NO_CVM;
        }
        switch (data.getTypeVerification()) {
            case PIN:
                return TypeVerification.PIN_CODE;
            case SIGN:
                return TypeVerification.SIGNATURE;
            case PIN_AND_SIGN:
                return TypeVerification.PIN_AND_SIGN;
            default:
                return TypeVerification.NO_CVM;
        }
    }

    /**
     * Contactless and magnetic stripe readings are told by the interaction's name; the rest is
     * contact.
     */
    private static TypeInteraction interaction(TransactionSlipData data) {
        // A null interaction becomes an empty name, which matches none of the tests and so yields
        // contact.
        String name = data.getInteraction() == null ? "" : data.getInteraction().name();
        // For example, a name CONTACTLESS_CHIP gives contactless, SWIPE_CARD gives magnetic stripe
        // and CHIP falls through to contact.
        if (name.contains("CONTACTLESS")) {
            return TypeInteraction.CONTACTLESS;
        } else if (name.contains("MAGNETIC") || name.contains("SWIPE") || name.contains("MSR")) {
            return TypeInteraction.MAGNETIC_STRIPE;
        }
        return TypeInteraction.CONTACT;
    }
}
