/*
 * Adapts the generic ContactlessManager calls to the PayWave kernel API. Setup goes through
 * staticInit, addEmvParams, addAid and clearAids. Transaction steps go through checkApplication,
 * cardPreProcess, preCvm, complete and sendIssuerResults. The class has no fields, so all state
 * lives in the PayWave class. The intCvm array that complete passes for filling is the one
 * parseCvm later decodes.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import com.vanstone.l2.COMMON_PPSE_STATUS;
import com.vanstone.l2.PAYWAVE_TERM_PARAM;
import com.vanstone.l2.PayWave;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessPaywaveManager implements ContactlessManager {

    @Override
    public int addEmvParams(EmvParamDataExternal params) {
        // The kernel's current terminal parameters are read first, so fields the converter does
        // not set keep their existing values when written back.
        PAYWAVE_TERM_PARAM termParam = new PAYWAVE_TERM_PARAM();
        PayWave.PayWave_GetParam_Api(termParam);
        new EmvParamExternalToPaywaveParamsConverter().forward(params, termParam);
        PayWave.PayWave_SetParam_Api(termParam);
        // The return codes of GetParam and SetParam are ignored, and this always returns 0.
        return 0;
    }

    @Override
    public int dynamicInit(ContactlessCallback contactlessCallback) {
        return 0;
    }

    @Override
    public int staticInit() {
        return PayWave.PayWave_Init_Api();
    }

    @Override
    public int addAid(ApplicationId configId) {
        // A new converter is built for each AID, and the kernel's result code is returned
        // unchanged.
        return PayWave.PayWave_AddApp_Api(new ApplicationIdToPaywaveAppListConverter().forward(configId));
    }

    @Override
    public int clearAids() {
        PayWave.PayWave_ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS status, boolean b, int i) {
        // Only the PPSE status reaches the kernel; the boolean and the int arguments are ignored.
        return PayWave.PayWave_SelectApp_Api(status);
    }

    @Override
    public int cardPreProcess(byte[] selectedAid, byte[] dataIn, boolean contactless) {
        int result;
        // Transaction data is passed only for a contactless read; otherwise the kernel gets null
        // in its place.
        if (contactless) {
            result = PayWave.PayWave_PreProcess_Api(selectedAid, dataIn);
        } else {
            result = PayWave.PayWave_PreProcess_Api(selectedAid, null);
        }
        return result;
    }

    @Override
    public int preCvm(int[] bActive, int[] bNeedRestart, int[] intCvm, int[] intNextCmd, Outcome outcome, TransactionType type) {
        // InitApp fills bActive[0]; a nonzero result stops here before any records are read.
        int result = PayWave.PayWave_InitApp_Api(bActive);
        if (result != 0) return result;
        Logger.d(Integer.toString(bActive[0]));
        // An activity value of 2 is returned as -32 without reading application data.
        if (bActive[0] == 2) return -32;
        result = PayWave.PayWave_ReadAppData_Api();
        if (result != 0) {
            // Kernel code -111 from ReadAppData is reported as -10000; other nonzero codes pass
            // through unchanged.
            if (result == -111) return -10000;
            return result;
        }
        // bNeedRestart[0] is set to 1 only after both calls return 0; intCvm, intNextCmd, outcome
        // and type are unused.
        bNeedRestart[0] = 1;
        return result;
    }

    @Override
    public int complete(int[] bNeedRestart, int[] intCtrl, int[] intCvm, int[] outcome, Outcome cmd) {
        // Runs the restrictions check, offline data authentication and cardholder verification in
        // that order, stopping at the first nonzero code. VerifyCardholder fills intCvm and
        // outcome.
        int result = PayWave.PayWave_ProcRestrictions_Api();
        if (result != 0) return result;
        result = PayWave.PayWave_OfflineDataAuth_Api();
        if (result != 0) return result;
        result = PayWave.PayWave_VerifyCardholder_Api(intCvm, outcome);
        return result;
    }

    @Override
    public int sendIssuerResults(int returnCode, int authorisationCodeLength, int authorisationCode, int[] authorisationData) {
        // The issuer response values go straight to the kernel completion call, and its code is
        // returned.
        return PayWave.PayWave_Completion_Api(returnCode, authorisationCodeLength, authorisationCode, authorisationData);
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public OutcomeCvm parseCvm(int[] output) {
        return new ContactlessCvmParserPaywave().parse(output);
    }


    @Override
    public String formatTag(BaseEmvTag tag, String value) {
        // Values are returned unchanged, whatever the tag.
        return value;
    }

}
