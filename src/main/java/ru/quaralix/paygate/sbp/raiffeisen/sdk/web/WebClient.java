package ru.quaralix.paygate.sbp.raiffeisen.sdk.web;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.Response;

/**
 * The HTTP transport SbpClient sends its requests through.
 */
public interface WebClient extends Closeable {

    /**
     * Sends one request.
     *
     * @param method  "GET" or "POST"
     * @param url     the full URL
     * @param headers headers to add
     * @param entity  the JSON body of a POST, null for a GET
     * @return the answer, an error status included, or null for a method other than GET or POST
     */
    Response request(String method, String url, Map<String, String> headers, String entity) throws IOException;

    /**
     * Releases what the client holds. Nothing by default.
     */
    @Override
    default void close() throws IOException {
    }
}
