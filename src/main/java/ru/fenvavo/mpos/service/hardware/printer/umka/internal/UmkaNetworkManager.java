/*
 * Wraps a Retrofit client for a cash-register service reached over HTTP on the local device, with
 * one method per register operation, each returning a Disposable. The single lazily created
 * instance builds Retrofit once with Gson conversion and RxJava2 call adaptation, then creates the
 * UmkaNetworkService proxy that every method calls. Each method starts the request on the io
 * scheduler, moves the result to the Android main thread, and hands the parsed Response or the
 * Throwable to the matching UmkaResponseReceiver callback. Callers hold the returned Disposable
 * and can dispose it to stop the callback from being delivered.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.network.retrofit.NetworkClientFactory;

public class UmkaNetworkManager {

    /**
     * Host root for all endpoint paths; the interface paths begin with a slash, so they resolve
     * against this root.
     */
    private static final String BASE_URL = "http://localhost:8088";

    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static UmkaNetworkManager instance;

    private UmkaNetworkService networkService;
    private Retrofit retrofit;


    /**
     * Private, so getInstance is the only way to obtain a manager; the HTTP client settings come
     * from NetworkClientFactory.getUmkaClient rather than being set here.
     */
    private UmkaNetworkManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(NetworkClientFactory.getUmkaClient())
                .build();
        // Retrofit turns the annotated interface into a proxy, and every public method below calls
        // through this one object.
        networkService = retrofit.create(UmkaNetworkService.class);
    }

    /**
     * The first call builds the whole Retrofit stack; later calls return the same object.
     */
    public static UmkaNetworkManager getInstance() {
        if (instance == null) {
            instance = new UmkaNetworkManager();
        }
        return instance;
    }

    /**
     * Sends sum as the sum query parameter. The synchronized lock covers only building and
     * subscribing the chain; the request itself runs later on an io thread.
     */
    public synchronized Disposable introduction(final UmkaResponseReceiver receiver, final long sum) {
        return networkService.makeIntroduction(sum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onIntroductionCompleted, receiver::onError);
    }

    /**
     * Same flow as introduction, but hits the payout endpoint and reports success through
     * onPayOutCompleted.
     */
    public synchronized Disposable payOut(final UmkaResponseReceiver receiver, final long sum) {
        return networkService.makePayOut(sum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onPayOutCompleted, receiver::onError);
    }

    /**
     * Posts to the same fiscalcheck path that printReceipt uses; only the success callback
     * differs.
     */
    public synchronized Disposable correctionCheck(final UmkaResponseReceiver receiver, final PrintReceiptRequest request) {
        return networkService.correctionCheck(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCorrectionCheckCompleted, receiver::onError);
    }

    public synchronized Disposable cashBoxStatus(final UmkaResponseReceiver receiver) {
        return networkService.getCashBoxStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCashBoxStatusReceived, receiver::onError);
    }

    /**
     * Issues the same GET as cashBoxStatus. Failures go to onErrorDetailsError instead of onError,
     * so the receiver can tell a failed details lookup from other failures.
     */
    public synchronized Disposable errorDetails(final UmkaResponseReceiver receiver) {
        return networkService.getErrorDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onErrorDetailsReceived, receiver::onErrorDetailsError);
    }

    /**
     * Passes 1 as the print query flag together with the request body, then reports through
     * onCycleOpened.
     */
    public synchronized Disposable openCycle(final PrintReceiptRequest printRequest, final UmkaResponseReceiver receiver) {
        return networkService.openCycle(1, printRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleOpened, receiver::onError);
    }

    /**
     * Mirrors openCycle against the cycleclose path, also with print flag 1, and reports through
     * onCycleClosed.
     */
    public synchronized Disposable closeCycle(final PrintReceiptRequest printRequest, final UmkaResponseReceiver receiver) {
        return networkService.closeCycle(1, printRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleClosed, receiver::onError);
    }

    public synchronized Disposable printRepeatLastFormedButNotPrintedReceipt(final UmkaResponseReceiver receiver) {
        return networkService.reprintLastCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCheckRePrinted, receiver::onError);
    }

    /**
     * Requests the fiscal document with the given number and print flag 1. printRepeatReceipt
     * makes the identical call, and both report through onDocumentReceived.
     */
    public synchronized Disposable printRepeatLastSuccessfulReceipt(final UmkaResponseReceiver receiver, final long number) {
        return networkService.getFiscalDocument(number, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onDocumentReceived, receiver::onError);
    }

    public synchronized Disposable printRepeatReceipt(final UmkaResponseReceiver receiver, final long number) {
        return networkService.getFiscalDocument(number, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onDocumentReceived, receiver::onError);
    }

    /**
     * Posts the receipt body to fiscalcheck with no print query; the reply goes to onPrintReceipt.
     */
    public synchronized Disposable printReceipt(final PrintReceiptRequest printRequest, final UmkaResponseReceiver receiver) {
        return networkService.printFiscalReceipt(printRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onPrintReceipt, receiver::onError);
    }

    /**
     * Requests the X report with print flag 1 and reports through onXReportReceived.
     */
    public synchronized Disposable printXReport(final UmkaResponseReceiver receiver) {
        return networkService.getXReport(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onXReportReceived, receiver::onError);
    }
}
