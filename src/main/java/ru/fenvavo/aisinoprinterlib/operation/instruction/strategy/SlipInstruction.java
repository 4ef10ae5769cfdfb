/*
 * Prints a card-payment slip from a PrinterSlipData object. print runs preparePrint, fills four
 * per-slip fields (amount, receipt number, result label and verification label), then calls
 * printCaption, printCheckBody and printFinish in that order, because the caption reads
 * checkNumber and the body reads the amount and both labels. All output goes through
 * commandsManager: printCaption clears its buffer, the following steps add text, images and rule
 * lines, and printFinish calls printStart last. Receipt numbers come from the injected
 * SlipCounterHelper.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.vanstone.trans.api.PrinterApi;

import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dto.data.TransactionData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterSlipData;
import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.enums.TypeVerification;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.helper.SlipCounterHelper;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.utils.AmountUtils;
import ru.fenvavo.aisinoprinterlib.utils.PrinterUtils;
import ru.fenvavo.aisinoprinterlib.utils.StringUtils;

import timber.log.Timber;

public class SlipInstruction extends Instruction<PrinterSlipData> {

    /**
     * Amount taken from the request's currency amount; the body prints the total and commission
     * lines only when it is above zero.
     */
    private long sumOperationFromApp;
    private String successTypeFromApp;
    /**
     * Receipt number printed in the caption; set from SlipCounterHelper on each print call.
     */
    private int checkNumber;
    /**
     * Localised verification label chosen in print from the transaction's TypeVerification and
     * printed near the end of the body.
     */
    private String typeVerificationFromApp;

    /**
     * Supplies the current receipt number and advances it when the request marks a new check.
     */
    private SlipCounterHelper slipCounterHelper;

    public SlipInstruction(Context context, AisinoPrinterManager printerManager, PrinterSlipData instructionData, SlipCounterHelper slipCounterHelper, PrintInstructionResultDataHolder printInstructionResultDataHolder) {
        super(context, printerManager, instructionData, printInstructionResultDataHolder);
        this.slipCounterHelper = slipCounterHelper;
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();
        sumOperationFromApp = instructionData.getCurrencyAmount().getAmount();
        // A slip that is not a new check keeps the current number; for a new check the value
        // returned by increaseReceiptNumber replaces it.
        checkNumber = slipCounterHelper.getReceiptNumber();
        if (instructionData.isNewCheck()) {
            checkNumber = slipCounterHelper.increaseReceiptNumber();
        }
        // Only APPROVED maps to the approved label; every other status, including null, prints the
        // refused label.
        if (instructionData.getTransactionData().getTransactionStatus() == TransactionStatusEnum.APPROVED) {
            successTypeFromApp = getString(Message.Approved);
        } else {
            successTypeFromApp = getString(Message.Refused);
        }
        TypeVerification typeVerification = instructionData.getTransactionData().getTypeVerification();
        // A switch on a null enum throws NullPointerException, so the transaction must carry a
        // verification type; any value other than the three listed cases gets the no-CVM label.
        switch (typeVerification) {
            case PIN_CODE:
                typeVerificationFromApp = getString(Message.VerificationPin);
                break;
            case SIGNATURE:
                typeVerificationFromApp = getString(Message.VerificationSignature);
                break;
            case PIN_AND_SIGN:
                typeVerificationFromApp = getString(Message.VerificationPinAndSignature);
                break;
            default:
                typeVerificationFromApp = getString(Message.VerificationNoCvm);
        }

        Timber.d("start printing caption");
        printCaption();
        Timber.d("start printing check body");
        printCheckBody();
        printFinish();
        Timber.d("printing finished");
    }


    @Override
    public TypePrint getTypePrint() {
        return TypePrint.SLIP_REPORT;
    }

    /**
     * Bold is reset, the command buffer cleared and font and gray level set before the first line,
     * so every later add call for this slip starts from the same state.
     */
    private void printCaption() {
        commandsManager.setBoldText(false);
        commandsManager.printClearBuffer();
        commandsManager.setFont(22, 22, 0);
        commandsManager.setGrayText(15);
        PrinterApi.SetLang_Api(4, 3);
        printRepeatedString("=");
        printImageBase();
        printText(20, 1, instructionData.getMerchantData().getMerchantName(), true);
        printText(20, 1, instructionData.getMerchantData().getMerchantAddress(), true);
        printDistinctText(22, getString(Message.MerchantId), instructionData.getMerchantData().getMerchantId(), true, false);
        printDistinctText(22, getString(Message.NumberTerminal_), instructionData.getTransactionData().getTerminalNumber(), true, false);
        printSplittedCenterText(22, getString(Message.Check), Integer.toString(checkNumber), " ", true);

        // Bold is switched on for the operation-type line and is still on when printCheckBody
        // starts, which is why that method turns it off first.
        commandsManager.setBoldText(true);
        commandsManager.printAddText(30, 1, getOperationTypeMessage(instructionData.getTransactionType()));

    }


    /**
     * Decodes Base64 without line wraps, scales the image to 360 pixels wide with its aspect ratio
     * kept and prints it; for a 720x240 image k is 240/720 = 0.333, giving 360x120 after the int
     * cast truncates. Any exception, including one from a null bitmap when the bytes are not a
     * decodable image, is caught and printed, so the slip goes on without a signature.
     */
    private void printSign(String sign) {
        try {
            byte decode[] = Base64.decode(sign, Base64.NO_WRAP);
            Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            double k = (double) bmp.getHeight() / (double) bmp.getWidth();
            Bitmap bp = Bitmap.createScaledBitmap(bmp, 360, (int) (k * 360), false);
            commandsManager.printLogoAndRecycle(bp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printCheckBody() {
        TransactionData transactionData = instructionData.getTransactionData();
        CurrencyCode code = instructionData.getCurrencyAmount().getCurrencyCode();
        commandsManager.setBoldText(false);
        // For a refund or reversal that is not cash and has no PAN of its own, the original
        // operation's PAN is printed; in every other case the current PAN is used, even if empty.
        if (!instructionData.isCash() &&
                needOriginalOperationData(instructionData.getTransactionType()) &&
                (transactionData.getPan() == null || transactionData.getPan().isEmpty())) {
            printDistinctText(22, transactionData.getTypeCard(), transactionData.getOriginalPan(), true, true);
        } else {
            printDistinctText(22, transactionData.getTypeCard(), transactionData.getPan(), true, true);
        }
        commandsManager.setBoldText(true);
        // A zero or negative amount skips both the total and the commission line; the amount and
        // the currency exponent go to AmountUtils for formatting, followed by the currency sign.
        if (sumOperationFromApp > 0) {
            printDistinctText(30, getString(Message.ResultWithDiscount), AmountUtils.formatCopsAmountToComplexString(sumOperationFromApp, code.getExponent()) + " " + getString(code.getSignMessage()), true, false);
            commandsManager.setBoldText(false);
            commandsManager.printAddText(20, 1, getString(Message.AcquireCommission) + getString(code.getSignMessage()));
        }
        commandsManager.setBoldText(false);
        printDistinctText(22, getString(Message.DateAndTime), PrinterUtils.getCurrentDateAndTimeString(), true, false);
        // Stays null when no interaction type is set and is passed on unchanged.
        String intactionType = null;
        if (transactionData.getInteraction() != null) {
            intactionType = getString(transactionData.getInteraction().getMessage());
        }
        printDistinctText(22, getString(Message.InteractionTypeHeader), intactionType, true, false);
        printDistinctText(22, getString(Message.RRNHeader), transactionData.getRrn(), true, false);
        printDistinctText(22, getString(Message.AIDHeader), transactionData.getApplicationId(), true, false);
        printDistinctText(22, getString(Message.APPHeader), transactionData.getApplicationLabel(), true, false);
        printDistinctText(22, getString(Message.TVRHeader), transactionData.getTerminalVerificationResults(), true, false);
        // Only the result label is bold; bold is turned off again for the remaining detail lines.
        commandsManager.setBoldText(true);
        printText(30, 1, successTypeFromApp, true);
        commandsManager.setBoldText(false);
        printDistinctText(22, getString(Message.CodeAuthorization), transactionData.getAuthCode(), true, false);
        printDistinctText(22, getString(Message.HostResultCode), transactionData.getHostResultCode(), true, false);
        printText(22, 0, transactionData.getCardHolderName(), true);
        printText(22, 1, typeVerificationFromApp, true);
        // The signature image is printed only when the string is non-empty.
        String sign = instructionData.getTransactionData().getSignature();
        if (StringUtils.isNotEmpty(sign)) {
            printSign(sign);
        }
        // A blank line and a rule of underscores form the signing field; the flag chooses between
        // the cashier prompt and the general sign prompt below it.
        printEmptyString(1);
        printRepeatedString("_");
        if (instructionData.isShouldReceiptSignedByCashier()) {
            commandsManager.printAddText(22, 1, getString(Message.CashierSignPrompt));
        } else {
            commandsManager.printAddText(22, 1, getString(Message.SignPrompt));
        }

    }

    /**
     * Adds four empty lines after the body, then calls printStart; a PrinterException from it
     * propagates out of print.
     */
    private void printFinish() throws PrinterException {
        printEmptyString(4);
        commandsManager.printStart();
    }

    /**
     * True only for INCOMING_REFUND, EXPENSE_REFUND and REVERSAL; null and every other type give
     * false, so those slips never fall back to the original PAN.
     */
    private boolean needOriginalOperationData(TransactionType transactionType) {
        if (transactionType == null) {
            return false;
        }
        switch (transactionType) {
            case INCOMING_REFUND:
            case EXPENSE_REFUND:
            case REVERSAL:
                return true;
            default:
                return false;
        }
    }

}
