/*
 * Wraps a Lan4Gate connection for one ECR number and turns each terminal operation into a single
 * request sent over it. The constructor creates the gate and registers the response, communication
 * and notification listeners, each of which holds this wrapper. start then sets the IP and port
 * and starts the gate, so it has to run before any request method. Every operation method builds a
 * fresh Request through RequestBuilder with the stored ECR number, fills only the fields that
 * operation uses, and sends it. Replies arrive asynchronously in ResponseListener rather than as
 * return values.
 */
package ru.quaralix.paygate.gateoperations;

import android.content.Context;

import org.ixvezo.lan4gate.Implementation.Messages.Requests.Request;
import org.ixvezo.lan4gate.Implementation.Messages.Requests.RequestBuilder;
import org.ixvezo.lan4gate.Lan4Gate;
import org.ixvezo.lan4gate.Messages.OperationsList;

public class Lan4GateWrapper {

    private Lan4Gate mGate;
    /**
     * Kept so that every RequestBuilder is created with the same number the gate itself was
     * created with.
     */
    private int mEcrNumber;

    /**
     * Leaves mGate null; every other method dereferences mGate, so they need an instance built
     * with the three-argument constructor.
     */
    public Lan4GateWrapper(){};

    public Lan4GateWrapper(Context context, String address, int ecrNumber){
        mEcrNumber = ecrNumber;

        ResponseListener responseListener = new ResponseListener(this);
        CommunicationListener communicationListener = new CommunicationListener(this);
        NotificateionCallback notificateionCallback = new NotificateionCallback(this);

        mGate = new Lan4Gate(mEcrNumber);

        // Listeners are attached here, before start, so they are already in place when the gate
        // first begins communicating.
        mGate.addResponseCallback(responseListener);
        mGate.addCommunicationCallback(communicationListener);
        mGate.addNotificationCallback(notificateionCallback);
    }

    /**
     * Package-private, so classes in this package can reach the gate directly without going
     * through the wrapper methods.
     */
    Lan4Gate gate() { return mGate; }

    public void start(String address, int port) {
        // A running gate is stopped first so the new IP and port take effect on the following
        // start; calling start again with another address therefore reconnects using it.
        if (mGate.isStarted()) {
            mGate.stop();
        }

        mGate.setIP(address);
        mGate.setPort(port);

        mGate.start();
    }

    public void stop( ) {
        mGate.stop();
    }

    public final boolean isStarted() {
        return  mGate.isStarted();
    }

    /**
     * Unlike isStarted, this asks the gate for its link state rather than whether it was started.
     */
    public final boolean isConnected() {
        return mGate.linkIsConnected();
    }

    /**
     * The four sale overloads differ only in optional fields: additionalInfo and the ECR merchant
     * number are set only when passed, otherwise left as prepareRequest built them.
     */
    public void sale(int currencyCode, long amount){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Sale);
        request.setAmount(amount);
        request.setCurrencyCode(currencyCode);

        mGate.sendRequest(request);
    }

    public void sale(int currencyCode, long amount, String additionalInfo){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Sale);
        request.setAmount(amount);
        request.setCurrencyCode(currencyCode);
        request.setAdditionalInfo(additionalInfo);

        mGate.sendRequest(request);
    }

    public void sale(int currencyCode, long amount, int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Sale);
        request.setAmount(amount);
        request.setCurrencyCode(currencyCode);
        request.setEcrMerchantNumber(merchantIndex);

        mGate.sendRequest(request);
    }

    public void sale(int currencyCode, long amount, int merchantIndex, String additionalInfo){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Sale);
        request.setAmount(amount);
        request.setCurrencyCode(currencyCode);
        request.setAdditionalInfo(additionalInfo);
        request.setEcrMerchantNumber(merchantIndex);

        mGate.sendRequest(request);
    }

    /**
     * Carries nothing beyond what RequestBuilder fills in, so the gate sees only the operation and
     * the ECR number.
     */
    public void testConnection(){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.TestCommunication);
        mGate.sendRequest(request);
    }

    /**
     * Report, settlement and receipt methods come in pairs: the variant without merchantIndex
     * sends no merchant number, and the other sets it with setEcrMerchantNumber.
     */
    public void fullReport(){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintDetailReport);
        mGate.sendRequest(request);
    }

    public void shortReport(){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintSummaryReport);
        mGate.sendRequest(request);
    }

    public void fullReport(int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintDetailReport);
        request.setEcrMerchantNumber(merchantIndex);
        mGate.sendRequest(request);
    }

    public void shortReport(int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintSummaryReport);
        request.setEcrMerchantNumber(merchantIndex);
        mGate.sendRequest(request);
    }

    public void closeDay(){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Settlement);
        mGate.sendRequest(request);
    }

    public void closeDay(int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Settlement);
        request.setEcrMerchantNumber(merchantIndex);
        mGate.sendRequest(request);
    }

    public void printLastReceipt(){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintLastReceipt);
        mGate.sendRequest(request);
    }

    public void printLastReceipt(int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintLastReceipt);
        request.setEcrMerchantNumber(merchantIndex);
        mGate.sendRequest(request);
    }

    /**
     * Receipt copy and both void variants put the RRN argument into the receipt-reference field,
     * whereas refund puts it into the RRN field, so the same argument name lands in different
     * request fields.
     */
    public void printReceiptCopy(String RRN){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintReceiptCopy);
        request.setReceiptReference(RRN);
        mGate.sendRequest(request);
    }

    public void printReceiptCopy(String RRN, int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.PrintReceiptCopy);
        request.setReceiptReference(RRN);
        request.setEcrMerchantNumber(merchantIndex);
        mGate.sendRequest(request);
    }

    public void fullVoid(String RRN){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Void);
        request.setReceiptReference(RRN);

        mGate.sendRequest(request);
    }

    public void fullVoid(String RRN, int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Void);
        request.setReceiptReference(RRN);
        request.setEcrMerchantNumber(merchantIndex);

        mGate.sendRequest(request);
    }

    /**
     * The amount goes into the partial-amount field here, not the amount field used by sale and
     * refund.
     */
    public void partialVoid(String RRN, int currencyCode, long amount){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.VoidPartialSale);
        request.setReceiptReference(RRN);
        request.setPartialAmount(amount);
        request.setCurrencyCode(currencyCode);

        mGate.sendRequest(request);
    }

    public void partialVoid(String RRN, int currencyCode, long amount, int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.VoidPartialSale);
        request.setReceiptReference(RRN);
        request.setPartialAmount(amount);
        request.setCurrencyCode(currencyCode);
        request.setEcrMerchantNumber(merchantIndex);
        mGate.sendRequest(request);
    }

    /**
     * Unlike void, refund sends an amount and currency alongside the RRN.
     */
    public void refund(String RRN, int currencyCode, long amount){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Refund);
        request.setRRN(RRN);
        request.setAmount(amount);
        request.setCurrencyCode(currencyCode);

        mGate.sendRequest(request);
    }

    public void refund(String RRN, int currencyCode, long amount, int merchantIndex){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Refund);
        request.setRRN(RRN);
        request.setAmount(amount);
        request.setCurrencyCode(currencyCode);
        request.setEcrMerchantNumber(merchantIndex);

        mGate.sendRequest(request);
    }

    /**
     * Initialization and key download carry no merchant number or amount and have no
     * merchant-specific variant.
     */
    public void downloadParams(){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.Initialization);

        mGate.sendRequest(request);
    }

    public void downloadKeys(){
        Request request = new RequestBuilder(mEcrNumber).prepareRequest(OperationsList.KeyDownload);

        mGate.sendRequest(request);
    }

}
