/*
 * Fills the card data from a SoftPay payload, a CardDataMapSoftPay carrying card type, KSN,
 * outcome, PIN block, PIN token, MAC values and an EMV tag map. addData copies the separate values
 * first and parses the tag map last. The PIN block and PIN token are assigned directly to their
 * fields and skipped when isFullZeroStringOrNull reports them. Unlike the Aisino parser, it reads
 * no PIN block from the tags, and it also converts the offline spending amount.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.readers.softpay.CardDataMapSoftPay;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataSoftPay extends CardData {

    public CardDataSoftPay(final List<BinRangePaymentSystemData> binRangePaymentSystemDataList, final MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
    }

    @Override
    public void createWithObject(final Object object) {
        // A payload of another type throws ClassCastException here, and a null payload is ignored.
        CardDataMapSoftPay arguments = (CardDataMapSoftPay) object;
        if (arguments != null) {
            addData(arguments, maskPanConfigurationData);
        }
    }

    private void addData(final CardDataMapSoftPay arguments, final MaskPanConfigurationData maskPanConfigurationData) {

        EmptyUtil.setNotNullGotValue(arguments::getCardTransType, this::setCardType);
        EmptyUtil.setNotNullGotValue(arguments::getKsn, this::setKsn);

        // Only a non-null outcome replaces the default SIGNATURE.
        if (arguments.getOutcomeCvm() != null) {
            setOutcomeCvm(arguments.getOutcomeCvm());
        }
        if (!CompareUtils.isFullZeroStringOrNull(arguments.getPinBlock())) {
            pinData = arguments.getPinBlock();
        }
        if (!CompareUtils.isFullZeroStringOrNull(arguments.getPinToken())) {
            pinToken = arguments.getPinToken();
        }

        EmptyUtil.setNotNullGotValue(arguments::getMacData, this::setMacData);
        EmptyUtil.setNotNullGotValue(arguments::getAutoReversalMacData, this::setAutoReversalMacData);

        if (arguments.getMap() != null) {
            parseTlvMap(arguments.getMap(), maskPanConfigurationData);
        }
    }

    private void parseTlvMap(final Map<BaseEmvTag, String> map, final MaskPanConfigurationData maskPanConfigurationData) {
        setDataField(map, BaseEmvTag.Track2EquivalentData, this::addParsedTrack2Data);
        setDataField(map, BaseEmvTag.PAN, this::addPanRelatedData);
        setDataField(map, BaseEmvTag.CardHolderName, cardHolderHex -> setCardHolder(buildHolderName(cardHolderHex)));
        setDataField(map, BaseEmvTag.EncryptedTrack2Data, EncryptedTrack2Data -> {
            setTrackLen(Integer.toString(EncryptedTrack2Data.length()));
            setEncryptedTrack(EncryptedTrack2Data);
        });
        setDataField(map, BaseEmvTag.ApplicationIdentifier, this::setApplicationID);
        // Applied after ApplicationIdentifier, so it wins when both tags are present.
        setDataField(map, BaseEmvTag.TerminalApplicationIdentifier, this::setApplicationID);
        setDataField(map, BaseEmvTag.ApplicationLabel, ApplicationLabel -> setApplicationLabel(UtilHex.convertHexToString(ApplicationLabel)));
        setDataField(map, BaseEmvTag.TerminalIdentification, this::setTerminalID);
        setDataField(map, BaseEmvTag.TerminalCapabilities, this::setTerminalCapabilities);
        setDataField(map, BaseEmvTag.TerminalVerificationResults, this::setTerminalVerificationResults);
        setDataField(map, BaseEmvTag.TransactionStatusInformation, this::setTransactionStatusInformation);
        // Converted with Long.parseLong, so the value is read as decimal digits. For example,
        // "000000010000" becomes 10000.
        setDataField(map, BaseEmvTag.AvailableOfflineSpendingAmount, this::setAvailableOfflineSpendingAmount, Long::parseLong);
    }
}
