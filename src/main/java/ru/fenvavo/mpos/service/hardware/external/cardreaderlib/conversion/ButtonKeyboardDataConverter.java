/*
 * Turns named button rectangles into a name-ordered list of four-int arrays for the reader
 * library.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;

/**
 * The PIN pad's buttons for the reader: one {left, top, right, bottom} array per button, in the
 * order of the buttons' names.
 */
public class ButtonKeyboardDataConverter extends NullableConverter<ButtonKeyboardDataConv, ButtonKeyboardData> {
    @Override
    protected ButtonKeyboardData convertForward(ButtonKeyboardDataConv conv) {
        List<int[]> buttons = new ArrayList<>();
        if (conv.getButtons() != null) {
            // Copying into a TreeMap orders buttons by string comparison of their names, so keys
            // 1, 10, 2 come out in that order, not numerically.
            for (Map.Entry<String, Rect> button : new TreeMap<>(conv.getButtons()).entrySet()) {
                Rect rect = button.getValue();
                // A button with a null rectangle is skipped, so the list can hold fewer entries
                // than there are names; a null map gives an empty list.
                if (rect != null) {
                    buttons.add(new int[]{rect.left, rect.top, rect.right, rect.bottom});
                }
            }
        }
        return new ButtonKeyboardData(buttons);
    }
}
