/*
 * Drives the AMEX kernel class for Expresspay contactless cards behind the ContactlessManager
 * interface. Terminal parameters are read from the kernel, overlaid by
 * EmvParamExternalToExpresspayParamsConverter and written back, and AIDs are converted by
 * ApplicationIdToExpresspayAppListConverter and added one at a time. For each card,
 * checkApplication selects the application, cardPreProcess passes the CA public key, and preCvm
 * runs the kernel steps in a fixed order, stopping at the first non-zero code. complete and
 * scripts do nothing and report 0.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import com.vanstone.l2.AMEX;
import com.vanstone.l2.AMEX_APPLIST;
import com.vanstone.l2.AMEX_TERM_PARAM;
import com.vanstone.l2.COMMON_PPSE_STATUS;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessExpresspayManager implements ContactlessManager {
    @Override
    public int addEmvParams(EmvParamDataExternal params) {
        // Reads the current kernel parameters first, so fields the converter does not set survive
        // the SetParam_Api write; the kernel's return codes here are ignored and 0 is returned.
        AMEX_TERM_PARAM termParams = new AMEX_TERM_PARAM();
        AMEX.GetParam_Api(termParams);
        new EmvParamExternalToExpresspayParamsConverter()
                .forward(params, termParams);
        AMEX.SetParam_Api(termParams);
        return 0;
    }

    @Override
    public int staticInit() {
        return AMEX.Init_Api();
    }

    @Override
    public int dynamicInit(ContactlessCallback callback) {
        // Registers the callback with the kernel without checking it, and always reports 0.
        AMEX.setCallback(callback);
        return 0;
    }

    @Override
    public int addAid(ApplicationId applicationId) {
        AMEX_APPLIST amexAppList = new ApplicationIdToExpresspayAppListConverter()
                .forward(applicationId);
        return AMEX.AddApp_Api(amexAppList);
    }

    @Override
    public int clearAids() {
        AMEX.ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS commonPpseStatus, boolean isTrueMobileCard,
                                int searchResult) {
        // Only the PPSE status reaches the kernel; isTrueMobileCard and searchResult are ignored.
        return AMEX.SelectApp_Api(commonPpseStatus);
    }

    @Override
    public int cardPreProcess(byte[] module, byte[] exponent, boolean withCapk) {
        // Without the CA key flag, only the modulus is passed and null goes in place of the
        // exponent.
        return withCapk ? AMEX.PreProcess_Api(module, exponent) : AMEX.PreProcess_Api(module, null);
    }

    @Override
    public int preCvm(int[] applicationType, int[] processPath, int[] canRemoveCard, int[] cvm,
                      Outcome outcome, TransactionType transactionType) {
        // InitApp_Api writes the application type into slot 0, and that type is checked before the
        // return code, so a type of 2 gives -32 even if InitApp_Api reported another error.
        int retCode = AMEX.InitApp_Api(applicationType);
        if (applicationType[0] == 2) {
            return -32;
        }
        if (retCode != 0) {
            return retCode;
        }
        // Each later step runs only if the previous one returned 0, in this order: read
        // application data, offline data authentication, processing restrictions, cardholder
        // verification with the canRemoveCard out-slot, risk management, then terminal action
        // analysis.
        retCode = AMEX.ReadAppData_Api();
        if (retCode != 0) {
            return retCode;
        }
        retCode = AMEX.OfflineDataAuth_Api();
        if (retCode != 0) {
            return retCode;
        }
        retCode = AMEX.ProcRestrictions_Api();
        if (retCode != 0) {
            return retCode;
        }
        retCode = AMEX.VerifyCardholder_Api(canRemoveCard);
        if (retCode != 0) {
            return retCode;
        }
        retCode = AMEX.RiskManagement_Api();
        if (retCode != 0) {
            return retCode;
        }
        // TermActAnalyse_Api receives the cvm out-slot that parseCvm decodes, and processPath[0]
        // is set to 1 whatever this step returns.
        retCode = AMEX.TermActAnalyse_Api(cvm);
        processPath[0] = 1;
        // When ContactlessHelper.isDeclineOnReturns accepts the code for this transaction type,
        // the code becomes 0, so the caller goes on instead of stopping.
        if (ContactlessHelper.isDeclineOnReturns(retCode, transactionType)) {
            retCode = 0;
        }
        return retCode;
    }

    @Override
    public OutcomeCvm parseCvm(int[] cvm) {
        return new ContactlessCvmParserExpresspay().parse(cvm);
    }

    @Override
    public int complete(int[] applicationType, int[] processPath, int[] canRemoveCard, int[] cvm,
                        Outcome outcome) {
        return 0;
    }

    @Override
    public String formatTag(BaseEmvTag tag, String kernelRawData) {
        // Returns the kernel's raw text unchanged; tag is not used.
        return kernelRawData;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(int approved, int tsi, int tvr, int[] outcome) {
        // Any non-zero approved value gives -9 and zero gives 0; tsi, tvr and outcome are not
        // used.
        int ret = 0;
        if (approved != 0) {
            ret = -9;
        }
        return ret;
    }

}
