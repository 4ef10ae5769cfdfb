/*
 * Strategies, one per system requirement, that turn the amount-limit flag into a verification
 * method and a PIN bypass setting. Some ignore the flag; the others switch to PIN once the limit
 * is exceeded.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm.pinpad;

import ru.fenvavo.mpos.service.hardware.configuration.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.PinByPass;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.VerificationMethod;

public interface PinPadVerificationManager {

    CVMManagementResult manage(boolean amountLimitExceeded);

    /**
     * Signature always, with bypass left UNDEFINED, whatever the amount.
     */
    class PinPadVerificationSignManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean amountLimitExceeded) {
            return new CVMManagementResult(VerificationMethod.SIGN, PinByPass.UNDEFINED);
        }
    }

    /**
     * Under the limit a signature is enough; over it, PIN is required. Bypass is banned either
     * way.
     */
    class PinSignManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean amountLimitExceeded) {
            if (amountLimitExceeded) {
                return new CVMManagementResult(VerificationMethod.PIN, PinByPass.BANNED);
            } else {
                return new CVMManagementResult(VerificationMethod.SIGN, PinByPass.BANNED);
            }
        }
    }

    /**
     * Over the limit it asks for PIN with bypass allowed; under the limit it asks for a signature
     * with bypass banned.
     */
    class PinByPassManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean amountLimitExceeded) {
            if (amountLimitExceeded) {
                return new CVMManagementResult(VerificationMethod.PIN, PinByPass.ALLOWED);
            } else {
                return new CVMManagementResult(VerificationMethod.SIGN, PinByPass.BANNED);

            }
        }
    }

    /**
     * PIN always, with bypass banned; the flag is ignored.
     */
    class PinManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean amountLimitExceeded) {
            return new CVMManagementResult(VerificationMethod.PIN, PinByPass.BANNED);
        }
    }

    /**
     * Over the limit it asks for PIN; under the limit it sets no method. Bypass is allowed in both
     * cases.
     */
    class DefaultManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean amountLimitExceeded) {
            if (amountLimitExceeded) {
                return new CVMManagementResult(VerificationMethod.PIN, PinByPass.ALLOWED);
            } else {
                return new CVMManagementResult(VerificationMethod.UNDEFINED, PinByPass.ALLOWED);
            }
        }
    }

    /**
     * PIN always, with bypass allowed; the flag is ignored.
     */
    class PinPinByPassManager implements PinPadVerificationManager {

        @Override
        public CVMManagementResult manage(boolean amountLimitExceeded) {
            return new CVMManagementResult(VerificationMethod.PIN, PinByPass.ALLOWED);
        }
    }
}
