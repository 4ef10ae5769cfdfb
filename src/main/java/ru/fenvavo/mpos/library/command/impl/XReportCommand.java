/*
 * Builds the X-report by delegating straight to the ServiceDispatcher with the caller's
 * XReportHandler, which receives the outcome. The command is ready whenever the callback handler
 * is an XReportCallbackHandler, and no holder value is consulted.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.XReportHandler;

/**
 * {@link Command} to create X-report
 */
public class XReportCommand implements Command<XReportHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    /**
     * {@link XReportCommand} constructor
     *
     * @param serviceDispatcher     {@link ServiceDispatcher} instance
     * @param processDataHolder {@link ProcessDataHolder} instance
     */
    public XReportCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(final XReportHandler handler) {
        // Only the handler is passed, so the dispatcher gets no report parameters from this
        // command.
        serviceDispatcher.xReport(handler);
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        return handler instanceof XReportCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
