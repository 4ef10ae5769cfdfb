/*
 * Lists the two algorithm choices for encrypting data with a session data key.
 */
package ru.fenvavo.aisino_common.enums;

public enum EncryptionBySessionDataKeyAlgorithm {
    MAC,
    TRIPLE_DES
}
