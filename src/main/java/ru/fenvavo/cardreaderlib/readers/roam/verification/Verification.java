/*
 * Base for verification strategies. A subclass's installParameters computes verificationType, and
 * the getter returns it, null until installParameters has run.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;

public abstract class Verification {
    protected VerificationType verificationType;

    public VerificationType getVerificationType() {
        return verificationType;
    }

    public abstract void installParameters(VerificationTagsData verificationTagsData);
}
