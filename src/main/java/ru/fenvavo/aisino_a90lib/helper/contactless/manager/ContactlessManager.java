/*
 * Puts one contactless payment kernel behind a common set of int-returning calls, where the
 * implementations shown use 0 for success and fill one-element int[] arguments as out-slots. The
 * calls fall into terminal setup (parameters, init, callback, AID list) and per-card processing
 * (application check, pre-processing with a CA key, the steps up to CVM, completion and issuer
 * results).
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.vanstone.l2.COMMON_PPSE_STATUS;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public interface ContactlessManager {

    int addEmvParams(EmvParamDataExternal params);

    int staticInit();

    int dynamicInit(ContactlessCallback callback);

    int addAid(ApplicationId applicationId);

    int clearAids();

    int checkApplication(COMMON_PPSE_STATUS commonPpseStatus, boolean isTrueMobileCard,
                         int searchResult);

    int cardPreProcess(byte[] module, byte[] exponent, boolean withCapk);

    int preCvm(int[] applicationType, int[] processPath, int[] canRemoveCard, int[] cvm,
               Outcome outcome, TransactionType transactionType);

    OutcomeCvm parseCvm(int[] cvm);

    int complete(int[] applicationType, int[] processPath, int[] canRemoveCard, int[] cvm,
                 Outcome outcome);

    String formatTag(BaseEmvTag tag, String kernelRawData);

    int scripts();

    int sendIssuerResults(int approved, int tsi, int tvr, int[] outcome);

    /**
     * Defaults to null, so an implementation that keeps no outcome need not override it and
     * callers must handle null.
     */
    default Outcome getOutcome() {
        return null;
    }
}
