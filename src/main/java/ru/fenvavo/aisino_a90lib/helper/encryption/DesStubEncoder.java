/*
 * Encrypts card data with the byte key given at construction: the input is first extended with
 * block size 8, then encrypted with triple DES in ECB mode, and any exception is turned into an
 * error result instead of being thrown.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.TripleDesUtils;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;

/**
 * Стаб-шифровальщик: 3DES в режиме ECB без паддинга на заданном ключе.
 * Данные предварительно дополняются до длины, кратной 8.
 */
public class DesStubEncoder implements Encoder {

    private byte[] key;

    public DesStubEncoder(byte[] key) {
        this.key = key;
    }

    @Override
    public EncodeResult encode(byte[] cardData) {
        try {
            // No padding mode is requested, so the extension done here is what supplies whole
            // 8-byte blocks.
            byte[] resultBytes = Dukpt.encryptDesCbcNoPadding(
                    ByteUtils.extendByteArray(cardData, 8),
                    key,
                    TripleDesUtils.EncryptType.TripleDes,
                    TripleDesUtils.EncryptMode.ECB,
                    TripleDesUtils.EncryptPadding.NoPadding
            );
            return EncodeResult.successful(resultBytes);
        } catch (Exception e) {
            // The code is always -1, and the message is whatever the exception carries, possibly
            // null.
            return EncodeResult.error(-1, e.getMessage());
        }
    }

}
