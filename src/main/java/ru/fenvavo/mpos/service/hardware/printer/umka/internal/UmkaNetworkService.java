/*
 * Declares the HTTP endpoints of the cash-register service for Retrofit. Each method returns a
 * Single that emits one Gson-parsed Response or an error. Query parameters take their names from
 * the constants below, and each POST method sends its request object as the JSON body.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.internal;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintTextRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

public interface UmkaNetworkService {

    /**
     * Query parameter names shared by the annotations, so each name is written only once.
     */
    String SUM_QUERY = "sum";
    String NUMBER_QUERY = "number";
    String PRINT_QUERY = "print";

    @GET("/calcreport.json")
    Single<Response> calculationReport(@Query(PRINT_QUERY) int print);

    @POST("/fiscalcheck.json")
    Single<Response> correctionCheck(@Body PrintReceiptRequest body);

    @GET("/cashboxstatus.json")
    Single<Response> getCashBoxStatus();

    /**
     * Same path as getCashBoxStatus; a separate method lets the manager send its result to
     * different callbacks.
     */
    @GET("/cashboxstatus.json")
    Single<Response> getErrorDetails();

    @POST("/cycleclose.json")
    Single<Response> closeCycle(@Query(PRINT_QUERY) int print, @Body PrintReceiptRequest body);

    @POST("/cycleopen.json")
    Single<Response> openCycle(@Query(PRINT_QUERY) int print, @Body PrintReceiptRequest body);

    @GET("/fiscaldoc.json")
    Single<Response> getFiscalDocument(@Query(NUMBER_QUERY) long number, @Query(PRINT_QUERY) int print);

    @GET("/introduction.json")
    Single<Response> makeIntroduction(@Query(SUM_QUERY) long sum);

    @GET("/payout.json")
    Single<Response> makePayOut(@Query(SUM_QUERY) long sum);

    @GET("/reprintlastcheck.json")
    Single<Response> reprintLastCheck();

    @GET("/xreport.json")
    Single<Response> getXReport(@Query(PRINT_QUERY) int print);

    @POST("/printtext.json")
    Single<Response> printText(@Body PrintTextRequest body);

    /**
     * Same path and body type as correctionCheck; the two differ only in their method name.
     */
    @POST("/fiscalcheck.json")
    Single<Response> printFiscalReceipt(@Body PrintReceiptRequest body);
}
