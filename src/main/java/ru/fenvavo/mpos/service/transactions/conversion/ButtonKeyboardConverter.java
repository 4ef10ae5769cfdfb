package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;

/**
 * Where the on-screen PIN pad's buttons are, as the reader takes it.
 */
public class ButtonKeyboardConverter extends NullableConverter<ButtonKeyboardDto, ButtonKeyboardDataConv> {

    @Override
    protected ButtonKeyboardDataConv convertForward(ButtonKeyboardDto item) {
        return new ButtonKeyboardDataConv(item.getButtons());
    }
}
