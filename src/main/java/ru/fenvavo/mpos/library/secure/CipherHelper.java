/*
 * Provides AES encryption and decryption in CBC mode with PKCS7 padding, through BouncyCastle, for
 * the encoders in this package. encode and decode differ only in the direction flag they pass to
 * executeCiphering, which returns null for a null message, rejects any algorithm name but "AES",
 * and hands the rest to doCiphering. Every IllegalArgumentException, IllegalStateException,
 * DataLengthException or InvalidCipherTextException raised on the way, the algorithm rejection
 * included, is rethrown as ByteEncoder.CryptoException.
 */
package ru.fenvavo.mpos.library.secure;

import java.util.Arrays;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import ru.fenvavo.mpos.service.commons.secure.ByteEncoder;

class CipherHelper {

    /**
     * Callers pass this constant as algorithmName, and the check compares it exactly, so "aes" is
     * rejected.
     */
    public static final String AES_ALGORITHM_NAME = "AES";

    byte[] encode(byte[] message, byte[] key, String algorithmName) throws ByteEncoder.CryptoException {
        try {
            return executeCiphering(message, key, algorithmName, true);
        } catch (IllegalArgumentException | IllegalStateException | DataLengthException | InvalidCipherTextException exception) {
            throw new ByteEncoder.CryptoException(exception);
        }
    }

    byte[] decode(byte[] message, byte[] key, String algorithmName) throws ByteEncoder.CryptoException {
        try {
            return executeCiphering(message, key, algorithmName, false);
        } catch (IllegalArgumentException | IllegalStateException | DataLengthException | InvalidCipherTextException exception) {
            throw new ByteEncoder.CryptoException(exception);
        }
    }

    private byte[] executeCiphering(byte[] message, byte[] key, String algorithmName, boolean isEncrypting)
            throws IllegalArgumentException, IllegalStateException, DataLengthException, InvalidCipherTextException {
        // A null message returns null before the algorithm is checked, so it never fails, even
        // with a wrong name.
        if (message == null)
            return null;

        if (!isSymmetricAlgorithm(algorithmName))
            throw new IllegalArgumentException("Incorrect ciphering type!");

        return doCiphering(message, key, isEncrypting);
    }

    private boolean isSymmetricAlgorithm(String algorithmName) {
        return AES_ALGORITHM_NAME.equals(algorithmName);
    }

    private byte[] doCiphering(byte[] message, byte[] key, boolean isEncrypting)
            throws IllegalArgumentException, IllegalStateException, DataLengthException, InvalidCipherTextException {

        // A new cipher on each call keeps no state between calls, and init throws
        // IllegalArgumentException unless the key is 16, 24 or 32 bytes.
        final BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), new PKCS7Padding());

        cipher.reset();
        cipher.init(isEncrypting, new KeyParameter(key));

        // getOutputSize is an upper bound: encrypting 20 bytes reserves 32, and 16 bytes also give
        // 32 because a full padding block is added; decrypting 32 bytes reserves 32 even though
        // removing the padding may leave 20.
        byte[] temp = new byte[cipher.getOutputSize(message.length)];

        int length = cipher.processBytes(message, 0, message.length, temp, 0);
        // When decrypting, doFinal strips and checks the padding and throws
        // InvalidCipherTextException if it is malformed; length then holds the true output size.
        length += cipher.doFinal(temp, length);

        byte[] result = new byte[length];
        // Copying into an exact-size array drops the unused tail, and the scratch buffer is then
        // zeroed so the processed bytes do not stay in it.
        System.arraycopy(temp, 0, result, 0, result.length);
        Arrays.fill(temp, (byte) 0x0);

        return result;
    }
}
