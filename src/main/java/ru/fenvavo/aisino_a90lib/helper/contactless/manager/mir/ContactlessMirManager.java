/*
 * Drives the Mir contactless kernel through the static com.vanstone MIR API on behalf of the
 * common ContactlessManager interface. Its methods split into setup steps (staticInit, dynamicInit
 * for the callback, addEmvParams, addAid and clearAids) and per-transaction steps
 * (checkApplication, cardPreProcess and preCvm). parseCvm, formatTag and getOutcome then read the
 * results. No transaction state is held in this object: all of it lives in the MIR kernel, so the
 * order of kernel calls inside preCvm is the order the kernel sees.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import com.vanstone.l2.COMMON_PPSE_STATUS;
import com.vanstone.l2.MIR;
import com.vanstone.l2.MIR_OUTCOME;
import com.vanstone.l2.MIR_TERM_PARAM;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.OutcomeMir;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessMirManager implements ContactlessManager {

    /**
     * Defaults that formatTag substitutes when the value is empty: four hex digits for the AIP and
     * ten for the TVR.
     */
    private final String AipDefaultValue = "0000";
    private final String TvrDefaultValue = "0000000000";

    @Override
    public int addEmvParams(EmvParamDataExternal paramDataExternal) {
        // The kernel's current parameters are read first, so fields the converter leaves alone
        // keep their kernel values when written back. 0 is returned whatever the kernel calls
        // report.
        MIR_TERM_PARAM term_param = new MIR_TERM_PARAM();
        MIR.GetParam_Api(term_param);
        new EmvParamExternalToMirParamsConverter().forward(paramDataExternal, term_param);
        MIR.SetParam_Api(term_param);
        return 0;
    }

    @Override
    public int staticInit() {
        return MIR.Init_Api();
    }

    @Override
    public int dynamicInit(ContactlessCallback contactlessCallback) {
        MIR.setCallback(contactlessCallback);
        return 0;
    }

    @Override
    public int addAid(ApplicationId aid) {
        return MIR.AddApp_Api(new ApplicationIdToMirAppListConverter().forward(aid));
    }

    @Override
    public int clearAids() {
        MIR.ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS common_ppse_status, boolean b, int i) {
        // SelectApp_Api writes the selected index into this one-element array, which is then
        // dropped. When b is true, null is passed instead of the PPSE status.
        int[] index = new int[1];
        return MIR.SelectApp_Api(!b ? common_ppse_status : null, index);
    }

    @Override
    public int cardPreProcess(byte[] cardNumber, byte[] serviceCode, boolean magnetic) {
        // The service code reaches the kernel only for magnetic-stripe processing; otherwise null
        // is passed.
        return magnetic ? MIR.PreProcess_Api(cardNumber, serviceCode) : MIR.PreProcess_Api(cardNumber, null);
    }

    @Override
    public int preCvm(int[] initResult, int[] actionResults, int[] cvmResults, int[] completeResults, Outcome outcome, TransactionType transactionType) {
        int status;
        // The kernel steps run in a fixed order and stop at the first nonzero status, which is
        // returned as is. After InitApp, ProcRestrictions and TermActAnalyse, a status that
        // ContactlessHelper.isDeclineOnReturns accepts for this transaction type yields 0 instead.
        status = MIR.InitApp_Api();
        if (ContactlessHelper.isDeclineOnReturns(status, transactionType)) {
            return 0;
        } else if (status != 0) {
            return status;
        }

        status = MIR.ReadAppData_Api();
        if (status != 0) {
            return status;
        }

        status = MIR.OfflineDataAuth_Api();
        if (status != 0) {
            return status;
        }

        status = MIR.ProcRestrictions_Api();
        if (ContactlessHelper.isDeclineOnReturns(status, transactionType)) {
            return 0;
        } else if (status != 0) {
            return status;
        }

        status = MIR.VerifyCardholder_Api(cvmResults);
        if (status != 0) {
            return status;
        }

        status = MIR.RiskManagement_Api();
        if (status != 0) {
            return status;
        }

        status = MIR.TermActAnalyse_Api(completeResults);
        // Set to 1 whenever TermActAnalyse was reached, whatever its status.
        actionResults[0] = 1;
        if (ContactlessHelper.isDeclineOnReturns(status, transactionType)) {
            return 0;
        }
        // Overwrites the CVM result from VerifyCardholder with the one read from the kernel
        // outcome. The TermActAnalyse status is still returned afterwards, so a nonzero status can
        // come back alongside a corrected CVM.
        correctCvmByOutcome(cvmResults);

        return status;
    }

    @Override
    public OutcomeCvm parseCvm(int[] cvmResults) {
        return new ContactlessCvmParserMir().parse(cvmResults);
    }

    @Override
    public String formatTag(BaseEmvTag baseEmvTag, String value) {
        if (StringUtils.isNotEmpty(value))
            return value;

        switch (baseEmvTag) {
            case ApplicationInterchangeProfile:
                return AipDefaultValue;
            case TerminalVerificationResults:
                return TvrDefaultValue;
            // no CardholderVerificationMethodResult, no AmountAuthorizedNumeric
        }

        return value;
    }

    @Override
    public Outcome getOutcome() {
        // Copies EI, OPS, UI and UIRS from the kernel's current outcome into a fresh OutcomeMir.
        MIR_OUTCOME mir_outcome = new MIR_OUTCOME();
        MIR.Mir_GetOutcome_Api(mir_outcome);

        OutcomeMir outcome = new OutcomeMir();
        outcome.setEI(mir_outcome.EI);
        outcome.setOPS(mir_outcome.OPS);
        outcome.setUI(mir_outcome.UI);
        outcome.setUIRS(mir_outcome.UIRS);

        return outcome;
    }

    private void correctCvmByOutcome(int[] cvmResults) {
        MIR_OUTCOME outcome = new MIR_OUTCOME();
        MIR.Mir_GetOutcome_Api(outcome);
        // FinalOutcomeParser reads the second OPS byte. For example, 0x1E there gives 1
        // (signature), and a null or one-byte OPS gives 15.
        cvmResults[0] = new FinalOutcomeParser().parseCvmResults(outcome.OPS);
    }

    @Override
    public int complete(int[] initResult, int[] actionResults, int[] cvmResults, int[] completeResults, Outcome outcome) {
        return 0;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(int i, int i1, int i2, int[] issuerAuthData) {
        // Any nonzero first argument returns -9, otherwise 0; the other arguments are ignored.
        if (i != 0)
            return -9;
        else return 0;
    }


}
