/*
 * Builds a map from EMV tag to hex value for the tags requested in the command data, using state
 * that an earlier card read left in ProcessDataHolder. execute first validates that state and
 * returns an empty map for magnetic stripe. Otherwise it reads and formats each tag, adds the
 * encrypted Track 2 and its clear length, overrides the transaction category code, defaults the
 * terminal capabilities, drops empty entries and returns the map. A failed encryption is only
 * logged; the map is still returned as a success.
 */
package ru.fenvavo.aisino_a90lib.commands;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.commands.data.GetTlvCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderInputData;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.EncryptTrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.KsnSingleton;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class GetTlvCommand extends BaseCommand<GetTlvCallbackHandler, CommandError, GetTlvCommandResultData,
        GetTlvCommandData> {

    /**
     * Supplies the GetTlvHelper used both to read each tag and to format its value.
     */
    private final HelperProvider helperProvider = new HelperProvider();

    private final ProcessDataHolder processDataHolder;

    public GetTlvCommand(GetTlvCallbackHandler callbackReceiver,
                         GetTlvCommandData data,
                         ProcessDataHolder processDataHolder,
                         ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        if (!checkData()) {
            // checkData has already reported the error through onResult.
            return;
        }
        HashMap<BaseEmvTag, String> emvTagsMap = new HashMap<>();
        // Magnetic stripe reads have no EMV tags, so an empty map is returned as a success.
        if (processDataHolder.getCardInteractionType() == CardInteractionType.MAGNETIC_STRIPE) {
            onResult(new CommandResult<>(new GetTlvCommandResultData(emvTagsMap), null));
            return;
        }
        putTagsInMap(emvTagsMap);
        // False when Track 2 was not requested or encryption failed; the remaining steps still
        // run.
        if (!encryptSensitiveTags(emvTagsMap)) {
            Logger.w("There error was occurred during the sensitive tag enciphering");
        }
        // Runs after the tags are read so the holder's category code overrides the card's.
        // Empty-value cleanup runs last so it also removes anything these steps left empty.
        replaceTransactionCategoryCode(emvTagsMap);
        addDefaultTerminalCapabilitiesIfEmpty(emvTagsMap);
        clearEmptyTags(emvTagsMap);
        onResult(new CommandResult<>(new GetTlvCommandResultData(emvTagsMap), null));
    }

    private void putTagsInMap(HashMap<BaseEmvTag, String> emvTagsMap) {
        for (BaseEmvTag emvTag : data.getEmvTags()) {
            TlvTagResults tag = helperProvider.getGetTlvHelper().getTag(emvTag, processDataHolder.getCardInteractionType());
            // Raw bytes are first turned into hex by formatBytesTag, then GetTlvHelper.formatTag
            // adjusts the value using the stored contactless data and interaction type.
            emvTagsMap.put(emvTag, helperProvider.getGetTlvHelper().formatTag(
                    emvTag, formatBytesTag(tag.getData(), tag.getData().length, emvTag), processDataHolder.getContactlessData(), processDataHolder.getCardInteractionType()));
        }
    }

    private boolean encryptSensitiveTags(HashMap<BaseEmvTag, String> emvTagsMap) {
        // This is the already formatted hex value placed by putTagsInMap.
        String track2EquivalentData = emvTagsMap.get(BaseEmvTag.Track2EquivalentData);
        if (track2EquivalentData == null) {
            return false;
        }

        // The KSN comes from KsnSingleton, unlike GetCardDataCommand, which uses the KSN from the
        // read result.
        byte[] ksn = KsnSingleton.getInstance().getKsn();

        String key = CrunchConstants.Bdk;
        byte[] data = ByteUtils.hexStringToBytes(key);
        DeviceEncoderInputData deviceEncoderInputData = new DeviceEncoderInputData(data, ksn);

        DeviceEncoderFactory deviceEncoderFactory = new DeviceEncoderFactory(deviceEncoderInputData,
                apiProvider.getDeviceProxy());
        EncryptTrackHelper encryptTrackHelper =
                new EncryptTrackHelper(deviceEncoderFactory, processDataHolder.getDataForWorkingKeyEncryption().getTdkEncryptionData());
        String tag = BaseEmvTag.Track2EquivalentData.getTagNumber();
        // Encrypts tag, length and value together, matching the chip path in GetCardDataCommand.
        String track2EquivalentDataWithLengthAsHex = TagUtils.buildTLVForTag(tag, track2EquivalentData);
        Encoder.EncodeResult encodeResult = encryptTrackHelper.encryptString(track2EquivalentDataWithLengthAsHex);
        if (!encodeResult.isSuccessful()) {
            return false;
        }
        String encryptedTrack2 = ByteUtils.bytesToHexString(encodeResult.getResult());

        // A byte count from the hex length; for example, 38 hex characters give 19.
        int clearTrackDataLengthNumber = track2EquivalentData.length() / 2;
        String clearTrackDataLength = ByteUtils.intToTlvHex(clearTrackDataLengthNumber);
        // Both entries are added alongside the clear Track2EquivalentData entry, which stays in
        // the map.
        emvTagsMap.put(BaseEmvTag.EncryptedTrack2Data, encryptedTrack2);
        emvTagsMap.put(BaseEmvTag.ClearTrack2DataLength, clearTrackDataLength);
        return true;
    }

    private void clearEmptyTags(HashMap<BaseEmvTag, String> emvTagsMap) {
        // Keys are copied to an array first, so removing entries inside the loop does not break
        // the iteration.
        BaseEmvTag[] keys = emvTagsMap.keySet().toArray(new BaseEmvTag[0]);
        for (BaseEmvTag key : keys) {
            if (emvTagsMap.get(key) == null || emvTagsMap.get(key).isEmpty()) {
                emvTagsMap.remove(key);
            }
        }
    }

    private String formatBytesTag(byte[] data, int length, BaseEmvTag emvTag) {
        switch (emvTag) {
            case ApplicationLabel:
                // Application label is decoded from the whole buffer without cutting, then
                // re-encoded as ASCII hex.
                return ByteUtils.stringToHexAscii(new String(data));
            case CardHolderName:
                // Cardholder name is cut to the given length, decoded with the default charset,
                // then re-encoded as ASCII hex; every other tag is plain hex of the cut bytes.
                return ByteUtils.stringToHexAscii(new String(ByteUtils.cutByteArray(data, length)));
            default:
                return ByteUtils.bytesToHexString(ByteUtils.cutByteArray(data, length));
        }
    }

    private void addDefaultTerminalCapabilitiesIfEmpty(HashMap<BaseEmvTag, String> emvTagsMap) {
        addNotEmptyTagWithDefault(emvTagsMap, BaseEmvTag.TerminalCapabilities, processDataHolder.getTerminalCapabilities());
    }

    private void replaceTransactionCategoryCode(HashMap<BaseEmvTag, String> emvTagsMap) {
        String categoryCode = processDataHolder.getTransactionCategoryCode();
        // With no category code in the holder, the tag is removed, so the value read from the card
        // is never returned.
        if (categoryCode != null) {
            emvTagsMap.put(BaseEmvTag.TransactionCategoryCode, categoryCode);
        } else {
            emvTagsMap.remove(BaseEmvTag.TransactionCategoryCode);
        }
    }

    private void addNotEmptyTagWithDefault(HashMap<BaseEmvTag, String> emvTagsMap, BaseEmvTag baseEmvTag, String defaultValue) {
        // Fills the default only when the map's value is missing or empty and the default itself
        // is non-empty.
        if (StringUtils.isEmpty(emvTagsMap.get(baseEmvTag)) && StringUtils.isNotEmpty(defaultValue)) {
            emvTagsMap.put(baseEmvTag, defaultValue);
        }
    }

    private void showError(int errCode) {
        // The numeric code is sent as a decimal string, and its description is looked up in
        // EmvCodes.
        onResult(new CommandResult<>(null,
                new CommandError("" + errCode, EmvCodes.getByCode(errCode).getDescription(), ErrorType.GET_TLV.getCode())));

    }

    @Override
    protected void onSuccess(GetTlvCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onGetTlvSuccess(result);
    }

    private boolean checkData() {
        // Any of the three missing ends the command with a GET_TLV error and an empty code.
        if (data.getEmvTags() == null || processDataHolder.getCardInteractionType() == null
                || processDataHolder.getDataForWorkingKeyEncryption() == null) {
            onResult(new CommandResult<>(null,
                    new CommandError("", "Card interaction type or working key data is not set", ErrorType.GET_TLV.getCode())));
            return false;
        }
        return true;
    }

}
