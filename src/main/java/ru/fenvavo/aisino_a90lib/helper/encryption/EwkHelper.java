package ru.fenvavo.aisino_a90lib.helper.encryption;

import java.nio.ByteBuffer;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.Randomizer;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.logger.Logger;

/**
 * Класс отвечает за расчет EWK из данных трека 2 и номера карты.
 */
public class EwkHelper {

  private final Randomizer randomizer;
  private final DeviceProxy deviceProxy;

  public EwkHelper(Randomizer randomizer, DeviceProxy deviceProxy) {
    this.randomizer = randomizer;
    this.deviceProxy = deviceProxy;
  }

  /**
   * Расчет EWK.
   * Процедура:
   * 1.                Заменить в track2 символы ";", "=", "?" и "M" на 'B', 'C', 'D', 'E'
   * 2.                Дополнить строку символами 'F' до 40 символов
   * 3.                Получить байты строки и добавить к ним номер карты в обратном порядке байтов
   * 4.                Сгенерировать ключ рандомизации (2 байта, в обратном порядке)
   * 5.                Рандомизировать исходный массив
   * 6.                Добавить к рандомизированному массиву ключ рандомизации
   * 7.                Рассчитать контрольную сумму по всем байтам и добавить ее в обратном порядке байтов
   * 8.                Зашифровать DES на устройстве
   *
   * @param cardNumber номер карты
   * @param track2Data данные трека 2
   * @return null или зашифрованные данные в hex
   */
  public String calculateEwk(Long cardNumber, String track2Data) {
    if (!checkInputData(track2Data, cardNumber)) {
      return null;
    }

    //1.
    String track2 = track2Data.replaceAll(";", "B").replaceAll("=", "C").replaceAll("\\?", "D").replaceAll("M", "E");

    //2.
    String cardNumberData = StringUtils.fillString(track2, 'F', 40, false);
    Logger.d("track2 data length: " + cardNumberData.length());

    //3.
    byte[] cardNumberBytes;
    byte[] numberBytes;
    byte[] encryptedNumberBytes = ByteUtils.longToBytesArray(cardNumber);
    byte[] cardData;

    cardNumberBytes = ByteUtils.hexStringToBytes(cardNumberData);
    numberBytes = ByteUtils.reverse(encryptedNumberBytes);
    cardData = ByteUtils.concat(cardNumberBytes, numberBytes);
    Logger.d("card data length: " + cardData.length);

    //4.
    byte[] randomBytes = randomizer.getRandomByteArray(2);
    byte[] randomBytesLittleEndian;
    randomBytesLittleEndian = ByteUtils.reverse(randomBytes);
    Logger.d(() -> ByteUtils.bytesToHexString(randomBytesLittleEndian), new Object[0]);

    //5.
    byte[] randomizedXored = xorWithExpansion(cardData, randomBytesLittleEndian);

    //6.
    byte[] data = ByteUtils.concat(randomizedXored, randomBytesLittleEndian);

    //7.
    byte[] checkSumBytes = checkSum(data);
    Logger.d(() -> ByteUtils.bytesToHexString(checkSumBytes), new Object[0]);
    byte[] checkSumBytesLittleEndian = ByteUtils.reverse(checkSumBytes);
    byte[] dataWithCheckSum = ByteUtils.concat(data, checkSumBytesLittleEndian);

    //8.
    DataForWorkingKeyEncryption.EncryptionData encryptionData =
        new DataForWorkingKeyEncryption.EncryptionData(EncryptType.DES, 3);
    Encoder encoder = new DeviceEncoderFactory(null, deviceProxy).createEncoder(null, encryptionData);
    Encoder.EncodeResult encodeResult = encoder.encode(dataWithCheckSum);

    if (!checkEncryptionResult(encodeResult)) {
      return null;
    }
    byte[] packedData = encodeResult.getResult();
    Logger.d(() -> ByteUtils.bytesToHexString(packedData), new Object[0]);
    return ByteUtils.bytesToHexString(packedData);
  }

  private boolean checkInputData(String track2Data, Long cardNumber) {
    return track2Data != null && !track2Data.isEmpty() && cardNumber != null;
  }


  private boolean checkEncryptionResult(Encoder.EncodeResult encodeResult) {
    return encodeResult != null && encodeResult.getResult() != null && encodeResult.getResult().length > 0;
  }

  /**
   * Ксорит data с ключом xorData, расширенным до длины data
   *
   * @param data    данные
   * @param xorData ключ для xor
   */
  private byte[] xorWithExpansion(byte[] data, byte[] xorData) {
    if (xorData.length == 0) {
      return data.clone();
    } else {
      byte[] xorWith = (xorData.length < data.length)
          ? ByteUtils.extendArrayIfShorter(xorData, data.length)
          : xorData;
      return ByteUtils.xor(data, xorWith, data.length);
    }
  }

  /**
   * Расчет контрольной суммы
   *
   * @param data массив байтов для проверки
   * @return контрольная сумма
   */
  public static byte[] checkSum(final byte[] data) {
    char crc = 0x0000;

    for (byte datum : data) {
      char d = (char)(datum & 0xFF);
      crc = (char)((crc << 1) ^ (crc >> 15) ^ d);
    }

    return (ByteBuffer.allocate(2).putChar(crc).array());
  }

}
