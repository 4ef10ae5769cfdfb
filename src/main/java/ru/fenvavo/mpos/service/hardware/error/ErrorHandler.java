/*
 * Contract for an error value that carries a code, an ErrorGroup, server, host and reader
 * descriptions, and a result code. Its setters let a looked-up instance be filled in afterwards,
 * and getFinalDescription picks the text to show from those fields.
 */
package ru.fenvavo.mpos.service.hardware.error;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

public interface ErrorHandler {
    String getCode();

    /**
     * AllError's implementation ignores the receiver and searches every constant.
     */
    ErrorHandler getCommonEnumByCode(String answerCode);

    ErrorGroup getErrorGroup();

    String getServerDescription();

    String getServerCode();

    void setServerCode(String serverCode);

    ResultCode getResultCode();

    void setServerDescription(String serverDescription);

    String getHostResultCode();

    void setHostResultCode(String hostResultCode);

    String getHostDescription();

    void setHostDescription(String hostDescription);

    String getOtherErrorReaderDescription();

    void setOtherErrorDescription(String otherErrorDescription);

    void setErrorCodeString(String errorCodeString);

    String getDescription();
    String getFinalDescription();
}
