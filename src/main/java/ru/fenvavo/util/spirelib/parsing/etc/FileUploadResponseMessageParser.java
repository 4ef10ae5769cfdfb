/*
 * Turns the reader's load-file answer into an upload result for the step it answers.
 */
package ru.fenvavo.util.spirelib.parsing.etc;

import ru.fenvavo.util.spirelib.data.FileUploadResponseData;
import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;

/**
 * The field after the header is the upload result code.
 */
public class FileUploadResponseMessageParser implements SpireResponseMessageParser<FileUploadResponseData> {
    @Override
    public FileUploadResponseData parse(int step, String input) {
        // The first field minus its three-character header is handed whole to getByCode; any later
        // fields are dropped, and the message type is always LOAD_FILE.
        String code = input.split(SpireSpecialSymbolCode.DELIMITERS_REGEXP)[0].substring(3);
        return new FileUploadResponseData(SpireMessageType.LOAD_FILE, step, SpireFileUploadResponseResult.getByCode(code));
    }
}
