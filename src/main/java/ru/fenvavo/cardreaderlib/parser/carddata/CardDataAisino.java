/*
 * Fills the card data from an Aisino reader payload, a CardDataMapAisino that holds an EMV tag map
 * plus a separate KSN, PIN block, magnetic track data, outcome and card type. createWithObject
 * sets the card type and encrypted hashes first, runs addData only when the tag map is present,
 * and finally takes the encrypted track from the track data. addData copies the separate values
 * before the tags, so a tag applied later overrides an earlier value for the same field.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.List;
import java.util.Map;

import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.ElvisChain;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataAisino extends CardData {

    public CardDataAisino(final List<BinRangePaymentSystemData> binRangePaymentSystemDataList, final MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
    }

    @Override
    public void createWithObject(final Object object) {
        // A payload of any other type throws ClassCastException here. A null payload passes the
        // cast and returns on the next line.
        final CardDataMapAisino cardDataMapAisino = (CardDataMapAisino) object;
        if (cardDataMapAisino == null) { return; }
        final Map<BaseEmvTag, String> map = cardDataMapAisino.getMap();

        EmptyUtil.setNotNullGotValue(cardDataMapAisino::getCardTransType, this::setCardType);
        EmptyUtil.setNotNullGotValue(cardDataMapAisino::getEncryptedHashesContainer, this::setEncryptedHashesContainer);

        // The KSN, PIN block, track data and outcome are read only inside addData, so a payload
        // without a tag map drops them.
        if (map != null) {
            addData(map, cardDataMapAisino.getKsn(), cardDataMapAisino.getPinBlock(), cardDataMapAisino.getTrackData(), cardDataMapAisino.getOutcomeCvm());
        }

        // Runs last, so when setIfNotNullAndNotEmpty stores the track data's encrypted track, it
        // replaces one taken from the EncryptedTrack2Data tag. trackLen is not recomputed at this
        // step.
        EmptyUtil.setIfNotNullAndNotEmpty(
                this::setEncryptedTrack,
                ElvisChain
                        .startElvisChain(cardDataMapAisino.getTrackData())
                        .next(TrackDataExternal::getEncryptedTrack)
                        .get());
    }


    private void addData(final Map<BaseEmvTag, String> map, final String ksn, final String pinBlock, final TrackDataExternal trackDataExternal, final OutcomeCvm outcomeCvm) {
        EmptyUtil.setIfNotNullAndNotEmpty(this::setKsn, ksn);
        // A PIN block that is all zeros or null is skipped here. An OnlinePINBlock tag later in
        // this method can still set pinData.
        if (!CompareUtils.isFullZeroStringOrNull(pinBlock)) {
            setPinData(pinBlock);
        }
        if (trackDataExternal != null) {
            // Track 2 is parsed before track 1, and the Track2EquivalentData tag below is applied
            // after both.
            addParsedTrack2Data(trackDataExternal.getTrack2());
            addParsedTrack1Data(trackDataExternal.getTrack1());
        }
        if (outcomeCvm != null) {
            setOutcomeCvm(outcomeCvm);
        }
        setDataField(map, BaseEmvTag.Track2EquivalentData, this::addParsedTrack2Data);
        setDataField(map, BaseEmvTag.PAN, this::addPanRelatedData);
        setDataField(map, BaseEmvTag.CardHolderName, cardHolderHex -> setCardHolder(buildHolderName(cardHolderHex)));
        setDataField(map, BaseEmvTag.EncryptedTrack2Data, EncryptedTrack2Data -> {
            // Length of the hex string as given. For example, a 48-character value stores "48".
            setTrackLen(Integer.toString(EncryptedTrack2Data.length()));
            setEncryptedTrack(EncryptedTrack2Data);
        });
        setDataField(map, BaseEmvTag.ApplicationIdentifier, this::setApplicationID);
        setDataField(map, BaseEmvTag.TerminalApplicationIdentifier, this::setApplicationID);
        // The label arrives hex-encoded and is converted to text before it is stored.
        setDataField(map, BaseEmvTag.ApplicationLabel, ApplicationLabel -> setApplicationLabel(UtilHex.convertHexToString(ApplicationLabel)));
        setDataField(map, BaseEmvTag.TerminalIdentification, this::setTerminalID);

        setDataField(map, BaseEmvTag.OnlinePINBlock, this::setPinData);
        setDataField(map, BaseEmvTag.TerminalCapabilities, this::setTerminalCapabilities);
        setDataField(map, BaseEmvTag.TerminalVerificationResults, this::setTerminalVerificationResults);
        setDataField(map, BaseEmvTag.TransactionStatusInformation, this::setTransactionStatusInformation);
    }

}
