/*
 * Picks the reader's card format for the issuer's payment system. The three systems tested below
 * each get their own format, and everything else stays DEFAULT.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats;

import com.example.dmitry.roamlib.enums.TypeCardFormatRoam;

import ru.fenvavo.cardreaderlib.enums.PaymentSystem;

public class ConverterCardFormatTypeRoam extends ConverterCardFormatType<TypeCardFormatRoam> {

    @Override
    public TypeCardFormatRoam createCardFormatType(PaymentSystem issuerPaymentSystem) {

        // Starting from DEFAULT means an untested system needs no extra branch, and a null
        // argument also returns DEFAULT, because an == comparison with null is false.
        TypeCardFormatRoam typeCardFormatRoam = TypeCardFormatRoam.DEFAULT;

        if (issuerPaymentSystem == PaymentSystem.VISA) {
            typeCardFormatRoam = TypeCardFormatRoam.VISA;
        } else if (issuerPaymentSystem == PaymentSystem.MASTERCARD) {
            typeCardFormatRoam = TypeCardFormatRoam.MASTER_CARD;
        } else if (issuerPaymentSystem == PaymentSystem.MAESTRO) {
            typeCardFormatRoam = TypeCardFormatRoam.MAESTRO;
        }

        return typeCardFormatRoam;
    }

}
