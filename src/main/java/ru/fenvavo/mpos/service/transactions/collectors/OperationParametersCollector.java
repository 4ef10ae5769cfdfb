/*
 * Fills a transaction's DTO and TransactionData from the operation parameters stored for the
 * current reader's serial number. collect() looks the parameters up in the
 * OperationParametersHolder singleton and does nothing if there are none. Otherwise it copies
 * terminal, merchant and transaction values, resets bin ranges to an empty map, and builds the
 * reader configuration through ConfigurationDataCollector. Finally it records new firmware details
 * in the ConfigurationHolder reader type database when the URL or version differs from what is
 * stored.
 */
package ru.fenvavo.mpos.service.transactions.collectors;

import java.util.HashMap;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.Merchant;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParametersHolder;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangeTransactionParametersConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangesDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.conversion.ContactlessTypeConverter;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class OperationParametersCollector {

    /**
     * Receives country, terminal id, cash box and merchant values, while transactionDto receives
     * the reader-facing settings and the configuration data.
     */
    private final TransactionData transactionData;
    private final TransactionDto transactionDto;
    private final CardReaderConv cardReader;

    public OperationParametersCollector(TransactionData transactionData, TransactionDto transactionDto, CardReaderConv cardReader) {
        this.transactionData = transactionData;
        this.transactionDto = transactionDto;
        this.cardReader = cardReader;
    }

    /**
     * The lookup uses the serial number from the reader info, while saveConfiguration passes the
     * DTO's own serial number to ConfigurationDataCollector.
     */
    public void collect() {
        final OperationParameters operationParameters = OperationParametersHolder.getInstance()
                .getOperationParametersByReader(cardReader.getReaderInfo().getSerialNumber());
        if (operationParameters == null) {
            return;
        }

        saveTerminalSpecificInformation(operationParameters);
        saveMerchantSpecificInformation(operationParameters);
        saveTransactionSpecificInformation(operationParameters);
        saveTestBinRanges();
        saveConfiguration(operationParameters);
        // Firmware is recorded only when the parameters carry a URL and
        // isDifferentFirmwareAvailable reports a change against the values a previous
        // saveFirmwareInformation stored.
        final String firmwareUrl = operationParameters.getFirmwareParameters().getUrl();
        if (firmwareUrl != null && isDifferentFirmwareAvailable(operationParameters)) {
            saveFirmwareInformation(firmwareUrl, operationParameters);
        }
    }

    private void saveTransactionSpecificInformation(OperationParameters parameters) {
        transactionDto.setContactlessMode(new ContactlessTypeConverter()
                .convert(parameters.getReaderParameters().getContactlessType()));
        transactionDto.setCardReaderNumber(parameters.getTransactionParameters().getReaderName());
        String terminalCapabilities = parameters.getReaderParameters().getTerminalCapabilities();
        // Refund transactions replace the regular terminal capabilities with the refund-specific
        // value, even when that value is null.
        if (transactionDto.getTransactionType() == TransactionTypeConv.REFUND) {
            terminalCapabilities = parameters.getReaderParameters().getTerminalCapabilitiesForRefund();
        }
        transactionDto.setTpmCapabilities(parameters.getReaderParameters().getTpmCapabilities());
        transactionDto.setTerminalCapabilities(terminalCapabilities);
        transactionDto.setAdditionalTerminalCapabilities(parameters.getReaderParameters().getAdditionalTerminalCapabilities());
        transactionDto.setTerminalTypeHex(parameters.getReaderParameters().getTerminalTypeHex());
        transactionDto.setEnhancedContactlessReaderCapabilities(parameters.getReaderParameters().getEnhancedContactlessReaderCapabilities());
        // Only the terminal transaction qualifiers come from the parameters; the other three
        // constructor arguments are null.
        TransactionQualifiersConv transactionQualifiersConv = new TransactionQualifiersConv(parameters.getReaderParameters().getTerminalTransactionQualifiers(), null, null, null);
        transactionDto.setTransactionQualifiersConv(transactionQualifiersConv);
    }

    private void saveTerminalSpecificInformation(OperationParameters parameters) {
        transactionDto.setCountryCode(parameters.getReaderParameters().getCountryCode());
        // The MAC data container and external terminal id stored here are what
        // ManualCardPaymentDataCollector reads from the DTO.
        transactionDto.setMacDataContainer(parameters.getReaderParameters().getMacData());
        transactionDto.setExternalTerminalId(parameters.getReaderParameters().getExternalTerminalId());
        transactionData.setCountryCode(parameters.getReaderParameters().getCountryCode());
        transactionData.setTerminalExternalId(parameters.getReaderParameters().getExternalTerminalId());
        // The cash box flag is stored as the fiscal printing permission, and the cash box type as
        // the cashbox value.
        transactionData.setFiscalPrintAllowed(parameters.getTransactionParameters().getCashBox());
        transactionData.setCashbox(parameters.getTransactionParameters().getCashBoxType());
    }

    private void saveMerchantSpecificInformation(OperationParameters parameters) {
        Merchant merchant = parameters.getTransactionParameters().getMerchant();
        // Without a merchant only a warning is logged, and the firm fields of transactionData keep
        // their previous values.
        if (merchant == null) {
            Logger.w("Merchant field from GetOperationAccessResponse is NULL");
            return;
        }
        transactionData.setFirmInn(merchant.getInn());
        transactionData.setFirmWeb(merchant.getSite());
        transactionData.setFirmTitle(merchant.getName());
        transactionData.setFirmExternalId(merchant.getExternalId());
        transactionData.setFirmAddress(merchant.getAddress());
    }

    /**
     * Every call installs a new empty bin range map, replacing whatever BinRangesDataConv the DTO
     * held before.
     */
    private void saveTestBinRanges() {
        HashMap<String, BinRangeTransactionParametersConv> binRangeMap = new HashMap<>();
        transactionDto.setBinRangesDataConv(new BinRangesDataConv(binRangeMap));
    }

    /**
     * Card reader, reader type, serial number, currency and transaction type are read from the
     * DTO, so they must be set on it before collect runs. ConfigurationDataCollector returns null
     * only for null parameters, which collect has already ruled out.
     */
    private void saveConfiguration(OperationParameters parameters) {
        ConfigurationDataCollector collector = new ConfigurationDataCollector(transactionDto.getCardReader(),
                transactionDto.getCardReaderType(), transactionDto.getSerialNumber(),
                transactionDto.getTransactionCurrency(), transactionDto.getTransactionType(), parameters);

        transactionDto.setConfigurationData(collector.collect());
    }

    private void saveFirmwareInformation(String firmwareUrl, OperationParameters parameters) {
        // saveReaderTypeDb must follow the four setters so that the download-required status, URL,
        // critical flag and version are all saved together.
        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareStatus(FirmwareStatus.DOWNLOAD_REQUIRED);
        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareUrl(firmwareUrl);
        ConfigurationHolder.getInstance().getReaderTypeDb().setIsFirmwareCritical(parameters.getFirmwareParameters().isCriticalFirmware());
        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareVersion(parameters.getFirmwareParameters().getVersion());
        ConfigurationHolder.getInstance().saveReaderTypeDb();
    }

    /**
     * Compares the stored URL and version with the new ones through
     * StringUtils.isStringPresentAndDistinct and reports a change if either pair passes.
     */
    private boolean isDifferentFirmwareAvailable(OperationParameters parameters) {
        String prevFirmwareUrl = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareUrl();
        String firmwareUrl = parameters.getFirmwareParameters().getUrl();
        String prevFirmwareVersion = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareVersion();
        String firmwareVersion = parameters.getFirmwareParameters().getVersion();
        return StringUtils.isStringPresentAndDistinct(prevFirmwareUrl, firmwareUrl) ||
                StringUtils.isStringPresentAndDistinct(prevFirmwareVersion, firmwareVersion);
    }

}
