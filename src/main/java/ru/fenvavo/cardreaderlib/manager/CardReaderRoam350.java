/*
 * Specializes the Roam reader flow for the 350 model. The constructor attaches a 350 controller
 * and turns off the PIN pad and client timeout support. Selecting a reader connects the controller
 * directly, since the service selection hook does nothing. AIDs are always written as contact
 * AIDs, and firmware installation is reported as unsupported. The host answer is resolved locally
 * into a completion or a decline, without being sent to the device.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.manager.ControllerRoam350;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam350;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoRoam350Base;

public class CardReaderRoam350 extends CardReaderRoam {

    private CardReaderRoam350(Context context, CardReaderConnectionHandler connectionHandler) {
        super(context, connectionHandler);
        // The controller is registered with this reader before the model flags below are set.
        controllerRoam = new ControllerRoam350(context);
        controllerRoam.init(this);
        pinPad = false;
        isSupportTimeotClient = false;
    }

    public static CardReaderRoam350 newInstance(Context context, CardReaderConnectionHandler connectionHandler) {
        return new CardReaderRoam350(context, connectionHandler);
    }

    @Override
    public void selectedReader(String readerService) {
        super.selectedReader(readerService);
        // Connects right after the base selection, because selectReaderService is empty for this
        // model.
        controllerRoam.connect();
    }

    @Override
    public void writeAids(List<ApplicationId> applicationIdList, List<ApplicationId> additionalApplicationIds,
                          ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusLoadAidsHandler) {
        // Overwrites the caller's components object to contact before the base write uses it.
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT);
        super.writeAids(applicationIdList, additionalApplicationIds, applicationIdComponents, statusLoadAidsHandler);
    }

    @Override
    protected void selectReaderService(String readerService) {
    }

    @Override
    public void installFirmWare(byte[] firmWareData, StatusTransactionHandler statusInstallFirmWareHandler) {
        statusInstallFirmWareHandler.unsupportedMethod();   //comment: 350 not support update firmware
    }

    @Override
    protected void requestPinForMagneticOrGoOnline(ParserComponents parser, CardDataStatusTransactionHandler readHandler) {
        // Neither the parser nor readHandler is used; the flow continues with a null verification
        // and true, without asking for a PIN.
        onlineVerificationResult(null, true);
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // Both branches use NO_REQUIRES. COMPLETE leads to completeTransactionData, and any other
        // result, including null, leads to a decline.
        if (verificationComponents.getHostAnswerResult() == HostAnswerResult.COMPLETE) {
            CompletionTransactionData completionTransactionData =
                    new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build();
            completeTransactionData(completionTransactionData);
        } else {
            CompletionTransactionData completionTransactionData =
                    new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build();
            declineTransactionData(completionTransactionData);
        }
    }

    @Override
    protected VerificationComponents initDefaultTlv(VerificationComponents verificationComponents) {
        // A null argument is returned unchanged.
        if (verificationComponents != null) {
            // When the TLV equals either of these two fixed strings, ignoring case, it is replaced
            // with "ff"; any other TLV passes through as is.
            if ("910A000000000000000000008A023030".equalsIgnoreCase(verificationComponents.getTlv())
                    || "8A023030910A00000000000000000000".equalsIgnoreCase(verificationComponents.getTlv())) { //comment: default value TLV for 350
                verificationComponents.setTlv("ff");
            }
        }
        return verificationComponents;
    }

    @Override
    protected CardDataRoam createCardDataRoam(ContactlessMode contactlessMode) {
        // Depends on the inherited transactionComponents already being set for the current read.
        return new CardDataRoam350(transactionComponents.getBinRangePaymentSystemDataList(), contactlessMode, transactionComponents.getMaskPanConfigurationData());
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Reader info is always replaced. The version is read only while connected, so when
        // disconnected the handler receives no call.
        readerInfo = new ReaderInfoRoam350Base();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }
    }
}
