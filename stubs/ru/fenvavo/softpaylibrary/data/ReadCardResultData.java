// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the outcome of a card read.
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.OutcomeContactlessCvm;
import ru.fenvavo.utils.emv.taglib.GuardedValue;

public class ReadCardResultData {

    private String ksn;
    private OutcomeContactlessCvm cvm;
    private GuardedValue cardExpDate;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public OutcomeContactlessCvm getCvm() {
        return cvm;
    }

    public void setCvm(OutcomeContactlessCvm cvm) {
        this.cvm = cvm;
    }

    public GuardedValue getCardExpDate() {
        return cardExpDate;
    }

    public void setCardExpDate(GuardedValue cardExpDate) {
        this.cardExpDate = cardExpDate;
    }
}
