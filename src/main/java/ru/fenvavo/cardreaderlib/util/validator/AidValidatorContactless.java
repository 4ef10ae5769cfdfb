/*
 * Accepts a contactless ApplicationId only if it is non-null and its terminal capabilities, refund
 * capabilities and risk management data are each null or of even length. Its registered
 * application provider id must be exactly 10 characters, and its contactless limits must be
 * present. The checks are chained predicates that stop at the first failure, so the later checks
 * never receive a null id.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java9.util.Objects;
import java9.util.function.Predicate;
import java9.util.stream.Stream;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class AidValidatorContactless implements Validator<ApplicationId> {

    @Override
    public boolean validate(ApplicationId applicationId) {
        // isEqual tested against the same object is always true, even for null, so it only gives
        // the chain a typed start before nonNull.
        return Predicate.<ApplicationId>isEqual(applicationId).and(Objects::nonNull)
                .and(this::isAidFieldsEvenLength)
                .and(this::isRidValid)
                .and(this::isContactlessLimitValid)
                .test(applicationId);
    }

    private boolean isAidFieldsEvenLength(ApplicationId id) {
        return Stream.of(id.getTerminalCapabilities(), id.getTerminalCapabilitiesForRefund(), id.getTerminalRiskManagementData())
                .filter(EmptyUtil::notNull)
                .allMatch(this::isEvenLength);
    }

    private boolean isEvenLength(String value) {
        if (value == null) {
            return true;
        }

        return value.length() % 2 == 0;
    }

    private boolean isContactlessLimitValid(ApplicationId id) {
        return Objects.nonNull(id.getContactlessLimits());
    }

    private boolean isRidValid(ApplicationId id) {
        if (id.getRegisteredAppProviderId() == null) {
            return false;
        }
        return id.getRegisteredAppProviderId().length() == 10;
    }
}
