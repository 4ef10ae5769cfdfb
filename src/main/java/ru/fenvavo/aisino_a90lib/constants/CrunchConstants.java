/*
 * Holds fixed numeric settings for the pinpad: slot indexes and type flags for master and working
 * keys, DES mode values, contactless capability bytes, accepted PIN lengths, transaction limits
 * and the Bdk string.
 */
package ru.fenvavo.aisino_a90lib.constants;

public class CrunchConstants {


    public final static int KeyboardStyle = 6;

    /* Encrypted PIN DES mode */
    public final static int EncryptedDesMode = 0x00000083;

    /* Master key */
    public static final int MasterKeyType = 1;
    public static final int MasterPinKeyIndex = 0;
    public static final int MasterMacKeyIndex = 5;
    public static final int MasterDataKeyIndex = 6;
    public static final int TlkKeyIndex = 4;

    /* Working key */
    public static final int WorkingKeyType = 2;
    /**
     * Indexes 1, 2 and 3 are the defaults DataForWorkingKeyEncryption.Builder assigns to TPK, TAK
     * and TDK.
     */
    public static final int SessionPinKeyIndex = 1;
    public static final int SessionMacKeyIndex = 2;
    public static final int SessionDataKeyIndex = 3;
    public static final int WorkingKeyDesMode = 3;

    /* ECR VARIABLES*/

    public static final byte ContactlessCvmSecondByteCapabilities = (byte) 0x60;
    public static final byte ContactlessNoCvmSecondByteCapabilities = (byte) 0x08;
    public static final byte ContactlessMagCvmSecondByteCapabilities = (byte) 0xf0;
    public static final byte ContactlessMagNoCvmSecondByteCapabilities = (byte) 0xf0;
    public static final byte[] PinLengthes = new byte[]{0x04, 0x06};

    public static final int ClearDesMode = 3;
    /**
     * 0x80 + 3 works out to 0x83, the same as EncryptedDesMode, while Encryption3DesMode,
     * ClearDesMode and WorkingKeyDesMode are all plain 3.
     */
    public static final int Decryption3DesMode = 0x80 + 3;
    public static final int Encryption3DesMode = 3;

    public static final int TransactionLimit = 100000000;
    public static final int TransactionODCVMLimit = 100000000;
    public static final int TransactionNoODCVMLimit = 100000000;

    public static final String Bdk = "12345678901234567890123456789012";

}
