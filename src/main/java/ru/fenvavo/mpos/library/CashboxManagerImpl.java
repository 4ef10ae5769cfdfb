/*
 * Sends cash introductions and payouts through the shared command queue. Each call queues exactly
 * one command carrying the caller's data and runs it at once. Its result goes through a
 * SendEncashmentCallbackHandlerImpl that wraps the caller's handler.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.library.handling.cashbox.SendEncashmentCallbackHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

public class CashboxManagerImpl extends AbstractManager implements CashboxManager {

    public CashboxManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface, Invoker invoker, ServiceDispatcher serviceDispatcher, CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    @Override
    public void sendIntroduction(EncashmentCallbackHandler<Result> handler, ExternalIntroductionData externalIntroductionData) {
        Logger.d("SendIntroduction command");
        // The lock on m4BankMposClientInterface is also used by
        // CardReaderConfigurationManagerImpl. It keeps adding the command and taking the next one
        // together, so another locked call cannot put its command in between.
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.sendIntroductionCommand(serviceDispatcher, externalIntroductionData));
            executeCommand(
                    commandQueue.getNextCommand(),
                    handler,
                    new SendEncashmentCallbackHandlerImpl(handler));
        }
    }

    @Override
    public void sendPayOut(EncashmentCallbackHandler<Result> handler, ExternalPayoutData externalPayoutData) {
        Logger.d("SendPayOut command");
        // Same one-command pattern as sendIntroduction, with the payout data in place of the
        // introduction data.
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.sendPayoutCommand(serviceDispatcher, externalPayoutData));
            executeCommand(
                    commandQueue.getNextCommand(),
                    handler,
                    new SendEncashmentCallbackHandlerImpl(handler));
        }
    }
}
