/*
 * Copies four keys from the service-side EncryptionKeysConv into a new library EncryptionKeys.
 * These are the data encryption, MAC generation and PIN encryption session DES keys and the data
 * encryption one-time key.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptionKeys;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptionKeysConv;

public class EncryptionKeysConverter extends NullableConverter<EncryptionKeysConv, EncryptionKeys> {

    @Override
    protected EncryptionKeys convertForward(EncryptionKeysConv encryptionKeysConv) {
        // The library object is filled with setters rather than a constructor, so a key whose
        // setter call is removed stays at its default in the result.
        final EncryptionKeys encryptionKeys = new EncryptionKeys();

        encryptionKeys.setDataEncryptionSessionDesKey(
                encryptionKeysConv.getDataEncryptionSessionDesKey()
        );
        encryptionKeys.setMacGenerationSessionDesKey(
                encryptionKeysConv.getMacGenerationSessionDesKey()
        );
        encryptionKeys.setPinEncryptionSessionDesKey(
                encryptionKeysConv.getPinEncryptionSessionDesKey()
        );
        encryptionKeys.setDataEncryptionOneTimeKey(
                encryptionKeysConv.getDataEncryptionOneTimeKey()
        );

        return encryptionKeys;
    }

}
