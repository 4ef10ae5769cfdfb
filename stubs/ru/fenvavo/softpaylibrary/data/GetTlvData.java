// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the EMV tags of the last card read.
package ru.fenvavo.softpaylibrary.data;

import java.util.Map;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvData {

    private Map<BaseEmvTag, String> tlvMap;

    public Map<BaseEmvTag, String> getTlvMap() {
        return tlvMap;
    }

    public void setTlvMap(Map<BaseEmvTag, String> tlvMap) {
        this.tlvMap = tlvMap;
    }
}
