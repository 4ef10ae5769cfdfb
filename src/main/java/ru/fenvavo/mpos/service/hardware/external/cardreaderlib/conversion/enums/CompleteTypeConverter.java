/*
 * Maps how a transaction was completed, complete, decline or advice required, between the reader
 * library's and the service's enums, one to one both ways.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;

/**
 * How a transaction was completed: forward from the reader library's, backward to it.
 */
public class CompleteTypeConverter extends NullableConverterDuo<CompleteType, CompleteTypeConv> {
    @Override
    protected CompleteTypeConv convertForward(CompleteType completeType) {
        switch (completeType) {
            case COMPLETE:
                return CompleteTypeConv.COMPLETE;
            case DECLINE:
                return CompleteTypeConv.DECLINE;
            case ADVICE_REQUIRED:
                return CompleteTypeConv.ADVICE_REQUIRED;
            // Unlike the card method converter, an unmatched constant is not folded into a default
            // value but throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unknown complete type " + completeType);
        }
    }

    @Override
    protected CompleteType convertBackward(CompleteTypeConv completeTypeConv) {
        switch (completeTypeConv) {
            case COMPLETE:
                return CompleteType.COMPLETE;
            case DECLINE:
                return CompleteType.DECLINE;
            case ADVICE_REQUIRED:
                return CompleteType.ADVICE_REQUIRED;
            // Same rule in reverse: a constant added to either enum throws here until both
            // switches gain a case for it.
            default:
                throw new IllegalArgumentException("Unknown complete type " + completeTypeConv);
        }
    }
}
