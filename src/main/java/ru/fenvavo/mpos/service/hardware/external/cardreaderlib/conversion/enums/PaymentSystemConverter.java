/*
 * Maps card payment systems both ways between the application's PaymentSystemConv and the
 * library's PaymentSystem. Ten named systems pair by identical name in each direction. Anything
 * else, UNKNOWN included, becomes UNKNOWN, so the two switches mirror each other.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.PaymentSystem;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.PaymentSystemConv;

public class PaymentSystemConverter extends NullableConverterDuo<PaymentSystemConv, PaymentSystem> {

    /**
     * Converts an application value to a library value. For example, MIR gives PaymentSystem.MIR,
     * while a constant without a case gives PaymentSystem.UNKNOWN rather than failing.
     */
    @Override
    protected PaymentSystem convertForward(PaymentSystemConv paymentSystemConv) {
        switch (paymentSystemConv) {
            case AMEX:
                return PaymentSystem.AMEX;
            case ALTYN_ASYR:
                return PaymentSystem.ALTYN_ASYR;
            case CHUP:
                return PaymentSystem.CHUP;
            case ELCARD:
                return PaymentSystem.ELCARD;
            case MAESTRO:
                return PaymentSystem.MAESTRO;
            case MASTERCARD:
                return PaymentSystem.MASTERCARD;
            case MIR:
                return PaymentSystem.MIR;
            case TCARD:
                return PaymentSystem.TCARD;
            case UNIONPAY:
                return PaymentSystem.UNIONPAY;
            case VISA:
                return PaymentSystem.VISA;
            default:
                return PaymentSystem.UNKNOWN;
        }
    }

    /**
     * Converts a library value back to an application value. Because both switches list the same
     * ten names, converting forward and then backward returns the starting constant for every
     * listed system and for UNKNOWN.
     */
    @Override
    protected PaymentSystemConv convertBackward(PaymentSystem paymentSystem) {
        switch (paymentSystem) {
            case AMEX:
                return PaymentSystemConv.AMEX;
            case ALTYN_ASYR:
                return PaymentSystemConv.ALTYN_ASYR;
            case CHUP:
                return PaymentSystemConv.CHUP;
            case ELCARD:
                return PaymentSystemConv.ELCARD;
            case MAESTRO:
                return PaymentSystemConv.MAESTRO;
            case MASTERCARD:
                return PaymentSystemConv.MASTERCARD;
            case MIR:
                return PaymentSystemConv.MIR;
            case TCARD:
                return PaymentSystemConv.TCARD;
            case UNIONPAY:
                return PaymentSystemConv.UNIONPAY;
            case VISA:
                return PaymentSystemConv.VISA;
            // A system added to only one enum has to be listed in both switches, or it turns into
            // UNKNOWN on the way through.
            default:
                return PaymentSystemConv.UNKNOWN;
        }
    }
}
