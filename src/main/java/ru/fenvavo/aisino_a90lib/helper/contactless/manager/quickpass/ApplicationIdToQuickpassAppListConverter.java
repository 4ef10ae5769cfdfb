/*
 * Builds the qUICS kernel's application record from an ApplicationId for
 * ContactlessQuickpassManager.addAid. The AID and the terminal application version are decoded
 * from hex strings. The four limits come from the first contactless limit set when one exists.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass;

import com.vanstone.l2.QUICS_APPLIST;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToQuickpassAppListConverter implements ConverterDuo<ApplicationId, QUICS_APPLIST> {

    @Override
    public QUICS_APPLIST forward(ApplicationId applicationId) {

        QUICS_APPLIST applist = new QUICS_APPLIST();

        applist.AidLen = (byte) applicationId.getAidLength();
        // Unlike the PayWave converter, the AID text is decoded as hex, so "A0B1C2" gives three
        // bytes. AidLen bytes are copied, so AidLen must not exceed the decoded length.
        byte[] aid = ByteUtils.hexStringToBytes(applicationId.getRegisteredAppProviderId() + applicationId.getProprietaryAppIdExtension());
        System.arraycopy(aid, 0, applist.AID, 0, applist.AidLen);
        aid = ByteUtils.hexStringToBytes(applicationId.getTerminalAppVersion());
        // Exactly two version bytes are copied, so the version string needs at least four hex
        // digits.
        System.arraycopy(aid, 0, applist.Version, 0, 2);
        // Only bHasFloorLimit is flagged here, and no other check flag is set. With a null or
        // empty limit list, the limit fields are left unset.
        if (applicationId.getContactlessLimits() != null && applicationId.getContactlessLimits().size() > 0) {
            applist.bHasFloorLimit = 1;
            applist.CVMLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getCvmRequiredLimit());
            applist.FloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessFloorLimit());
            applist.TransLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessTransactionLimit());
            applist.TermFloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getTerminalFloorLimit());
        }

        return applist;
    }


    @Override
    public ApplicationId backward(QUICS_APPLIST data) {
        return null;
    }
}
