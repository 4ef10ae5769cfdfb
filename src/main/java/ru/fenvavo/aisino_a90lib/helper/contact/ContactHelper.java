/*
 * Drives a contact chip card EMV transaction through the vendor's static EMV, Common and IcApi
 * calls on card slot 0. Because those calls hold global library state, setup has a required order:
 * staticInit, then dynamicInit, then the application list and initParameters. Each card then goes
 * through prepare, setAmount, selectApplication, preCvm, completeTransaction and
 * sendIssuerResults, with close powering the card off. Most methods return the vendor result code
 * unchanged, where 0 means success. getTag reads results back by tag number at any point.
 */
package ru.fenvavo.aisino_a90lib.helper.contact;

import com.vanstone.l2.COMMON_TERMINAL_PARAM;
import com.vanstone.l2.Common;
import com.vanstone.l2.EMV;
import com.vanstone.l2.EMVCB;
import com.vanstone.l2.EMVGenAAC;
import com.vanstone.l2.EMV_TERM_PARAM;
import com.vanstone.trans.api.IcApi;
import com.vanstone.trans.api.LcdApi;

import ru.fenvavo.aisino_a90lib.api.SetTagUtils;
import ru.fenvavo.aisino_a90lib.helper.contact.conversion.ApplicationIdToEmvAppListConverter;
import ru.fenvavo.aisino_a90lib.helper.contact.data.GenACMode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.EmvParamExternalToCommonParamsConverter;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactHelper {

    /**
     * Every IcApi call in this class addresses this card slot.
     */
    private static final int ICC_INDEX = 0;
    private static final int IFM_IUM_ICC = 2;
    private static final int ERROR_CODE_SUCCESS = 0;
    /**
     * This constant and the next are passed together to SetIcCardType_Api in prepare.
     */
    private static final byte EMV_FORCE_FULL = 1;
    private static final byte EMV_PBOC_KEMV_MODE = 0;

    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + this.getClass().getSimpleName());

    /**
     * Powers the card off first, so initialisation always starts from a powered-down card. Returns
     * the IccInit_Api code; the two scratch arrays are not read afterwards.
     */
    private int initIccInterface() {
        IcApi.IccPowerOff_Api(ICC_INDEX);

        final byte[] p1SW = new byte[256];
        final byte[] p2buffer = new byte[4];
        return IcApi.IccInit_Api(ICC_INDEX, IFM_IUM_ICC, p1SW, p2buffer);
    }

    public void close() {
        IcApi.IccPowerOff_Api(ICC_INDEX);
    }

    /**
     * The ICC init result is not checked here; prepare re-runs the same init and does return its
     * code.
     */
    public void staticInit() {
        EMV.Init_Api();
        initIccInterface();
    }

    /**
     * The callback is installed globally in EMV, so a second call replaces the first for all later
     * transactions.
     */
    public void dynamicInit(EMVCB emvcb) {
        EMV.setCallback(emvcb);
        EMV.setSafeModeOfPinInput(true);
    }

    /**
     * Always reports success, because ClearApp_Api's outcome is not read.
     */
    public int clearApplications() {
        EMV.ClearApp_Api();
        return ERROR_CODE_SUCCESS;
    }

    public int addApplication(ApplicationId applicationExternal) {
        return EMV.AddApp_Api(new ApplicationIdToEmvAppListConverter().forward(applicationExternal));
    }

    public int setTag(int tag, byte[] value, int length) {
        return Common.SetTLV_Api(tag, value, length);
    }

    public int detect() {
        return IcApi.IccDetect_Api(ICC_INDEX);
    }

    public void clearDynamicData() {
        EMV.Clear_Api();
    }

    /**
     * The card type is set before the card is re-initialised, and per-transaction EMV data is
     * cleared afterwards. The result is the ICC init code only.
     */
    public int prepare() {
        Common.SetIcCardType_Api(EMV_FORCE_FULL, EMV_PBOC_KEMV_MODE);
        int icRes = initIccInterface();

        clearDynamicData();

        return icRes;
    }

    public void setAmount(final byte[] amt, final byte[] cashbackAmt) {
        EMV.SetTradeAmt_Api(amt, cashbackAmt);
        LcdApi.LedLightOn_Api(0x3);
    }

    /**
     * Reads the current parameters before converting, so fields the converters leave alone keep
     * their values. Common parameters go first, then EMV terminal parameters, then extra TLVs
     * tagged as EMV. Always returns 0.
     */
    public int initParameters(EmvParamDataExternal emvParam) {
        COMMON_TERMINAL_PARAM commonTerminalParam = new COMMON_TERMINAL_PARAM();
        Common.GetParam_Api(commonTerminalParam);
        new EmvParamExternalToCommonParamsConverter().forward(emvParam, commonTerminalParam);
        Common.SetParam_Api(commonTerminalParam);

        EMV_TERM_PARAM termParam = new EMV_TERM_PARAM();
        EMV.GetParam_Api(termParam);
        new EmvParamExternalToEMVParamsConverter().forward(emvParam, termParam);
        EMV.SetParam_Api(termParam);

        new SetTagUtils().writeTlv(emvParam.getTlvMap(), CardInteractionType.EMV);

        return 0;
    }

    public int selectApplication(int finalizeSelection) {

        logger.i("Read application");

        return selectApplicationProcess(true, finalizeSelection);
    }

    /**
     * The first call passes 0 to SelectApp_Api and every retry passes 1. InitApp_Api runs only
     * when selection returned 0. For example, if selection returns 0 and InitApp_Api returns
     * -0x72, the method recurses with a retry flag of 1. Any other code, including 0, ends the
     * recursion and is returned.
     */
    private int selectApplicationProcess(boolean isFirstAttempt, int selectAppProcess) {
        int result = EMV.SelectApp_Api(isFirstAttempt ? 0 : 1, selectAppProcess);
        if (result == 0) {
            result = EMV.InitApp_Api();
        }

        // retry selection as a repeated attempt
        if (result == -0x72) {
            return selectApplicationProcess(false, selectAppProcess);
        }
        return result;
    }

    public int preCvm() {
        //requests read data from card. request amount data, pin, etc.
        final int result = EMV.ReadAppData_Api();

        logger.i("ReadAppData_Api: %s", result);

        return result;
    }

    /**
     * Runs offline data authentication, processing restrictions, cardholder verification and risk
     * management in that order, returning the first nonzero code. needConnectHost must have at
     * least one element, since index 0 is written in either branch.
     */
    public int completeTransaction(int[] needConnectHost, GenACMode genACMode) {
        int resultCode;

        resultCode = EMV.OfflineDataAuth_Api();
        logger.i("OfflineDataAuth_Api: %s", resultCode);

        if (resultCode != 0) {
            return resultCode;
        }

        resultCode = EMV.ProcRestrictions_Api();
        logger.i("ProcRestrictions_Api: %s", resultCode);

        if (resultCode != 0) {
            return resultCode;
        }

        resultCode = EMV.VerifyCardholder_Api();
        logger.i("VerifyCardholder_Api: %s", resultCode);

        if (resultCode != 0) {
            return resultCode;
        }

        resultCode = EMV.RiskManagement_Api();
        logger.i("RiskManagement_Api: %s", resultCode);

        if (resultCode != 0) {
            return resultCode;
        }

        // GenAAC_Api's result is not checked, so this branch returns the 0 left by
        // RiskManagement_Api.
        if (genACMode == GenACMode.WithAACCryptogram) {
            EMVGenAAC.GenAAC_Api();

            // after generating AAC the transaction is marked as needing online processing
            needConnectHost[0] = 1;
            logger.i("AAC on refund was generated");

        } else {
            // In this branch the vendor call fills needConnectHost[0], and its code becomes the
            // method result.
            resultCode = EMV.TermActAnalyse_Api(needConnectHost);
            logger.i("TermActAnalyse_Api: %s; Need online: %s", resultCode, needConnectHost[0]);
        }

        return resultCode;
    }

    /**
     * Passes the host response straight to Complete_Api and returns its code; the lengths must
     * match the arrays given.
     */
    public int sendIssuerResults(final byte SW1SW2Flag0, final byte[] byAuthCode9,
                                 final byte[] byAscCode8, int nAscLen,
                                 final byte[] inData, int nInLen,
                                 byte[] byScriptRes, final int nScriptResLen) {
        return EMV.Complete_Api(SW1SW2Flag0,
                byAuthCode9,
                byAscCode8, nAscLen,
                inData, nInLen,
                byScriptRes, nScriptResLen);
    }

    /**
     * Tag values are read into a 256-byte buffer and trimmed to the reported length. On a nonzero
     * code the result carries an empty array instead, so callers can still read the code and the
     * tag.
     */
    public TlvTagResults getTag(BaseEmvTag tag) {
        final byte[] retBuf = new byte[256];
        final int[] length = new int[1];
        boolean isText = true;

        int resultCode = Common.GetTLV_Api(ByteUtils.hexToInt(tag.getTagNumber()),
                retBuf,
                length);

        // PAN is the only tag marked as non-text; every other tag keeps isText true.
        switch (tag) {
            case PAN:
                isText = false;
                break;
        }

        if (resultCode != 0) {
            return new TlvTagResults(resultCode, new byte[0], tag, isText);
        } else {
            return new TlvTagResults(resultCode, ByteUtils.cutByteArray(retBuf, length[0]), tag, isText);
        }
    }
}
