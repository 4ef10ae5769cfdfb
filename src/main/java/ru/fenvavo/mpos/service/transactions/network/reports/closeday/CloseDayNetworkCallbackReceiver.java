/*
 * Turns the outcome of a close-day network call into one CloseDayOutputData and passes it to the
 * handler given to the constructor. Each of the three callbacks sets a different ResultType.
 * Success keeps the response with no message. A server-reported error adds its result string. An
 * exception derives the code through ExceptionParser and carries no response. The handler field is
 * inherited from BaseNetworkRequestCallbackReceiver.
 */
package ru.fenvavo.mpos.service.transactions.network.reports.closeday;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.CloseDayOutputData;

public class CloseDayNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<CloseDayResponse, SessionInternalHandler<CloseDayOutputData>> {

  public CloseDayNetworkCallbackReceiver(SessionInternalHandler<CloseDayOutputData> handler) {
    super(handler);
  }

  @Override
  public void onSuccess(CloseDayResponse response) {
    // No result string on success; consumers read any details from the attached response.
    handler.onResult(new CloseDayOutputData(ResultType.SUCCESSFUL,
                                            response.getResultCode(),
                                            null,
                                            response
    ));
  }

  @Override
  public void onError(CloseDayResponse response) {
    // Same response is passed along with its result string, so error handlers can still inspect
    // the returned data.
    handler.onResult(new CloseDayOutputData(ResultType.WITH_ERROR,
                                            response.getResultCode(),
                                            response.getResultString(),
                                            response
    ));
  }

  @Override
  public void onException(MappedException e) {
    // Response is null because no response reaches this callback. Consumers must check ResultType
    // before reading it.
    handler.onResult(new CloseDayOutputData(ResultType.WITH_EXCEPTION,
                                            new ExceptionParser().parseResultCode(e),
                                            e.getResultString(),
                                            null));
  }
}
