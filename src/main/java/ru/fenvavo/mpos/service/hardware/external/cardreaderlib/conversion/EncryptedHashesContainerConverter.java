/*
 * Copies the MAC, the encrypted working key and their auto reversal counterparts between the
 * reader library's and the service's containers, each direction through that type's builder.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;

/**
 * MAC and encrypted working key hashes: forward from the reader library's container to the
 * service's, backward the other way.
 */
public class EncryptedHashesContainerConverter extends NullableConverterDuo<
        ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer, ru.fenvavo.mpos.service.data.EncryptedHashesContainer> {

    @Override
    protected ru.fenvavo.mpos.service.data.EncryptedHashesContainer convertForward(
            ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer container) {
        // The four values are copied one to one, so a container taken forward then backward
        // carries the same four values it started with.
        return new ru.fenvavo.mpos.service.data.EncryptedHashesContainer.Builder()
                .mac(container.getMac())
                .ewk(container.getEwk())
                .autoReversalMac(container.getAutoReversalMac())
                .autoReversalEwk(container.getAutoReversalEwk())
                .build();
    }

    @Override
    protected ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer convertBackward(
            ru.fenvavo.mpos.service.data.EncryptedHashesContainer container) {
        // Backward mirrors forward field for field; a value added to either container must be set
        // in both builders or it is dropped in that direction.
        return new ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer.Builder()
                .mac(container.getMac())
                .ewk(container.getEwk())
                .autoReversalMac(container.getAutoReversalMac())
                .autoReversalEwk(container.getAutoReversalEwk())
                .build();
    }
}
