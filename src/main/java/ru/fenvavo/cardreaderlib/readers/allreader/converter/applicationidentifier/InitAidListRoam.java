/*
 * Builds Roam ApplicationIdentifier objects for the contact and contactless AID factories of
 * InitAidList. Both factories go through base, which joins RID and PIX into one AID string and
 * sets the version and the three TACs. The contact path then adds only the floor limit. The
 * contactless path adds the floor, CVM-required and transaction limits and the terminal
 * capabilities.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;

/**
 * AIDs in the Roam library's form: the AID is RID + PIX, limits as 8-digit hex. A refund uses the
 * refund terminal capabilities.
 */
public class InitAidListRoam extends InitAidList<ApplicationIdentifier> {

    public InitAidListRoam(List<ApplicationId> applicationId, AppIdType appIdType) {
        super(applicationId, appIdType);
    }

    @Override
    protected ApplicationIdentifier createContact(String aid, String appId, String appVersion, String kernelId,
                                                  String appPriority, String path, String floorLimit, String denial,
                                                  String online, String defaultCode, String defaultDDOL) {
        // The value passed as aid is the RID part and appId is the PIX part; this reader does not
        // use the kernel id, priority, path or default DDOL.
        ApplicationIdentifier identifier = base(aid, appId, appVersion, denial, online, defaultCode);
        identifier.setFloorLimit(floorLimit);
        return identifier;
    }

    @Override
    protected ApplicationIdentifier createContactLess(String aid, String appId, String appVersion, String kernelId,
                                                      String appPriority, String path, String floorLimit,
                                                      String floorLimitCVM, String limitContactless, String rdCvm,
                                                      String odcvmTransLimit, String terminalCaps, String refundCaps,
                                                      String topSecretTransCaps, String denial, String online,
                                                      String default_code, String defaultDDOL,
                                                      TransactionActionType transAction, String appCapabilities,
                                                      ContactlessMode contactlessMode) {
        ApplicationIdentifier identifier = base(aid, appId, appVersion, denial, online, default_code);
        identifier.setFloorLimit(floorLimit);
        identifier.setCvmRequiredLimit(floorLimitCVM);
        identifier.setTransactionLimit(limitContactless);
        // Refund capabilities are used only for a REFUND action that has refundCaps set. A null
        // refundCaps falls back to terminalCaps, and every other action uses terminalCaps.
        identifier.setTerminalCapabilities(transAction == TransactionActionType.REFUND && refundCaps != null ? refundCaps : terminalCaps);
        return identifier;
    }

    private ApplicationIdentifier base(String rid, String pix, String appVersion, String denial, String online, String defaultCode) {
        ApplicationIdentifier identifier = new ApplicationIdentifier();
        // A null part becomes empty, not the text "null". RID "A1" with a null PIX gives "A1", and
        // RID "A1" with PIX "B2" gives "A1B2".
        identifier.setAid((rid != null ? rid : "") + (pix != null ? pix : ""));
        identifier.setApplicationVersion(appVersion);
        identifier.setTacDenial(denial);
        identifier.setTacOnline(online);
        identifier.setTacDefault(defaultCode);
        return identifier;
    }
}
