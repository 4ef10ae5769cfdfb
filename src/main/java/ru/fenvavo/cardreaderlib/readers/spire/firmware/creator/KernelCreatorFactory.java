/*
 * Chooses the kernel configuration creator for a contactless payment system and returns what it
 * builds for the given application. Visa, Maestro, MasterCard and Amex each get their own creator,
 * made afresh on each call.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

public class KernelCreatorFactory {

    public KernelConfiguration create(ApplicationId applicationId, ContactlessIdPaymentSystem paymentSystem) {
        KernelConfiguration result = null;

        // A null payment system makes this switch throw NullPointerException.
        switch (paymentSystem) {
            case VISA:
                VisaKernelCreator visaKernelCreator = new VisaKernelCreator();
                result = visaKernelCreator.create(applicationId);
                break;
            case MAESTRO:
                MaestroKernelCreator maestroKernelCreator = new MaestroKernelCreator();
                result = maestroKernelCreator.create(applicationId);
                break;
            case MASTERCARD:
                MasterCardKernelCreator masterCardKernelCreator = new MasterCardKernelCreator();
                result = masterCardKernelCreator.create(applicationId);
                break;
            case AMEX:
                AmexKernelCreator amexKernelCreator = new AmexKernelCreator();
                result = amexKernelCreator.create(applicationId);
                break;
            default:
                // Any other payment system gets a configuration from a bare builder, without the
                // shared settings that BaseKernelCreator applies.
                KernelConfiguration.Builder builder = new KernelConfiguration.Builder();
                result = builder.build();
        }
        return result;
    }
}
