// Stand-in for the Aisino Bluetooth reader library (ru.fenvavo.asinalib): the controller of an
// Aisino reader over Bluetooth. No such reader is reachable: every command answers the error of its
// operation, disconnect and stop are reported done.
package ru.fenvavo.asinalib;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.aisino_common.AisinoCallbackReceiver;
import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptBySessionDataKeyData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.ManualCardPaymentData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptBySessionDataKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetDeviceInformationCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ManualCardPaymentCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

public class AisinoController implements AisinoControllerInterface {

    private static CommandError noReader(ErrorType errorType) {
        return new CommandError(ErrorType.CONNECT.getCode(), "no Aisino Bluetooth reader connected",
                errorType.getCode());
    }

    @Override
    public void init(AisinoCallbackReceiver aisinoCallbackReceiver, Context context, Configuration configuration) {
    }

    @Override
    public void disconnect(ConnectionCallbackHandler connectionCallbackHandler) {
        connectionCallbackHandler.onDisconnected();
    }

    @Override
    public void getKsn(GetKsnCallbackHandler ksnCallbackHandler) {
        ksnCallbackHandler.onError(noReader(ErrorType.GET_KSN));
    }

    @Override
    public void getVersion(GetVersionCallbackHandler versionCallbackHandler) {
        versionCallbackHandler.onError(noReader(ErrorType.GET_VERSION));
    }

    @Override
    public void connect(String host, int port, ConnectionCallbackHandler connectionCallbackHandler) {
        connectionCallbackHandler.onError(noReader(ErrorType.CONNECT));
    }

    @Override
    public void scanBarcode(ScanBarcodeHandler scanBarcodeHandler, ScanBarcodeData scanBarcodeData) {
        scanBarcodeHandler.onError(noReader(ErrorType.SCAN_BAR_CODE));
    }

    @Override
    public void readCard(ReadCardCallbackHandler readCardCallbackHandler, CardStatusCallbackHandler cardStatusCallbackHandler, ReadCardData readCardData) {
        readCardCallbackHandler.onError(noReader(ErrorType.READ_CARD));
    }

    @Override
    public void getCardData(GetCardDataCallbackHandler getCardDataCallbackHandler, CardStatusCallbackHandler cardStatusCallbackHandler, GetCardData getCardData) {
        getCardDataCallbackHandler.onError(noReader(ErrorType.READ_CARD));
    }

    @Override
    public void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler loadPublicKeyCallbackHandler) {
        loadPublicKeyCallbackHandler.onError(noReader(ErrorType.LOAD_PUBLIC_KEY));
    }

    @Override
    public void addAid(ApplicationId applicationId, LoadAidCallbackHandler loadAidCallbackHandler) {
        loadAidCallbackHandler.onError(noReader(ErrorType.LOAD_AID));
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
    }

    @Override
    public void writeMasterKey(MasterKeyDto masterKey, LoadKeysCallbackHandler loadKeysCallbackHandler) {
        loadKeysCallbackHandler.onError(noReader(ErrorType.LOAD_KEYS));
    }

    @Override
    public void writeSessionKey(SessionKeyDto sessionKey, LoadKeysCallbackHandler loadKeysCallbackHandler) {
        loadKeysCallbackHandler.onError(noReader(ErrorType.LOAD_KEYS));
    }

    @Override
    public void writeLayerKey(LayerKeyDto layerKey, LoadKeysCallbackHandler loadKeysCallbackHandler) {
        loadKeysCallbackHandler.onError(noReader(ErrorType.LOAD_KEYS));
    }

    @Override
    public void startTransaction(TransactionData transactionData, TransactionCallbackHandler transactionCallbackHandler, StatusCallback statusCallback) {
        transactionCallbackHandler.onError(noReader(ErrorType.PAYMENT));
    }

    @Override
    public void getDeviceInformation(GetDeviceInformationCallbackHandler deviceInformationCallbackHandler) {
        deviceInformationCallbackHandler.onError(noReader(ErrorType.GET_SERIAL_NUMBER));
    }

    @Override
    public void completeTransaction(CompleteTransactionData completeTransactionData, CompleteTransactionCallbackHandler completeTransactionCallbackHandler) {
        completeTransactionCallbackHandler.onError(noReader(ErrorType.COMPLETE_TRANSACTION));
    }

    @Override
    public void clearAids(ClearAidsCallbackHandler clearAidsCallbackHandler) {
        clearAidsCallbackHandler.onError(noReader(ErrorType.LOAD_AID));
    }

    @Override
    public void clearPublicKeys(ClearPublicKeysCallbackHandler clearPublicKeysCallbackHandler) {
        clearPublicKeysCallbackHandler.onError(noReader(ErrorType.LOAD_PUBLIC_KEY));
    }

    @Override
    public void eraseKeys(EraseKeysCallbackHandler eraseKeysCallbackHandler) {
        eraseKeysCallbackHandler.onError(noReader(ErrorType.LOAD_KEYS));
    }

    @Override
    public void writeTik(String tik, WriteTikCallbackHandler writeTikCallbackHandler) {
        writeTikCallbackHandler.onError(noReader(ErrorType.LOAD_KEYS));
    }

    @Override
    public void stop(StopCallbackHandler stopCallbackHandler) {
        stopCallbackHandler.onStopped();
    }

    @Override
    public void checkKcv(CheckKcvCallbackHandler checkKcvCallbackHandler, CheckKcvData checkKcvData) {
        checkKcvCallbackHandler.onError(noReader(ErrorType.CHECK_KCV));
    }

    @Override
    public void manualDataCardPayment(ManualCardPaymentData manualCardPaymentData, ManualCardPaymentCallbackHandler manualCardPaymentCallbackHandler) {
        manualCardPaymentCallbackHandler.onError(noReader(ErrorType.PAYMENT));
    }

    @Override
    public void encryptBySessionDataKey(EncryptBySessionDataKeyCallbackHandler encryptBySessionDataKeyCallbackHandler, EncryptBySessionDataKeyData encryptBySessionDataKeyData) {
        encryptBySessionDataKeyCallbackHandler.onError(noReader(ErrorType.ENCRYPT_BY_SESSION_DATA_KEY));
    }

    @Override
    public void calculateMac(MacCalculationDataCallbackHandler macCalculationDataCallbackHandler, MacCalculationData macCalculationData) {
        macCalculationDataCallbackHandler.onError(noReader(ErrorType.MAC_DATA));
    }

    @Override
    public void enableLogging() {
    }

    @Override
    public void disableLogging() {
    }

    @Override
    public void cleanData() {
    }

    @Override
    public void installApk(InstallApkCallbackHandler installApkCallbackHandler, String apkFilePath, String firmwareVersion) {
        installApkCallbackHandler.onError(noReader(ErrorType.UPDATE_FIRMWARE_KEY));
    }

    @Override
    public void uninstallApk(UninstallApkCallbackHandler uninstallApkCallbackHandler, String firmwareVersion) {
        uninstallApkCallbackHandler.onError(noReader(ErrorType.UPDATE_FIRMWARE_KEY));
    }

    @Override
    public void getTlv(GetTlvCallbackHandler getTlvCallbackHandler) {
        getTlvCallbackHandler.onError(noReader(ErrorType.GET_TLV));
    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler updateFirmwareCallbackHandler, String firmwarePath, String firmwareVersion) {
        updateFirmwareCallbackHandler.onError(noReader(ErrorType.UPDATE_FIRMWARE_KEY));
    }
}
