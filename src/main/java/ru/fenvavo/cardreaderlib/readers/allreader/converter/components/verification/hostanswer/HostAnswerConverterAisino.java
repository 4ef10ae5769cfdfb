package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

/**
 * The host's outcome as the Aisino reader expects it; no answer at all counts as a failed online
 * request.
 */
public class HostAnswerConverterAisino {
    public HostResponse forward(HostAnswerResult hostAnswerResult) {
        if (hostAnswerResult == null) {
            return HostResponse.ONLINE_FAILED;
        }
        switch (hostAnswerResult) {
            case COMPLETE:
                return HostResponse.ONLINE_APPROVE;
            case DECLINE:
                return HostResponse.ONLINE_DENIAL;
            default:
                return HostResponse.ONLINE_FAILED;
        }
    }
}
