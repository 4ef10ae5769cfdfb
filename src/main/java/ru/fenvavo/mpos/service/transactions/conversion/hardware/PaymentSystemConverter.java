/*
 * Converts payment systems in both directions between the internal PaymentSystem enum and the
 * reader's PaymentSystemConv. The two switches list the same ten systems, so each of them survives
 * a round trip: VISA becomes PaymentSystemConv.VISA and then PaymentSystem.VISA again.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentSystem;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.PaymentSystemConv;

public class PaymentSystemConverter extends NullableConverterDuo<PaymentSystem, PaymentSystemConv> {

    @Override
    public PaymentSystemConv convertForward(final PaymentSystem item) {
        switch (item) {
            case AMEX: return PaymentSystemConv.AMEX;
            case MIR: return PaymentSystemConv.MIR;
            case VISA: return PaymentSystemConv.VISA;
            case TCARD: return PaymentSystemConv.TCARD;
            case MAESTRO: return PaymentSystemConv.MAESTRO;
            case MASTERCARD: return PaymentSystemConv.MASTERCARD;
            case ALTYN_ASYR: return PaymentSystemConv.ALTYN_ASYR;
            case CHUP: return PaymentSystemConv.CHUP;
            case ELCARD: return PaymentSystemConv.ELCARD;
            case UNIONPAY: return PaymentSystemConv.UNIONPAY;
            default: return PaymentSystemConv.UNKNOWN;
        }
    }

    @Override
    protected PaymentSystem convertBackward(final PaymentSystemConv item) {
        switch (item) {
            case AMEX: return PaymentSystem.AMEX;
            case MIR: return PaymentSystem.MIR;
            case VISA: return PaymentSystem.VISA;
            case TCARD: return PaymentSystem.TCARD;
            case MAESTRO: return PaymentSystem.MAESTRO;
            case MASTERCARD: return PaymentSystem.MASTERCARD;
            case ALTYN_ASYR: return PaymentSystem.ALTYN_ASYR;
            case CHUP: return PaymentSystem.CHUP;
            case ELCARD: return PaymentSystem.ELCARD;
            case UNIONPAY: return PaymentSystem.UNIONPAY;
            default: return PaymentSystem.UNKNOWN;
        }
    }
}
