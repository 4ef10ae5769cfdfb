/*
 * Drives the PayPass contactless kernel through the static com.vanstone PayPass API for the common
 * ContactlessManager interface. The setup methods load parameters, the callback and AIDs into the
 * kernel. preCvm then runs a whole transaction from application initiation through
 * CompleteTrans_Api, issuing the buzzer and LED signal itself. Results are read back through
 * parseCvm and formatTag.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import com.vanstone.l2.COMMON_PPSE_STATUS;
import com.vanstone.l2.PAYPASS_TERM_PARAM;
import com.vanstone.l2.PayPass;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessPaypassManager implements ContactlessManager {

    /**
     * Fallbacks used by formatTag: six hex digits for the CVM results and twelve for the other
     * amount.
     */
    private final String CvmResultsDefaultValue = "3F0000";
    private final String CashbackDefaultValue = "000000000000";

    @Override
    public int addEmvParams(EmvParamDataExternal paramDataExternal) {
        // The current kernel parameters are read first, so fields the converter does not set
        // survive SetParam_Api. 0 is returned regardless of kernel results.
        PAYPASS_TERM_PARAM term_param = new PAYPASS_TERM_PARAM();
        PayPass.GetParam_Api(term_param);
        new EmvParamExternalToPaypassParamsConverter().forward(paramDataExternal, term_param);
        PayPass.SetParam_Api(term_param);
        return 0;
    }

    @Override
    public int dynamicInit(ContactlessCallback contactlessCallback) {
        PayPass.setCallback(contactlessCallback);
        return 0;
    }

    @Override
    public int staticInit() {
        return PayPass.Init_Api();
    }

    @Override
    public int addAid(ApplicationId aid) {
        return PayPass.AddApp_Api(new ApplicationIdToPaypassAppListConverter().forward(aid));
    }

    @Override
    public int clearAids() {
        PayPass.ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS common_ppse_status, boolean b, int i) {
        // When b is true, null is passed instead of the PPSE status; the int argument is not used.
        return PayPass.SelectApp_Api(!b ? common_ppse_status : null);
    }

    @Override
    public int cardPreProcess(byte[] cardNumber, byte[] serviceCode, boolean magnetic) {
        return magnetic ? PayPass.PreProcess_Api(cardNumber, serviceCode) : PayPass.PreProcess_Api(cardNumber, null);
    }

    @Override
    public int preCvm(int[] initResult, int[] actionResults, int[] cvmResults, int[] completeResults, Outcome outcome, TransactionType transactionType) {
        int status;

        // An initResult[0] of 2 returns -32 ahead of the status check, so it wins even when
        // InitApp_Api also failed.
        status = PayPass.InitApp_Api(initResult);

        if (initResult[0] == 2) {
            return -32;
        }
        if (status != 0)
            return status;
        // Each later step returns its first nonzero status at once, and the steps after it do not
        // run.
        status = PayPass.ReadAppData_Api();
        if (status != 0)
            return status;

        status = PayPass.ProcRestrictions_Api();
        if (status != 0)
            return status;

        status = PayPass.VerifyCardholder_Api(cvmResults);
        if (status != 0)
            return status;

        status = PayPass.TermActAnalyse_Api();
        if (status != 0)
            return status;

        status = PayPass.CardActAnalyse_Api(actionResults);
        if (status != 0)
            return status;

        // An actionResults[0] of 1 gives the signal before completion. After CompleteTrans_Api, a
        // value of 0 gives the signal unless the status is -7 or -105. Any other value gives no
        // signal at either point.
        if (actionResults[0] == 1) {
            PayPass.BuzzerLed();
        }

        status = PayPass.CompleteTrans_Api(completeResults);
        if (actionResults[0] == 0 && !(status == -7 || status == -105)) {
            PayPass.BuzzerLed();
        }

        // A status that ContactlessHelper.isDeclineOnReturns accepts for this transaction type
        // becomes 0; any other status, zero included, is returned as is.
        if (ContactlessHelper.isDeclineOnReturns(status, transactionType)) {
            return 0;
        } else {
            return status;
        }
    }

    @Override
    public OutcomeCvm parseCvm(int[] cvmResults) {
        return new ContactlessCvmParserPaypass().parse(cvmResults);
    }

    @Override
    public String formatTag(BaseEmvTag baseEmvTag, String value) {
        // Non-empty values pass through. Empty CVM results and AmountOtherNumeric get the
        // defaults, and other tags come back unchanged.
        if (StringUtils.isNotEmpty(value))
            return value;

        switch (baseEmvTag) {
            case CardholderVerificationMethodResult:
                return CvmResultsDefaultValue;
            case AmountOtherNumeric:
                return CashbackDefaultValue;
            // no ApplicationInterchangeProfile, no TerminalVerificationResults
        }

        return value;
    }

    @Override
    public int complete(int[] initResult, int[] actionResults, int[] cvmResults, int[] completeResults, Outcome outcome) {
        // CompleteTrans_Api already ran in preCvm; this returns 0 without any kernel call.
        return 0;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(int i, int i1, int i2, int[] issuerAuthData) {
        // Any nonzero first argument gives -9, otherwise 0; issuerAuthData is not used.
        if (i != 0)
            return -9;
        else return 0;
    }
}
