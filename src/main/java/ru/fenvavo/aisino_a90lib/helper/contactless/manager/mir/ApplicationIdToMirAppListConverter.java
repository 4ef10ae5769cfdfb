/*
 * Builds a Mir kernel application entry from an ApplicationId, which ContactlessMirManager.addAid
 * hands to the kernel. forward fills the AID, version, kernel config, contactless limits and
 * terminal action codes in one pass. backward is not implemented and returns null.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import com.vanstone.l2.MIR_APPLIST;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.helper.contactless.KernelConfigCollector;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToMirAppListConverter implements ConverterDuo<ApplicationId, MIR_APPLIST> {

    @Override
    public MIR_APPLIST forward(ApplicationId applicationId) {
        // The AID is the provider ID joined with the extension, then converted. AidLen is both the
        // stored length and the copy count, so the converted AID must hold at least that many
        // bytes or arraycopy throws. The version copy always takes exactly two bytes.
        MIR_APPLIST appList = new MIR_APPLIST();
        //AID length
        appList.AidLen = (byte) applicationId.getAidLength();
        //AID value
        System.arraycopy(
                CommonConvert.ascStringToBCD(applicationId.getRegisteredAppProviderId()
                        + applicationId.getProprietaryAppIdExtension()),
                0,
                appList.AID,
                0,
                appList.AidLen
        );
        //version
        System.arraycopy(
                CommonConvert.ascStringToBCD(applicationId.getTerminalAppVersion()),
                0,
                appList.Version,
                0,
                2
        );
        //KernelID = 2 for Mir
        appList.KernelID = 2;
        //KernelConfig
        appList.KernelConfig = new KernelConfigCollector().collect(applicationId).getByteResult();
        //CVM
        if (applicationId.getContactlessLimits() != null && applicationId.getContactlessLimits().size() > 0) {
            // Only the first entry of the limits list is used, and each limit gets its check flag
            // set to 1. A non-numeric limit string makes Integer.parseInt throw
            // NumberFormatException, so no entry is returned. With a null or empty list, the limit
            // and check fields are left as constructed.
            appList.NoCVMLimitCheck = 1;
            appList.NoCVMLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getCvmRequiredLimit());
            appList.FloorLimitCheck = 1;
            appList.FloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessFloorLimit());
            appList.CLCDCVMTransLimitCheck = 1;
            appList.CLCDCVM_TransLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getOdcvmTransactionLimit());
            appList.CLNOCDCVMTransLimitCheck = 1;
            appList.CLNOCDCVM_TransLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessTransactionLimit());
        }
        //TAC
        if (applicationId.getTacDefault() != null) {
            // Each TAC is copied only when present, with the converted length as the copy count; a
            // value longer than the target array makes arraycopy throw.
            byte[] tacDefault = CommonConvert.ascStringToBCD(applicationId.getTacDefault());
            System.arraycopy(tacDefault, 0, appList.TACDefault, 0, tacDefault.length);
        }
        if (applicationId.getTacDenial() != null) {
            byte[] tacDenial = CommonConvert.ascStringToBCD(applicationId.getTacDenial());
            System.arraycopy(tacDenial, 0, appList.TACDenial, 0, tacDenial.length);
        }
        if (applicationId.getTacOnline() != null) {
            byte[] tacOnline = CommonConvert.ascStringToBCD(applicationId.getTacOnline());
            System.arraycopy(tacOnline, 0, appList.TACOnline, 0, tacOnline.length);
        }
        return appList;
    }

    @Override
    public ApplicationId backward(MIR_APPLIST mir_applist) {
        return null;
    }
}
