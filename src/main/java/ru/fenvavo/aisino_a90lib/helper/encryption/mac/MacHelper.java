/*
 * Builds the text over which a MAC is computed, and derives the EWK that goes into it. Track 2 is
 * normalised by formatTrack2Data and used in both public methods. getEwk hands the normalised
 * track and the card number to EwkHelper. calculateMac combines a padded terminal ID, a
 * transaction code, the amount, invoice and external IDs, operation fields and the EWK into one
 * string with MacDataGenerator, and MACs it with ANSI X9.19 over ASCII. Since the EWK is an
 * argument of calculateMac, it must be obtained before the MAC. Both methods return null when
 * macData is null.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

import java.util.Map;

import ru.fenvavo.aisino_a90lib.data.MacDataGenerator;
import ru.fenvavo.aisino_a90lib.data.Randomizer;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.CardDataRetrievalType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.enums.TransactionCode;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.encryption.EwkHelper;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.TransactionType;

/**
 * Класс отвечает за вычисление MAC и EWK
 */
public class MacHelper {

    /**
     * Every MAC string is built with this same transmission number.
     */
    private static final String DEFAULT_TRANSMISSION_NUMBER = "00";

    private final MacCalculator macCalculator;
    private final CardDataRetrievalType cardDataRetrievalType;

    public MacHelper(MacCalculator macCalculator, CardDataRetrievalType cardDataRetrievalType) {
        this.macCalculator = macCalculator;
        this.cardDataRetrievalType = cardDataRetrievalType;
    }

    /**
     * Расчет MAC.
     *
     * @param terminalId            идентификатор терминала, дополняется пробелами до 16 символов
     * @param amount                сумма
     * @param macData               объект данных для расчета MAC
     * @param track2                трек 2
     * @param transactionType       тип транзакции
     * @param ewk                   EWK
     * @return рассчитанный MAC
     */
    public String calculateMac(
            String terminalId,
            String amount,
            MacData macData,
            String track2,
            TransactionType transactionType,
            String ewk
    ) {
        if (macData == null) return null;
        // The padded form is what enters the MAC data, so the resulting MAC depends on the padding
        // as well as on the ID.
        terminalId = StringUtils.completeString(1, terminalId, 16, ' ');
        String macDataString = new MacDataGenerator
                .Builder(
                DEFAULT_TRANSMISSION_NUMBER,
                terminalId,
                getTransactionCode(transactionType, macData.getTransactionCodes())
        )
                .macFieldsData(
                        new MacFieldsData(
                                amount,
                                formatTrack2Data(track2),
                                macData.getInvoiceNumber(),
                                macData.getExternalID(),
                                getOperationFields(macData, transactionType),
                                ewk)
                ).build().generateMacData();
        // Only the result is returned, so a calculator error comes back as null and its code and
        // message are dropped.
        return macCalculator.calculateMac(macDataString, AnsiType.X_9_19, DataFormat.ASCII).getResult();
    }

    private String getTransactionCode(TransactionType transactionType, Map<TransactionType, String> transactionCodes) {
        // A code configured in macData for this type wins. A missing map or entry falls back to
        // the defaults below: RETURNS gives the merchandise return deposit code, and any type not
        // listed gives the normal purchase code.
        String transactionCode = transactionCodes == null ? null : transactionCodes.get(transactionType);
        if (transactionCode != null)
            return transactionCode;
        // With no configured code, a null transactionType throws NullPointerException here,
        // because Java cannot switch on null.
        switch (transactionType) {
            case RETURNS:
                return TransactionCode.MERCHANDISE_RETURN_DEPOSIT.getCode();
            case CANCELLATION:
                return TransactionCode.PURCHASE_CANCELLATION.getCode();
            default:
                return TransactionCode.NORMAL_PURCHASE.getCode();
        }
    }

    /**
     * Вычисление EWK (encrypt working key)
     *
     * @param macData         данные о расчете mac
     * @param deviceManager   прокси для работы с устройством
     * @param track2          трек 2
     * @param cardNumber      номер карты
     * @return зашифрованный рабочий ключ
     */
    public String getEwk(MacData macData, DeviceProxy deviceManager, String track2, Long cardNumber) {
        if (macData == null) return null;
        // A new Randomizer and EwkHelper are created on every call, so this class keeps no state
        // between EWK calculations.
        Randomizer randomizer = new Randomizer();
        EwkHelper ewkHelper = new EwkHelper(randomizer, deviceManager);
        // A null or empty track 2 is formatted to null, and EwkHelper's input check then makes the
        // EWK null as well.
        return ewkHelper.calculateEwk(cardNumber, formatTrack2Data(track2));
    }

    private String[] getOperationFields(MacData macData, TransactionType type) {
        Map<TransactionType, String[]> operationFields = macData.getOperationFields();
        // Fields configured for this transaction type take precedence. Otherwise the generic
        // fields of macData are used, and these may themselves be null.
        String[] fields = operationFields == null ? null : operationFields.get(type);
        return fields != null ? fields : macData.getFields();
    }

    private String formatTrack2Data(String track2Data) {
        if (track2Data == null || track2Data.isEmpty()) return null;
        // Every D or d becomes the separator '=' and every F is removed, so 4111D2512101F becomes
        // 4111=2512101.
        track2Data = track2Data.replaceAll("[Dd]", "=").replace("F", "");
        String formatPattern;
        // Manual entry is framed with M, any other retrieval type with ';', giving ;4111=2512101?
        // for the example above. EwkHelper later maps ';', '=', '?' and 'M' to B, C, D and E.
        switch (cardDataRetrievalType) {
            case MANUAL:
                formatPattern = "M%s?";
                break;
            default:
                formatPattern = ";%s?";
                break;
        }
        return String.format(formatPattern, track2Data);
    }
}
