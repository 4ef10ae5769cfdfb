/*
 * Sends GET and POST requests through OkHttp and wraps each reply's status code and body text in a
 * Response. The constructor builds the shared client with the platform's default trust manager.
 * request picks getRequest or postRequest by method name. Those copy the headers, execute the call
 * synchronously, log the outcome and return a Response for both success and error codes, while
 * IOExceptions are logged and rethrown.
 */
package ru.quaralix.paygate.sbp.raiffeisen.sdk.web;

import java.io.IOException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.sbp.raiffeisen.sdk.model.Response;

/**
 * OkHttp based web client that uses the platform's default X509 trust manager.
 */
public class CustomHTTPClient implements WebClient {

  OkHttpClient httpClient = null;

  public CustomHTTPClient() {

    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Passing a null KeyStore makes the factory use the platform's default trust store.
      factory.init((KeyStore) null);
      TrustManager[] trustManagers = factory.getTrustManagers();
      // The OkHttp builder overload used below needs exactly one X509TrustManager, so any other
      // set of managers throws here, and the catch turns that into a log line.
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
      }

      X509TrustManager trustManager= (X509TrustManager) trustManagers[0];

      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is offered, and a null SecureRandom leaves
      // the default source in use.
      sslContext.init(null, new TrustManager[]{trustManager}, null);
      SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

      httpClient = new OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory, trustManager)
        .build();

    }
    catch (Exception ex) {
      // The exception is only logged, so httpClient keeps its null value when setup fails.
      QuaralixLogger.writeLogMessage("CustomHTTPClient exception " + ex.getMessage());
    }
  }


  @Override
  public Response request(String method, String url, Map<String, String> headers,
                          String entity) throws IOException {


    QuaralixLogger.writeLogMessage("CustomHTTPClient request method=" + method + " url=" + url + " entity=" + entity);
    // The comparison is case-sensitive, so "get", "PUT" or any other method name falls through and
    // returns null.
    if (method.equals("GET")) {
      return getRequest(url, headers);
    } else if (method.equals("POST")) {
      return postRequest(url, headers, entity);
    }

    return null;
  }

  private Response getRequest(String url, Map<String, String> headers) throws IOException {

    Request.Builder requestBuilder = new Request.Builder()
      .url(url);

    for (Map.Entry<String, String> entry : headers.entrySet()) {
      requestBuilder.addHeader(entry.getKey(), entry.getValue());
    }

    Request request = requestBuilder.build();

    // Try-with-resources closes the response, so the body must be read inside the block. A 404,
    // for example, yields Response(404, error body) rather than an exception.
    try (okhttp3.Response okHttpResponse = httpClient.newCall(request).execute()) {
      if (okHttpResponse.isSuccessful()) {
        QuaralixLogger.writeLogMessage("Got GET response from server using OkHttp ");
        return new Response(okHttpResponse.code(), okHttpResponse.body().string());
      } else {
        QuaralixLogger.writeLogMessage("Got UNSUCCESSFUL GET response from server using OkHttp ");
        return new Response(okHttpResponse.code(), okHttpResponse.body().string());
      }
    } catch (IOException e) {
      QuaralixLogger.writeLogMessage("error in getting response get request okhttp");
      throw e;

    }
  }

  private Response postRequest(String url, Map<String, String> headers, String entity) throws IOException {

    // The entity string is sent as the body with an application/json media type.
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), entity);


    Request.Builder requestBuilder = new Request.Builder()
      .url(url)
      .post(body);

    for (Map.Entry<String, String> entry : headers.entrySet()) {
      requestBuilder.addHeader(entry.getKey(), entry.getValue());
    }

    Request request = requestBuilder.build();

    try (okhttp3.Response okHttpResponse = httpClient.newCall(request).execute()) {

      if (okHttpResponse.isSuccessful()) {

        QuaralixLogger.writeLogMessage("Got post response from server using OkHttp ");
        return new Response(okHttpResponse.code(), okHttpResponse.body().string());
      } else {
        QuaralixLogger.writeLogMessage("Got unsuccessful post response from server using OkHttp ");
        // On a non-2xx reply the response's toString is logged as well, before the body is read
        // and returned.
        QuaralixLogger.writeLogMessage("response= " + okHttpResponse.toString());
        return new Response(okHttpResponse.code(), okHttpResponse.body().string());
      }
    } catch (IOException e) {
      QuaralixLogger.writeLogMessage("error in getting response post request okhttp");
      throw e;
    }
  }
}
