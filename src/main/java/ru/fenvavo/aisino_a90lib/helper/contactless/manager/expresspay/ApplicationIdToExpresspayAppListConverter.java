/*
 * Builds an AMEX_APPLIST application entry for the Expresspay kernel from an ApplicationId;
 * ContactlessExpresspayManager.addAid passes the result to the kernel. forward packs the AID and
 * version as BCD, sets a fixed kernel ID, takes the kernel configuration from
 * KernelConfigCollector, and copies limits and TAC values only when they are present. backward
 * returns null.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import com.vanstone.l2.AMEX_APPLIST;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.helper.contactless.KernelConfigCollector;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToExpresspayAppListConverter implements
        ConverterDuo<ApplicationId, AMEX_APPLIST> {

    @Override
    public AMEX_APPLIST forward(ApplicationId applicationId) {
        AMEX_APPLIST amexAppList = new AMEX_APPLIST();
        // AidLen both sets the entry's length and limits the AID copy below, so the packed RID
        // plus extension must give at least that many bytes.
        amexAppList.AidLen = (byte) applicationId.getAidLength();
        // RID and extension are joined before packing, two digits per byte: a 10-digit RID and a
        // 4-digit extension give 14 digits, which pack to 7 bytes.
        System.arraycopy(
                CommonConvert.ascStringToBCD(applicationId.getRegisteredAppProviderId()
                        + applicationId.getProprietaryAppIdExtension()), 0, amexAppList.AID,
                0, amexAppList.AidLen);
        // Copies exactly two bytes, so the version string must pack to at least two bytes, that is
        // four digits.
        System.arraycopy(CommonConvert.ascStringToBCD(applicationId.getTerminalAppVersion()),
                0, amexAppList.Version, 0, 2);
        // Every entry gets kernel ID 0x04, whatever the ApplicationId holds.
        amexAppList.KernelID = (byte) 0x04;
        amexAppList.KernelConfig = new KernelConfigCollector()
                .collect(applicationId).getByteResult();
        // Only the first limits entry is used; when the list is null or empty, the limit fields
        // and their check flags keep the values a new AMEX_APPLIST starts with.
        if (applicationId.getContactlessLimits() != null
                && applicationId.getContactlessLimits().size() > 0) {
            amexAppList.CVMLimitCheck = 0x01;
            // Each limit string is parsed as a decimal int and stored as is, so "100000" becomes
            // 100000 with no unit conversion.
            amexAppList.CVMLimit = Integer
                    .parseInt(applicationId.getContactlessLimits().get(0).getCvmRequiredLimit());
            amexAppList.FloorLimitCheck = 0x01;
            amexAppList.FloorLimit = Integer
                    .parseInt(applicationId.getContactlessLimits()
                            .get(0).getContactlessFloorLimit());
            amexAppList.TransLimitCheck = 0x01;
            amexAppList.CLTransLimit = Integer
                    .parseInt(applicationId.getContactlessLimits()
                            .get(0).getContactlessTransactionLimit());
            amexAppList.TermFloorLimit = Integer
                    .parseInt(applicationId.getContactlessLimits()
                            .get(0).getTerminalFloorLimit());
        }
        // Each TAC is packed to BCD and copied to the front of its fixed array for its own length;
        // a null TAC leaves that array as it was constructed.
        if (applicationId.getTacDefault() != null) {
            byte[] tacDefault = CommonConvert.ascStringToBCD(applicationId.getTacDefault());
            System.arraycopy(tacDefault, 0, amexAppList.TACDefault, 0, tacDefault.length);
        }
        if (applicationId.getTacDenial() != null) {
            byte[] tacDenial = CommonConvert.ascStringToBCD(applicationId.getTacDenial());
            System.arraycopy(tacDenial, 0, amexAppList.TACDenial, 0, tacDenial.length);
        }
        if (applicationId.getTacOnline() != null) {
            byte[] tacOnline = CommonConvert.ascStringToBCD(applicationId.getTacOnline());
            System.arraycopy(tacOnline, 0, amexAppList.TACOnline, 0, tacOnline.length);
        }
        return amexAppList;
    }

    @Override
    public ApplicationId backward(AMEX_APPLIST applicationDataList) {
        return null;
    }
}
