/*
 * Fills the shared card fields from a WangPos TransactionCardData, choosing one of two paths by
 * card type. Magnetic stripe data is taken from ready-made getters. Any other type is read by
 * parsing a TLV string into a map keyed by EMV tag number. On both paths the verification outcome
 * is set: signature or PIN, from the PIN block on stripe and from the PIN-bypass flag otherwise.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.parser.tlv.ParserTlvInMap;
import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataWangPos extends CardData {

    public CardDataWangPos(List<BinRangePaymentSystemData> binRangePaymentSystemDataList,
                           MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
    }

    @Override
    public void createWithObject(Object object) {
        TransactionCardData data = (TransactionCardData) object;
        if (data == null) {
            return;
        }
        addData(data);
    }

    private void addData(TransactionCardData data) {
        // ksn, cardType and pinData are copied even when null, so stale values from an earlier
        // read are replaced. pinData must be set before initPinAndSignIndicatorsMagnetic runs,
        // because that method reads it.
        fallback = false;
        ksn = data.getKsn();
        cardType = data.getCardType();
        pinData = data.getPinBlock();


        EmptyUtil.setNotNullGotValue(data::getEncryptedHashesContainer,
                this::setEncryptedHashesContainer);

        if (data.getCardType() == CardTransType.MAGNETIC_STRIPE) {
            setEncryptedTrack(data.getTrack());
            // Length in characters of the track string, or null when the reader gave no track.
            setTrackLen(encryptedTrack != null ?
                    Integer.toString(encryptedTrack.length()) : null);
            EmptyUtil.setIfNotNullAndNotEmpty(this::addPanRelatedData, data.getClearPan());
            EmptyUtil.setIfNotNullAndNotEmpty(this::setCardExpireDate,
                    data.getCardExpireDate());
            EmptyUtil.setIfNotNullAndNotEmpty(this::setCardHolder,
                    data.getCardholderName());
            initPinAndSignIndicatorsMagnetic();
        } else {
            // The raw TLV is kept on the object as well as parsed, so getTlv returns it unchanged.
            tlv = data.getTlv();
            initPinAndSignIndicatorsEmv(data.isPinByPass());

            parseTlv(tlv);
        }
    }

    private void parseTlv(String tlv) {
        // Keys are tag-number strings, not BaseEmvTag values, so lookups below pass
        // getTagNumber(). A null or empty map skips every field.
        Map<String, ?> map = new ParserTlvInMap().createMap(tlv);
        if (map != null && map.size() > 0) {
            setDataField(map, BaseEmvTag.Track2EquivalentData.getTagNumber(),
                    this::addParsedTrack2Data);
            setDataField(map, BaseEmvTag.PAN.getTagNumber(),
                    this::addPanRelatedData);

            // These three are assigned directly, so an absent tag sets the field to null.
            terminalCapabilities = (String) map.get(BaseEmvTag.TerminalCapabilities.getTagNumber());
            terminalVerificationResults = (String) map.get(BaseEmvTag.TerminalVerificationResults.getTagNumber());
            transactionStatusInformation = (String) map.get(BaseEmvTag.TransactionStatusInformation.getTagNumber());

            // An absent holder tag still calls setCardHolder, with "" because buildHolderName
            // returns an empty string for null.
            setCardHolder(buildHolderName((String) map.get(BaseEmvTag.CardHolderName.getTagNumber())));
            setApplicationID((String) map.get(BaseEmvTag.ApplicationIdentifier.getTagNumber()));
        }
    }

    private void initPinAndSignIndicatorsEmv(boolean isPinByPass) {
        // PIN bypass leads to signature; otherwise PIN is recorded, even when no PIN block was
        // captured.
        if (isPinByPass) {
            setOutcomeCvm(OutcomeCvm.SIGNATURE);
        } else {
            setOutcomeCvm(OutcomeCvm.PIN);
        }
    }

    private void initPinAndSignIndicatorsMagnetic() {
        // Signature when CompareUtils.isFullZeroStringOrNull accepts the PIN block, PIN otherwise.
        if (CompareUtils.isFullZeroStringOrNull(pinData)) {
            setOutcomeCvm(OutcomeCvm.SIGNATURE);
        } else {
            setOutcomeCvm(OutcomeCvm.PIN);
        }
    }
}
