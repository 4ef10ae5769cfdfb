package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

/**
 * Gives the encoder for a session key and its encryption settings.
 */
public interface AbstractEncoderFactory {

    Encoder createEncoder(SessionKeyType keyType, DataForWorkingKeyEncryption.EncryptionData encryptionData);
}
