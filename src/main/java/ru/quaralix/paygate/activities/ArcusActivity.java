/*
 * Bridges a cash register on a USB serial line to the payment service bound over AIDL. onCreate
 * opens the first USB serial device at 115200 baud 8N1 and starts a SerialInputOutputManager,
 * whose onNewData feeds byte chunks to processCommand. processCommand reassembles SOH-framed
 * packets in inputBuf and parses each as a CommandPacket. Sale, refund and settlement commands get
 * a STATUS reply before the service is called. The service reports back through the PAYGATE_RESULT
 * broadcast, whose JSON code decides between a STORERC:000 and a STORERC:006 reply. Class 0
 * packets from the register advance the shared iteration counter, which triggers ENDTR replies,
 * and every packet received or sent is echoed to the on-screen log.
 */
package ru.quaralix.paygate.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import ru.quaralix.arcus2.CommandPacket;
import ru.quaralix.arcus2.Common;
import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.services.IGateServiceInterface;

public class ArcusActivity extends AppCompatActivity implements SerialInputOutputManager.Listener
{
    /**
     * Service action resolved through PackageManager into an explicit bind intent.
     */
    public static final String ACTION_AIDL = "ru.quaralix.paygate.services.IGateServiceInterface";
    private static String LOG_TAG = "PAYGATE";

    UsbManager manager;
    UsbSerialDriver driver;
    UsbDeviceConnection connection;
    UsbSerialPort port;
    SerialInputOutputManager usbIOManager;

    private IGateServiceInterface paygateService;
    BroadcastReceiver serviceIntentReceiver = null;
    private boolean serviceBound = false;

    /**
     * paygateService is null until the connection arrives and after a disconnect. A command
     * arriving then makes the service call throw NullPointerException, which is caught and
     * answered with the error reply.
     */
    ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            paygateService = IGateServiceInterface.Stub.asInterface(service);
        }
        // Called when the connection with the service disconnects unexpectedly
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            paygateService = null;
        }
    };

    /**
     * Binding needs an explicit component, so this returns one only when exactly one service
     * answers the action; zero or several matches return null and onStart skips binding.
     */
    public Intent createExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Intent implicitIntent = new Intent(ACTION_AIDL);
        Intent explicitIntent = createExplicitIntent(this, implicitIntent);

        // Binds to the service once for the screen's life (onDestroy unbinds): commands come over
        // the serial port while it is stopped too.
        if ( explicitIntent != null && !serviceBound )
        {
            // bindService returns false when it cannot bind, which leaves serviceBound false so
            // the next onStart tries again.
            serviceBound = bindService(explicitIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        if ( serviceBound )
        {
            unbindService(serviceConnection);
            serviceBound = false;
            paygateService = null;
        }
        // The reader is stopped before the port it reads from is closed.
        if ( usbIOManager != null )
        {
            usbIOManager.stop();
        }
        try
        {
            if ( port != null && port.isOpen() )
            {
                port.close();
            }
        } catch (IOException e)
        {
            // A close failure is only logged so that destruction continues.
            QuaralixLogger.writeLogMessage("port close exception " + e.getMessage(), true);
        }
        super.onDestroy();
    }

    Button btOpenConnection;
    TextView tvMain;
    Button btClearLog;
    Button btSend;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arcus);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("ru.quaralix.paygate.PAYGATE_RESULT");

        serviceIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String intentName = intent.getAction();
                QuaralixLogger.writeLogMessage("got broadcast intent intentName=" + intentName, true);

                // The filter admits only this action, so this check always passes for registered
                // deliveries.
                if (intentName.equals("ru.quaralix.paygate.PAYGATE_RESULT")) {

                    QuaralixLogger.writeLogMessage("ru.quaralix.paygate.PAYGATE_RESULT", true);
                    if (intent.hasExtra("result")) {
                        String result = intent.getStringExtra("result");

                        // Runs on the main thread, so the STORERC reply is written to the port
                        // from there.
                        processServiceResult(result);

                        QuaralixLogger.writeLogMessage("ru.quaralix.paygate.PAYGATE_RESULT" + " result=" + result, true);
                    }
                }

            }
        };
        // Only this app's GateService may send the result: not exported from Android 13, and
        // before it guarded by the app's signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(serviceIntentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(serviceIntentReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        tvMain = (TextView)findViewById(R.id.tvMain);
        btSend = (Button)findViewById(R.id.btSend);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    QuaralixLogger.writeLogMessage("port.write test info message");
                    String str = "INFO:" + "Test info message";
                    // Writes raw text with no SOH framing; with no port opened the resulting
                    // exception is caught and logged.
                    port.write(str.getBytes(), 500);
                } catch (Exception e)
                {
                    QuaralixLogger.writeLogMessage("port.write Exception " + e.getMessage());
                }
            }
        });

        btClearLog = (Button)findViewById(R.id.btClearLog);
        btClearLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvMain.setText("");
                    }
                });

            }
        });

        btOpenConnection = (Button)findViewById(R.id.btOpenConnection);
        btOpenConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvMain.setText("Пересоединение с портом...");
                    }
                });

                // Reopens the connection, closing any port already open first.
                makeRS232Connection();

            }
        });

        // With no USB serial device attached this only logs and returns; the reconnect button can
        // retry later.
        makeRS232Connection();
    }

    /**
     * Uses only the first driver found and its first port.
     */
    private void makeRS232Connection()
    {
        manager = (UsbManager)getSystemService(Context.USB_SERVICE);
        List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(manager);

        QuaralixLogger.writeLogMessage("availableDrivers count=" +  availableDrivers.size(), true);

        if ( availableDrivers.isEmpty() )
        {
            return;
        }

        driver = availableDrivers.get(0);
        // openDevice returns null when the device cannot be opened, and the method gives up with a
        // log entry.
        connection = manager.openDevice(driver.getDevice());
        if( connection == null)
        {
            QuaralixLogger.writeLogMessage( "connection == null ", true);
            return;
        }

        try
        {
            // Stops the old reader and closes the old port before the field is pointed at a new
            // one.
            if ( port != null && port.isOpen())
            {
                QuaralixLogger.writeLogMessage("port is open. closing...", true);
                if ( usbIOManager != null )
                {
                    usbIOManager.stop();
                }
                port.close();
            }

            QuaralixLogger.writeLogMessage("port open ", true);
            port = driver.getPorts().get(0);
            if ( port == null)
            {
                QuaralixLogger.writeLogMessage("port is null!", true);
                return;
            }

            port.open(connection);
            QuaralixLogger.writeLogMessage("setParameters ", true);
            // 115200 baud, 8 data bits, 1 stop bit, no parity; the register must use the same
            // settings.
            port.setParameters(115200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);

        } catch (Exception e)
        {
            // On failure no new reader is started, so nothing is received until the next
            // reconnect.
            QuaralixLogger.writeLogMessage("port open exception " + e.getMessage(), true);
            return;
        }



        QuaralixLogger.writeLogMessage( "usbIOManager starting...");
        if ( port == null)
        {
            QuaralixLogger.writeLogMessage("port is null!", true);
            return;
        }

        // The manager reads on its own thread and calls onNewData and onRunError there, which is
        // why screen updates go through runOnUiThread.
        usbIOManager = new SerialInputOutputManager(port, this);
        usbIOManager.start();

        QuaralixLogger.writeLogMessage( "usbIOManager started", true);



    }

    /**
     * Shared transaction step: set to 1 when a sale, refund or settlement starts, and advanced by
     * each class 0 packet.
     */
    int iteration = 0;
    /**
     * Holds the one packet being assembled; bufPos counts the bytes held, and 0 means no packet is
     * in progress.
     */
    byte[] inputBuf = new byte[500];
    int bufPos = 0;

    void clearInputBuf()
    {
        bufPos = 0;
        Arrays.fill(inputBuf, (byte)0);
    }
    /**
     * A chunk beginning with SOH (0x01) starts a new packet and discards any partial one; other
     * chunks are appended only while a packet is in progress. A chunk that would overflow the
     * 500-byte buffer resets it.
     */
    void processCommand(byte[] data)
    {
        if ( data == null || data.length == 0 )
        {
            return;
        }
        if ( data[0] == 0x01)
        {
            bufPos = 0;
            if ( data.length > inputBuf.length )
            {
                QuaralixLogger.writeLogMessage("error reading commandbuf! data length exceeds buffer size");
                clearInputBuf();
                return;
            }
            System.arraycopy(data, 0, inputBuf, bufPos, data.length);
        }
        else
        {
            if ( bufPos > 0)
            {
                if ( data.length > inputBuf.length - bufPos )
                {
                    QuaralixLogger.writeLogMessage("error reading commandbuf! data length exceeds buffer size");
                    clearInputBuf();
                    return;
                }
                System.arraycopy(data, 0, inputBuf, bufPos, data.length);
            }
            else
            {
                // Stray bytes outside a packet are dropped.
                QuaralixLogger.writeLogMessage("error reading commandbuf! bufpos == 0 and first byte not 0x01");
                return;
            }
        }

        bufPos += data.length;
        // The two length bytes after SOH must have arrived before the size can be read.
        if ( bufPos > 2 )
        {
            short commandDataSize = ByteBuffer.wrap(new byte[]{inputBuf[1], inputBuf[2]}).getShort();
            // Example: SOH, 0x00, 0x05 and "ENDTR" give commandDataSize 5, so the packet is
            // complete once bufPos reaches 8.
            if ( bufPos == 3+commandDataSize) // 3 == SOH (1byte) + commandDataSize (SHORT 2bytes)
            {
                // The copy has one extra zero byte at the end; CommandPacket takes only len bytes
                // after the header, so it is ignored.
                byte[] cmdBuf = new byte[bufPos+1];
                System.arraycopy(inputBuf, 0, cmdBuf, 0, bufPos);
                // The buffer is cleared before parsing so the next chunk starts fresh even if
                // parsing fails.
                clearInputBuf();

                CommandPacket commandPacket;
                int commandType;
                int commandClass;
                // Catches IllegalArgumentException from a bad length and NumberFormatException
                // when class or code is not numeric; such a packet gets no reply.
                try
                {
                    commandPacket = new CommandPacket(cmdBuf);

                    commandType = commandPacket.getData().getOperationCode();
                    commandClass = commandPacket.getData().getOperationClass();
                } catch (RuntimeException e)
                {
                    QuaralixLogger.writeLogMessage("error parsing command packet " + e.getMessage());
                    return;
                }

                QuaralixLogger.writeLogMessage( String.format("got new command commandType=[%d] commandClass=[%d]", commandType, commandClass));

                // Dispatch: class 1 code 1 is a sale, class 1 code 11 a refund, class 2 code 1 a
                // settlement, and class 0 covers the register's status replies.
                if (commandClass == 1)
                {
                    if (commandType == 1) // Operation - sale
                    {
                        // Amount in hundredths: "12.34" arrives as 1234.
                        long amount = commandPacket.getData().getAmountAsLongValue();

                        QuaralixLogger.writeLogMessage( String.format("sale command amount=[%s]", amount));

                        try {
                            // Marks a transaction as started for the class 0 replies that follow.
                            iteration = 1;

                            // The register is told the payment started before the service is
                            // called.
                            byte[] returnPacketByteArr = new CommandPacket("STATUS:Payment Start").getAsByteArr();
                            writeToPort(returnPacketByteArr, 500);

                            try
                            {
                                QuaralixLogger.writeLogMessage("run processPayment ", true);
                                // The return value is not used; the final STORERC reply comes from
                                // processServiceResult when the PAYGATE_RESULT broadcast arrives,
                                // or from the catch below.
                                paygateService.processPayment("", amount);

                            } catch (Exception e)
                            {
                                QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage(), true);
                                // Any failure to start the payment, including an unbound service,
                                // is answered with STORERC:006.
                                sendErrorResultToRS232();
                            }
                        } catch (Exception e) {
                            QuaralixLogger.writeLogMessage("exception while do sale command = " + e.getMessage());
                        }
                    }
                    else if (commandType == 11) // Operation - refund
                    {
                        long amount = commandPacket.getData().getAmountAsLongValue();

                        QuaralixLogger.writeLogMessage( String.format("refund command amount=[%s]", amount), true);

                        try {
                            iteration = 1;

                            byte[] returnPacketByteArr = new CommandPacket("STATUS:Refund Start").getAsByteArr();
                            writeToPort(returnPacketByteArr, 500);

                            try
                            {
                                // Same flow as a sale: STATUS reply first, then the service call,
                                // with STORERC:006 sent on an exception.
                                paygateService.processRefund("", amount);

                            } catch (Exception e)

                            {
                                QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
                                sendErrorResultToRS232();
                            }
                        } catch (Exception e) {
                            QuaralixLogger.writeLogMessage("exception while do sale command = " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
                else if ( commandClass == 2 )
                {
                    if ( commandType == 1 ) //Settlement
                    {
                        QuaralixLogger.writeLogMessage( String.format("settlement command "), true);

                        try {
                            iteration = 1;

                            byte[] returnPacketByteArr = new CommandPacket("STATUS:Settlement Start").getAsByteArr();
                            writeToPort(returnPacketByteArr, 500);

                            try
                            {
                                // Settlement takes no amount; its result also arrives through the
                                // PAYGATE_RESULT broadcast.
                                paygateService.processSettlement();
                            } catch (Exception e)
                            {
                                QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
                                sendErrorResultToRS232();
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            QuaralixLogger.writeLogMessage("exception while do Settlement command = " + e.getMessage(), true);
                            e.printStackTrace();
                        }
                    }
                }
                else if ( commandClass == 0 )
                {
                    // The reply depends only on iteration, not on which text the register sent.
                    String command = commandPacket.getData().getRawString();

                    QuaralixLogger.writeLogMessage("command " + command, true);

                    try {

                        // After a command sets iteration to 1, the first class 0 packet moves it
                        // to 2 with no reply, and each later one increments it and sends ENDTR.
                        // With no transaction started (0) nothing is sent.
                        switch( iteration )
                        {
                            case 0:
                                iteration = 0;
                                break;

                            case 1:
                                iteration += 1;
                                break;

                            default:
                                iteration += 1;
                                byte[] returnPacketByteArr = new CommandPacket("ENDTR").getAsByteArr();
                                writeToPort(returnPacketByteArr, 500);
                                break;
                        }

                    } catch (Exception e)
                    {
                        QuaralixLogger.writeLogMessage("Exception " + e.getMessage(), true);
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    @Override
    public void onNewData(byte[] data)
    {
        // Called on the I/O manager's thread with whatever bytes arrived, which may be part of a
        // packet or several.
        QuaralixLogger.writeLogMessage( "onNewData data.length=" + data.length + " " + Common.bytesArrToHexStr(data), true);

        processCommand(data);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The chunk is echoed after processing and decoded with the default charset, so
                // binary header bytes show as odd characters.
                tvMain.append("\r\nВнешняя команда -<\r\n" + new String(data));
            }
        });
    }

    @Override
    public void onRunError(Exception e)
    {
        // A read error is only logged; the reconnect button reopens the port.
        QuaralixLogger.writeLogMessage("error " + e.getMessage());
    }

    private void sendOkResultToRS232()
    {
        // STORERC:000 tells the register the operation succeeded.
        byte[] returnPacketByteArr = new CommandPacket("STORERC:000").getAsByteArr();
        writeToPort(returnPacketByteArr, 500);
    }

    private void sendErrorResultToRS232()
    {
        // STORERC:006 tells the register the operation failed.
        byte[] returnPacketByteArr = new CommandPacket("STORERC:006").getAsByteArr();
        writeToPort(returnPacketByteArr, 500);
    }

    /**
     * Called both from the I/O thread (processCommand) and the main thread (processServiceResult).
     * It echoes the message to the screen and then writes it with a timeout in milliseconds.
     */
    private void writeToPort(final byte[] message, int timeout)
    {
        try
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvMain.append("\r\nОтвет на команду ->\r\n" + new String(message));
                }
            });

            port.write(message, timeout);

        } catch (IOException e) {
            // A failed write is logged only; the register gets no retry.
            QuaralixLogger.writeLogMessage("IOException port write " + e.getMessage(), true);
            e.printStackTrace();
        }
    }

    /**
     * Parses the service's JSON answer into TransactionAnswer with property names matched
     * regardless of case. Code 0 sends STORERC:000, any other code sends STORERC:006, and
     * unparseable JSON sends nothing to the register.
     */
    private void processServiceResult(String result)
    {
        QuaralixLogger.writeLogMessage( "processServiceResult result=" + result, true);

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

        try {
            TransactionAnswer transactionAnswer = objectMapper.readValue(result, TransactionAnswer.class);

            if ( transactionAnswer.getCode() != 0 ) {
                QuaralixLogger.writeLogMessage( "Ошибочный ответ от сервиса paygate");
                sendErrorResultToRS232();
            } else {
                QuaralixLogger.writeLogMessage( "Успешный ответ от сервиса paygate");
                sendOkResultToRS232();
            }
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage( "processServiceResult error while parsing JSON answer " + e.getMessage());
            e.printStackTrace();
        }

    }

}
