/*
 * Fills the shared card fields from a Spire reader result: a CardDataMapSpire supplies a map of
 * EMV tags to hex strings, an optional masked Track 2 and the card transaction type. Track 2 and
 * PAN values feed the common PAN pipeline, which masks the number, keeps the last four digits and
 * picks the payment system. The other tags are copied into plain fields one by one. An empty
 * string is treated like a missing tag, so it never overwrites a value set earlier.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;
import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataSpire extends CardData {

    public CardDataSpire(List<BinRangePaymentSystemData> binRangePaymentSystemDataList,
                         MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
    }

    @Override
    public void createWithObject(Object object) {
        // A non-null object of any other class fails here with ClassCastException; a null object
        // leaves every field untouched.
        CardDataMapSpire cardDataMap = (CardDataMapSpire) object;
        Map<BaseEmvTag, String> data = null;
        if (cardDataMap != null) {
            data = cardDataMap.getMap();
            // A null transaction type keeps whatever cardType already held instead of clearing it.
            if (cardDataMap.getCardTransType() != null) {
                cardType = cardDataMap.getCardTransType();
            }
        }
        // data is only non-null when cardDataMap was, so the dereference inside is guarded by this
        // check.
        if (data != null) {
            addData(data, cardDataMap.getMaskedTrack2Data());
        }
    }

    private void addData(Map<BaseEmvTag, String> dataMap, String maskedTrack2) {
        // Order matters: masked Track 2, then the Track 2 tag, then the PAN tag each rerun the PAN
        // pipeline, so the last one present decides the masked number, last four digits and
        // payment system.
        if (maskedTrack2 != null) {
            addParsedTrack2Data(maskedTrack2);
        }
        setDataField(dataMap, BaseEmvTag.Track2EquivalentData, this::addParsedTrack2Data);
        setDataField(dataMap, BaseEmvTag.PAN, this::addPanRelatedData);

        // holderName
        if (dataMap.get(BaseEmvTag.CardHolderName) != null) {
            final String value = dataMap.get(BaseEmvTag.CardHolderName);
            if (value.length() != 0) {
                setCardHolder(buildHolderName(value));
            }
        }

        //ksn
        if (dataMap.get(BaseEmvTag.DukptKeySerialNumber) != null) {
            final String value = dataMap.get(BaseEmvTag.DukptKeySerialNumber);
            if (value.length() != 0) {
                ksn = value;
            }
        }
        //encTrack
        if (dataMap.get(BaseEmvTag.EncryptedTrack2Data) != null) {
            final String value = dataMap.get(BaseEmvTag.EncryptedTrack2Data);
            if (value.length() != 0) {
                encryptedTrack = value;
                // trackLen counts characters of the hex string, not bytes; a 48-character value
                // gives "48".
                trackLen = encryptedTrack != null ? Integer.toString(encryptedTrack.length()) : null;
            }
        }
        //applicationID
        if (dataMap.get(BaseEmvTag.ApplicationIdentifier) != null) {
            final String value = dataMap.get(BaseEmvTag.ApplicationIdentifier);
            if (value.length() != 0) {
                applicationID = value;
            }
        }
        // Checked after ApplicationIdentifier, so when both tags are non-empty the terminal value
        // is the one kept.
        if (dataMap.get(BaseEmvTag.TerminalApplicationIdentifier) != null) {
            final String value = dataMap.get(BaseEmvTag.TerminalApplicationIdentifier);
            if (value.length() != 0) {
                applicationID = value;
            }
        }
        if (dataMap.get(BaseEmvTag.ApplicationLabel) != null) {
            final String value = dataMap.get(BaseEmvTag.ApplicationLabel);
            if (value.length() != 0) {
                // The label arrives hex-encoded and is stored as decoded text.
                applicationLabel = UtilHex.convertHexToString(value);
            }
        }
        if (dataMap.get(BaseEmvTag.TerminalIdentification) != null) {
            final String value = dataMap.get(BaseEmvTag.TerminalIdentification);
            if (value.length() != 0) {
                terminalID = value;
            }
        }
        // pinBlock
        if (dataMap.get(BaseEmvTag.OnlinePINBlock) != null) {
            final String value = dataMap.get(BaseEmvTag.OnlinePINBlock);
            if (value.length() != 0) {
                pinData = value;
            }
        }
    }
}
