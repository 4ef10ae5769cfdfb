/*
 * Turns the library's host answer into the WangPos operation status: an approved answer becomes
 * SUCCESS, a declined one DECLINED, and null or any other result NO_CONNECTION.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import m4bank.ru.wangposlib.enums.OperationStatus;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

/**
 * The host's outcome as the WangPos terminal's operation status.
 */
public class HostAnswerConverterWangPos extends NullableConverter<HostAnswerResult, OperationStatus> {
    @Override
    public OperationStatus convertForward(HostAnswerResult hostAnswerResult) {
        // Null is checked here, so a missing host answer reads as a lost connection instead of
        // failing in the switch.
        if (hostAnswerResult == null) {
            return OperationStatus.NO_CONNECTION;
        }
        switch (hostAnswerResult) {
            case COMPLETE:
                return OperationStatus.SUCCESS;
            case DECLINE:
                return OperationStatus.DECLINED;
            default:
                return OperationStatus.NO_CONNECTION;
        }
    }
}
