package ru.fenvavo.mpos.service.network;

/**
 * Receives the outcome of one network request.
 *
 * @param <T> the response class the answer is parsed into
 */
public interface NetworkRequestCallbackReceiver<T> {

    /**
     * The host answered with a successful result code.
     */
    void onSuccess(T response);

    /**
     * The host answered, but with an error result code.
     */
    void onError(T response);

    /**
     * No answer could be had or read (connection, timeout, HTTP error, parse error).
     */
    void onException(MappedException exception);

    /**
     * The host asked to repeat the request; the argument is the number of attempts still left.
     */
    void onRepeat(int repeatCountAvailable);
}
