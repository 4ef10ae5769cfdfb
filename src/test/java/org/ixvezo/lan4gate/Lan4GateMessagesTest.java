/*
 * Drives the gate through a recording channel and through a real TCP server. Channel stores each
 * string the gate sends and keeps the listener set on it, so a test can call messageReceived as if
 * the terminal had written. Messages are JSON objects whose "__class" names request, response or
 * notification and whose "__object" holds the fields. The gate must be started before it sends,
 * and parsed responses and notifications reach only the callbacks added to it. The last test needs
 * loopback port 20501 free and starts a server on it twice.
 */
package org.ixvezo.lan4gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.BufferedReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.ixvezo.lan4gate.Callbacks.INotificationCallback;
import org.ixvezo.lan4gate.Callbacks.IResponseCallback;
import org.ixvezo.lan4gate.Communication.CommunicationFactory;
import org.ixvezo.lan4gate.Communication.ICommunication;
import org.ixvezo.lan4gate.Messages.Notification.INotification;
import org.ixvezo.lan4gate.Messages.Notification.NotificationsList;
import org.ixvezo.lan4gate.Messages.OperationsList;
import org.ixvezo.lan4gate.Messages.Request.IRequest;
import org.ixvezo.lan4gate.Messages.Request.RequestFieldsList;
import org.ixvezo.lan4gate.Messages.Response.IResponse;
import org.ixvezo.lan4gate.Messages.Response.ResponseFieldsList;

/**
 * The gate as the card worker uses it: requests packed into the wire form, responses and
 * notifications parsed back, and the TCP server carrying them.
 */
public class Lan4GateMessagesTest {

    /** A channel that keeps what is sent and lets the test play the terminal's messages. */
    static class Channel implements ICommunication {
        /**
         * Sent strings in order; the gate's first request is at index 0.
         */
        final List<String> sent = new ArrayList<>();
        /**
         * Set by the gate; a test reads it only after creating the gate.
         */
        Listener listener;
        boolean started;

        @Override public void setListener(Listener listener) { this.listener = listener; }
        @Override public boolean start() { started = true; return true; }
        @Override public void stop() { started = false; }
        @Override public boolean isStarted() { return started; }
        /**
         * Connection follows started alone, so a started channel always counts as connected.
         */
        @Override public boolean isConnected() { return started; }
        /**
         * Never fails, so a false from sendRequest comes from the gate itself, not the channel.
         */
        @Override public boolean send(String message) { sent.add(message); return true; }
    }

    @Test
    public void packsASaleRequest() throws Exception {
        Channel channel = new Channel();
        // The gate is made with ECR number 7, which must come back as EcrNumber in the packed
        // message.
        ILan4Gate gate = Lan4GateFactory.getLan4Gate(7, channel);
        gate.start();

        // A prepared request already carries its OperationCode, so only the operation's own fields
        // are set here.
        IRequest request = gate.getPreparedRequest(OperationsList.Sale);
        request.setAmount(12345);
        request.setCurrencyCode(643);
        request.setEcrMerchantNumber(2);
        // A field the operation does not take is refused and never sent
        assertFalse(request.setReceiptReference("9"));
        assertTrue(request.getCurrentFields().contains(RequestFieldsList.OperationCode));
        assertTrue(gate.sendRequest(request));

        // Only one request was sent, so index 0 is it.
        JSONObject root = new JSONObject(channel.sent.get(0));
        assertEquals("request", root.getString("__class"));
        JSONObject object = root.getJSONObject("__object");
        assertEquals(1, object.getInt("OperationCode"));
        assertEquals(7, object.getInt("EcrNumber"));
        // The amount must be a JSON number, not text; getLong then reads it exactly as 12345.
        assertTrue(object.get("Amount") instanceof Number);
        assertEquals(12345L, object.getLong("Amount"));
        assertEquals(643, object.getInt("CurrencyCode"));
        assertEquals(2, object.getInt("EcrMerchantNumber"));
        // The field refused by setReceiptReference is absent from the wire form.
        assertFalse(object.has("ReceiptReference"));
    }

    @Test
    public void sendsNoRequestWithoutItsMandatoryFieldsOrBeforeStart() {
        Channel channel = new Channel();
        ILan4Gate gate = Lan4GateFactory.getLan4Gate(1, channel);
        // This refund is complete, yet it is refused while the gate is not started.
        IRequest refund = gate.getPreparedRequest(OperationsList.Refund);
        refund.setAmount(100);
        refund.setCurrencyCode(643);
        refund.setRRN("123");
        assertFalse(gate.sendRequest(refund));
        gate.start();
        IRequest voidRequest = gate.getPreparedRequest(OperationsList.Void);
        // A Void with no fields set is refused for its missing mandatory fields, even on a started
        // gate.
        assertFalse(gate.sendRequest(voidRequest));
        // Neither refusal reached the channel.
        assertTrue(channel.sent.isEmpty());
        // The same refund object now goes through, so the earlier refusal came from the gate not
        // being started.
        assertTrue(gate.sendRequest(refund));
    }

    @Test
    public void parsesResponsesAndNotifications() throws Exception {
        Channel channel = new Channel();
        ILan4Gate gate = Lan4GateFactory.getLan4Gate(1, channel);
        final List<IResponse> responses = new ArrayList<>();
        final List<INotification> notifications = new ArrayList<>();
        gate.addResponseCallback(new IResponseCallback() {
            @Override public void newResponseMessage(IResponse response, ILan4Gate lan4Gate) { responses.add(response); }
        });
        gate.addNotificationCallback(new INotificationCallback() {
            @Override public void newNotificationMessage(INotification notification, ILan4Gate lan4Gate) { notifications.add(notification); }
        });
        gate.start();

        // Notification code 1 must map to InsertCard and keep its text.
        channel.listener.messageReceived("{\"__class\":\"notification\",\"__object\":{\"Code\":1,\"Message\":\"Insert card\"}}");
        // An unknown field ("Unknown") does not stop the response from being parsed.
        channel.listener.messageReceived("{\"__class\":\"response\",\"__object\":{\"OperationCode\":1,\"EcrNumber\":1,"
                + "\"Status\":1,\"RRN\":\"100000000001\",\"ReceiptReference\":\"15\",\"TransactionID\":\"77\","
                + "\"TotalAmount\":500,\"Unknown\":\"x\"}}");
        // Without a status the response is incomplete and dropped
        channel.listener.messageReceived("{\"__class\":\"response\",\"__object\":{\"OperationCode\":1,\"EcrNumber\":1}}");
        // An unknown class or a malformed text is no message
        channel.listener.messageReceived("{\"__class\":\"other\",\"__object\":{\"OperationCode\":1,\"EcrNumber\":1,\"Status\":1}}");
        // A cut-off text returns normally here; it only yields no callback.
        channel.listener.messageReceived("{\"__class\":\"response\",");

        // Of the five messages, only one notification and one response get through.
        assertEquals(1, notifications.size());
        assertEquals(NotificationsList.InsertCard, notifications.get(0).getNotificationCode());
        assertEquals("Insert card", notifications.get(0).getMessage());

        assertEquals(1, responses.size());
        IResponse sale = responses.get(0);
        assertEquals(OperationsList.Sale, sale.getOperationCode());
        assertEquals(1, sale.getStatus());
        assertEquals(500L, sale.getTotalAmount());
        // Every parsed field comes back as text, numbers included, so OperationCode 1 reads "1".
        Map<ResponseFieldsList, String> values = sale.packAsString();
        assertEquals("1", values.get(ResponseFieldsList.OperationCode));
        assertEquals("100000000001", values.get(ResponseFieldsList.RRN));
        assertEquals("15", values.get(ResponseFieldsList.ReceiptReference));
        assertEquals("77", values.get(ResponseFieldsList.TransactionID));
        // The map's keys are exactly the fields the response holds, no more and no less.
        assertEquals(values.keySet(), sale.getCurrentFieldsList());
    }

    @Test
    public void parsesReportRecordsAndReceiptCopies() throws Exception {
        Channel channel = new Channel();
        ILan4Gate gate = Lan4GateFactory.getLan4Gate(1, channel);
        final List<IResponse> responses = new ArrayList<>();
        gate.addResponseCallback(new IResponseCallback() {
            @Override public void newResponseMessage(IResponse response, ILan4Gate lan4Gate) { responses.add(response); }
        });
        gate.start();

        // The response kept as settlement carries its records in SalesArray; each record becomes
        // an IResponse of its own, with code 1 read as Sale and 500 as Refund.
        channel.listener.messageReceived("{\"__class\":\"response\",\"__object\":{\"OperationCode\":808,\"EcrNumber\":1,"
                + "\"Status\":1,\"SalesCount\":1,\"SalesAmount\":700,\"TotalAmount\":500,\"SalesArray\":["
                + "{\"OperationCode\":1,\"Amount\":700,\"RRN\":\"11\"},{\"OperationCode\":500,\"Amount\":200,\"RRN\":\"12\"}]}}");
        // A receipt copy carries the fields of the operation it repeats
        channel.listener.messageReceived("{\"__class\":\"response\",\"__object\":{\"OperationCode\":804,\"EcrNumber\":1,"
                + "\"Status\":1,\"OriginalOperationCode\":1,\"RRN\":\"11\"}}");
        // The same copy without OriginalOperationCode does not keep its RRN.
        channel.listener.messageReceived("{\"__class\":\"response\",\"__object\":{\"OperationCode\":804,\"EcrNumber\":1,"
                + "\"Status\":1,\"RRN\":\"11\"}}");

        // Responses reach the callback in arrival order, so index 0 is the first message.
        IResponse settlement = responses.get(0);
        assertEquals(700L, settlement.getSalesAmount());
        // SalesCount is passed on as sent ("1"), not counted from the two array records.
        assertEquals("1", settlement.packAsString().get(ResponseFieldsList.SalesCount));
        // Records come back in the order of the JSON array.
        Iterator<IResponse> records = settlement.getSalesArray().iterator();
        IResponse first = records.next();
        assertEquals(OperationsList.Sale, first.getOperationCode());
        assertEquals("700", first.packAsString().get(ResponseFieldsList.Amount));
        assertEquals(OperationsList.Refund, records.next().getOperationCode());

        assertEquals("11", responses.get(1).packAsString().get(ResponseFieldsList.RRN));
        assertNull(responses.get(2).packAsString().get(ResponseFieldsList.RRN));
    }

    @Test
    public void tcpServerCarriesWholeMessagesAndFreesItsPort() throws Exception {
        // Listener events arrive on the server's threads; each poll waits at most 5 s and yields
        // null on timeout, so a missing event fails an assert instead of hanging the test.
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        ICommunication server = CommunicationFactory.getSingleTCPServer(20501);
        server.setListener(new ICommunication.Listener() {
            @Override public void connected() { events.add("connected"); }
            @Override public void disconnected() { events.add("disconnected"); }
            @Override public void messageReceived(String message) { events.add(message); }
        });
        assertTrue(server.start());
        try (Socket client = new Socket("127.0.0.1", 20501)) {
            assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
            OutputStream out = client.getOutputStream();
            // Two objects in one write, the second cut in two; a brace inside a string is text
            out.write("{\"a\":\"}{\"}\n{\"b\":{\"c\":".getBytes("UTF-8"));
            out.flush();
            assertEquals("{\"a\":\"}{\"}", events.poll(5, TimeUnit.SECONDS));
            out.write("1}}".getBytes("UTF-8"));
            out.flush();
            assertEquals("{\"b\":{\"c\":1}}", events.poll(5, TimeUnit.SECONDS));

            // readLine returns the text while the socket is still open, so the server ends each
            // message with a line break.
            assertTrue(server.send("{\"d\":2}"));
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            assertEquals("{\"d\":2}", in.readLine());
        }
        // Closing the client socket is reported as disconnected.
        assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
        server.stop();

        // A second server on the same port starts, so stop has released the port.
        ICommunication again = CommunicationFactory.getSingleTCPServer(20501);
        assertTrue(again.start());
        again.stop();
    }
}
