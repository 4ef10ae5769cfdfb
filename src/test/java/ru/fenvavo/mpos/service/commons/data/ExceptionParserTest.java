/*
 * Sends network failures through ClassUtils.formMappedException and
 * ExceptionParser.parseResultCode into ResultCode values, with parse as the shared path: wrap the
 * throwable, parse a string code, then look it up with fromStringCode. A second test checks that
 * the nonce request callback receiver turns such a failure into output data holding the parsed
 * code and the exception's message.
 */
package ru.fenvavo.mpos.service.commons.data;

import org.junit.Test;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import ru.fenvavo.mpos.service.configuration.data.GenerateNonceOutputData;
import ru.fenvavo.mpos.service.configuration.network.GenerateNonceRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.utils.ClassUtils;

import static org.junit.Assert.assertEquals;

/**
 * A host that does not answer must reach the caller as a connection error, whatever way the
 * network layer wrapped the failure.
 */
public class ExceptionParserTest {

    private static ResultCode parse(Throwable failure) {
        return ResultCode.fromStringCode(new ExceptionParser().parseResultCode(ClassUtils.formMappedException(failure)));
    }

    @Test
    public void failuresOfTheExchangeMapToTheirResultCodes() {
        // A refused connection and a socket timeout both land on NETWORK_CONNECTION_ERROR.
        assertEquals(ResultCode.NETWORK_CONNECTION_ERROR, parse(new ConnectException("Connection refused")));
        assertEquals(ResultCode.NETWORK_CONNECTION_ERROR, parse(new SocketTimeoutException()));
        // A broken answer carries its message, not a code: the cause decides.
        assertEquals(ResultCode.UNKNOWN_SERVER, parse(new EOFException("End of input")));
        // A parse-style IllegalStateException falls to UNKNOWN, and so does a null mapped
        // exception, which parseResultCode accepts without throwing.
        assertEquals(ResultCode.UNKNOWN, parse(new IllegalStateException("Expected BEGIN_OBJECT")));
        assertEquals(ResultCode.UNKNOWN, ResultCode.fromStringCode(new ExceptionParser().parseResultCode(null)));
    }

    @Test
    public void aFailedNonceRequestCarriesTheParsedCodeAndTheMessageAsDescription() {
        final GenerateNonceOutputData[] result = new GenerateNonceOutputData[1];
        // The callback stores into a one-element array because a lambda cannot assign a local.
        // result[0] is read right after, so onException must call back synchronously.
        new GenerateNonceRequestNetworkCallbackReceiver(data -> result[0] = data)
                .onException(ClassUtils.formMappedException(new EOFException("End of input")));

        assertEquals(ResultCode.UNKNOWN_SERVER, ResultCode.fromStringCode(result[0].getResultCode()));
        // The description is the exception message, unchanged.
        assertEquals("End of input", result[0].getDescription());
    }
}
