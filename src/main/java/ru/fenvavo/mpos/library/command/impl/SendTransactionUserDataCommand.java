/*
 * Sends the user data collected during a transaction flow (signature, email, phone, e-commerce
 * payment form URL and dynamic QR content) to the service layer so the transaction can be
 * completed. Every value is read from the shared ProcessDataHolder, which earlier steps fill in.
 * The command becomes executable only while the holder reports that it is waiting for user data.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;

/**
 * Command to perform specifying user email data for sending information about finished transaction
 */
public class SendTransactionUserDataCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    /**
     * {@link SendTransactionUserDataCommand} constructor
     *
     * @param serviceDispatcher      {@link ServiceDispatcher} instance
     * @param processDataHolder {@link ProcessDataHolder} instance
     */
    public SendTransactionUserDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }


    @Override
    public void execute(Handler handler) {
        // Both wait flags are reset to null before the data is sent. Any of the five values may
        // still be null and is passed to the builder as it is.
        processDataHolder.setWaitForUserData(null);
        processDataHolder.setWaitForUserSignature(null);
        //sending user data (such as signature, email or phone number) to complete transaction sending
        serviceDispatcher.sendTransactionUserData(
                new TransactionConfirmationDto.Builder()
                        .signature(processDataHolder.getUserSignature())
                        .email(processDataHolder.getUserEmail())
                        .phone(processDataHolder.getUserPhone())
                        .ecomPaymentUrl(processDataHolder.getEcomFormUrl())
                        .dynamicQrContent(processDataHolder.getDynamicQrContent())
                        .build()
        );
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        // Ready only when user data is awaited and, if a signature is also awaited, a signature is
        // already stored. Example: waiting for data and signature with no signature yet gives
        // false. Once the signature is set it gives true, provided the handler is a
        // TransactionFlowCallbackHandler.
        return processDataHolder.getWaitForUserData()
                && (!processDataHolder.getWaitForUserSignature() || processDataHolder.getUserSignature() != null)
                && handler instanceof TransactionFlowCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
