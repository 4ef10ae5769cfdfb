/*
 * Builds the PayWave kernel's per-application record from an ApplicationId, which
 * ContactlessPaywaveManager.addAid passes to PayWave_AddApp_Api. forward turns on the status and
 * zero-amount checks, packs the AID and copies the selection flag. It turns on the limit checks
 * and fills the limits only when at least one contactless limit set is present.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import com.vanstone.l2.PAYWAVE_APPLIST;
import com.vanstone.utils.ByteUtils;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToPaywaveAppListConverter implements ConverterDuo<ApplicationId, PAYWAVE_APPLIST> {

    @Override
    public PAYWAVE_APPLIST forward(ApplicationId applicationId) {
        PAYWAVE_APPLIST applist = new PAYWAVE_APPLIST();
        applist.bStatusCheck = 1;
        applist.bZeroAmtCheck = 1;
        applist.ZeroAmtCheckOpt = 1;
        applist.AidLen = (byte) applicationId.getAidLength();
        // The provider id and the extension are joined as text and packed by ascStringToBCD, two
        // characters per byte. AidLen then decides how many bytes are copied, so it must not
        // exceed the packed length or the AID array.
        byte[] aid = CommonConvert.ascStringToBCD(applicationId.getRegisteredAppProviderId() + applicationId.getProprietaryAppIdExtension());
        ByteUtils.memcpy(applist.AID, aid, applist.AidLen);
        // The selection flag must be a decimal string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        applist.SelFlag = (byte) Integer.parseInt(applicationId.getAppSelectionFlag());
        // Only the first limit set is used; with a null or empty list, no limit flag or limit is
        // set here.
        if (applicationId.getContactlessLimits() != null && applicationId.getContactlessLimits().size() > 0) {
            applist.bTransLimitCheck = 1;
            applist.bCVMLimitCheck = 1;
            applist.bFloorLimitCheck = 1;
            applist.bHasFloorLimit = 1;
            // Each limit string is parsed as a decimal int, so "10000" becomes 10000.
            applist.TransLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessTransactionLimit());
            applist.CVMLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getCvmRequiredLimit());
            applist.FloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessFloorLimit());
            applist.TermFloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getTerminalFloorLimit());
        }
        return applist;
    }

    @Override
    public ApplicationId backward(PAYWAVE_APPLIST data) {
        return null;
    }
}
