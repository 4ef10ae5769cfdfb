/*
 * Implements ContactlessManager with no kernel behind it. Every setup and processing call returns
 * 0 without touching its arguments, parseCvm and formatTag return null, and checkApplication alone
 * returns a non-zero code.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.vanstone.l2.COMMON_PPSE_STATUS;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessStubManager implements ContactlessManager {

    @Override
    public int addEmvParams(EmvParamDataExternal params) {
        return 0;
    }

    @Override
    public int staticInit() {
        return 0;
    }

    @Override
    public int dynamicInit(ContactlessCallback callback) {
        return 0;
    }

    @Override
    public int addAid(ApplicationId applicationId) {
        return 0;
    }

    @Override
    public int clearAids() {
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS commonPpseStatus, boolean isTrueMobileCard,
                                int searchResult) {
        // The only non-zero code in this class; a caller that treats non-zero as failure stops at
        // application selection, while every other call here would report 0 without doing
        // anything.
        return -4;
    }

    @Override
    public int cardPreProcess(byte[] module, byte[] exponent, boolean withCapk) {
        return 0;
    }

    /**
     * Leaves every out-array untouched, so slot 0 keeps whatever the caller put there, which is 0
     * for a freshly built ContactlessData.
     */
    @Override
    public int preCvm(int[] applicationType, int[] processPath, int[] canRemoveCard, int[] cvm,
                      Outcome outcome, TransactionType transactionType) {
        return 0;
    }

    /**
     * Returns null rather than an OutcomeCvm, so code using this manager must handle a missing CVM
     * outcome.
     */
    @Override
    public OutcomeCvm parseCvm(int[] cvm) {
        return null;
    }

    @Override
    public int complete(int[] applicationType, int[] processPath, int[] canRemoveCard, int[] cvm,
                        Outcome outcome) {
        return 0;
    }

    /**
     * Returns null instead of passing kernelRawData through, which differs from the Expresspay
     * manager.
     */
    @Override
    public String formatTag(BaseEmvTag tag, String kernelRawData) {
        return null;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(int approved, int tsi, int tvr, int[] outcome) {
        return 0;
    }
}
