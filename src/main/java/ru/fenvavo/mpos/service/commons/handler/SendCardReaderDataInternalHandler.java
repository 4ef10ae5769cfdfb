package ru.fenvavo.mpos.service.commons.handler;

import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Receives the host's answer to reader data (code, PIN) sent in registration or when adding a
 * reader.
 */
public interface SendCardReaderDataInternalHandler<T extends BaseResponse>
        extends SessionInternalHandler<SendCardReaderDataOutputData<T>> {
}
