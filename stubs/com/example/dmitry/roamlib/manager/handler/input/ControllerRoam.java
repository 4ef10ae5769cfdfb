// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the commands a Roam
// reader takes. Each command answers through its StatusRoamTransactionHandler.
package com.example.dmitry.roamlib.manager.handler.input;

import com.example.dmitry.roamlib.data.external.AidsComponentData;
import com.example.dmitry.roamlib.data.external.KeyData;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.PublicKey;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import java.util.List;

public interface ControllerRoam {

    void init(CardReaderRoamConnectionHandler connectionHandler);

    void connect();

    void disconnect();

    void onReaderSelected(Device device);

    void readCardData(TransactionData transactionData, ReadCardDataRoamResponseHandler responseHandler,
                      CardReaderRoamProgressHandler progressHandler, StatusRoamTransactionHandler statusHandler);

    /** Reads the card's plain data only; success carries the Map<Parameter, Object> read. */
    void readCommonCardData(StatusRoamTransactionHandler statusHandler);

    void onApplicationIdentifierSelected(ApplicationIdentifier applicationIdentifier);

    void parserOfData(ParserData parserData);

    void requestPinForMagnetic(PinCodeMagneticData pinCodeMagneticData, CardReaderRoamProgressHandler progressHandler,
                               StatusRoamTransactionHandler statusHandler);

    void sendTLVinReader(PaymentData paymentData);

    void stopCommand(StatusRoamTransactionHandler statusHandler);

    void readVersion(StatusRoamTransactionHandler statusHandler);

    void getSerialNumber(StatusRoamTransactionHandler statusHandler);

    void getKsn(StatusRoamTransactionHandler statusHandler);

    void writeAidList(List<ApplicationIdentifier> contactList, List<ApplicationIdentifier> contactlessList,
                      AidsComponentData aidsComponentData, StatusRoamTransactionHandler statusHandler);

    void writePublicKey(List<PublicKey> publicKeyList, StatusRoamTransactionHandler statusHandler);

    void writeTpk(KeyData tpk, StatusRoamTransactionHandler statusHandler);

    void writeTmk(KeyData tmk, StatusRoamTransactionHandler statusHandler);

    void enableContactLess(StatusRoamTransactionHandler statusHandler);

    void disableContactLess(StatusRoamTransactionHandler statusHandler);

    void installFirmWare(String firmwarePath, StatusRoamTransactionHandler statusHandler);
}
