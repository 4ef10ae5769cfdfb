// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the controller of a
// reader that is not attached. Connecting finds no reader; every command answers
// CardReaderNotConnected.
package com.example.dmitry.roamlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.data.external.AidsComponentData;
import com.example.dmitry.roamlib.data.external.KeyData;
import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.data.external.PaymentData;
import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;
import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.external.ApplicationIdentifier;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.PublicKey;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;
import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import java.util.Collections;
import java.util.List;

abstract class AbsentControllerRoam implements ControllerRoam {

    private CardReaderRoamConnectionHandler connectionHandler;

    AbsentControllerRoam(Context context) {
    }

    @Override
    public void init(CardReaderRoamConnectionHandler connectionHandler) {
        this.connectionHandler = connectionHandler;
    }

    @Override
    public void connect() {
        if (connectionHandler != null) {
            connectionHandler.viewRoamDeviceOfList(Collections.<Device>emptyList());
            connectionHandler.onRoamDisconnected();
        }
    }

    @Override
    public void disconnect() {
        if (connectionHandler != null) {
            connectionHandler.onRoamDisconnected();
        }
    }

    @Override
    public void onReaderSelected(Device device) {
        disconnect();
    }

    @Override
    public void readCardData(TransactionData transactionData, ReadCardDataRoamResponseHandler responseHandler,
                             CardReaderRoamProgressHandler progressHandler, StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.EMVStartTransaction);
    }

    @Override
    public void readCommonCardData(StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.EMVStartTransaction);
    }

    @Override
    public void onApplicationIdentifierSelected(ApplicationIdentifier applicationIdentifier) {
    }

    @Override
    public void parserOfData(ParserData parserData) {
    }

    @Override
    public void requestPinForMagnetic(PinCodeMagneticData pinCodeMagneticData, CardReaderRoamProgressHandler progressHandler,
                                      StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.Unknown);
    }

    @Override
    public void sendTLVinReader(PaymentData paymentData) {
    }

    @Override
    public void stopCommand(StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.EMVTransactionStop);
    }

    @Override
    public void readVersion(StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.ReadVersion);
    }

    @Override
    public void getSerialNumber(StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.ReadSerialNumber);
    }

    @Override
    public void getKsn(StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.ReadKSN);
    }

    @Override
    public void writeAidList(List<ApplicationIdentifier> contactList, List<ApplicationIdentifier> contactlessList,
                             AidsComponentData aidsComponentData, StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.LoadAID);
    }

    @Override
    public void writePublicKey(List<PublicKey> publicKeyList, StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.LoadPublicKey);
    }

    @Override
    public void writeTpk(KeyData tpk, StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.Unknown);
    }

    @Override
    public void writeTmk(KeyData tmk, StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.Unknown);
    }

    @Override
    public void enableContactLess(StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.Unknown);
    }

    @Override
    public void disableContactLess(StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.Unknown);
    }

    @Override
    public void installFirmWare(String firmwarePath, StatusRoamTransactionHandler statusHandler) {
        notConnected(statusHandler, Command.Unknown);
    }

    private static void notConnected(StatusRoamTransactionHandler statusHandler, Command command) {
        if (statusHandler != null) {
            statusHandler.error(ErrorCode.CardReaderNotConnected, null, command);
        }
    }
}
