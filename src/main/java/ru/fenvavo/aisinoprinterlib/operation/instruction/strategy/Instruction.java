package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.fenvavo.aisinoprinterlib.dictionary.DefaultDictionary;
import ru.fenvavo.aisinoprinterlib.dictionary.Language;
import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.dictionary.SelectLanguageManager;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterOperationData;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.template.string.StringSpan;

/**
 * A print job: the subclass lays out its receipt with the printer's commands and the line helpers
 * here (texts are cut to the width of the line for their font size), then prints. execute runs
 * the job and records its outcome in the result holder.
 */
public abstract class Instruction<Data extends PrinterOperationData> {

    /** Font size of the separator lines. */
    private static final int SEPARATOR_FONT_SIZE = 22;
    /** Asset with the logo printed at the top of slips (optional). */
    private static final String LOGO_ASSET = "logo.png";
    private static final int LOGO_WIDTH = 360;

    protected final Context context;
    protected final AisinoPrinterManager commandsManager;
    protected final Data instructionData;
    protected final PrintInstructionResultDataHolder printInstructionResultDataHolder;
    private final Language language;

    public Instruction(Context context, AisinoPrinterManager printerManager, Data instructionData,
                       PrintInstructionResultDataHolder printInstructionResultDataHolder) {
        this.context = context;
        this.commandsManager = printerManager;
        this.instructionData = instructionData;
        this.printInstructionResultDataHolder = printInstructionResultDataHolder;
        this.language = new SelectLanguageManager().getResourcesLanguage(context);
    }

    public abstract void print() throws PrinterException;

    public abstract TypePrint getTypePrint();

    /** Prints and records the outcome. */
    public void execute() {
        try {
            print();
            printInstructionResultDataHolder.onCompleted(getTypePrint());
        } catch (PrinterException e) {
            printInstructionResultDataHolder.onError(getTypePrint(), e);
        }
    }

    /** Checks that the printer is ready and starts from an empty buffer. */
    protected void preparePrint() throws PrinterException {
        commandsManager.checkReady();
        commandsManager.printClearBuffer();
    }

    /** The text in the device language; English, then the key itself, when it has none. */
    protected String getString(Message message) {
        String text = lookup(language, message);
        if (text == null) {
            text = lookup(Language.EN, message);
        }
        return text != null ? text : message.getName();
    }

    private String lookup(Language language, Message message) {
        Map<String, String> dictionary = DefaultDictionary.dictionaries.get(language.getCode());
        return dictionary == null ? null : dictionary.get(message.getName());
    }

    protected String getOperationTypeMessage(TransactionType transactionType) {
        if (transactionType == null) {
            return "";
        }
        switch (transactionType) {
            case INCOMING:
                return getString(Message.Incoming);
            case INCOMING_REFUND:
                return getString(Message.IncomingRefund);
            case REVERSAL:
                return getString(Message.Reversal);
            case EXPENSE:
                return getString(Message.Expense);
            case EXPENSE_REFUND:
                return getString(Message.ExpenseRefund);
            case CORRECTION:
                return getString(Message.CorrectionCheck);
            default:
                return "";
        }
    }

    /**
     * The text in lines as wide as the font allows; with wrap false it is cut to one line. A null
     * or empty text prints nothing.
     */
    protected void printText(int fontSize, int align, String text, boolean wrap) {
        if (text == null || text.isEmpty()) {
            return;
        }
        List<String> lines = split(text, StringSpan.getMaxStringLength(fontSize));
        if (!wrap) {
            lines = lines.subList(0, 1);
        }
        for (String line : lines) {
            commandsManager.printAddText(fontSize, align, line);
        }
    }

    /** A line filled with the symbol. */
    protected void printRepeatedString(String symbol) {
        int length = StringSpan.getMaxStringLength(SEPARATOR_FONT_SIZE);
        StringBuilder builder = new StringBuilder();
        while (builder.length() + symbol.length() <= length) {
            builder.append(symbol);
        }
        commandsManager.printAddText(SEPARATOR_FONT_SIZE, 0, builder.toString());
    }

    protected void printEmptyString(int count) {
        for (int i = 0; i < count; i++) {
            commandsManager.printAddText(SEPARATOR_FONT_SIZE, 0, " ");
        }
    }

    /**
     * A label on the left and its value on the right of one line; when both do not fit, the value
     * goes right-aligned on the next line. skipEmpty leaves out a line without value; mask hides
     * the middle of a card number (first six and last four digits stay).
     */
    protected void printDistinctText(int fontSize, String label, String value, boolean skipEmpty, boolean mask) {
        if (skipEmpty && (value == null || value.isEmpty())) {
            return;
        }
        String left = label == null ? "" : label;
        String right = value == null ? "" : (mask ? maskPan(value) : value);
        int width = StringSpan.getMaxStringLength(fontSize);
        if (left.length() + right.length() + 1 <= width) {
            StringBuilder builder = new StringBuilder(left);
            while (builder.length() + right.length() < width) {
                builder.append(' ');
            }
            commandsManager.printAddText(fontSize, 0, builder.append(right).toString());
        } else {
            printText(fontSize, 0, left, true);
            printText(fontSize, 2, right, true);
        }
    }

    /** Label and value joined by the separator, centred. */
    protected void printSplittedCenterText(int fontSize, String label, String value, String separator, boolean skipEmpty) {
        if (skipEmpty && (value == null || value.isEmpty())) {
            return;
        }
        printText(fontSize, 1, (label == null ? "" : label) + separator + (value == null ? "" : value), true);
    }

    protected void printInvertTextSpan(int fontSize, int lineHeight, int leftMargin, String text) {
        commandsManager.printInvertText(fontSize, lineHeight, leftMargin, text);
    }

    /** The logo from the application's assets, scaled to the paper; none when there is no logo. */
    protected void printImageBase() {
        try (InputStream stream = context.getAssets().open(LOGO_ASSET)) {
            Bitmap logo = BitmapFactory.decodeStream(stream);
            if (logo == null) {
                return;
            }
            int height = (int) ((double) logo.getHeight() / logo.getWidth() * LOGO_WIDTH);
            Bitmap scaled = Bitmap.createScaledBitmap(logo, LOGO_WIDTH, Math.max(height, 1), false);
            if (scaled != logo) {
                logo.recycle();
            }
            commandsManager.printLogoAndRecycle(scaled);
        } catch (IOException e) {
            // no logo shipped: the slip starts with the merchant lines
        }
    }

    private static String maskPan(String pan) {
        if (pan.length() <= 10) {
            return pan;
        }
        StringBuilder builder = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(pan.substring(pan.length() - 4)).toString();
    }

    private static List<String> split(String text, int width) {
        List<String> lines = new ArrayList<>();
        int max = Math.max(width, 1);
        for (int start = 0; start < text.length(); start += max) {
            lines.add(text.substring(start, Math.min(text.length(), start + max)));
        }
        return lines;
    }
}
