/*
 * Lists the two algorithm choices, TRIPLE_DES and MAC, for use with the session data key.
 */
package ru.fenvavo.cardreaderlib.data;

public enum EncryptionBySessionDataKeyAlgorithm {
    TRIPLE_DES, MAC
}
