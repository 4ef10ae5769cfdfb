/*
 * Prepares an automatic reversal of the last transaction from saved data and reports success to
 * the handler without calling the dispatcher. Type, revert mode and terminal id are always set;
 * the transaction fields are copied only when a saved failed transaction exists.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;

public class ReversalSavedOperationCommand implements Command<ReversalHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReversalSavedOperationCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReversalHandler handler) {
        // These settings are written even when nothing is saved, so later steps always see a
        // reversal of the last transaction in automatic request mode.
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setRevertMode(RevertMode.AUTO_REQUEST);
        // The terminal id is taken from the global device id holder.
        processDataHolder.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
        SavedLastTransactionData savedLastTransactionData = LastTransactionHolder.getInstance().getSavedFailTransaction();
        // Without saved data, the PAN, amount, numbers, hashes and MAC data keep whatever values
        // the holder already had.
        if (savedLastTransactionData != null) {
            processDataHolder.setCardShortPan(savedLastTransactionData.getPan());
            processDataHolder.setTransactionAmount(savedLastTransactionData.getAmount());
            processDataHolder.setTransactionNumber(savedLastTransactionData.getTransNum());
            processDataHolder.setOperationalDayNumber(savedLastTransactionData.getOperDay());
            processDataHolder.setSavedTransactionReversalHashesContainer(savedLastTransactionData.getReversalHashesContainer());
            processDataHolder.setSavedTransactionMacData(savedLastTransactionData.getMacData());
        }
        // Success is reported in both branches; the absence of saved data is not signalled here.
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ReversalCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
