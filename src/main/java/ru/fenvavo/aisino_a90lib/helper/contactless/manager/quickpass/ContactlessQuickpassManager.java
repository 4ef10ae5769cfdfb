/*
 * Adapts the generic ContactlessManager calls to the qUICS kernel API in the same shape as the
 * PayWave manager. The class holds no fields, so all state lives in the qUICS class. Unlike
 * PayWave, checkApplication forwards the card type and preCvm neither checks the activity value
 * nor remaps codes. complete also skips the restrictions step, and sendIssuerResults never calls
 * the kernel.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass;

import com.vanstone.l2.COMMON_PPSE_STATUS;
import com.vanstone.l2.QUICS_APPLIST;
import com.vanstone.l2.QUICS_TERM_PARAM;
import com.vanstone.l2.qUICS;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessQuickpassManager implements ContactlessManager {

    @Override
    public int addEmvParams(EmvParamDataExternal params) {
        QUICS_TERM_PARAM termParam = new QUICS_TERM_PARAM();
        // get param from lib
        qUICS.GetParam_Api(termParam);
        // convert external emv params to lib emv params
        new EmvParamExternalToQuickpassParamsConverter().forward(params, termParam);
        // set new emv params lib
        qUICS.SetParam_Api(termParam);
        // The return codes from GetParam and SetParam are ignored.
        return 0;
    }

    @Override
    public int dynamicInit(ContactlessCallback contactlessCallback) {
        return 0;
    }

    @Override
    public int staticInit() {
        return qUICS.Init_Api();
    }

    @Override
    public int addAid(ApplicationId configId) {
        // A new converter is built for each AID, and the kernel's code is returned unchanged.
        QUICS_APPLIST quicsAppList = new ApplicationIdToQuickpassAppListConverter().forward(configId);
        return qUICS.AddApp_Api(quicsAppList);
    }

    @Override
    public int clearAids() {
        qUICS.ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS status, boolean finalSelect, int cardType) {
        // The card type goes to the kernel, while finalSelect is ignored.
        return qUICS.SelectApp_Api(status, cardType);
    }

    @Override
    public int cardPreProcess(byte[] selectedAid, byte[] dataIn, boolean contactless) {
        int result;
        // Transaction data is passed only for a contactless read; otherwise the kernel gets null.
        if (contactless) {
            result = qUICS.PreProcess_Api(selectedAid, dataIn);
        } else {
            result = qUICS.PreProcess_Api(selectedAid, null);
        }
        return result;
    }

    @Override
    public int preCvm(int[] bActive, int[] bNeedRestart, int[] intCvm, int[] intNextCmd, Outcome outcome, TransactionType type) {
        // InitApp fills bActive[0], but the value is not examined here; a nonzero code from either
        // step is returned as is.
        int result = qUICS.InitApp_Api(bActive);
        if (result != 0) return result;
        result = qUICS.ReadAppData_Api();
        if (result != 0) return result;
        // bNeedRestart[0] is set to 1 only when both calls return 0.
        bNeedRestart[0] = 1;
        return result;
    }

    @Override
    public int complete(int[] bNeedRestart, int[] intCtrl, int[] intCvm, int[] outcome, Outcome cmd) {
        // Cardholder verification runs only after offline authentication returns 0; it fills
        // intCvm and outcome, which parseCvm later decodes.
        int result = qUICS.OfflineDataAuth_Api();
        if (result != 0) {
            return result;
        }

        result = qUICS.VerifyCardholder_Api(intCvm, outcome);
        return result;
    }

    @Override
    public int sendIssuerResults(int returnCode, int authorisationCodeLength, int authorisationCode, int[] authorisationData) {
        // Any nonzero returnCode maps to -9 and zero maps to 0, while the authorisation arguments
        // are unused.
        if (returnCode != 0) {
            return -9;
        }
        return 0;
    }


    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public OutcomeCvm parseCvm(int[] intCvm) {
        // Decoding matches the PayWave parser case for case.
        return new ContactlessCvmParserQuickpass().parse(intCvm);
    }

    @Override
    public String formatTag(BaseEmvTag tag, String value) {
        return value;
    }

}
