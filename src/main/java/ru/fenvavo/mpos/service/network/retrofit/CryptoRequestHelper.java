/*
 * Sends a Mappable as a JSON POST and turns the returned JSON back into a typed Mappable. When
 * secureChannel is set, the serialized body is encoded by the CommunicationEncoder and
 * Base64-wrapped inside a CryptoRequest, and the reply is unwrapped from a CryptoResponse in
 * reverse order; otherwise plain JSON goes both ways. One secureChannel flag drives both
 * directions, so sendRequest and extractResponse stay symmetric for an instance.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Single;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.ciphering.CommunicationEncoder;
import ru.fenvavo.mpos.service.network.ciphering.CryptoRequest;
import ru.fenvavo.mpos.service.network.ciphering.CryptoResponse;
import ru.fenvavo.mpos.service.network.serialization.JsonCodec;
import ru.fenvavo.mpos.service.network.serialization.JsonPathCalculator;

public class CryptoRequestHelper {

    private final boolean secureChannel;
    private final JsonCodec codec;
    private final CommunicationEncoder encoder;
    private final RetrofitNetworkService networkService;

    public CryptoRequestHelper(final boolean secureChannel,
                               final JsonCodec codec,
                               final CommunicationEncoder encoder,
                               final RetrofitNetworkService networkService) {
        this.codec = codec;
        this.encoder = encoder;
        this.secureChannel = secureChannel;
        this.networkService = networkService;
    }

    public Single<JsonObject> sendRequest(final Mappable mappable) throws Exception{
        // The path comes from the original mappable, not the CryptoRequest wrapper, so encrypted
        // and plain requests reach the same endpoint.
        final String jsonPath = new JsonPathCalculator().getJsonPath(mappable);
        if (secureChannel) {
            String json = codec.serialize(mappable);
            // getBytes here and new String in extractResponse both use the platform default
            // charset, so the two sides agree only while that charset matches.
            byte[] data = encoder.encode(json.getBytes());
            json = codec.serialize(new CryptoRequest(Base64.encodeToString(data, Base64.NO_WRAP)));
            return sendRequest(json, jsonPath);
        } else {
            String json = codec.serialize(mappable);
            return sendRequest(json, jsonPath);
        }
    }

    private Single<JsonObject> sendRequest(final String json, final String jsonPath) {
        // The JSON text is reparsed into a JsonObject because postRequest takes a tree rather than
        // a string.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        return networkService.postRequest(jsonPath, jsonObject);
    }

    public <T extends Mappable> T extractResponse(final Class<T> responseClass, final JsonObject response) throws Exception{
        T outputObject;
        if (secureChannel) {
            CryptoResponse baseResponse = codec.deserialize(CryptoResponse.class, response.toString());
            // NO_WRAP matches the encoding side, so the Base64 text carries no line breaks.
            byte[] data = Base64.decode(baseResponse.getRequestBody(), Base64.NO_WRAP);
            data = encoder.decode(data);
            outputObject = codec.deserialize(responseClass, new String(data));
        } else {
            outputObject = codec.deserialize(responseClass, response.toString());
        }
        return outputObject;
    }
}
