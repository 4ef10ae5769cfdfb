/*
 * Assembles the library's TransactionComponents for a card transaction from the service-side
 * TransactionComponentsConv. Scalar values such as amount, currency and merchant or terminal
 * identifiers are copied directly. Nested parts such as keys, limits, MAC data, BIN ranges and the
 * terminal profile are each handed to a dedicated converter created on the spot, and lists go
 * through ListConverter. Every value is written with setters onto one new object, which is
 * returned once all fields are set.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ContactlessModeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ReaderTypeContactConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.template.PinpadDisplayTemplateDtoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;

public class TransactionComponentsConverter extends NullableConverter<TransactionComponentsConv, TransactionComponents> {

    @Override
    public TransactionComponents convertForward(TransactionComponentsConv itemInput) {
        TransactionComponents itemOutput = new TransactionComponents();
        itemOutput.setPinpadDisplayTemplateDto(new PinpadDisplayTemplateDtoConverter().convert(itemInput.getPinpadDisplayTemplateDto()));
        itemOutput.setAmount(itemInput.getAmount());

        itemOutput.setCodeSocialProgram(itemInput.getCodeSocialProgram());

        itemOutput.setContactlessMode(new ContactlessModeConverter().convert(itemInput.getContactlessMode()));
        itemOutput.setCountryCode(itemInput.getCountryCode());
        itemOutput.setCurrency(itemInput.getCurrency());
        itemOutput.setCurrencyExponent(itemInput.getCurrencyExponent());
        itemOutput.setEncryptionKeys(new EncryptionKeysConverter().convert(itemInput.getEncryptionKeys()));

        // ListConverter.wrap adapts the single-item GoodsDataConverter so the whole goods list is
        // converted in one call.
        itemOutput.setGoodsData(ListConverter.wrap(new GoodsDataConverter()).convertAll(itemInput.getGoodsData()));

        itemOutput.setInfoGoods(itemInput.getInfoGoods());
        itemOutput.setLimit(new ContactlessLimitConverter().convert(itemInput.getLimit()));
        itemOutput.setMerchantId(itemInput.getMerchantId());
        itemOutput.setReaderTypeContact(new ReaderTypeContactConverter().convert(itemInput.getReaderTypeContact()));
        itemOutput.setRrn(itemInput.getRrn());
        itemOutput.setTagCryptogramInformationData(itemInput.isTagCryptogramInformationData());
        itemOutput.setTerminalCapabilities(itemInput.getTerminalCapabilities());

        // The transaction type converter is called through forward rather than convert, unlike the
        // other nested converters here.
        itemOutput.setTransactionType(new TransactionTypeConverter().forward(itemInput.getTransactionType()));

        itemOutput.setCustomSettingTerminal(new CustomSettingTerminalConverter().convert(itemInput.getCustomSettingTerminalConv()));

        itemOutput.setMerchantCategoryCode(itemInput.getMerchantCategoryCode());
        // The getter and setter names differ here: merchant name and location is stored through
        // the ASCII setter.
        itemOutput.setMerchantNameAndLocationAscii(itemInput.getMerchantNameAndLocation());
        itemOutput.setTerminalTypeHex(itemInput.getTerminalTypeHex());
        itemOutput.setEnhancedContactlessReaderCapabilities(itemInput.getEnhancedContactlessReaderCapabilities());
        itemOutput.setAdditionalTerminalCapabilities(itemInput.getAdditionalTerminalCapabilities());
        // The qualifiers are read from getTransactionQualifiersConv and pass through their own
        // converter.
        itemOutput.setTerminalTransactionQualifiers(new TerminalTransactionQualifiersConverter().convert(itemInput.getTransactionQualifiersConv()));
        itemOutput.setExternalTerminalId(itemInput.getExternalTerminalId());
        itemOutput.setMacData(new MacDataConverter().convert(itemInput.getMacData()));
        itemOutput.setBinRangesData(new BinRangesDataConverter().convert(itemInput.getBinRangeConv()));
        // TerminalProfileDataConverter also stamps the current server time, so the result depends
        // on when this method runs.
        itemOutput.setTerminalProfileData(new TerminalProfileDataConverter().convert(itemInput.getTerminalProfileDataConv()));
        itemOutput.setMaskPanConfigurationData(new MaskPanConfigurationDataConverter().convert(itemInput.getMaskPanConfigurationDataConv()));
        // The same list wrapping as for the goods data, applied here to the BIN range payment
        // system entries.
        itemOutput.setBinRangePaymentSystemDataList(ListConverter.wrap(new BinRangePaymentSystemConverter()).convertAll(itemInput.getBinRangePaymentSystemDataConvList()));
        itemOutput.setTerminalTransactionLimit(itemInput.getTerminalTransactionLimit());
        itemOutput.setCardReadingTimeoutMillis(itemInput.getCardReadingTimeoutMillis());
        itemOutput.setTpmCapabilities(itemInput.getTpmCapabilities());

        return itemOutput;
    }

}
