package ru.fenvavo.mpos.service.commons.data;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.MappedException;

/**
 * Turns a failed request's exception into the result code the handlers pass on: the host could
 * not be reached, the exchange with it failed, or something else went wrong.
 */
public class ExceptionParser {

    public String parseResultCode(MappedException exception) {
        return String.valueOf(parse(exception != null ? exception.getCause() : null).getCode());
    }

    private ResultCode parse(Throwable cause) {
        if (cause == null) {
            return ResultCode.UNKNOWN;
        }
        if (cause instanceof ConnectException
                || cause instanceof UnknownHostException
                || cause instanceof NoRouteToHostException
                || cause instanceof SocketTimeoutException) {
            return ResultCode.NETWORK_CONNECTION_ERROR;
        }
        if (cause instanceof IOException) {
            return ResultCode.UNKNOWN_SERVER;
        }
        if (cause.getCause() != null && cause.getCause() != cause) {
            return parse(cause.getCause());
        }
        return ResultCode.UNKNOWN;
    }
}
