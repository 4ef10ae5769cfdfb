/*
 * Names the algorithms a session-key encryption request can carry;
 * SmartposOperationEncryptBySessionKey always sends TRIPLE_DES.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey;

public enum EncryptionBySessionKeyAlgorithm {

    MAC,
    TRIPLE_DES

}
