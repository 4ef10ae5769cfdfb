/*
 * Checks an ApplicationId by its type: CONTACT ids go to AidValidatorContact and CONTACTLESS ids
 * to AidValidatorContactless. A null id fails, and so does any other type.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class AidValidator implements Validator<ApplicationId> {

    @Override
    public boolean validate(ApplicationId applicationId) {

        if (applicationId == null) {
            return false;
        }

        switch (applicationId.getType()) {
            case CONTACT:
                return new AidValidatorContact().validate(applicationId);

            case CONTACTLESS:
                return new AidValidatorContactless().validate(applicationId);

            default:
                return false;
        }
    }

}
