package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import m4bank.ru.wangposlib.dto.MessageButtonDto;

/**
 * The text the WangPos terminal wants shown over its PIN keyboard.
 */
public class WangposMessageButtonConverter {
    public String create(MessageButtonDto messageButtonDto) {
        return messageButtonDto == null ? null : messageButtonDto.getMessage();
    }
}
