/*
 * Owns the lifecycle of the active card reader Controller. activateReader builds a reader through
 * SelectCardReaderManager and connects it; if a connected reader already exists, it disconnects
 * that one first and builds the new one when the disconnect callback arrives. As the
 * CardReaderConnectionHandler handed to each reader, it tracks the connected flag and forwards
 * results to the ConnectionReader. It registers a Bluetooth receiver while connected, so an
 * adapter shutdown or link loss stops the reader. The callbacks use connectionReader without a
 * null check, so it must be set before any reader reports back.
 */
package ru.fenvavo.connectionreaders.activate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.database.ObjectDatabase;
import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.logger.Logger;

public class ManagerStateReader implements CardReaderConnectionHandler {
    /**
     * Null means no reader is active or none could be built. It is written by activation,
     * stopReader, the Bluetooth receiver path and the reader callbacks.
     */
    private volatile Controller cardReader;
    private ConnectionReader connectionReader;
    private boolean connectedDevice;
    /**
     * Set only by restartConnection. When true, the next onReaderDisconnected builds and connects
     * a fresh reader instead of reporting the disconnect; makeConnection and stopReader clear it.
     */
    private boolean startNewReaderAfterDisconnect;
    /**
     * Kept so the restart path in onReaderDisconnected can rebuild the requested type after the
     * old reader is gone.
     */
    private ReaderType readerType;
    private final ObjectDatabase objectDatabase;
    private TerminalConfig terminalConfig;
    private Context context;
    private final ExternalPinFormProvider externalPinFormProvider;

    /**
     * Stops the reader when the adapter is turning off or the device link is dropped; intents
     * without an action are ignored.
     */
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            Logger.d("Device " + (device != null ? device.getName() : null) + ", received " + action + " event.");

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                onBluetoothActionStateChanged(intent);
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
                    || action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                stopReader();
            }
        }
    };

    /**
     * Chains to the three-argument constructor, then attaches the callback target.
     */
    public ManagerStateReader(Context context, ConnectionReader connectionReader, ObjectDatabase objectDatabase, ExternalPinFormProvider externalPinFormProvider) {
        this(context, objectDatabase, externalPinFormProvider);
        setConnectionReader(connectionReader);
    }

    public ManagerStateReader(Context context, ObjectDatabase objectDatabase, ExternalPinFormProvider externalPinFormProvider) {
        this.objectDatabase = objectDatabase;
        // Starts with no reader and not connected; connectionReader stays null until
        // setConnectionReader is called.
        this.cardReader = null;
        this.connectedDevice = false;
        this.startNewReaderAfterDisconnect = false;
        this.context = context;
        this.externalPinFormProvider = externalPinFormProvider;
    }

    public void setConnectionReader(ConnectionReader connectionReader) {
        Logger.d("setConnectionReader");
        this.connectionReader = connectionReader;
    }

    /**
     * Adopts a controller built elsewhere and selects the named reader on it if it isn't connected
     * yet. Unlike the other overload, it neither goes through SelectCardReaderManager nor touches
     * connectedDevice.
     */
    public Controller activateReader(Controller cardReader, String namesOfReader) {
        Logger.i("activateReader");
        this.cardReader = cardReader;
        if (!cardReader.isConnected())
            cardReader.selectedReader(namesOfReader);
        return cardReader;
    }

    public Controller activateReader(ReaderType readerType, TerminalConfig terminalConfig) {
        Logger.i("activateReader");
        this.readerType = readerType;
        this.terminalConfig = terminalConfig;
        // With a connected reader, a call for a new type only disconnects it, and
        // onReaderDisconnected builds the new one later. Unless that callback fires synchronously,
        // the value returned below is still the old controller. Without a connected reader, the
        // new controller is returned, or null if none could be built.
        if (cardReader != null && connectedDevice) {
            restartConnection();
        } else {
            makeConnection();
        }

        return cardReader;
    }

    private void makeConnection() {
        Logger.d("makeConnection");
        // Clears any pending restart so a later disconnect is reported to connectionReader rather
        // than triggering a rebuild.
        startNewReaderAfterDisconnect = false;
        initAndConnect(readerType);
    }

    private void restartConnection() {
        Logger.d("restartConnection - started");
        // Must be set before disconnect, because the resulting onReaderDisconnected reads it to
        // decide whether to rebuild.
        startNewReaderAfterDisconnect = true;
        cardReader.disconnect();
        Logger.d("restartConnection - ended");
    }

    private void connectReaderOrError() {
        Logger.d("connectReaderOrError");

        // A null reader means none could be built. create has already reported it through
        // onReaderError, so it is not reported again here.
        if (cardReader != null) {
            cardReader.connect();
        }
    }

    public void selectReaderFromList(String deviceId) {
        Logger.i("selectReaderFromList");
        // Precondition: a reader must be active, because cardReader is dereferenced without a null
        // check.
        cardReader.selectedReader(deviceId);
    }

    public void stopReader() {
        Logger.i("stopReader");
        // Cleared first so the disconnect below is reported instead of starting a new reader.
        startNewReaderAfterDisconnect = false;
        Controller cardReaderLocal = cardReader;
        // Only the caller that still finds the field non-null inside the lock goes on to
        // disconnect; any concurrent caller returns early.
        synchronized (this) {
            if (cardReader == null) return;
            cardReader = null;
        }
        unregisterReceiver();
        // Disconnects through the local copy because the field is already null. Its
        // onReaderDisconnected callback therefore passes null to connectionReader.onDisconnected.
        cardReaderLocal.disconnect();
    }

    public boolean getConnectedDevice() {
        Logger.d("getConnectedDevice");
        return connectedDevice;
    }

    private void initCardReader(ReaderType readerType, Context context) {
        Logger.d("initCardReader");
        // When no reader can be built, create reports onReaderError itself and returns null; for
        // example, WANG_POS does this on a device that fails the vendor check.
        cardReader = new SelectCardReaderManager(context, readerType, objectDatabase, externalPinFormProvider).create(this, terminalConfig);
    }

    @Override
    public void onReaderConnected() {
        Logger.i("onReaderConnected");
        connectedDevice = true;
        // Receiver registration follows a live connection and is undone by the disconnect and stop
        // paths.
        registerReceiver();
        connectionReader.onConnected(cardReader);
    }

    @Override
    public void onReaderDisconnected() {
        Logger.i("onReaderDisconnected");
        connectedDevice = false;
        unregisterReceiver();
        if (startNewReaderAfterDisconnect) {
            // Restart path: a fresh controller of the stored readerType replaces the old one and
            // is connected, and connectionReader hears nothing about the disconnect.
            initAndConnect(readerType);
        } else {
            // The field is cleared first, and onDisconnected receives the disconnected controller.
            Controller disconnectedReader = cardReader;
            cardReader = null;
            connectionReader.onDisconnected(disconnectedReader);
        }
    }

    private void initAndConnect(ReaderType readerType) {
        Logger.d("setConnectionReader");
        initCardReader(readerType, context);
        connectReaderOrError();
    }

    @Override
    public void onReaderDisconnectedWithOutCallbacks() {
        // Resets local state without notifying connectionReader or restarting, and keeps the
        // cardReader reference.
        Logger.i("onReaderDisconnectedWithOutCallbacks");
        unregisterReceiver();
        connectedDevice = false;
    }

    @Override
    public void onReaderError() {
        Logger.e("onReaderError");
        connectedDevice = false;
        // Also reached from SelectCardReaderManager.create before its result is stored, so
        // cardReader here can still be the previous controller or null.
        connectionReader.onConnectedError(cardReader);
    }

    @Override
    public void viewDeviceOfList(List<String> devicesList) {
        Logger.i("viewDeviceOfList");
        connectionReader.onDeviceList(devicesList);
    }

    public Controller getCardReader() {
        Logger.d("getCardReader");
        return cardReader;
    }

    public void setCardReader(Controller cardReader) {
        Logger.d("setCardReader");
        this.cardReader = cardReader;
    }

    private void onBluetoothActionStateChanged(Intent intent) {
        final int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR);
        if (bluetoothState == BluetoothAdapter.STATE_TURNING_OFF) {
            stopReader();
        }
    }

    protected void unregisterReceiver() {
        Logger.d("unregisterReceiver");
        // Android throws IllegalArgumentException for a receiver that isn't registered. That can
        // happen here because several paths unregister in turn, such as stopReader followed by
        // onReaderDisconnected.
        try {
            context.unregisterReceiver(mBluetoothReceiver);
        } catch (Exception e) {
            Logger.w("Can't unregister bluetooth receiver");
        }
    }

    protected void registerReceiver() {
        // Subscribes to ACL disconnects and adapter state changes; onReceive then narrows by
        // action and state.
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(mBluetoothReceiver, bluetoothFilter);
    }
}
