// Stand-in for the INPAS PosDroid SDK's answer (ru.inpas.opensdk): the fields the PosDroid app
// returns as extras of its result intent.
package ru.inpas.opensdk;

import android.content.Intent;

public class TransResponse {

    /** Extra names of the result intent. */
    public static final String EXTRA_OPER_TYPE = BaseRequest.EXTRA_OPER_TYPE;
    public static final String EXTRA_RSP_CODE = "rspCode";
    public static final String EXTRA_RSP_MSG = "rspMsg";
    public static final String EXTRA_REPORT_TEXT_DATA = "reportTextData";
    public static final String EXTRA_VOUCHER_NO = BaseRequest.EXTRA_VOUCHER_NO;

    private int operType;
    private int rspCode;
    private String rspMsg;
    private String reportTextData;
    private int voucherNo;

    void readIntent(Intent data, int defaultOperType) {
        operType = data.getIntExtra(EXTRA_OPER_TYPE, defaultOperType);
        rspCode = data.getIntExtra(EXTRA_RSP_CODE, -1);
        rspMsg = data.getStringExtra(EXTRA_RSP_MSG);
        reportTextData = data.getStringExtra(EXTRA_REPORT_TEXT_DATA);
        voucherNo = data.getIntExtra(EXTRA_VOUCHER_NO, 0);
    }

    public int getOperType() {
        return operType;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public String getReportTextData() {
        return reportTextData;
    }

    public int getVoucherNo() {
        return voucherNo;
    }

    public String toLog() {
        return getClass().getName() + "{operType=" + operType + ", rspCode=" + rspCode + ", rspMsg=" + rspMsg
                + ", voucherNo=" + voucherNo + ", reportTextData=" + reportTextData + "}";
    }
}
