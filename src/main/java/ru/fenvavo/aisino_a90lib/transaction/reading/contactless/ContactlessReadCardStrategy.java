/*
 * Reads a card over the contactless interface and reports either success with its PAN or an error.
 * start prepares the reader and selects the application. If selection succeeds, it pushes the EMV
 * TLV parameters. Codes -105 or -112 from either step hand off to a fallback runnable, and any
 * other nonzero code is reported. With both steps at 0, the cryptogram information decides
 * approval, and getPan builds the PAN from the PAN tag or from Track 2 equivalent data.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.contactless;

import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.emv.CryptogramInformationData;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_a90lib.utils.TransactionUtils;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessReadCardStrategy extends AbstractReadCardStrategy {

    private final Runnable unavailableContactlessStrategy;

    private final int transactionSerialNumber;

    private final DetectCardDataHolder.DetectResult detectResult;

    private final EmvParamDataExternal emvParams;

    private final TransactionType transactionType;

    /**
     * Assigned in start right after application selection and used as the interaction type for
     * every later tag lookup. It is null until then, so getInteractionType returns null before
     * start reaches that point.
     */
    private CardInteractionType contactlessType;

    @Override
    protected CardInteractionType getInteractionType() {

        return contactlessType;
    }

    public ContactlessReadCardStrategy(
            GetCardCallback callback,
            ApiProvider apiProvider,
            HelperProvider helperProvider,
            boolean pinpad,
            byte[] ksnOut,
            int transactionSerialNumber,
            EmvParamDataExternal emvParams,
            DetectCardDataHolder.DetectResult detectResult,
            Runnable unavailableContactlessStrategy,
            TransactionType transactionType
    ) {

        super(callback, apiProvider, helperProvider, pinpad, ksnOut);
        this.unavailableContactlessStrategy = unavailableContactlessStrategy;
        this.transactionSerialNumber = transactionSerialNumber;
        this.detectResult = detectResult;
        this.emvParams = emvParams;
        this.transactionType = transactionType;
    }

    @Override
    public void start() {

        startTimer();
        helperProvider.getContactlessHelper().prepare(pinpad);

        // Handed to selectApplication and then passed unchanged by this class to success on
        // approval.
        final ContactlessData contactlessData = new ContactlessData();

        // Wraps the detected card UID, converted to a hex string, for inclusion in the success
        // result.
        final MifareData mifareData = new MifareData(RefactorUtils.startElvisChain(detectResult)
                .next(DetectCardDataHolder.DetectResult::getUid)
                .next(ByteUtils::bytesToHexString)
                .get());

        Logger.tag("AisinoLibrary: " + getClass().getSimpleName()).d("Select application process....");
        int error = helperProvider.getContactlessHelper()
                .selectApplication(
                        contactlessData,
                        transactionSerialNumber,
                        pinpad,
                        transactionType
                );

        // getCorrectContactlessType always returns CONTACTLESS_EMV, so every tag lookup below uses
        // that type.
        contactlessType = getCorrectContactlessType();

        // TLV parameters are pushed only after a successful selection, so error holds the code of
        // the first step that failed.
        if (error == 0) {
            error = helperProvider.getContactlessHelper().setTlv(emvParams.getTlvMap());
        }
        // Either listed code from selection or setTlv triggers the fallback with no error report.
        // Any other nonzero code is reported, and 0 moves on to the approval check.
        if (error == -105 || error == -112) {
            unavailableContactlessStrategy.run();
        } else if (error != 0) {
            error(error, "Contactless select app error");
        } else {
            if (checkApproved()) {
                success(null, false, contactlessData, mifareData, getPan(), true);
            } else {
                error(EmvCodes.ERR_EMV_DENIAL.getCode(), EmvCodes.ERR_EMV_DENIAL.getDescription());
            }
        }
    }

    /**
     * Return transactions are approved without looking at the card's answer. Otherwise the first
     * byte of the Cryptogram Information Data tag is mapped, and only AAR, TC or ARQC approve. A
     * missing or empty tag, or any other value, yields false, which start reports as
     * ERR_EMV_DENIAL.
     */
    private boolean checkApproved() {

        if (TransactionUtils.isReturnsType(transactionType)) {
            return true;
        }

        final TlvTagResults cryptogramTag = helperProvider.getGetTlvHelper()
                .getTag(BaseEmvTag.CryptogramInformationData, contactlessType);
        if (cryptogramTag.getData() != null && cryptogramTag.getData().length >= 1) {
            final CryptogramInformationData cid = CryptogramInformationData.getByCode(cryptogramTag.getData()[0]);
            switch (cid) {
                case AAR:
                case TC:
                case ARQC:
                    return true;
                default:
            }
        }
        return false;
    }

    private String getPan() {

        byte[] panData = helperProvider.getGetTlvHelper().getTag(BaseEmvTag.PAN, contactlessType).getData();
        // A PAN tag shorter than 5 bytes is replaced by the PAN parsed out of Track 2 equivalent
        // data. That data is converted to hex, parsed by initTrack2, then turned back into BCD
        // bytes.
        if (panData.length < 5) {
            final TlvTagResults track2 = helperProvider.getGetTlvHelper().getTag(BaseEmvTag.Track2EquivalentData, contactlessType);
            final Track2 track2data = helperProvider.getTrackHelper().initTrack2(ByteUtils.bytesToHexString(track2.getData()));
            // A null Track2 parse result becomes an empty string, so conversion runs on empty
            // input instead of dereferencing null.
            panData = CommonConvert.ascStringToBCD(track2data == null ? "" : track2data.getPan());
        }
        return helperProvider.getGetTlvHelper().getTagStringValue(BaseEmvTag.PAN, panData);
    }

    private CardInteractionType getCorrectContactlessType() {

        return CardInteractionType.CONTACTLESS_EMV;
    }

}
