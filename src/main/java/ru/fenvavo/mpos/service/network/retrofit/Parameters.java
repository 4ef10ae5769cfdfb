/*
 * Immutable bundle of what the network layer is set up from: server selection, request settings,
 * status callbacks, custom Gson serializers and deserializers, SSL settings and the body encoder.
 * The constructor stores each reference as given, with no null checks or copies. The maps
 * therefore stay shared with the caller, and later changes to them show through the getters.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.util.Map;

import ru.fenvavo.mpos.service.network.RequestStatusCallbacks;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.ciphering.CommunicationEncoder;

public class Parameters {

    private final ServerChoose serverChoose;
    private final RequestConfiguration requestConfiguration;
    private final RequestStatusCallbacks requestStatusCallbacks;
    /**
     * Raw Class keys pair a type with a Gson serializer for it; the deserializer map below does
     * the same for incoming JSON.
     */
    private final Map<Class, JsonSerializer> customSerializers;
    private final Map<Class, JsonDeserializer> customDeserializers;
    /**
     * May be null as far as this class is concerned; OkHttpClientProvider replaces a null
     * SSLConfiguration with a default one.
     */
    private final SSLConfiguration sslConfiguration;
    /**
     * Same encoder type that CryptoRequestHelper uses to encode request bytes and decode response
     * bytes on a secure channel.
     */
    private final CommunicationEncoder communicationEncoder;

    public Parameters(ServerChoose serverChoose,
                      RequestConfiguration requestConfiguration,
                      RequestStatusCallbacks requestStatusCallbacks,
                      Map<Class, JsonSerializer> customSerializers,
                      Map<Class, JsonDeserializer> customDeserializers,
                      SSLConfiguration sslConfiguration,
                      CommunicationEncoder communicationEncoder) {
        this.serverChoose = serverChoose;
        this.requestConfiguration = requestConfiguration;
        this.requestStatusCallbacks = requestStatusCallbacks;
        this.customSerializers = customSerializers;
        this.customDeserializers = customDeserializers;
        this.sslConfiguration = sslConfiguration;
        this.communicationEncoder = communicationEncoder;
    }

    public ServerChoose getServerChoose() {
        return serverChoose;
    }

    public RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public RequestStatusCallbacks getRequestStatusCallbacks() {
        return requestStatusCallbacks;
    }

    public Map<Class, JsonSerializer> getCustomSerializers() {
        return customSerializers;
    }

    public Map<Class, JsonDeserializer> getCustomDeserializers() {
        return customDeserializers;
    }

    public SSLConfiguration getSslConfiguration() {
        return sslConfiguration;
    }

    public CommunicationEncoder getCommunicationEncoder() {
        return communicationEncoder;
    }
}
