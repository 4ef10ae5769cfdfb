// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the outcome of a transaction that goes online.
package ru.fenvavo.softpaylibrary.data;

import java.util.Map;
import ru.fenvavo.softpaylibrary.enums.OutcomeContactlessCvm;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class TransactionResultData {

    private String ksn;
    private Map<BaseEmvTag, String> tlvMap;
    private OutcomeContactlessCvm cvm;
    private String pinToken;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public Map<BaseEmvTag, String> getTlvMap() {
        return tlvMap;
    }

    public void setTlvMap(Map<BaseEmvTag, String> tlvMap) {
        this.tlvMap = tlvMap;
    }

    public OutcomeContactlessCvm getCvm() {
        return cvm;
    }

    public void setCvm(OutcomeContactlessCvm cvm) {
        this.cvm = cvm;
    }

    public String getPinToken() {
        return pinToken;
    }

    public void setPinToken(String pinToken) {
        this.pinToken = pinToken;
    }
}
