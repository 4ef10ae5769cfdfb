package ru.fenvavo.cardreaderlib.parser.readerinfo;

import m4bank.ru.wangposlib.dto.InformationResultData;

/**
 * Reader information of the WangPos terminal, from its information answer.
 */
public class ReaderInfoWangPos extends ReaderInfo {

    @Override
    public String createSerialNumber(Object dto) {
        return serialNumber = dto instanceof InformationResultData
                ? ((InformationResultData) dto).getSerialNumber() : null;
    }
}
