/*
 * Frames magnetic track data and encrypts it with the encoder that the factory returns for the DK
 * session key, fixed once at construction. Track data is sent as percent sign, track 1, question
 * mark, semicolon, track 2, question mark. Hex strings are decoded to bytes and extended to 8-byte
 * blocks before encoding.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

/**
 * Отвечает за шифрование данных треков ключом DK.
 */
public class EncryptTrackHelper {

  private final Encoder dataEncoder;

  public EncryptTrackHelper(AbstractEncoderFactory encoderFactory,
      DataForWorkingKeyEncryption.EncryptionData encryptionData) {
    this.dataEncoder = encoderFactory.createEncoder(SessionKeyType.DK, encryptionData);
  }

  public Encoder.EncodeResult encryptTrackData(byte[] track1,
      byte[] track2,
      int track1Length,
      int track2Length) {
    // Arrays.copyOf truncates each buffer to its stated length, fills with zero bytes if the
    // length is longer than the buffer, and throws on a negative length.
    byte[] track1Bytes = Arrays.copyOf(track1, track1Length);
    byte[] track2Bytes = Arrays.copyOf(track2, track2Length);
    // %track1?;track2?
    return dataEncoder.encode(ByteUtils.concat(8,
        new byte[] {0x25},
        track1Bytes,
        new byte[] {0x3F},
        new byte[] {0x3B},
        track2Bytes,
        new byte[] {0x3F}));
  }

  public Encoder.EncodeResult encryptString(String stringForEncryption) {
    byte[] cardDataBytes = ByteUtils.hexStringToBytes(stringForEncryption);
    // The extension matters for encoders that do not pad themselves, such as the CBC one, which
    // get exactly what is passed here.
    return dataEncoder.encode(ByteUtils.extendByteArray(cardDataBytes, 8));
  }

}
