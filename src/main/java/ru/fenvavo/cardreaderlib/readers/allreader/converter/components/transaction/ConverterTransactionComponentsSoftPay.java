/*
 * Turns TransactionComponents into a ReadCardDto for the soft-POS library. Amount, currency and
 * transaction type are required builder arguments, so they are parsed or converted first; every
 * other value is gathered into a local and passed through a builder setter. Optional nested
 * objects such as terminal profile data and terminal transaction qualifiers are checked or chained
 * rather than read directly, and a missing timeout falls back to
 * DefaultValue.defaultCardReadingTimeoutMillis. Null input returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import java.security.Key;

import java9.util.Objects;

import ru.fenvavo.cardreaderlib.consts.DefaultValue;
import ru.fenvavo.cardreaderlib.data.EncryptionKeys;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.TransactionQualifiers;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeSoftPay;
import ru.fenvavo.cardreaderlib.util.RefactorUtils;
import ru.fenvavo.cardreaderlib.util.StringUtil;
import ru.fenvavo.cardreaderlib.util.parser.SoftPayCurrencyCodeParser;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.enums.CurrencyCode;
import ru.fenvavo.softpaylibrary.enums.TransactionType;

public class ConverterTransactionComponentsSoftPay {
    public ReadCardDto createTransactionDataComponents(TransactionComponents comps) {
        if (comps == null) {
            return null;
        }

        String additionalTerminalCapabilities = comps.getAdditionalTerminalCapabilities();
        String merchantCategoryCode = comps.getMerchantCategoryCode();
        String terminalCountryCode = comps.getCountryCode();
        String terminalType = comps.getTerminalTypeHex();

        TransactionType transactionType = new ConverterTransTypeSoftPay().createTransType(comps.getTransactionType());
        // The one-time data encryption key is read through a chain started on EncryptionKeys
        // instead of a direct nested getter call; the qualifiers string below is read the same
        // way.
        Key dataEncryptionKey = RefactorUtils.startElvisChain(comps.getEncryptionKeys())
                .next(EncryptionKeys::getDataEncryptionOneTimeKey).get();
        String terminalTransactionQualifiers = RefactorUtils.startElvisChain(comps.getTerminalTransactionQualifiers())
                .next(TransactionQualifiers::getTerminalTransactionQualifier).get();

        String amount = comps.getAmount();
        // Limit and amount are decimal strings parsed with Long.parseLong, so a null or
        // non-numeric value throws NumberFormatException here, before the DTO is built; for
        // example an amount of "1500" becomes 1500L.
        long terminalTransactionLimit = Long.parseLong(comps.getTerminalTransactionLimit());
        long amountValue = Long.parseLong(amount);
        SoftPayCurrencyCodeParser softCurrencyParser = new SoftPayCurrencyCodeParser();
        CurrencyCode currencyCode = softCurrencyParser.parse(comps.getCurrency());

        // The merchant name and location arrives as ASCII text and is converted to hex only when
        // present; otherwise the builder receives null.
        String merchantNameAndLocationHex = null;
        if (comps.getMerchantNameAndLocationAscii() != null) {
            merchantNameAndLocationHex = StringUtil.asciiStringToHex(comps.getMerchantNameAndLocationAscii());
        }

        // A null timeout is replaced by the shared default before unboxing into the int passed to
        // setTimeoutMillis.
        int timeOut = Objects.requireNonNullElse(comps.getCardReadingTimeoutMillis(), DefaultValue.defaultCardReadingTimeoutMillis);
        // PIN bypass is allowed only when terminal profile data exists and reports it as allowed;
        // a missing profile gives false.
        boolean pinByPass = comps.getTerminalProfileData() != null ? comps.getTerminalProfileData().isPinByPassAllowed() : false;
        String erc = comps.getEnhancedContactlessReaderCapabilities();
        String terminalCapabilities = comps.getTerminalCapabilities();
        String tpmCapabilities = comps.getTpmCapabilities();

        return new ReadCardDto.Builder(amountValue, currencyCode, transactionType)
                .setAdditionalTerminalCapabilities(additionalTerminalCapabilities)
                .setMerchantNameAndLocationHex(merchantNameAndLocationHex)
                .setTerminalTransactionLimit(terminalTransactionLimit)
                .setDataEncryptionKey(dataEncryptionKey)
                .setMerchantCategoryCode(merchantCategoryCode)
                .setTerminalCountryCode(terminalCountryCode)
                .setTerminalType(terminalType)
                .setTtq(terminalTransactionQualifiers)
                .setTimeoutMillis(timeOut)
                .setPinByPass(pinByPass)
                .setEnhancedContactlessReaderCapabilities(erc)
                .setTpmCapabilities(tpmCapabilities)
                .setTerminalCapabilities(terminalCapabilities)
                .build();
    }
}
