// Stand-in for the Red card reader library (ru.fenvavo.redlib):
// everything the reader reports back to its user.
package ru.fenvavo.redlib.handler.output;

import com.bbpos.emvswipe.EmvSwipeController;

import java.util.Hashtable;
import java.util.List;

public interface RedCallbackReceiver {

    void onRedReaderConnected();

    void onRedReaderDisconnected();

    void onRedReaderConnectionError();

    void onRedInsertIccErrorCard();

    void onRedPleaseInsertCard();

    void onRedPleaseRemoveCard();

    void onRedCardInserted();

    void onRedReceiveGetKsn(String ksn);

    void onReceiveFallbackMark();

    void onReceiveDeviceInformation(Hashtable<String, String> tlvs);

    void onRequestSelectApplication(List<String> aidList);

    void onReceiveTrackCardData(Hashtable<String, String> tlvs);

    void onReceiveEmvCardData(String emvCardData);

    void onRequiredOnlineVerification();

    void onCompleteTransaction(EmvSwipeController.TransactionResult transactionResult, String tlv);

    void onErrorReadCard(String errorReadCard);

    void onErrorReceiveKsn(String errorReceiveKsn);

    void onErrorDeviceInformation(String errorDeviceInformation);

    void onBatteryLow(EmvSwipeController.BatteryStatus batteryStatus);
}
