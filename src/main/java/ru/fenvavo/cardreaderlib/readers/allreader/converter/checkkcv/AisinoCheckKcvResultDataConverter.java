/*
 * Reduces Aisino's KCV command result to the library's result, which carries only whether the KCV
 * matched; every other field of the command result is dropped.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv;

import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;

public class AisinoCheckKcvResultDataConverter extends NullableConverter<CheckKcvCommandResultData, CheckKcvResultData> {
    @Override
    protected CheckKcvResultData convertForward(CheckKcvCommandResultData resultData) {
        return new CheckKcvResultData(resultData.isKcvCorrect());
    }
}
