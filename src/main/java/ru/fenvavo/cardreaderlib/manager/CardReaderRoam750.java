/*
 * Specializes the Roam reader flow for the 750 model. It attaches a 750 controller, enables
 * reversal support, writes AIDs as contactless, builds 750 card data for reads, and reports itself
 * as a contactless reader.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.manager.ControllerRoam750;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataRoam750;

public class CardReaderRoam750 extends CardReaderRoam {

    private boolean isReboot = false;

    protected CardReaderRoam750(Context context, CardReaderConnectionHandler connectionHandler) {
        super(context, connectionHandler);
        // The controller is registered with this reader before reversal support is switched on.
        controllerRoam = new ControllerRoam750(context);
        controllerRoam.init(this);
        isSupportReversal = true;
    }

    public static CardReaderRoam750 newInstance(Context context, CardReaderConnectionHandler connectionHandler) {
        return new CardReaderRoam750(context, connectionHandler);
    }

    @Override
    public void writeAids(List<ApplicationId> applicationIdList, List<ApplicationId> additionalApplicationIds,
                          ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusLoadAidsHandler) {
        // Overwrites the caller's components object to contactless before the base write uses it.
        applicationIdComponents.setReaderTypeContact(ReaderTypeContact.CONTACT_LESS);
        super.writeAids(applicationIdList, additionalApplicationIds, applicationIdComponents, statusLoadAidsHandler);
    }

    @Override
    protected CardDataRoam createCardDataRoam(ContactlessMode contactlessMode) {
        // Depends on the inherited transactionComponents already being set for the current read.
        return new CardDataRoam750(transactionComponents.getBinRangePaymentSystemDataList(), contactlessMode, transactionComponents.getMaskPanConfigurationData());
    }

    @Override
    public boolean isTypeContactLess() {
        // Returns true in every case for this model.
        return true;
    }

}
