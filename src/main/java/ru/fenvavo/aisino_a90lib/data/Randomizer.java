/*
 * Returns fresh random bytes of the requested length from one SecureRandom kept per instance; zero
 * gives an empty array.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.security.SecureRandom;

/**
 * Random bytes for key derivation.
 */
public class Randomizer {

    private final SecureRandom random = new SecureRandom();

    public byte[] getRandomByteArray(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }
}
