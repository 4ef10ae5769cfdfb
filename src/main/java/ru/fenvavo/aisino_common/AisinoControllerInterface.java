/*
 * Defines the operations a caller can ask of the device: connecting by host and port, loading
 * keys, AIDs and public keys, reading cards and running transactions, scanning barcodes,
 * encryption and MAC helpers, and installing apps or firmware. Every method returns void, and
 * outcomes come back through the handler objects passed with each call. init receives an
 * AisinoCallbackReceiver, and since that receiver is a subtype of many of the handler types below,
 * it can be reused as the handler argument for those calls.
 */
package ru.fenvavo.aisino_common;

import android.app.Activity;
import android.content.Context;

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

public interface AisinoControllerInterface {

    /**
     * The receiver passed here is typed as AisinoCallbackReceiver, so whatever implements it must
     * handle every callback that interface gathers, including onError.
     */
    void init(AisinoCallbackReceiver aisinoCallbackReceiver, Context context, Configuration configuration);

    void disconnect(ConnectionCallbackHandler connectionCallbackHandler);

    void getKsn(GetKsnCallbackHandler ksnCallbackHandler);

    void getVersion(GetVersionCallbackHandler versionCallbackHandler);

    /**
     * The target is given as a host string and a port, with the outcome reported to a
     * ConnectionCallbackHandler, the same handler type disconnect takes.
     */
    void connect(String host, int port, ConnectionCallbackHandler connectionCallbackHandler);

    void scanBarcode(ScanBarcodeHandler scanBarcodeHandler, ScanBarcodeData scanBarcodeData);

    /**
     * Two handlers are taken: ReadCardCallbackHandler for the result and
     * CardStatusCallbackHandler, which is not among the receiver's supertypes and so must be
     * supplied separately.
     */
    void readCard(ReadCardCallbackHandler readCardCallbackHandler,
                         CardStatusCallbackHandler cardStatusCallbackHandler,
                         ReadCardData readCardData);

    void getCardData(GetCardDataCallbackHandler getCardDataCallbackHandler,
                         CardStatusCallbackHandler cardStatusCallbackHandler,
                         GetCardData getCardData);

    void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler loadPublicKeyCallbackHandler);

    void addAid(ApplicationId applicationId, LoadAidCallbackHandler loadAidCallbackHandler);

    void addPinpadClickListener(Activity activity);

    /**
     * writeMasterKey, writeSessionKey and writeLayerKey all report through
     * LoadKeysCallbackHandler, so one handler shared across these calls cannot tell from its type
     * alone which write finished.
     */
    void writeMasterKey(MasterKeyDto masterKey, LoadKeysCallbackHandler loadKeysCallbackHandler);

    void writeSessionKey(SessionKeyDto sessionKey, LoadKeysCallbackHandler loadKeysCallbackHandler);

    void writeLayerKey(LayerKeyDto layerKey, LoadKeysCallbackHandler loadKeysCallbackHandler);

    /**
     * StatusCallback is a separate argument from the result handler and, like
     * CardStatusCallbackHandler, is not part of AisinoCallbackReceiver.
     */
    void startTransaction(TransactionData transactionData,
                         TransactionCallbackHandler transactionCallbackHandler,
                         StatusCallback statusCallback);

    void getDeviceInformation(GetDeviceInformationCallbackHandler deviceInformationCallbackHandler);

    void completeTransaction(CompleteTransactionData completeTransactionData, CompleteTransactionCallbackHandler completeTransactionCallbackHandler);

    void clearAids(ClearAidsCallbackHandler clearAidsCallbackHandler);

    void clearPublicKeys(ClearPublicKeysCallbackHandler clearPublicKeysCallbackHandler);

    void eraseKeys(EraseKeysCallbackHandler eraseKeysCallbackHandler);

    /**
     * The tik value arrives as a bare String rather than inside a data object.
     */
    void writeTik(String tik, WriteTikCallbackHandler writeTikCallbackHandler);

    void stop(StopCallbackHandler stopCallbackHandler);

    /**
     * Here and in encryptBySessionDataKey and calculateMac the handler comes before the data
     * object, the reverse of addPublicKey, addAid and completeTransaction.
     */
    void checkKcv(CheckKcvCallbackHandler checkKcvCallbackHandler, CheckKcvData checkKcvData);

    void manualDataCardPayment(ManualCardPaymentData manualCardPaymentData, ManualCardPaymentCallbackHandler manualCardPaymentCallbackHandler);

    void encryptBySessionDataKey(EncryptBySessionDataKeyCallbackHandler encryptBySessionDataKeyCallbackHandler, EncryptBySessionDataKeyData encryptBySessionDataKeyData);

    void calculateMac(MacCalculationDataCallbackHandler macCalculationDataCallbackHandler, MacCalculationData macCalculationData);

    /**
     * enableLogging and disableLogging take no handler and report nothing back.
     */
    void enableLogging();

    void disableLogging();

    void cleanData();

    /**
     * installApk, uninstallApk and updateFirmware each take a firmware version string alongside
     * the handler, and the install and update calls also take a file path.
     */
    void installApk(InstallApkCallbackHandler installApkCallbackHandler, String apkFilePath, String firmwareVersion);

    void uninstallApk(UninstallApkCallbackHandler uninstallApkCallbackHandler, String firmwareVersion);

    void getTlv(GetTlvCallbackHandler getTlvCallbackHandler);

    void updateFirmware(UpdateFirmwareCallbackHandler updateFirmwareCallbackHandler, String firmwarePath, String firmwareVersion);
}
