/*
 * Builds Spire ApplicationIdentifier objects through the library's builder. The contact and
 * contactless factories both come down to create with the same seven values. So a contactless AID
 * built here carries no limits, capabilities, kernel id or contactless mode.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;
import ru.fenvavo.util.spirelib.api.dto.TerminalActionCodeData;

/**
 * AIDs in the Spire library's form: RID, PIX, TACs, floor limit and application version. The
 * contactless settings go to the reader through its configuration file instead.
 */
public class InitAidListSpire extends InitAidList<ApplicationIdentifier> {

    public InitAidListSpire(List<ApplicationId> applicationId, AppIdType appIdType) {
        super(applicationId, appIdType);
    }

    @Override
    protected ApplicationIdentifier createContact(String aid, String appId, String appVersion, String kernelId,
                                                  String appPriority, String path, String floorLimit, String denial,
                                                  String online, String defaultCode, String defaultDDOL) {
        // aid is sent as the RID and appId as the PIX. The other contact values, such as kernel
        // id, priority and default DDOL, are dropped.
        return create(aid, appId, appVersion, floorLimit, denial, online, defaultCode);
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
        // Builds the same object as the contact path. The CVM-required and contactless limits, the
        // terminal and refund capabilities and the action type are ignored here.
        return create(aid, appId, appVersion, floorLimit, denial, online, default_code);
    }

    private ApplicationIdentifier create(String rid, String pix, String appVersion, String floorLimit,
                                         String denial, String online, String defaultCode) {
        // The codes are passed as default, denial, online, which is not the order create receives
        // them in. Keep that order when editing: all three are plain strings, so the compiler
        // cannot catch a swap.
        return new ApplicationIdentifier.Builder()
                .rid(rid)
                .pix(pix)
                .applicationVersionNumber(appVersion)
                .floorLimit(floorLimit)
                .terminalActionCodeData(new TerminalActionCodeData(defaultCode, denial, online))
                .build();
    }
}
