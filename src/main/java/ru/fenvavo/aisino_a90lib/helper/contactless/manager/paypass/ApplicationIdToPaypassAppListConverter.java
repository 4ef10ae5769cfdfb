/*
 * Builds a PayPass kernel application entry from an ApplicationId for
 * ContactlessPaypassManager.addAid. forward fills the AID, version and TACs in the same way as the
 * Mir converter. It then adds PayPass-only data: a fixed uDOL and MagStripe AVN, risk-management
 * data behind a length byte, and CVM capability bytes derived from the terminal capabilities.
 * backward returns null.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import com.vanstone.l2.PAYPASS_APPLIST;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.helper.contactless.KernelConfigCollector;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Util;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToPaypassAppListConverter implements ConverterDuo<ApplicationId, PAYPASS_APPLIST> {

    @Override
    public PAYPASS_APPLIST forward(ApplicationId applicationId) {
        // The AID copy count is AidLen, so the converted provider ID plus extension must reach
        // that length. The version copy always takes exactly two bytes.
        PAYPASS_APPLIST appList = new PAYPASS_APPLIST();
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
        //uDOL
        byte[] uDOL = {0x03,(byte)0x9F,0x6A,0x04};
        // The uDOL and MagStripeAVN byte arrays are fixed and copied in as they stand, whatever
        // the ApplicationId holds.
        System.arraycopy(uDOL, 0, appList.uDOL, 0, uDOL.length);
        //KernelID = 2 for MasterCard
        appList.KernelID = 2;
        //KernelConfig
        appList.KernelConfig = new KernelConfigCollector().collect(applicationId).getByteResult();
        //MagStripeAVN
        byte[] magStripeAVN = {0x00, 0x01};
        System.arraycopy(magStripeAVN, 0, appList.MagStripeAVN, 0, magStripeAVN.length);
        //RiskManData
        if (applicationId.getTerminalRiskManagementData() != null) {
            // Stored as a length-prefixed block: if conversion yields 8 bytes, 9 are copied, the
            // first being 0x08. The whole block must fit RiskManData or arraycopy throws.
            byte[] riskMan = this.getByteArrayWithLengthFromString(applicationId.getTerminalRiskManagementData());
            System.arraycopy(riskMan, 0, appList.RiskManData, 0, riskMan.length);
        }
        //CVM
        if (applicationId.getContactlessLimits() != null && applicationId.getContactlessLimits().size() > 0) {
            // Only the first limits entry is used; a non-numeric string makes Integer.parseInt
            // throw NumberFormatException.
            appList.CVMLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getCvmRequiredLimit());
            appList.FloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessFloorLimit());
            appList.TransLimitNoODCVM = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessTransactionLimit());
            appList.TransLimitODCVM = Integer.parseInt(applicationId.getContactlessLimits().get(0).getOdcvmTransactionLimit());
        }
        // The CVM-required capability fields, for magstripe and for chip, both take byte 1 of the
        // terminal capabilities with 0x08 cleared. The no-CVM fields are fixed at 0x08.
        appList.MagCVMCapabilityCVM = this.getCvmCapabilityByteWithoutNoCvm(applicationId);
        appList.MagCVMCapabilityNoCVM = (byte)0x08;
        appList.CVMCapabilityCVM = this.getCvmCapabilityByteWithoutNoCvm(applicationId);
        appList.CVMCapabilityNoCVM = (byte)0x08;
        //TAC
        if (applicationId.getTacDefault() != null) {
            // TACs are copied only when present, using the converted length as the copy count.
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

    /**
     * CVM byte of the terminal capabilities with the no-CVM bit (0x08) cleared.
     */
    private byte getCvmCapabilityByteWithoutNoCvm(ApplicationId applicationId) {
        byte[] terminalCapabilities = CommonConvert.ascStringToBCD(applicationId.getTerminalCapabilities());
        // The 0xf7 mask clears bit 0x08 and keeps the rest, so 0x68 becomes 0x60. The capabilities
        // string must convert to at least two bytes or indexing throws.
        return (byte)( terminalCapabilities[1] & 0xf7);
    }

    private byte[] getByteArrayWithLengthFromString(String applicationId) {
        byte[] byteValue = CommonConvert.ascStringToBCD(applicationId);

        // The length is cast to a single byte, so it stays exact only for values up to 255 bytes.
        return Util.concat(new byte[]{(byte)byteValue.length}, byteValue);
    }

    @Override
    public ApplicationId backward(PAYPASS_APPLIST paypass_applist) {
        return null;
    }
}
