/*
 * Computes a chained MAC over data that is converted according to DataFormat and extended for
 * 8-byte blocks, with the key given as a hex string. Each block is XORed with the running value
 * and DES-encrypted under the first 8 key bytes. The last block uses single DES for X_9_9 and
 * Triple DES otherwise. The result is returned as hex.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;

public class MacUtils {

  public static String calculateMac(String MacKey, String Data, AnsiType macType, DataFormat dataFormat) throws Exception {
    if (MacKey.length() < 16 || MacKey.length() % 2 != 0)
      throw new IllegalArgumentException("Key is less than 16 characters long or has an odd length");

    byte[] sourceBytes = ByteUtils.convertDataToBytes(dataFormat, Data);
    byte[] sourceData = ByteUtils.extendByteArray(sourceBytes, 8);

    byte[] macInputKey = ByteUtils.hexStringToBytes(MacKey);
    byte[] edMacKey = Arrays.copyOf(macInputKey, 8);
    // For a 16-byte key K1||K2 this yields K1||K2||K1. That 24-byte key is used only by the final
    // Triple DES step.
    byte[] singleDesMacKey = ByteUtils.concat(new byte[][]{macInputKey, edMacKey});

    byte[] oldEdMac = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};


    // проверка на симметричность ключа
    CheckUtils checkUtils = new CheckUtils();
    if (macType == AnsiType.X_9_9 && !checkUtils.isKeySymmetrical(MacKey)) {
      throw new IllegalArgumentException("Key is not symmetrical");
    }

    byte[] edMac = Arrays.copyOf(oldEdMac, 8);
    byte[] edMacNewDesMacInputData = new byte[8];

    // Every block except the last is chained here. For 24 bytes of data, i runs over 0 and 1 and
    // the third block is handled below. With a single 8-byte block the loop does not run.
    for (int i = 0; i < (sourceData.length / 8) - 1; i++) {
      System.arraycopy(sourceData, i * 8, edMacNewDesMacInputData, 0, 8);
      edMac = oneStep(edMac, edMacNewDesMacInputData, edMacKey, TripleDesUtils.EncryptType.DES);
    }
    System.arraycopy(sourceData, sourceData.length - 8, edMacNewDesMacInputData, 0, 8);

    if (macType == AnsiType.X_9_9) {
      edMac = oneStep(edMac, edMacNewDesMacInputData, edMacKey, TripleDesUtils.EncryptType.DES);
    } else {
      edMac = oneStep(edMac, edMacNewDesMacInputData, singleDesMacKey, TripleDesUtils.EncryptType.TripleDes);
    }

    return ByteUtils.bytesToHexString(edMac);
  }

  private static byte[] oneStep(byte[] firstArr, byte[] secondArr, byte[] key, TripleDesUtils.EncryptType encryptType) throws Exception {
    byte[] xorData = ByteUtils.xor(firstArr, secondArr, 8);
    return encryptXorData(xorData, key, encryptType);
  }

  private static byte[] encryptXorData(byte[] xorData, byte[] key, TripleDesUtils.EncryptType encryptType) throws Exception {
    return TripleDesUtils.encrypt(xorData, key, encryptType, TripleDesUtils.EncryptMode.ECB, TripleDesUtils.EncryptPadding.NoPadding);
  }
}
