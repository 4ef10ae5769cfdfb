package ru.fenvavo.mpos.service.commons.data;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.MappedException;

/**
 * Turns a failed request's exception into the result code the handlers pass on. A numeric result
 * string (the network layer puts the connection-error code there) is the code; otherwise the
 * cause decides: the host could not be reached, the exchange with it failed, or something else
 * went wrong.
 */
public class ExceptionParser {

    public String parseResultCode(MappedException exception) {
        if (exception == null) {
            return String.valueOf(ResultCode.UNKNOWN.getCode());
        }
        String resultString = exception.getResultString();
        if (resultString != null) {
            try {
                return String.valueOf(Integer.parseInt(resultString.trim()));
            } catch (NumberFormatException ignored) {
                // Not a code: the cause decides.
            }
        }
        return String.valueOf(parse(exception.getCause()).getCode());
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
