/*
 * Decrypts and authenticates AES-GCM ciphertext with BouncyCastle, returning the plaintext or
 * throwing InvalidCipherTextException when the tag does not verify.
 */
package ru.fenvavo.mpos.library.secure;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

public final class AesGcmDecoder {
    public byte[] decode(byte[] cipherText, byte[] aad, byte[] key) throws InvalidCipherTextException {
        int macSize = aad.length;
        KeyParameter keyParam = new KeyParameter(key);
        // The bytes named aad go in as the GCM nonce, not as associated data, and their length
        // also sets the tag size: 12 bytes give a 96-bit tag.
        AEADParameters params = new AEADParameters(keyParam, macSize * 8, aad); // 8 - bytes -> bits

        GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
        cipher.init(false, params);

        // When decrypting, getOutputSize subtracts the tag, so 40 ciphertext bytes with a 12-byte
        // tag give a 28-byte buffer.
        byte[] plainText = new byte[cipher.getOutputSize(cipherText.length)];

        int offset = cipher.processBytes(cipherText, 0, cipherText.length, plainText, 0);
        // doFinal checks the tag after all bytes are processed, and a mismatch throws instead of
        // returning the buffer.
        cipher.doFinal(plainText, offset);

        return plainText;
    }
}
