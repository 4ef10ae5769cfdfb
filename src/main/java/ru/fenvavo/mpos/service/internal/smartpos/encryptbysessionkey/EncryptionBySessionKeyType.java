/*
 * The two encryption modes an encrypt-by-session-key request can ask for.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey;

public enum EncryptionBySessionKeyType {
    MAC,
    TRIPLE_DES
}
