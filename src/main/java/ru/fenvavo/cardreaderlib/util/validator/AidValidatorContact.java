/*
 * Validates an ApplicationId with one predicate chain. A null id fails at once; otherwise every
 * present field must have an even length and the RID must be exactly 10 characters.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java9.util.Objects;
import java9.util.function.Predicate;
import java9.util.stream.Stream;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

/**
 * Checks a contact AID before it is written to a reader: a 10-character RID and hex fields of even
 * length.
 */
public class AidValidatorContact implements Validator<ApplicationId> {

    @Override
    public boolean validate(ApplicationId applicationId) {
        // The isEqual step is tested against the id itself. nonNull comes before the field checks,
        // so a null id returns false instead of throwing.
        return Predicate.<ApplicationId>isEqual(applicationId).and(Objects::nonNull)
                .and(this::isAidFieldsEvenLength)
                .and(this::isRidValid)
                .test(applicationId);
    }

    private boolean isAidFieldsEvenLength(ApplicationId id) {
        return Stream.of(id.getRegisteredAppProviderId(), id.getProprietaryAppIdExtension(),
                id.getTerminalCapabilities(), id.getTerminalRiskManagementData())
                .filter(EmptyUtil::notNull)
                .allMatch(value -> value.length() % 2 == 0);
    }

    private boolean isRidValid(ApplicationId id) {
        // A null RID fails here even though the even-length check skipped it. "A000000003" (10
        // characters) passes.
        return id.getRegisteredAppProviderId() != null && id.getRegisteredAppProviderId().length() == 10;
    }
}
