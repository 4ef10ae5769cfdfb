/*
 * Builds a fixed EMV parameter set for card-data reads: set capability strings, a zero floor
 * limit, one qualifier string used for both the payWave and terminal transaction qualifiers, and
 * PSE selection on. Each call returns a new object.
 */
package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class GetCardDataEmvParamsCreator {

public final String nonRestrictedCapabilities = "E0F8C8";
public final String nonRestrictedAdditionalTerminalCapabilities = "6000A0A001";
public final String nonRestrictedTTQ = "37004000";

public EmvParamDataExternal create() {
    EmvParamDataExternal emvParamData = new EmvParamDataExternal();

    emvParamData
        .setCapability(nonRestrictedCapabilities)
        .setExCapability(nonRestrictedAdditionalTerminalCapabilities)
        .setFloorLimit(0L)
        .setPaywave_ttq(nonRestrictedTTQ)
        .setTermTransQuali(nonRestrictedTTQ)
        .setSupportPseSel(true);

    return emvParamData;
}

}
