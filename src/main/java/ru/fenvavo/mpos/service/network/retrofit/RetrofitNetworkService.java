package ru.fenvavo.mpos.service.network.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The one call of the processing host: a JSON body posted to a path relative to the server URL.
 */
public interface RetrofitNetworkService {

    @POST
    Single<JsonObject> postRequest(@Url String path, @Body JsonObject body);
}
