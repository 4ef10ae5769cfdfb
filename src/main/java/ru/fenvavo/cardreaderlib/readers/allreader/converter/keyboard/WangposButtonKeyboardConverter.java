package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import m4bank.ru.wangposlib.dto.ButtonKeyboardDto;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;

/**
 * Screen places of the PIN keyboard buttons for the WangPos terminal.
 */
public class WangposButtonKeyboardConverter {
    public ButtonKeyboardDto create(ButtonKeyboardData buttonKeyboardData) {
        if (buttonKeyboardData == null) {
            return null;
        }
        return new ButtonKeyboardDto(buttonKeyboardData.getButtons());
    }
}
