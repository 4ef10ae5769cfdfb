// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the kernel of a phone without a SoftPOS NFC kernel: every command but stop answers that the NFC
// reader is absent.
package ru.fenvavo.softpaylibrary;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import ru.fenvavo.softpaylibrary.configuration.db.ObjectDatabase;
import ru.fenvavo.softpaylibrary.data.ConfigurationDto;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.softpaylibrary.data.PublicKey;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;
import ru.fenvavo.softpaylibrary.enums.Error;
import ru.fenvavo.softpaylibrary.enums.ErrorType;
import ru.fenvavo.softpaylibrary.handler.ClearAidsCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ClearPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.CompleteTransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetDeviceInfoCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetTlvCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadAidCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ProvideActivityCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardStatusHandler;
import ru.fenvavo.softpaylibrary.handler.StopReaderCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.TransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.transaction.pin.ExternalPinFormProvider;

public class SoftPayController implements SoftPayControllerInterface {

    private static ErrorData nfcAbsent(ErrorType errorType) {
        return new ErrorData(errorType, Error.DEVICE_NFC_ABSENT, "no SoftPOS NFC kernel on this device");
    }

    @Override
    public void init(Context context, ConfigurationDto configurationDto, ObjectDatabase objectDatabase,
                     ExternalPinFormProvider externalPinFormProvider) {
    }

    @Override
    public void getDeviceInformation(GetDeviceInfoCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.GET_DEVICE_INFO_ERROR));
    }

    @Override
    public void stop(StopReaderCallbackHandler handler) {
        handler.onStopped();
    }

    @Override
    public void clearAids(ClearAidsCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.CLEAR_AIDS_ERROR));
    }

    @Override
    public void loadAids(List<ApplicationId> applicationIds, LoadAidCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.LOAD_AID_ERROR));
    }

    @Override
    public void clearPublicKeys(ClearPublicKeyCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.CLEAR_PUBLIC_KEY_ERROR));
    }

    @Override
    public void loadPublicKeys(List<PublicKey> publicKeys, LoadPublicKeyCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.LOAD_PUBLIC_KEYS_ERROR));
    }

    @Override
    public void provideActivity(Activity activity, ProvideActivityCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.READ_CARD_ERROR));
    }

    @Override
    public void readCard(ReadCardDto readCardDto, ReadCardCallbackHandler handler, ReadCardStatusHandler statusHandler) {
        handler.onError(nfcAbsent(ErrorType.READ_CARD_ERROR));
    }

    @Override
    public void getTlv(GetTlvCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.GET_TLV_ERROR));
    }

    @Override
    public void startTransaction(TransactionCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.START_TRANSACTION_ERROR));
    }

    @Override
    public void sendIssuerResults(IssuerResultsDto issuerResultsDto, CompleteTransactionCallbackHandler handler) {
        handler.onError(nfcAbsent(ErrorType.COMPLETE_TRANSACTION_ERROR));
    }
}
