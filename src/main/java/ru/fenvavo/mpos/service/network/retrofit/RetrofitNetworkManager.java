package ru.fenvavo.mpos.service.network.retrofit;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.RequestStatusCallbacks;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.mpos.service.network.request.AbstractRequest;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.response.ResponseProcessingStrategyImpl;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;
import ru.fenvavo.mpos.service.network.serialization.JsonCodec;
import ru.fenvavo.mpos.service.network.utils.UniqueSocketSessionIdGenerator;

/**
 * Sends the requests of the library to the processing host: the request's JSON is posted to the
 * server URL + the request's JSON path, and the JSON answer is read into the response class.
 * <p/>
 * Requests run on a background thread and the receiver is called there: onSuccess or onError by
 * the answer's result code, onException when no answer could be had or read. An answer asking for a
 * repeat ("22") makes the request go again, after a pause, while attempts are left, and the
 * receiver is told each time through onRepeat with the number of attempts still left.
 * <p/>
 * Requests that may involve a websocket exchange are framed by the request status callbacks
 * (onRequestSent before the post, onRequestFinished after the answer), each with its own id.
 */
public class RetrofitNetworkManager {

    /**
     * Pause before a request the host asked to repeat is sent again.
     */
    private static final long REPEAT_DELAY_MILLISECONDS = 2000;

    private static RetrofitNetworkManager instance;

    private final Parameters parameters;
    private final JsonCodec codec;
    private final ResponseProcessingStrategy responseProcessingStrategy = new ResponseProcessingStrategyImpl();
    private final UniqueSocketSessionIdGenerator socketSessionIdGenerator = new UniqueSocketSessionIdGenerator();
    private final Map<String, RetrofitNetworkService> services = new ConcurrentHashMap<>();

    private volatile HttpClientConfiguration httpClientConfiguration;

    private RetrofitNetworkManager(Parameters parameters) {
        this.parameters = parameters;
        this.codec = new JsonCodec(parameters.getCustomSerializers(), parameters.getCustomDeserializers());
        RequestConfiguration requestConfiguration = parameters.getRequestConfiguration();
        this.httpClientConfiguration = HttpClientConfiguration.createConfiguration(
                requestConfiguration.getServerUrl(),
                requestConfiguration.isGzipEnabled(),
                requestConfiguration.getRequestTimeout(),
                requestConfiguration.getNumberOfAttempts(),
                parameters.getServerChoose());
    }

    /**
     * Sets the manager up; every later call of getInstance returns the new one.
     */
    public static synchronized void init(Parameters parameters) {
        instance = new RetrofitNetworkManager(parameters);
    }

    public static synchronized RetrofitNetworkManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Network manager has not been initialized!");
        }
        return instance;
    }

    /**
     * The configuration requests use when none is given: server URL, gzip, timeout and attempts of
     * the request configuration, and the server API.
     */
    public HttpClientConfiguration getHttpClientConfiguration() {
        return httpClientConfiguration;
    }

    /**
     * Later requests without a configuration of their own go to the given server URL.
     */
    public synchronized void replaceRequestManagerConfigurationUrl(String url) {
        HttpClientConfiguration current = httpClientConfiguration;
        httpClientConfiguration = HttpClientConfiguration.createConfiguration(url, current.isGzipEnabled(),
                current.getTimeout(), current.getNumberOfAttempts(), current.getServerChoose());
    }

    public <T extends Mappable> void executePostRequest(AbstractRequest request, Class<T> responseClass,
                                                        NetworkRequestCallbackReceiver<T> receiver) {
        executePostRequest(request, responseClass, receiver, httpClientConfiguration);
    }

    public <T extends Mappable> void executePostRequest(AbstractRequest request, Class<T> responseClass,
                                                        NetworkRequestCallbackReceiver<T> receiver,
                                                        HttpClientConfiguration configuration) {
        execute(request, responseClass, receiver, configuration, true);
    }

    /**
     * Like executePostRequest, but the host's repeat requests are followed only when the repeat mode
     * of the request configuration is on; otherwise such an answer is an error.
     */
    public <T extends Mappable> void executePostRequestWithCheckRepeatMode(AbstractRequest request, Class<T> responseClass,
                                                                          NetworkRequestCallbackReceiver<T> receiver,
                                                                          HttpClientConfiguration configuration) {
        execute(request, responseClass, receiver, configuration,
                parameters.getRequestConfiguration().isRepeatMode());
    }

    private <T extends Mappable> void execute(final AbstractRequest request, final Class<T> responseClass,
                                              final NetworkRequestCallbackReceiver<T> receiver,
                                              final HttpClientConfiguration configuration,
                                              final boolean repeatAllowed) {
        final HttpClientConfiguration clientConfiguration = configuration != null ? configuration : httpClientConfiguration;
        Schedulers.io().scheduleDirect(() -> run(request, responseClass, receiver, clientConfiguration, repeatAllowed));
    }

    private <T extends Mappable> void run(AbstractRequest request, Class<T> responseClass,
                                          NetworkRequestCallbackReceiver<T> receiver,
                                          HttpClientConfiguration configuration, boolean repeatAllowed) {
        final RequestStatusCallbacks statusCallbacks = parameters.getRequestStatusCallbacks();
        Integer socketSessionId = null;
        try {
            if (request.isCanContainWebsocketInteraction() && statusCallbacks != null) {
                socketSessionId = generateSocketSessionId();
                statusCallbacks.onRequestSent(socketSessionId);
            }

            final boolean secureChannel = parameters.getRequestConfiguration().isCipherMode()
                    && request.isSecuredChannel() && parameters.getCommunicationEncoder() != null;
            final CryptoRequestHelper helper;
            try {
                helper = new CryptoRequestHelper(secureChannel, codec,
                        parameters.getCommunicationEncoder(), getService(configuration));
            } catch (RuntimeException e) {
                // No client for this configuration (no server URL, TLS setup failed)
                receiver.onException(new MappedException(e, "No connection to the server could be set up"));
                return;
            }

            int attemptsLeft = Math.max(1, configuration.getNumberOfAttempts());
            while (true) {
                final T response;
                try {
                    JsonObject answer = helper.sendRequest(request).blockingGet();
                    response = helper.extractResponse(responseClass, answer);
                    if (response == null) {
                        throw new DeserializationException("Empty answer");
                    }
                } catch (Exception e) {
                    receiver.onException(mapException(e));
                    return;
                }

                if (!(response instanceof BaseResponse)) {
                    // No result code to judge by: an answer that could be read is a success
                    receiver.onSuccess(response);
                    return;
                }
                if (repeatAllowed && responseProcessingStrategy.shouldBeRepeated(response) && --attemptsLeft > 0) {
                    receiver.onRepeat(attemptsLeft);
                    try {
                        Thread.sleep(REPEAT_DELAY_MILLISECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        receiver.onException(new MappedException(e, "Request was interrupted"));
                        return;
                    }
                    continue;
                }
                if (responseProcessingStrategy.isSuccessful(response)) {
                    receiver.onSuccess(response);
                } else {
                    receiver.onError(response);
                }
                return;
            }
        } catch (RuntimeException e) {
            // A failure of the websocket framing or of a receiver itself: logged, as nobody waits
            // for this thread
            Logger.e(e);
        } finally {
            if (socketSessionId != null) {
                try {
                    statusCallbacks.onRequestFinished(socketSessionId);
                } catch (RuntimeException e) {
                    Logger.w(e);
                }
                forgetSocketSessionId(socketSessionId);
            }
        }
    }

    private synchronized int generateSocketSessionId() {
        return socketSessionIdGenerator.generate();
    }

    private synchronized void forgetSocketSessionId(int id) {
        socketSessionIdGenerator.forget(id);
    }

    /**
     * Turns what stopped a request into the exception the receivers pass on. An HTTP error status
     * counts as a failed exchange with the server (an IOException), like a broken connection.
     */
    static MappedException mapException(Exception exception) {
        Throwable cause = exception;
        // blockingGet wraps checked exceptions into RuntimeException
        if (cause.getClass() == RuntimeException.class && cause.getCause() != null) {
            cause = cause.getCause();
        }
        if (cause instanceof HttpException) {
            HttpException httpException = (HttpException) cause;
            String message = "Server answered HTTP " + httpException.code();
            return new MappedException(new IOException(message, httpException), message);
        }
        Exception mapped = cause instanceof Exception ? (Exception) cause : exception;
        if (mapped instanceof IOException) {
            return new MappedException(mapped, "No exchange with the server: " + mapped.getMessage());
        }
        return new MappedException(mapped, "Server answer could not be read: " + mapped.getMessage());
    }

    private RetrofitNetworkService getService(HttpClientConfiguration configuration) {
        String baseUrl = configuration.getUrl();
        if (baseUrl == null) {
            throw new IllegalStateException("No server URL configured");
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        final String key = baseUrl + "|" + configuration.getTimeout() + "|" + configuration.isGzipEnabled();
        RetrofitNetworkService service = services.get(key);
        if (service == null) {
            service = createService(baseUrl, configuration);
            services.put(key, service);
        }
        return service;
    }

    private RetrofitNetworkService createService(String baseUrl, HttpClientConfiguration configuration) {
        OkHttpClient client = new OkHttpClientProvider(parameters.getSslConfiguration(), configuration.getTimeout()).provide();
        if (client == null) {
            throw new IllegalStateException("HTTP client could not be built");
        }
        if (configuration.isGzipEnabled()) {
            client = client.newBuilder().addInterceptor(chain -> {
                Request original = chain.request();
                if (original.body() == null || original.header("Content-Encoding") != null) {
                    return chain.proceed(original);
                }
                return chain.proceed(original.newBuilder()
                        .header("Content-Encoding", "gzip")
                        .method(original.method(), gzip(original.body()))
                        .build());
            }).build();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitNetworkService.class);
    }

    private static RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }
}
