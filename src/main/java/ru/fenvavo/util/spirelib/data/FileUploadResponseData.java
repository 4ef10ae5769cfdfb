/*
 * Parsed answer to the load-file message, adding one SpireFileUploadResponseResult to the base
 * type and sequence number; that enum holds both readiness codes such as READY_TO_RECEIVE_DATA and
 * end-of-transfer codes such as CHECKSUM_ERROR.
 */
package ru.fenvavo.util.spirelib.data;

import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class FileUploadResponseData extends AbstractParsedSpireResponseData {

    private final SpireFileUploadResponseResult fileUploadInitialResponseResult;

    public FileUploadResponseData(SpireMessageType type, int sequenceNumber, SpireFileUploadResponseResult fileUploadInitialResponseResult) {
        super(type, sequenceNumber);
        this.fileUploadInitialResponseResult = fileUploadInitialResponseResult;
    }

    public SpireFileUploadResponseResult getFileUploadInitialResponseResult() {
        return fileUploadInitialResponseResult;
    }
}
