/*
 * Drives the pinpad's text display and LEDs through the vendor LcdApi and LcdExApi calls, and
 * shows images through the device proxy's file and pinpad APIs. Most display methods take a
 * showPinpad flag and do nothing when it is false. Text is passed to StringUtils with a
 * 20-character limit, re-encoded for the pinpad and written row by row. The row layout is chosen
 * from the pinpad type reported by PinpadInformationHelper. Card-read statuses are mapped to
 * dictionary messages, and amounts are formatted with their currency sign.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import com.vanstone.trans.api.LcdApi;
import com.vanstone.trans.api.LcdExApi;
import com.vanstone.utils.CommonConvert;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.convert.MessageAlignConverter;
import ru.fenvavo.aisino_a90lib.data.PinpadInformationHelper;
import ru.fenvavo.aisino_a90lib.enums.PinpadType;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.FileExApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.MessageAlign;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.logger.Logger;

public class ReaderDisplayHelper {
    private static String TAG = ReaderDisplayHelper.class.getSimpleName();

    public static final int PINPAD_TOP_ROW = 0;
    public static final int PINPAD_BOTTOM_ROW = 1;
    public static final int PINPAD_MAX_ROW = 2;
    public static final int PINPAD_MAX_DISP_LENGTH = 20;

    /**
     * LED values are single bits, so they can be combined with |. The last entry, 0x0F, is the OR
     * of the four colors and serves as LED_ALL.
     */
    private static final int[] ledArr_value = {0x01, 0x02, 0x04, 0x08, 0x0F};
    /**
     * Only entries 0, 3, 4 and 5 are assigned to the alignment constants below.
     */
    private static final int[] dispArr_value = {0x00, 0x01, 0x02, 0x04, 0x08, 0x10};

    public static final int LED_BLUE = ledArr_value[0];
    public static final int LED_ORANGE = ledArr_value[1];
    public static final int LED_GREEN = ledArr_value[2];
    public static final int LED_RED = ledArr_value[3];
    public static final int LED_ALL = ledArr_value[4];

    public static final int ALIGN_NO = dispArr_value[0];
    public static final int ALIGN_LEFT = dispArr_value[3];
    public static final int ALIGN_CENTER = dispArr_value[4];
    public static final int ALIGN_RIGHT = dispArr_value[5];
    /**
     * Fixed file name: showPinpadImage writes each image under it and then displays it by the same
     * name.
     */
    private final String pinpadImageName = "pinpadImage.bmp";

    private final LcdApi lcd;
    private final FileExApiInterface fileExApi;
    private final PinpadApiInterface pinpadApi;
    private final PinpadInformationHelper pinpadInformationHelper;

    public ReaderDisplayHelper(DeviceProxy deviceProxy, PinpadInformationHelper pinpadInformationHelper) {
        lcd = new LcdApi();
        this.fileExApi = deviceProxy.fileExApi();
        this.pinpadApi = deviceProxy.pinpadApi();
        this.pinpadInformationHelper = pinpadInformationHelper;
    }

    public void clearFull(boolean showPinpad) {
        clearScreen(showPinpad);
        clearLed();
    }

    /**
     * A no-op when showPinpad is false. Unlike clearFull, this leaves the LEDs alone.
     */
    public void clearScreen(boolean showPinpad) {
        if (showPinpad) {
            LcdExApi.ScrClsEx_Api();
        }
    }

    public void showGreeting(boolean showPinpad) {
        if (showPinpad) {
            LcdExApi.ScrClsEx_Api();
            showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoPinpadGreeting), true);
        }
    }

    public void clearLed() {
        LcdApi.LedLightOff_Api(LED_ALL);
    }

    public void lightOn() {
        // Lights blue, orange and green only; red is not included, so this differs from
        // lightOn(LED_ALL).
        LcdApi.LedLightOn_Api(LED_BLUE|LED_ORANGE|LED_GREEN);
    }

    public void lightOn(int color) {
        LcdApi.LedLightOn_Api(color);
    }

    /**
     * Row count that showMessage uses to size the split; only TWO_IN_ONE is treated as a two-row
     * pad.
     */
    private int getMaxRows(PinpadType pinpadType) {
        switch (pinpadType) {
            case TWO_IN_ONE:
                return 2;
            default: return 4;
        }
    }

    private PinpadType getPinpadType() {
        PinpadType pinpadType = pinpadInformationHelper.getPinpadDeviceType();
        Logger.tag(TAG).d("PinpadType: " + pinpadType);
        return pinpadType;
    }

    /**
     * @param startLine начальная строка
     * @param text     текст для вывода
     */
    public void showMessage(int startLine, String text, boolean showPinpad) {
        showMessage(startLine, text, showPinpad, ALIGN_CENTER);
    }

    /**
     * Writes a single line at startLine as given, without the one-row shift that showMessage
     * applies on pads other than TWO_IN_ONE. The same startLine can therefore land on different
     * rows in the two methods.
     */
    public void showString(int startLine, String text, MessageAlign messageAlign, boolean showPinpad) {
        if (showPinpad) {
            String elipsized = StringUtils.ellipsize(text, PINPAD_MAX_DISP_LENGTH, "...");
            String msgText = convertToPinpadEncoding(elipsized);
            int align = new MessageAlignConverter().convert(messageAlign);
            showStringOnPinpad(startLine, msgText, align);
        }
    }

    /**
     * @param startLine начальная строка
     * @param text     текст для вывода
     * @param align    выравнивание
     */
    public void showMessage(int startLine, String text, boolean showPinpad, int align) {
        if (showPinpad) {
            PinpadType deviceType = getPinpadType();
            int maxRows = getMaxRows(deviceType);
            // The row budget is maxRows minus startLine, floored at zero. For example, startLine 1
            // on a four-row pad gives 3, and startLine 3 on a two-row pad gives 0.
            ArrayList<String> linesList = StringUtils.splitLongMessage(Math.max(
                    maxRows - startLine, 0), text, PINPAD_MAX_DISP_LENGTH);
            int rowOffset;
            if (deviceType == PinpadType.TWO_IN_ONE) {
                rowOffset = startLine;
            } else {
                rowOffset = startLine + 1;
            }

            for (int i = 0; i < linesList.size(); i++) {
                String msgText = convertToPinpadEncoding(linesList.get(i));
                // Row = startLine + i on TWO_IN_ONE, and startLine + 1 + i otherwise. With
                // startLine 0, lines go to rows 0–1 or rows 1–4. With startLine 1 on TWO_IN_ONE,
                // the single line goes to row 1.
                int disRow = i + rowOffset;

                showStringOnPinpad(disRow, msgText, align);
            }
        }
    }

    private void showStringOnPinpad(int disRow, String text, int align) {
        LcdExApi.ScrDispEx_Api(disRow, 0, text, align);
    }

    public void showError(String text, int startLine, boolean showPinpad) {
    }

    /**
     * A status without a mapped message leaves the screen untouched. Otherwise the screen is
     * cleared, then the formatted amount goes to the top row and the status text to row 1. Both go
     * through showMessage, so both are shifted down one row on four-row pads.
     */
    public void showCardStatusMessage(ReadCardStatus status, CurrencyAmount amount, boolean showPinpad) {
        MessageAisino messageByCardStatus = getMessageByCardStatus(status);
        if (messageByCardStatus != null) {
            clearScreen(showPinpad);
            showMessage(PINPAD_TOP_ROW, formatAmount(amount), showPinpad);

            showMessage(PINPAD_BOTTOM_ROW, DictionaryHolder.getString(messageByCardStatus), showPinpad, ALIGN_CENTER);
        }
    }


    /**
     * Same as the amount overload, but puts the status text alone on the top row.
     */
    public void showCardStatusMessage(ReadCardStatus status, boolean showPinpad) {
        MessageAisino messageByCardStatus = getMessageByCardStatus(status);
        if (messageByCardStatus != null) {
            clearScreen(showPinpad);
            showMessage(PINPAD_TOP_ROW, DictionaryHolder.getString(messageByCardStatus), showPinpad, ALIGN_CENTER);
        }
    }

    /**
     * Static and uses no display state. Produces the formatted amount, a space, then the
     * dictionary text for the currency's sign message. amount must be non-null.
     */
    public static String formatAmount(CurrencyAmount amount) {
        String code = DictionaryHolder.getString(amount.getCurrencyCode().getSignMessage());
        return String.format("%s %s", AmountUtils.formatAmountWithoutZeroCops(amount.getAmount(), amount.getExponent()), code);
    }

    private String convertToPinpadEncoding(String text) {
        String msgText;
        try {
            // getBytes uses the platform default charset, and the bytes are then decoded with the
            // pinpad encoding from CommonConvert. If that encoding name is unsupported, the text
            // is returned unchanged.
            msgText = new String(text.getBytes(), CommonConvert.getEncoding());
        } catch (UnsupportedEncodingException e) {
            msgText = text;
        }
        return msgText;
    }

    /**
     * Returns the save result and skips display when that result is non-zero; otherwise returns
     * the result of showImage. imageData must be non-null because its length is read.
     */
    public int showPinpadImage(byte[] imageData, int x, int y) {
        int res = fileExApi.SaveWholeFileEx_Api(pinpadImageName, imageData, imageData.length);
        if (res != 0) {
            return res;
        }
        return pinpadApi.showImage(pinpadImageName, x, y);
    }

    /**
     * Returns null for any status not listed, and both showCardStatusMessage overloads treat null
     * as nothing to show.
     */
    private MessageAisino getMessageByCardStatus(ReadCardStatus status) {
        switch (status) {
            case TAP_OR_SWIPE_CARD:
                return MessageAisino.AisinoPinpadStatusTapOrSwipeCard;
            case TAP_CARD:
                return MessageAisino.AisinoPinpadStatusTapCard;
            case INSERT_OR_TAP_CARD:
                return MessageAisino.AisinoPinpadStatusInsertOrTapCard;
            case INSERT_OR_TAP_OR_SWIPE_CARD:
                return MessageAisino.AisinoPinpadStatusInsertOrTapOrSwipeCard;
            case SWIPE_CARD:
                return MessageAisino.AisinoPinpadStatusSwipeCard;
            case INSERT_OR_SWIPE_CARD:
                return MessageAisino.AisinoPinpadStatusInsertOrSwipeCard;
            case INSERT_CARD:
                return MessageAisino.AisinoPinpadStatusInsertCard;
            case COMPLETE_MOBILE_INSTRUCTION:
                return MessageAisino.AisinoPinpadStatusCompleteMobileInstructions;
            case REMOVE_CARD:
                return MessageAisino.AisinoPinpadStatusRemoveCard;
            case USE_CHIP:
                return MessageAisino.AisinoPinpadStatusUseChip;
            default:
                return null;
        }
    }
}
