/*
 * Wraps the terminal's contactless reader calls and EMV level-2 Common calls, spreading most
 * operations across one ContactlessManager per ContactlessApplicationType, each made by the
 * factory. Selection stores an application code in ContactlessData. completeTransaction,
 * sendIssuerResults, scripts, formatTag and getOutcome take their manager from that code, so they
 * depend on selectApplication having run first. The only instance state carried between calls is
 * the PPSE status buffer and two API objects. clean() replaces all three.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless;

import com.vanstone.l2.COMMON_PPSE_STATUS;
import com.vanstone.l2.COMMON_TERMINAL_PARAM;
import com.vanstone.l2.Common;
import com.vanstone.trans.api.PiccApi;
import com.vanstone.trans.api.PiccExApi;
import com.vanstone.utils.CommonConvert;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.api.SetTagUtils;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManagerFactory;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.EmvParamExternalToCommonParamsConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion.ApplicationTypeToApplicationCodeConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion.PublicKeyToCommonCapkConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.utils.AidUtils;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.TransactionUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ContactlessHelper {

    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());
    private PiccApi piccApi;
    private PiccExApi piccExtApi;
    // This is filled by SelectPPSE_Api and handed to every manager. It survives between calls, so
    // a reselect with firstSelect true reuses the response from the previous select.
    private COMMON_PPSE_STATUS ppse;

    public ContactlessHelper() {
        init();
    }

    // Replaces the API objects and the PPSE buffer, so clean() drops the previous card's PPSE
    // response.
    private void init() {
        piccApi = new PiccApi();
        piccExtApi = new PiccExApi();
        ppse = new COMMON_PPSE_STATUS();
    }

    // Passes card type 0x4 in extended mode and 0x3 otherwise, with 0 as the second argument.
    public int prepare(boolean extended) {
        return Common.SetIcCardType_Api((byte) (extended ? 0x4 : 0x3), (byte) 0);
    }

    public void clean() {
        init();
    }

    public void staticInit() {
        for (ContactlessApplicationType applicationType : ContactlessApplicationType.values()) {
            ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(applicationType);
            contactlessManager.staticInit();
        }
    }

    public void dynamicInit(ContactlessCallback callback) {
        for (ContactlessApplicationType applicationType : ContactlessApplicationType.values()) {
            ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(applicationType);
            contactlessManager.dynamicInit(callback);
        }
    }

    // Extended mode closes both the extended and the basic reader. The return is always 0,
    // whatever the close calls report.
    public int close(boolean extended) {
        if (extended) {
            PiccExApi.PiccCloseEx_Api();
        }
        PiccApi.PiccClose_Api();
        return 0;
    }

    public int open(boolean extended) {
        if (extended) {
            return PiccExApi.PiccOpenEx_Api();
        }
        return PiccApi.PiccOpen_Api();
    }

    public int detect(int timeout, byte[] receiveBuffer, byte[] sendBuffer, boolean extended) {
        return extended
                ? PiccExApi.PiccCheckEx_Api(timeout, receiveBuffer, sendBuffer)
                : PiccApi.PiccCheck_Api(timeout, receiveBuffer, sendBuffer);
    }

    // The library call's outcome is not checked; the method always returns 0.
    public int clearPublicKeys() {
        Common.ClearCapk_Api();
        return 0;
    }

    // A null or inconsistent key is rejected with -1 before it reaches the library.
    public int addPublicKey(PublicKey publicKey) {
        if (publicKey == null || !publicKey.checkDataConsistency()) {
            logger.e("Bad public key data: Key: " + (publicKey == null ? "null" : publicKey.toString()));
            return -1;
        }

        return Common.AddCapk_Api(new PublicKeyToCommonCapkConverter().forward(publicKey));
    }

    public int clearAids() {
        for (ContactlessApplicationType applicationType : ContactlessApplicationType.values()) {
            ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(applicationType);
            contactlessManager.clearAids();
        }
        return 0;
    }

    // The kernel is chosen from the RID alone. An unrecognised RID returns -4 and nothing is
    // added.
    public int addAid(ApplicationId applicationId) {
        ContactlessApplicationType applicationType = AidUtils.getContactlessApplicationTypeByRid(
                applicationId.getRegisteredAppProviderId()
        );

        if (applicationType == null) {
            return -4;
        }

        ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(applicationType);

        return contactlessManager.addAid(applicationId);
    }

    // Asks every manager in enum order. A type is listed when its manager returns non-zero. All
    // managers receive the same outUID and outCardType arrays.
    public List<ContactlessApplicationType> cardPreProcess(byte[] outUID, byte[] outCardType, boolean extended) {
        logger.i("Card preProcess");
        List<ContactlessApplicationType> applicationsExist = new ArrayList<>();
        int iCode;
        for (ContactlessApplicationType applicationType : ContactlessApplicationType.values()) {
            ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(applicationType);

            iCode = contactlessManager.cardPreProcess(outUID, outCardType, extended);
            if (iCode != 0) {
                applicationsExist.add(applicationType);
                logger.d("Application: " + applicationType.name());
            }
        }
        return applicationsExist;
    }

    // When firstSelect is false, a fresh PPSE select runs first; its failure code is returned and
    // the code is set to Error. Managers are then tried in enum order, and the first to return 0
    // sets the application code. If none matches, the code is Error and the result is -4.
    private int checkApplication(boolean firstSelect, ContactlessData contactlessData, int listNumber) {
        int iCode;

        if (!firstSelect) {
            iCode = Common.SelectPPSE_Api(ppse);

            if (iCode != 0) {
                logger.e("Select PPSE: returnValue %s", iCode);
                contactlessData.setApplicationCode(ContactlessSelectApplicationCode.Error);
                return iCode;
            }

            logger.d(
                    () -> String.format(
                            Locale.US,
                            "Select PPSE: retValue %s, SW [%d, %d], FCITemplate %s",
                            ppse.retCode,
                            ppse.SW[0], ppse.SW[1],
                            CommonConvert.bcdToASCString(ppse.FCITemplate)),
                    new Object[0]
            );
        }

        for (ContactlessApplicationType applicationType : ContactlessApplicationType.values()) {
            ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(applicationType);

            iCode = contactlessManager.checkApplication(ppse, firstSelect, listNumber);

            logger.d(String.format("checkApplication: Manager: %s, Code: %s", contactlessManager, iCode));

            if (iCode == 0) {
                contactlessData.setApplicationCode(
                        new ApplicationTypeToApplicationCodeConverter().backward(applicationType)
                );
                return iCode;
            }
        }

        contactlessData.setApplicationCode(ContactlessSelectApplicationCode.Error);
        return -4;
    }

    // Reads the current terminal parameters, overlays the external values and writes them back, so
    // fields the converter leaves alone keep their earlier values. The same data then goes to
    // every manager.
    public void initParams(EmvParamDataExternal emvParamData) {
        COMMON_TERMINAL_PARAM commonTerminalParam = new COMMON_TERMINAL_PARAM();
        Common.GetParam_Api(commonTerminalParam);
        new EmvParamExternalToCommonParamsConverter().forward(emvParamData, commonTerminalParam);
        Common.SetParam_Api(commonTerminalParam);

        for (ContactlessApplicationType contactlessApplicationType : ContactlessApplicationType.values()) {
            ContactlessManagerFactory
                    .createContactlessManager(contactlessApplicationType)
                    .addEmvParams(emvParamData);
        }
    }

    public int setTlv(Map<BaseEmvTag, String> tlvTagValuesMap) {
        SetTagUtils setTagUtils = new SetTagUtils();
        logger.d("Prepare to write tlv tags");
        return setTagUtils.writeTlv(tlvTagValuesMap, CardInteractionType.CONTACTLESS_EMV);
    }

    public int selectApplication(ContactlessData contactlessData, int listNumber, boolean extended, TransactionType transactionType) {
        logger.d("Read application");
        // Public selection always starts with firstSelect false, so a new PPSE select is sent.
        return selectApplicationProcess(false, contactlessData, listNumber, extended, transactionType);
    }

    // Runs selection, then preCvm through the manager for the stored code. If the factory gives no
    // manager for that code, checkApplication's result is returned without preCvm and the reader
    // is not closed.
    private int selectApplicationProcess(boolean firstSelect, ContactlessData contactlessData,
                                         int listNumber, boolean extended, TransactionType transactionType) {

        int iCode = checkApplication(firstSelect, contactlessData, listNumber);

        ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(
                contactlessData.getApplicationCode()
        );

        if (contactlessManager == null) {
            logger.e("Select application error");
            return iCode;
        }

        Outcome outcome = new Outcome();
        iCode = contactlessManager.preCvm(
                contactlessData.getPath(),
                contactlessData.getCanRemoveCard(),
                contactlessData.getCvm(),
                contactlessData.getNeedOnline(),
                outcome,
                transactionType
        );

        // Reads cvm[0], so the ContactlessData must hold a non-empty cvm array.
        logger.i("CVM: " + contactlessManager.parseCvm(contactlessData.getCvm()).name()
                + " " + contactlessData.getCvm()[0]
        );

        // A result of -114 retries selection with firstSelect true, reusing the stored PPSE
        // response and the same listNumber, and repeats as long as -114 comes back. Any other
        // result closes the reader, including success.
        if (iCode == -114) {
            iCode = selectApplicationProcess(true, contactlessData, listNumber, extended, transactionType);
        } else {
            close(extended);
        }
        return iCode;
    }


    public int completeTransaction(ContactlessData contactlessData) {
        // This has no null check, unlike selectApplicationProcess; a code the factory maps to null
        // fails on the complete call.
        ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(
                contactlessData.getApplicationCode()
        );
        int iCode = contactlessManager.complete(
                contactlessData.getPath(),
                contactlessData.getCanRemoveCard(),
                contactlessData.getCvm(),
                contactlessData.getNeedOnline(),
                new Outcome()
        );

        // The fresh Outcome passed to complete is not kept; only the parsed CVM is stored back.
        contactlessData.setOutputCvm(contactlessManager.parseCvm(contactlessData.getCvm()));

        logger.i(String.format(
                Locale.US,
                "CVM: %s %s Need online: %d",
                contactlessManager.parseCvm(contactlessData.getCvm()).name(),
                contactlessData.getCvm()[0],
                contactlessData.getNeedOnline()[0]
        ));
        return iCode;
    }

    public int sendIssuerResults(ContactlessData contactlessData, int hostResult, int resultLen,
                                 int tag91Len, int[] scriptResult) {

        ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(
                contactlessData.getApplicationCode()
        );
        return contactlessManager.sendIssuerResults(hostResult, resultLen, tag91Len, scriptResult);
    }

    public int scripts(ContactlessData contactlessData) {
        ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(
                contactlessData.getApplicationCode()
        );
        return contactlessManager.scripts();
    }

    // Reads into a 256-byte buffer. The hex tag number is turned into an int, e.g. "5A" becomes
    // 90. A non-zero library code gives an empty value; otherwise the buffer is cut to the
    // returned length.
    public TlvTagResults getTag(BaseEmvTag tlvTag) {

        byte[] buffer = new byte[256];
        int[] length = new int[1];
        boolean isPresent = true;
        int iCode = Common.GetTLV_Api(ByteUtils.hexToInt(tlvTag.getTagNumber()), buffer, length);

        // Only PAN is marked not present, even when its value was read; every other tag is marked
        // present.
        switch (tlvTag) {
            case PAN:
                isPresent = false;
        }

        return iCode != 0
                ? new TlvTagResults(iCode, new byte[0], tlvTag, isPresent)
                : new TlvTagResults(iCode, ByteUtils.cutByteArray(buffer, length[0]), tlvTag, isPresent);

    }

    public int setTag(int tag, byte[] value, int length) {
        return Common.SetTLV_Api(tag, value, length);
    }

    // With no data, or no manager for its code, the value is returned unchanged.
    public String formatTag(BaseEmvTag tag, String value, ContactlessData contactlessData) {

        ContactlessManager contactlessManager = contactlessData == null
                ? null
                : ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode());

        return contactlessManager != null ? contactlessManager.formatTag(tag, value) : value;
    }

    // Returns null when there is no data or no manager for its code.
    public Outcome getOutcome(ContactlessData contactlessData) {
        ContactlessManager contactlessManager = contactlessData == null
                ? null
                : ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode());

        return contactlessManager != null ? contactlessManager.getOutcome() : null;
    }

    // Code -9 counts as a decline only for transaction types that TransactionUtils treats as
    // returns.
    public static boolean isDeclineOnReturns(int code, TransactionType transactionType) {
        return code == -9
                && TransactionUtils.isReturnsType(transactionType);
    }
}
