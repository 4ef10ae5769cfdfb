/*
 * Maps the library's manual card payment data onto the aisino_common ManualCardPaymentData, whose
 * simple name is the same, hence the fully qualified target type. The serialized card data for
 * encryption is the builder's required argument. Track 2 is assembled from PAN and expiry date by
 * ManualPaymentHelper, MAC data and transaction type pass through their own converters, and amount
 * and external terminal ID are copied as they are.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ManualCardPaymentData;
import ru.fenvavo.cardreaderlib.external.conversion.MacDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.manualpayment.ManualPaymentHelper;

public class ManualReadCardDataConverterAisino extends NullableConverter<ManualCardPaymentData, ru.fenvavo.aisino_common.data.ManualCardPaymentData> {

    @Override
    protected ru.fenvavo.aisino_common.data.ManualCardPaymentData convertForward(ManualCardPaymentData internal) {
        ru.fenvavo.aisino_common.data.ManualCardPaymentData result = new ru.fenvavo.aisino_common.data
                .ManualCardPaymentData.Builder(internal.getSerializedCardDataForEncryption())
                .track2Data(ManualPaymentHelper.assembleTrack2(internal.getCardPan(),internal.getExpireDate()))
                .macData(new MacDataConverterAisino().convert(internal.getMacData()))
                .transactionType(new ConverterTransTypeAisino().createTransType(internal.getTransactionType()))
                .amount(internal.getAmount())
                .externalTerminalId(internal.getExternalTerminalId())
                .build();

        return result;
    }
}
