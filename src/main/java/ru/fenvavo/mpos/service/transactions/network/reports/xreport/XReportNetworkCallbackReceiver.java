/*
 * Turns each outcome of the X-Report network call into one XReportOutputData and passes it to the
 * session handler given at construction, which the base receiver holds. A server success carries
 * the response with no error text. A server error keeps the response and adds its result string. A
 * mapped exception has no response at all, so its result code comes from ExceptionParser instead
 * of a response.
 */
package ru.fenvavo.mpos.service.transactions.network.reports.xreport;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.XReportOutputData;

/**
 * Network callback receiver of the X-Report information.
 */
public class XReportNetworkCallbackReceiver extends
        BaseNetworkRequestCallbackReceiver<XReportResponse, SessionInternalHandler<XReportOutputData>> {

    /**
     * Creates callback receiver with specified {@code handler}.
     *
     * @param handler to be used.
     */
    public XReportNetworkCallbackReceiver(SessionInternalHandler<XReportOutputData> handler) {
        super(handler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(XReportResponse response) {
        XReportOutputData reportOutputData = new XReportOutputData(ResultType.SUCCESSFUL, response.getResultCode(),
                null, response);
        handler.onResult(reportOutputData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(XReportResponse response) {
        XReportOutputData reportOutputData = new XReportOutputData(ResultType.WITH_ERROR, response.getResultCode(),
                response.getResultString(), response);
        handler.onResult(reportOutputData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onException(MappedException e) {
        // The response slot is null for this outcome, so a handler reading WITH_EXCEPTION data
        // gets only the parsed code and the exception's result string.
        XReportOutputData reportOutputData = new XReportOutputData(ResultType.WITH_EXCEPTION,
                new ExceptionParser().parseResultCode(e), e.getResultString(), null);
        handler.onResult(reportOutputData);
    }
}
