/*
 * Turns the device's manual card payment result into the program's ManualPaymentResultData.
 * CustomTagsHelper packs the encrypted data, the KSN and the clear-data length into one custom TLV
 * string. The encrypted hashes container goes through its own converter.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.data;

import ru.fenvavo.aisino_common.command.results.ManualCardPaymentResultData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ManualPaymentResultData;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.CustomTagsHelper;

public class AisinoManualCardPaymentResultDataConverter extends NullableConverter<ManualCardPaymentResultData, ManualPaymentResultData> {

  @Override
  protected ManualPaymentResultData convertForward(ManualCardPaymentResultData manualCardPaymentResultData) {

    String generatedCustomTlv =
        new CustomTagsHelper().createCustomManualPaymentTagsTlv(manualCardPaymentResultData.getEncryptedData(),
                                                                manualCardPaymentResultData.getKsn(),
                                                                manualCardPaymentResultData.getClearDataLength());

    // The KSN appears twice in the result: once inside the generated TLV and once as its own
    // field.
    return new ManualPaymentResultData(generatedCustomTlv,
                                       manualCardPaymentResultData.getKsn(),
                                       new EncryptedHashesContainerAisinoConverter().convert(manualCardPaymentResultData.getEncryptedHashesContainer()));
  }

}
