/*
 * Converts a GetOperationAccess server response into an OperationParameters object. The response's
 * reader data is split into four groups: reader, firmware, terminal keys and transaction
 * parameters. Each group is built by its own helper and then combined with the OperationParameters
 * builder. MAC data and payment-system BIN ranges come from the response itself rather than from
 * the reader, so they are passed into the matching helpers alongside it.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.operation.parameters;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.GetOperationAccessResponse;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.BinRangePaymentSystem;
import ru.fenvavo.mpos.service.data.dynamic.objects.Firmware;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.params.FirmwareParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.params.ReaderParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.params.TerminalKeysParameters;
import ru.fenvavo.mpos.service.data.operation.parameters.params.TransactionParameters;

/**
 * {@link NullableConverter Converter} that provides conversion from {@link GetOperationAccessResponse}
 * to {@link OperationParameters}.
 */
public class OperationParametersConverter extends NullableConverter<GetOperationAccessResponse, OperationParameters> {

    /**
     * Every helper dereferences the reader, so a response whose reader is null throws
     * NullPointerException in the first helper.
     */
    @Override
    protected OperationParameters convertForward(GetOperationAccessResponse object) {
        final Reader reader = object.getReader();

        // MAC data is taken from the top level of the response and placed among the reader
        // parameters.
        final ReaderParameters readerParameters = collectReaderParameters(reader, object.getMacData());
        final FirmwareParameters firmwareParameters = collectFirmwareParameters(reader);
        final TerminalKeysParameters terminalKeysParameters = collectTerminalKeysParameters(reader);
        // BIN ranges also come from the top level of the response and end up in the transaction
        // parameters.
        final TransactionParameters transactionParameters = collectTransactionParameters(reader, object.getPaymentSystemBinRanges());

        return new OperationParameters.Builder()
                .readerParameters(readerParameters)
                .firmwareParameters(firmwareParameters)
                .transactionParameters(transactionParameters)
                .terminalKeysParameters(terminalKeysParameters)
                .build();
    }

    /**
     * Copies reader fields one to one into the builder, with one rename: the reader's external
     * firm id becomes the external merchant id.
     */
    private ReaderParameters collectReaderParameters(Reader reader, MacData macData) {
        return new ReaderParameters.Builder()
                .macData(macData)
                .publicKeys(reader.getPublicKeys())
                .countryCode(reader.getCountryCode())
                .terminalTypeHex(reader.getTerminalTypeHex())
                .contactlessType(reader.getContactlessType())
                .externalMerchantId(reader.getExternalFirmId())
                .contactlessLimits(reader.getContactlessLimits())
                .externalTerminalId(reader.getExternalTerminalId())
                .terminalCapabilities(reader.getTerminalCapabilities())
                .contactApplicationIdentifiers(reader.getContactApplicationIdentifiers())
                .terminalTransactionQualifiers(reader.getTerminalTransactionQualifiers())
                .terminalCapabilitiesForRefund(reader.getTerminalCapabilitiesForRefund())
                .additionalTerminalCapabilities(reader.getAdditionalTerminalCapabilities())
                .contactlessApplicationIdentifiers(reader.getContactlessApplicationIdentifiers())
                .enhancedContactlessReaderCapabilities(reader.getEnhancedContactlessReaderCapabilities())
                .tpmCapabilities(reader.getTpmCapabilities())
                .pinRequired(reader.isPinRequired())
                .mandatoryChip(reader.isMandatoryChip())
                .allowChipCards(reader.isAllowChipCards())
                .systemCVMRequirement(reader.getSystemCVMRequirement())
                .skipExpireDateChecking(reader.isSkipExpireDateChecking())
                .build();
    }

    /**
     * Firmware is optional in the response. When it is absent, a builder with nothing set is
     * built, so the result always holds a non-null FirmwareParameters.
     */
    private FirmwareParameters collectFirmwareParameters(Reader reader) {
        final Firmware firmware = reader.getFirmware();

        if (firmware == null) {
            return new FirmwareParameters.Builder().build();

        } else {
            return new FirmwareParameters.Builder()
                    .url(firmware.getFirmwareUrl())
                    .version(firmware.getVersion())
                    .critical(firmware.isCritical())
                    .build();
        }
    }

    /**
     * Key getters are mapped across naming schemes. The "New" getters fill the current key fields:
     * pin key, MAC key and master pin key. The unsuffixed getters fill the "Old" fields. For
     * example, getTerminalPinKey goes to pinKeyOld and getKeyCheckValue goes to pinKeyKcvOld.
     * Keeping these pairs straight matters when changing the mapping.
     */
    private TerminalKeysParameters collectTerminalKeysParameters(Reader reader) {
        return new TerminalKeysParameters.Builder()
                .dataKey(reader.getTerminalDataKey())
                .macKey(reader.getTerminalMacKeyNew())
                .pinKey(reader.getTerminalPinKeyNew())
                .pinKeyOld(reader.getTerminalPinKey())
                .macGenerationKeyOld(reader.getMacGenerationKey())
                .dataEncryptionKeyOld(reader.getDataEncryptionKey())
                .masterPinKey(reader.getTerminalMasterKeyNew())
                .pinKeyKcvOld(reader.getKeyCheckValue())
                .dataEncryptionOneTimeKey(reader.getDataEncryptionOneTimeKey())
                .build();
    }

    /**
     * Combines the reader's cash box flags, name and merchant with the BIN ranges handed in from
     * the response.
     */
    private TransactionParameters collectTransactionParameters(Reader reader,
                                                               List<BinRangePaymentSystem> paymentSystemBinRanges) {

        return new TransactionParameters.Builder()
                .cashBox(reader.isCashBox())
                .readerName(reader.getReaderName())
                .cashBoxType(reader.isCashBoxType())
                .paymentSystemBinRanges(paymentSystemBinRanges)
                .merchant(reader.getMerchant())
                .build();
    }

}
