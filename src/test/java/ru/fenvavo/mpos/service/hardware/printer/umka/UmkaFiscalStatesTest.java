package ru.fenvavo.mpos.service.hardware.printer.umka;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.converter.UmkaRequestConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Umka strategy against a cash register on the loopback port the code names (8088): the
 * states read the status, open a closed cycle before a receipt, print it and read the fiscal sign
 * back; a Z report of a closed cycle is answered as already closed.
 */
@RunWith(RobolectricTestRunner.class)
public class UmkaFiscalStatesTest {

    /** A small cash register: keeps the cycle state and numbers its documents. */
    private static class CashRegister implements Runnable {
        /**
         * Bound with address reuse so each test's register can take the fixed port again soon
         * after the previous test closed it; closing it ends the accept loop in run.
         */
        final ServerSocket serverSocket;
        /**
         * Paths in the order they were served, with query strings cut off; synchronized because
         * the server thread writes it while the test thread reads it.
         */
        final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Starts false, so the first status answer reports a closed cycle; only a request to
         * /cycleopen.json sets it.
         */
        volatile boolean cycleOpen;
        /**
         * Each receipt takes the next number, so the first receipt printed is document 8.
         */
        int lastDocNumber = 7;

        CashRegister() throws Exception {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8088));
        }

        @Override
        public void run() {
            // Serves one connection at a time; any failure, including the closed socket during
            // teardown, only ends that connection, and the loop stops once the socket is closed.
            while (!serverSocket.isClosed()) {
                try (Socket socket = serverSocket.accept()) {
                    serve(socket);
                } catch (Exception ignored) {
                    // closed
                }
            }
        }

        private void serve(Socket socket) throws Exception {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            String requestLine;
            // Handles several requests on one kept-alive connection until the client closes it or
            // sends a blank line where a request line should be.
            while ((requestLine = reader.readLine()) != null && !requestLine.isEmpty()) {
                int length = 0;
                String header;
                while ((header = reader.readLine()) != null && !header.isEmpty()) {
                    if (header.toLowerCase().startsWith("content-length:")) {
                        // "content-length:" is 15 characters, so the rest of the header is the
                        // number, e.g. "Content-Length: 42" gives 42; without the header the body
                        // is read as empty.
                        length = Integer.parseInt(header.substring(15).trim());
                    }
                }
                char[] body = new char[length];
                int read = 0;
                // A single read may return fewer characters than asked, so reading repeats until
                // the whole body is in.
                while (read < length) {
                    read += reader.read(body, read, length - read);
                }
                // The second word of the request line is the target, e.g. "POST
                // /fiscalcheck.json?x HTTP/1.1" gives "/fiscalcheck.json".
                String path = requestLine.split(" ")[1];
                path = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
                paths.add(path);
                byte[] answer = answer(path, new String(body)).getBytes(StandardCharsets.UTF_8);
                // Content-Length is the byte length of the UTF-8 answer, which lets the client
                // read exactly one response and keep using the connection.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + answer.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(answer);
                out.flush();
            }
        }

        /**
         * Every answer carries document.result 0 except unknown paths, which get 1; synchronized
         * so the counter and the cycle flag change under one lock.
         */
        private synchronized String answer(String path, String body) {
            JsonObject response = new JsonObject();
            JsonObject document = new JsonObject();
            document.addProperty("result", 0);
            response.add("document", document);
            switch (path) {
                case "/cashboxstatus.json": {
                    JsonObject status = new JsonObject();
                    status.addProperty("taxes", 1);
                    status.addProperty("flags", 0);
                    JsonObject fsStatus = new JsonObject();
                    // While the cycle is closed, cycleIsOpen is left out entirely rather than sent
                    // as 0.
                    if (cycleOpen) {
                        fsStatus.addProperty("cycleIsOpen", 1);
                    }
                    fsStatus.addProperty("lastDocNumber", lastDocNumber);
                    status.add("fsStatus", fsStatus);
                    response.add("cashboxStatus", status);
                    break;
                }
                case "/cycleopen.json":
                    cycleOpen = true;
                    break;
                case "/fiscalcheck.json": {
                    // The receipt's own data is echoed back with the fiscal properties appended,
                    // so fields such as the item name come back as they were sent.
                    JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("document").getAsJsonObject("data");
                    JsonArray fiscprops = data.getAsJsonArray("fiscprops");
                    // Incremented before use: from 7 the first receipt gets 8, answered as tag
                    // 1040 "8" and tag 1077 "FPD8", which the receipt test reads back as the
                    // document number and pd.
                    lastDocNumber++;
                    fiscprops.add(prop(1040, Integer.toString(lastDocNumber)));
                    fiscprops.add(prop(1077, "FPD" + lastDocNumber));
                    fiscprops.add(prop(1018, "7701234567"));
                    data.addProperty("docNumber", lastDocNumber);
                    document.add("data", data);
                    break;
                }
                default:
                    document.addProperty("result", 1);
            }
            return response.toString();
        }

        private static JsonObject prop(int tag, String value) {
            JsonObject prop = new JsonObject();
            prop.addProperty("tag", tag);
            prop.addProperty("value", value);
            return prop;
        }
    }

    private CashRegister cashRegister;
    /**
     * Filled by the strategy listeners through results::add, possibly off the test thread.
     */
    private final List<FiscalPrinterOutputData> results = Collections.synchronizedList(new ArrayList<FiscalPrinterOutputData>());

    @Before
    public void startCashRegister() throws Exception {
        cashRegister = new CashRegister();
        Thread thread = new Thread(cashRegister);
        // Daemon, so a thread blocked in accept cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopCashRegister() throws Exception {
        // Closing the socket makes the blocked accept throw, which ends the loop in run.
        cashRegister.serverSocket.close();
    }

    /**
     * Returns the count-th result, waiting up to 15 s, and idles the main looper each round so
     * listener callbacks posted to it can run. It fails if the list holds fewer than count
     * results, or more.
     */
    private FiscalPrinterOutputData awaitResult(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (results.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, results.size());
        return results.get(count - 1);
    }

    @Test
    public void receiptOpensTheClosedCycleAndIsPrinted() throws Exception {
        FiscalPrinterStrategy strategy = FiscalPrinterStrategy.createUmkaStrategy();

        // The register starts with a closed cycle, so the Z report is expected to end as already
        // closed after only a status request.
        strategy.printReportZ(results::add, null);
        FiscalPrinterOutputData zReport = awaitResult(1);
        assertEquals(PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED, zReport.getPrinterReceiptListenerResult());

        // Price 12500 with exponent 2 is 125.00 per item; two items make the 25000 given as
        // amountWithDiscount.
        GoodsData tea = new GoodsData.Builder().setName("Tea").setOriginalPrice(12500L).setQuantity(2).setExponent(2).build();
        InternalFiscalData receipt = new InternalFiscalData.Builder(0, false)
                .printerOperationType(TransactionType.INCOMING)
                .productsAndTransactionData(new ProductsAndTransactionData.Builder()
                        .goodsList(Collections.singletonList(tea)).amountWithDiscount(25000L).build())
                .build();
        strategy.printFiscalCheck(results::add, receipt, null);
        // This is the second result overall, because the Z report's result is first in the list.
        FiscalPrinterOutputData printed = awaitResult(2);

        assertEquals(ResultType.SUCCESSFUL, printed.getResultType());
        assertEquals(PrintingType.FISCAL_TRANSACTION, printed.getPrintingType());
        assertNotNull(printed.getData().getPrinterInformationCheck());
        assertEquals("FPD8", printed.getData().getPrinterInformationCheck().getPd());
        assertEquals("8", printed.getData().getPrinterInformationCheck().getDocNumber());
        assertEquals("Tea", printed.getData().getPrinterInformationCheck().getName());
        // The Z report reads the status; the receipt reads the status, finds the cycle closed,
        // opens it and then prints, and no other request is expected.
        assertEquals(java.util.Arrays.asList("/cashboxstatus.json", "/cashboxstatus.json", "/cycleopen.json", "/fiscalcheck.json"),
                cashRegister.paths);
    }

    @Test
    public void twentyNineCharacterMarkingWithoutAGtinIsSentAsAnUnknownMarking() {
        // The marking is 29 characters long: 14 letters followed by 15 digits.
        GoodsData shoes = new GoodsData.Builder().setName("Shoes").setOriginalPrice(12500L).setQuantity(1).setExponent(2)
                .setMarking(Collections.singletonList("ABCDEFGHIJKLMN012345678901234")).build();
        InternalFiscalData receipt = new InternalFiscalData.Builder(0, false)
                .printerOperationType(TransactionType.INCOMING)
                .productsAndTransactionData(new ProductsAndTransactionData.Builder()
                        .goodsList(Collections.singletonList(shoes)).amountWithDiscount(12500L).build())
                .build();

        // Builds the request straight from the converter with an empty CashboxStatus and sends
        // nothing; the register from @Before runs but is not used.
        String request = new Gson().toJson(new UmkaRequestConverter(new CashboxStatus(), "S1", "Cashier").convert(receipt));

        // The serialised request must contain tag 1162 with the value "0000".
        assertTrue(request, request.contains("{\"tag\":1162,\"value\":\"0000\"}"));
    }
}
