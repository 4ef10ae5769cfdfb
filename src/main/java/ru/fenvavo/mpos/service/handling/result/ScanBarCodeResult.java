package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of scanning a bar code with the reader.
 */
public class ScanBarCodeResult extends BaseResult {

    public ScanBarCodeResult(ResultType resultType, String message) {
        super(resultType, message);
    }

    public ScanBarCodeResult(ResultType resultType, String message, String details) {
        super(resultType, message, details);
    }
}
