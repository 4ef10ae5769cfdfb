/*
 * Gson model whose only content is the cashboxStatus block of a reply, exposed through a getter
 * and setter.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;

public class CashboxStatusResponse {

    /**
     * Filled from the cashboxStatus JSON key; it stays null when the reply lacks that key.
     */
    @Expose
    @SerializedName("cashboxStatus")
    private CashboxStatus cashboxStatus;

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public void setCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }
}
