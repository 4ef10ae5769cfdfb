/*
 * Fills the common card fields from a map of Roam reader parameters, sending each known key
 * through setDataField to the matching setter.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;

public class CommonCardDataRoam extends CommonCardData {

    public CommonCardDataRoam(List<BinRangePaymentSystemData> binRangePaymentSystemDataList,
                              MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
    }


    public void createWithObject(Map<Parameter, Object> data) {
        if (data == null) {
            return;
        }
        addData(data);
    }

    private void addData(Map<Parameter, Object> dataMap) {
        setDataField(dataMap, Parameter.Track2EquivalentData, this::addParsedTrack2Data);
        // Last4PANDigits is applied after PAN, so a non-empty value there replaces the digits
        // derived from the PAN.
        setDataField(dataMap, Parameter.PAN, this::addPanRelatedData);
        setDataField(dataMap, Parameter.Last4PANDigits, this::setLast4DigitsCardNumber);
        // The holder name is stored as given, without the hex decoding that buildHolderName
        // applies.
        setDataField(dataMap, Parameter.CardHolderName, this::setCardHolder);
        setDataField(dataMap, Parameter.CardExpDate, this::setCardExpireDate);

    }
}
