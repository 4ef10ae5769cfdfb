/*
 * Keeps one process-wide 10-byte KSN that is created lazily by getKsn and replaced by nextKsn.
 * Each new value keeps the fixed base prefix selected by MaskKsn and fills the low 21 bits with
 * random bits.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.util.Random;

/**
 * Синглтон для хранения ksn
 */
public class KsnSingleton {
  private static final byte[] Ksn = {0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x01, 0x00, 0x00, 0x04};

  private static final byte[] MaskKsn = {
      (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
      (byte) 0xFF, (byte) 0xFF, (byte) 0xE0, 0x00, 0x00
  };

  private static KsnSingleton instance;

  private byte[] currentKsn = null;

  private KsnSingleton() {
  }

  public static KsnSingleton getInstance() {
    return RefactorUtils.getAsSingleton(
        () -> instance,
        () -> instance = new KsnSingleton()
    );
  }

  public byte[] getKsn() {
    if (currentKsn == null) {
      currentKsn = getRandomKsn();
    }

    // This returns the stored array itself, so a caller that writes into it changes the KSN every
    // later caller sees.
    return currentKsn;
  }

  public byte[] nextKsn() {
    currentKsn = getRandomKsn();

    return currentKsn;
  }

  /**
   * Bytes 0 to 6 and the top three bits of byte 7 come from Ksn, and the low 21 bits are random.
   * Masking the first random byte with 0x1F keeps the OR below those preserved bits.
   */
  private byte[] getRandomKsn() {
    byte[] ksn = new byte[3];
    new Random().nextBytes(ksn);
    // замаскировать первый байт
    ksn[0] = (byte) (ksn[0] & 0x1F);

    byte[] maskedKsn = new byte[Ksn.length];

    // сбрасываем последние 21 бит
    for (int i = 0; i < Ksn.length; i++) {
      maskedKsn[i] = (byte) (Ksn[i] & MaskKsn[i]);
    }

    for (int i = 0; i < 3; i++) {
      maskedKsn[maskedKsn.length - 3 + i] |= ksn[i];
    }

    return maskedKsn;
  }
}
