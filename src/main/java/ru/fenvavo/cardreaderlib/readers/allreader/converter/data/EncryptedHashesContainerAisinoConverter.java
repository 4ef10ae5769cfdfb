/*
 * Copies the Aisino library's encrypted key container into the library's own container through its
 * builder, keeping the main and the auto-reversal working key and MAC apart.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.data;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;

/**
 * Encrypted working key and MAC pairs from the Aisino library.
 */
public class EncryptedHashesContainerAisinoConverter extends NullableConverter<ru.fenvavo.aisino_common.data.EncryptedHashesContainer, EncryptedHashesContainer> {
    @Override
    protected EncryptedHashesContainer convertForward(ru.fenvavo.aisino_common.data.EncryptedHashesContainer container) {
        // There is no null check on the container here, and each getter's value goes straight into
        // the matching builder field.
        return new EncryptedHashesContainer.Builder()
                .ewk(container.getEwk())
                .mac(container.getMac())
                .autoReversalEwk(container.getAutoReversalEwk())
                .autoReversalMac(container.getAutoReversalMac())
                .build();
    }
}
