/*
 * Builds the tag map for a Roam transaction in two passes. The first pass rewrites the reader's
 * Parameter-keyed map into a BaseEmvTag map. KSN and the encrypted track go to their own tags,
 * every other parameter is looked up by its tag string, and parameters that match no known tag are
 * dropped. TransactionTagsConverter then keys that map by tag number and adds the custom payment
 * tags.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.allreader.tlv.TlvBuilder;
import ru.fenvavo.cardreaderlib.util.StringUtil;
import ru.fenvavo.cardreaderlib.util.TrackCorrector;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class RoamTransactionTlvBuilder extends TlvBuilder {

    @Override
    protected Map<String, String> convertMapTags(Object object) {
        Map<Parameter, Object> rawTagsRoam = (Map<Parameter, Object>) object;
        Map<BaseEmvTag, String> mapBaseEmvTag = convertMapParameterToBaseEmv(rawTagsRoam);
        return new TransactionTagsConverter().convert(mapBaseEmvTag);
    }

    /**
     * Every value is turned into text with toString. Because the EnumMap holds one value per tag,
     * two parameters that resolve to the same tag leave only the one iterated last.
     */
    private Map<BaseEmvTag, String> convertMapParameterToBaseEmv(Map<Parameter, Object> rawTagsRoam) {
        Map<BaseEmvTag, String> map = new EnumMap<BaseEmvTag, String>(BaseEmvTag.class);
        for (Map.Entry<Parameter, Object> entry : rawTagsRoam.entrySet()) {
            Parameter keyParam = entry.getKey();
            String parameterName = entry.getKey().toString();
            String parameterValue = entry.getValue().toString();
            if (keyParam == Parameter.KSN) {
                map.put(BaseEmvTag.DukptKeySerialNumber, parameterValue);
            } else if (keyParam == Parameter.EncryptedTrack) {
                // The encrypted track passes through TrackCorrector before it is stored under
                // EncryptedTrack2Data.
                parameterValue = TrackCorrector.correctEncryptedTrack(parameterValue);
                map.put(BaseEmvTag.EncryptedTrack2Data, parameterValue);
            } else {
                BaseEmvTag baseEmvTag = BaseEmvTag.getByTagNumber(keyParam.getTagString());
                if (baseEmvTag != BaseEmvTag.Unknown) {
                    // These four tags arrive as readable text and are converted with
                    // StringUtil.asciiStringToHex, while all other known tags are stored as
                    // delivered.
                    if (BaseEmvTag.InterfaceDeviceSerialNumber.equals(baseEmvTag) ||
                            BaseEmvTag.ApplicationLabel.equals(baseEmvTag) ||
                            BaseEmvTag.CardHolderName.equals(baseEmvTag) ||
                            BaseEmvTag.AuthorizationResponseCode.equals(baseEmvTag)) {
                        parameterValue = StringUtil.asciiStringToHex(parameterValue);
                    }
                    map.put(baseEmvTag, parameterValue);
                }

            }
        }
        return map;
    }
}
