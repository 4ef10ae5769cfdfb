/*
 * Answers the EMV kernel's callbacks for a card transaction and also implements
 * ContactlessCallback. Amounts, timeouts, PIN settings and app-side UI callbacks all come from one
 * EmvCallbackTransactionData object. The owner fills that object through
 * getEmvCallbackTransactionData() before a transaction and replaces it with clean(). Application
 * selection and both PIN paths hand the work to app callbacks or to helpers from the ApiProvider,
 * then turn the outcome into kernel codes: 0 to continue, -12 for bypass and -5 otherwise. Device
 * time and the pin pad serial number come straight from the system and PED APIs.
 */
package ru.fenvavo.aisino_a90lib.transform;

import com.vanstone.l2.EMVCB;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import java9.util.Objects;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.convert.ApplicationDataConverter;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.transaction.EmvCallbackTransactionData;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.logger.Logger;

public class EmvCallback implements EMVCB, ContactlessCallback {

    /**
     * Fixed width of each candidate name in the buffer that WaitAppSel receives; the buffer is
     * split using this width.
     */
    private static final int MAX_APPLICATION_NAME_LENGTH = 33;
    /**
     * Result code from the offline PIN helper that GetOfflineHolderPwd maps to the kernel's -12.
     */
    private static final int PIN_BYPASS_CODE = 10;

    private final ApiProvider apiProvider;
    private final SystemApiInterface systemApi;
    private final PedApiInterface pedApi;

    /**
     * Per-transaction state read by every callback. clean() swaps in a fresh instance, so a
     * reference obtained earlier from the getter still points at the old data.
     */
    private EmvCallbackTransactionData emvCallbackTransactionData = new EmvCallbackTransactionData();

    public EmvCallback(final ApiProvider apiProvider) {
        this.apiProvider = apiProvider;
        pedApi = apiProvider.getDeviceProxy().pedApi();
        systemApi = apiProvider.getDeviceProxy().systemApi();
    }

    public void clean() {
        emvCallbackTransactionData = new EmvCallbackTransactionData();
    }

    public EmvCallbackTransactionData getEmvCallbackTransactionData() {
        return emvCallbackTransactionData;
    }

    @Override
    public void AdviceProc() {
        Logger.i("onAdviceProc");
    }

    @Override
    public void GetAllAmt(byte[] PAN, int PAN_len, byte[] Current_Signed_Balance, byte[] Current_Date) {
        Logger.i("GetAllAmt");
        Logger.d("onGetAllAmt: panLength %s, currentAmount %s", PAN_len, ByteUtils.bytesToHexString(Current_Signed_Balance));

        // The transaction amount is padded by AmountUtils, hex-decoded and copied into
        // Current_Date, filling exactly Current_Date.length bytes. The decoded amount must be at
        // least that long, or System.arraycopy throws IndexOutOfBoundsException.
        final String amount = AmountUtils.getCorrectLengthAmount(emvCallbackTransactionData.getCurrencyAmount().getAmount());
        System.arraycopy(ByteUtils.hexStringToBytes(amount),
                0, Current_Date, 0, Current_Date.length);
    }

    @Override
    public int HandleBeforeGPO() {
        Logger.i("onHandleBeforeGPO");
        return 0;
    }

    @Override
    public int InputAmt(byte[] AmtBuf, byte[] AmtBufCashBack) {
        Logger.i("onHandleBeforeGPO");
        Logger.d("onInputAmt: amount %s cashback %s", ByteUtils.bytesToHexString(AmtBuf), AmtBufCashBack == null ? "Null" : ByteUtils.bytesToHexString(AmtBufCashBack));
        return 0;
    }

    @Override
    public void IoCtrl(int IoName, byte[] output) {
        Logger.d("onIoCtrl: ioname %s", IoName);
        // Writes a fixed byte into output[0] for names 0, 1 and 2; any other name leaves output
        // untouched.
        switch (IoName) {
            case 0:
                output[0] = (byte) 0x05;
                break;
            case 1:
                output[0] = (byte) 0x01;
                break;
            case 2:
                output[0] = (byte) 0x00;
                break;
        }
    }

    @Override
    public int ReferProc() {
        Logger.i("onReferProc");
        return 0;
    }

    @Override
    public int WaitAppSel(int SelectionCount, byte[] AppNameBuf, int AppNameAvailNum) {
        // A missing name buffer or a candidate count of zero or less returns 0 at once, without
        // asking the app.
        if (AppNameBuf == null || AppNameAvailNum <= 0) {
            return 0;
        }

        Logger.i(() -> "onWaitAppSel: SelectionCount %d, ApplicationNamesHex %s, CandidatesNumber %s",
                new Object[]{SelectionCount, ByteUtils.bytesToHexString(AppNameBuf), AppNameAvailNum});
        // the selection result is 0 unless the callback sets another value
        final SynchronizeUtils.Synchronization<Integer> applicationSelect = new SynchronizeUtils.Synchronization<>(emvCallbackTransactionData.getTimeout(), 0);
        // AppNameBuf is split using the 33-byte width and the candidate count, and the pieces are
        // converted into the list the app is shown.
        final List<byte[]> applicationNames = ByteUtils.splitByteArray(AppNameBuf, MAX_APPLICATION_NAME_LENGTH, AppNameAvailNum);

        final List<ApplicationForManualSelection> resultList = new ApplicationDataConverter().list().convert(applicationNames);
        emvCallbackTransactionData.getApplicationSelectionCallback().onPromptApplicationSelection(resultList, applicationSelect);
        // The app receives the same Synchronization it must answer through. Whatever loop() yields
        // within the transaction timeout is returned to the kernel as the selection result.
        return applicationSelect.loop();
    }

    @Override
    public int GetOfflineHolderPwd(int pintry_cnt, int last_pwd_flag) {
        Logger.i("onGetOfflineHolderPwd Counter: %s remain: %s", pintry_cnt, last_pwd_flag);
        // Without an app PIN callback, the kernel gets -5 before any PIN entry starts.
        if (!canProceedPinEnterCallback()) {
            return -5;
        }
        // The offline helper returns a result code. The PIN lengths fall back to
        // CrunchConstants.PinLengthes when the configuration has none.
        final int offlinePinEnterResultCode = apiProvider.getEnterOfflinePinHelper().enterPin(
                emvCallbackTransactionData.getVirtualPinKeyboardCallback(),
                emvCallbackTransactionData.getCurrencyAmount(),
                pintry_cnt,
                last_pwd_flag,
                emvCallbackTransactionData.getAmountForKeyboard(),
                emvCallbackTransactionData.getTimeout(),
                emvCallbackTransactionData.isPinByPass(),
                emvCallbackTransactionData.isPinpad(),
                emvCallbackTransactionData.getPinEnterCallback(),
                Objects.requireNonNullElse(emvCallbackTransactionData.getConfiguration().getPinLengthsArray(),
                        CrunchConstants.PinLengthes));
        // Checked again after entry: if the PIN callback is absent by now, -5 is returned whatever
        // the helper reported.
        if (!canProceedPinEnterCallback()) {
            return -5;
        }
        // Example: helper code 0 gives 0, code 10 gives -12, and 3 or any other code gives -5.
        switch (offlinePinEnterResultCode) {
            case 0:
                return 0;
            case PIN_BYPASS_CODE:
                return -12;
            default:
                return -5;
        }
    }

    @Override
    public int GetOnlineHolderPwd(int TryCount, int AlertFlag, byte[] PinBlock) {
        Logger.i("GetOnlineHolderPwd Counter: %s remain: %s", TryCount, AlertFlag);
        // Variables captured by an anonymous class must be effectively final, so the result
        // travels through these atomic holders. pinEnterSuccess means a success or error event
        // arrived, and pinEnteringResult holds that event's code.
        final AtomicBoolean pinEnterSuccess = new AtomicBoolean(false);
        final AtomicInteger pinEnteringResult = new AtomicInteger(0);

        // Relays every event to the app's PIN callback, dropping the event when that callback is
        // absent. It records the outcome of success and error events for the return value.
        final PinEnterCallback pinEnterCallback = new PinEnterCallback() {
            @Override
            public void onPinpadPinEnterStarted() {
                if (!canProceedPinEnterCallback()) {
                    return;
                }
                emvCallbackTransactionData.getPinEnterCallback().onPinpadPinEnterStarted();
            }

            @Override
            public void onPinEnterSuccess(PinEnterResult result) {
                if (!canProceedPinEnterCallback()) {
                    return;
                }
                pinEnteringResult.set(0);
                pinEnterSuccess.set(true);
                emvCallbackTransactionData.getPinEnterCallback().onPinEnterSuccess(result);
            }

            @Override
            public void onPinEnterError(ru.fenvavo.aisino_a90lib.transaction.Error error) {
                if (!canProceedPinEnterCallback()) {
                    return;
                }
                // The error code is parsed as a decimal integer; a non-numeric code makes
                // Integer.parseInt throw NumberFormatException inside the callback.
                pinEnteringResult.set(Integer.parseInt(error.getCode()));
                pinEnterSuccess.set(true);
                emvCallbackTransactionData.getPinEnterCallback().onPinEnterError(error);
            }

            @Override
            public void onPinClick(int pinDigitCount) {
                if (!canProceedPinEnterCallback()) {
                    return;
                }
                emvCallbackTransactionData.getPinEnterCallback().onPinClick(pinDigitCount);
            }

            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                if (!canProceedPinEnterCallback()) {
                    return;
                }
                emvCallbackTransactionData.getPinEnterCallback().onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
            }

            @Override
            public void onError(CommandError commandError) {
                if (!canProceedPinEnterCallback()) {
                    return;
                }
                emvCallbackTransactionData.getPinEnterCallback().onError(commandError);
            }
        };
        if (!canProceedPinEnterCallback()) {
            return -5;
        }
        // The flags are read right after enterPin returns, so only a success or error delivered
        // before then affects the result. PIN lengths fall back to CrunchConstants.PinLengthes, as
        // in the offline path.
        apiProvider.getEnterPinHelper().enterPin(
                pinEnterCallback,
                emvCallbackTransactionData.getCurrencyAmount(),
                emvCallbackTransactionData.getAmountForKeyboard(),
                emvCallbackTransactionData.getPan(),
                emvCallbackTransactionData.getDataForWorkingKeyEncryption().getTpkEncryptionData(),
                emvCallbackTransactionData.getTimeout(),
                true,
                emvCallbackTransactionData.isPinByPass(),
                emvCallbackTransactionData.isPinpad(),
                Objects.requireNonNullElse(emvCallbackTransactionData.getConfiguration().getPinLengthsArray(),
                        CrunchConstants.PinLengthes)
        );
        if (!canProceedPinEnterCallback()) {
            return -5;
        }

        // 0 and -12 (bypass) pass through; any other recorded code, or no recorded code, becomes -5.
        if (!pinEnterSuccess.get()) {
            return -5;
        } else if (pinEnteringResult.get() == 0) {
            return 0;
        } else if (pinEnteringResult.get() == -12) {
            return -12;
        }
        return -5;
    }

    @Override
    public int GetHolderPwd(int TryCount, int AlertFlag, byte[] PinBlock) {
        // Any call fails; PIN entry is handled only by GetOnlineHolderPwd and GetOfflineHolderPwd.
        throw new IllegalStateException("The legacy method for PIN handling was called");
    }

    private boolean canProceedPinEnterCallback() {
        // Both PIN paths treat a null app PIN callback as a reason to return -5 and to drop
        // forwarded events.
        return emvCallbackTransactionData.getPinEnterCallback() != null;
    }

    @Override
    public int GetSignature() {
        Logger.i("GetSignature");
        return 0;
    }

    @Override
    public int GetDateTime(byte[] SysDateTime) {
        // The system time is read into a 10-byte buffer, and six bytes starting at index 1 are
        // handed to the kernel in SysDateTime.
        byte[] dateTime = new byte[10];
        systemApi.GetSysTime_Api(dateTime);
        com.vanstone.utils.ByteUtils.memcpy(SysDateTime, 0, dateTime, 1, 6);
        return 0;
    }

    @Override
    public int ReadSN(byte[] ReaderSN) {
        int result;
        byte[] data = new byte[16];
        result = pedApi.PEDReadPinPadSn_Api(data);

        if (result == 0) {
            // The first two bytes of the serial buffer are ASCII digits of a length, each decoded
            // by subtracting 48 ('0'). Example: '1','2' give 1*10+2+2 = 14 bytes copied from index
            // 2 onward.
            com.vanstone.utils.ByteUtils.memcpy(ReaderSN, 0, data, 2, (data[0] - 48) * 10 + (data[1] - 48) + 2);
        }
        // Returns 0 even when reading the serial number failed; in that case ReaderSN is left
        // unwritten.
        return 0;
    }

    @Override
    public int DEKDET(int IN_len, byte[] IN_buff, int wrap_len, byte[] Unwrap_Data) {
        return 0;
    }

    @Override
    public int GetUnknowTLV(int TAG, byte[] OUTData, int OUTMaxLen) {
        // No tag value is supplied: -1 is returned and OUTData is not written.
        return -1;
    }
}
