/*
 * Wraps the library's manual payment result into the service-side ManualCardPaymentResultDataConv,
 * carrying the result TLV and KSN unchanged and converting the encrypted hashes container in its
 * library-to-service direction.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ManualPaymentResultData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentResultDataConv;

public class CardReaderManualCardPaymentResultDataConverter
        extends NullableConverter<ManualPaymentResultData, ManualCardPaymentResultDataConv> {

    @Override
    protected ManualCardPaymentResultDataConv convertForward(ManualPaymentResultData manualPaymentResultData) {

        // Constructor order is result TLV, converted hashes container, KSN; the argument is
        // dereferenced directly, so it must be non-null here.
        return new ManualCardPaymentResultDataConv(
                manualPaymentResultData.getResultTlv(),
                new EncryptedHashesContainerConverter()
                        .forward(manualPaymentResultData.getEncryptedHashesContainer()),
                manualPaymentResultData.getKsn()
        );
    }

}
