/*
 * Runs a Bluetooth card reader session: it opens an RFCOMM socket on a background thread, hands
 * the socket streams to a ConnectionThread, and sends every outgoing command through
 * executeCommand. executeCommand drops commands while disconnected and runs the invoker under this
 * object's monitor. A transaction starts by saving StartTransactionData and sending a stand-by
 * command; continueTransactionAfterStandByMode then runs the saved action that sends the
 * transaction-mode command. Application identifiers stored through ApiProvider are matched by RID
 * plus PIX to fill terminal action codes and floor limits into transaction responses. init should
 * run before the first connect, because connect builds the callback distributor once from the
 * configuration that init stores.
 */
package ru.fenvavo.util.spirelib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import io.paperdb.Paper;
import io.reactivex.Completable;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.Objects;
import java9.util.stream.StreamSupport;

import ru.fenvavo.util.spirelib.api.dto.ApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifierForDb;
import ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData;
import ru.fenvavo.util.spirelib.api.dto.ControlData;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.dto.RequestApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.api.dto.RequestUpdateTransactionParametersAfterCardReadingData;
import ru.fenvavo.util.spirelib.api.dto.StartTransactionData;
import ru.fenvavo.util.spirelib.api.dto.UpdateTransactionParametersAfterCardReadingData;
import ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.command.Command;
import ru.fenvavo.util.spirelib.command.CommandInvoker;
import ru.fenvavo.util.spirelib.command.InterruptTransactionCommand;
import ru.fenvavo.util.spirelib.command.RebootCommand;
import ru.fenvavo.util.spirelib.command.standby.ControlCommand;
import ru.fenvavo.util.spirelib.command.standby.EnterTransactionModeCommand;
import ru.fenvavo.util.spirelib.command.standby.GetInformationCommand;
import ru.fenvavo.util.spirelib.command.standby.upload.InitialFileUploadCommand;
import ru.fenvavo.util.spirelib.command.transaction.EnterStandByModeCommand;
import ru.fenvavo.util.spirelib.command.transaction.icc.CompleteTransactionCommand;
import ru.fenvavo.util.spirelib.command.transaction.icc.GoOnlineCommand;
import ru.fenvavo.util.spirelib.command.transaction.icc.SendTransactionDataCommand;
import ru.fenvavo.util.spirelib.command.transaction.icc.SendUpdateTransactionCommand;
import ru.fenvavo.util.spirelib.command.transaction.swiped.ProcessSwipedTransactionCommand;
import ru.fenvavo.util.spirelib.command.transaction.swiped.SendSwipedTransactionAmountCommand;
import ru.fenvavo.util.spirelib.data.InBinRangeSpire;
import ru.fenvavo.util.spirelib.data.ReaderConfiguration;
import ru.fenvavo.util.spirelib.enums.SpireCardInteractionType;
import ru.fenvavo.util.spirelib.enums.SpireProcessType;
import ru.fenvavo.util.spirelib.helper.api.ApiProvider;
import ru.fenvavo.util.spirelib.helper.api.NativeApiProvider;
import ru.fenvavo.util.spirelib.logging.SpireLogger;
import ru.fenvavo.util.spirelib.util.EmptyUtils;

import timber.log.Timber;

public class SpireController {
    /**
     * Read and written only through the synchronized accessors below, which share this object's
     * monitor with command execution in executeCommand.
     */
    private SpireCardInteractionType cardInteractionType;
    /**
     * Created lazily by connect or executeCommand and then reused; ConnectionThread receives it as
     * the handler for incoming data.
     */
    private SpireCallbackDistributor spireCallbackDistributor;
    private ConnectionThread connectionThread;
    private BluetoothSocket btSocket;
    /**
     * Owns connect and disconnect; its flags and connectionLock keep a connect attempt and the
     * close paths from running on the socket at the same time.
     */
    private ConnectionHelper connectionHelper = new ConnectionHelper();
    private final TransactionHelper transactionHelper = new TransactionHelper();
    private final FileUploadHelper fileUploadHelper = new FileUploadHelper();
    private final Object connectionLock = new Object();
    private final CommandInvoker invoker = new CommandInvoker();
    /**
     * True from a finished socket connect until a close path claims it with getAndSet(false);
     * executeCommand and repeatLastCommand do nothing while it is false.
     */
    private final AtomicBoolean connected = new AtomicBoolean(false);
    private final AtomicBoolean transactionModeEnabled = new AtomicBoolean(false);
    /**
     * Set by the four-argument startTransaction so that the stand-by response can be followed by
     * continueTransactionAfterStandByMode.
     */
    private final AtomicBoolean needToBeContinuedAfterStandByMode = new AtomicBoolean(false);
    /**
     * Replaced on every connect attempt; it is started just before the blocking socket connect and
     * stopped on every exit from that attempt.
     */
    private ConnectionTimerTask connectionTimerTask;
    private ApiProvider apiProvider = new NativeApiProvider();
    private ExternalSpireCallbackReceiver spireCallbackReceiver;

    /**
     * Volatile because it is written on the caller's thread and read by transaction responses and
     * by package code through getStartTransactionData.
     */
    private volatile StartTransactionData startTransactionData;
    /**
     * Kept from uploadFile until onFileUploadEnded clears it; FileUploadHelper sends only the name
     * and length, and the bytes are read back through getFileContent.
     */
    private byte[] fileContent;
    private String fileName;
    /**
     * Set only by the four-argument startTransaction and never cleared, so a later
     * continueTransactionAfterStandByMode repeats the last saved transaction-mode command.
     */
    private Runnable continueTransactionAfterStandByModeAction;
    private ReaderConfiguration configuration;
    private InBinRangeSpire inBinRangeSpire;

    public SpireController() {
    }

    public SpireController(ExternalSpireCallbackReceiver spireCallbackReceiver) {
        this();
        this.spireCallbackReceiver = spireCallbackReceiver;
    }

    /**
     * Paper.init prepares the PaperDB storage for this context, and apiProvider.clear resets the
     * provider. The stored configuration is read only when the callback distributor is first
     * created, so calling init after connect has no effect on that distributor.
     */
    public void init(Context context, ReaderConfiguration readerConfiguration) {
        Paper.init(context);
        apiProvider.clear();
        this.configuration = readerConfiguration;
    }

    public void enableLogging() {
        SpireLogger.setLoggingEnabled(true);
    }

    public void disableLogging() {
        SpireLogger.setLoggingEnabled(false);
    }

    public boolean isConnected() {
        return connected.get();
    }

    private void clearFileData() {
        fileContent = null;
    }

    byte[] getFileContent() {
        return fileContent;
    }

    public void setCallbackReceiver(ExternalSpireCallbackReceiver spireCallbackReceiver) {
        this.spireCallbackReceiver = spireCallbackReceiver;
    }

    ExternalSpireCallbackReceiver getSpireCallbackReceiver() {
        return spireCallbackReceiver;
    }

    StartTransactionData getStartTransactionData() {
        return startTransactionData;
    }

    boolean isNeedToBeContinuedAfterStandByMode() {
        return needToBeContinuedAfterStandByMode.get();
    }

    void setNeedToBeContinuedAfterStandByMode(boolean isContinue) {
        needToBeContinuedAfterStandByMode.set(isContinue);
    }

    void enableTransactionMode() {
        transactionModeEnabled.set(true);
    }

    void disableTransactionMode() {
        transactionModeEnabled.set(false);
    }

    void prepareToReceiveEmvTags() {
        spireCallbackDistributor.prepareToReceiveEmvTags();
    }

    void onEmvTagsReceived() {
        spireCallbackDistributor.onEmvTagsReceived();
    }

    void prepareToUploadFile() {
        spireCallbackDistributor.prepareToUploadFile();
    }

    /**
     * The file bytes are dropped before the distributor is told, so getFileContent returns null
     * once the upload has ended.
     */
    void onFileUploadEnded() {
        clearFileData();
        spireCallbackDistributor.onFileUploadEnded();
    }

    synchronized SpireCardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    synchronized void setCardInteractionType(SpireCardInteractionType cardInteractionType) {
        this.cardInteractionType = cardInteractionType;
    }

    /**
     * The distributor is created and initialised only on the first call, so it keeps the
     * configuration that was current at that moment. A null device aborts at once through the
     * receiver, which must be set here, without starting any thread.
     */
    public void connect(BluetoothDevice device) {
        if (spireCallbackDistributor == null) {
            spireCallbackDistributor = new SpireCallbackDistributorImpl(this, configuration);
            spireCallbackDistributor.init();
        }
        if (device != null) {
            connectionHelper.connectBT(device);
        } else {
            spireCallbackReceiver.onConnectionProcessAborted();
        }
    }

    public void disconnect() {
        connectionHelper.disconnect();
    }

    /**
     * Uses CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED as the process type when the caller gives
     * none.
     */
    public void startTransaction(EnterTransactionModeData data, SpireTransactionType transactionType, long amount) {
        startTransaction(data, transactionType, amount, SpireProcessType.CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED);
    }

    /**
     * Records the amount, type and current time, saves a continuation that sends
     * EnterTransactionModeCommand with data, and flags that continuation before sending the
     * stand-by command. The reader therefore passes through stand-by before it enters transaction
     * mode.
     */
    public void startTransaction(EnterTransactionModeData data, SpireTransactionType transactionType, long amount, SpireProcessType spireProcessType) {
        startTransactionData = new StartTransactionData
                .Builder(spireProcessType)
                .transactionDate(new Date(System.currentTimeMillis()))
                .transactionType(transactionType)
                .amount(amount)
                .build();
        continueTransactionAfterStandByModeAction = () -> executeCommand(new EnterTransactionModeCommand(data));
        setNeedToBeContinuedAfterStandByMode(true);
        executeCommand(new EnterStandByModeCommand(this));
    }

    /**
     * Throws IllegalStateException if no four-argument startTransaction has saved a continuation
     * on this controller yet.
     */
    void continueTransactionAfterStandByMode() {
        if (continueTransactionAfterStandByModeAction != null) {
            continueTransactionAfterStandByModeAction.run();
        } else {
            throw new IllegalStateException("continueTransactionAfterStandByMode error: null continue action");
        }
    }

    /**
     * Skips the stand-by step and does not set the continuation flag; the caller-built
     * StartTransactionData is used by later responses for amount and type.
     */
    public void startTransaction(EnterTransactionModeData data, StartTransactionData startTransactionData) {
        this.startTransactionData = startTransactionData;
        executeCommand(new EnterTransactionModeCommand(data));
    }

    /**
     * The amount comes from the saved StartTransactionData, so a transaction must have been
     * started first or this throws NullPointerException.
     */
    public void sendSwipedTransactionAmount(boolean pinRequired, boolean signatureRequired) {
        transactionHelper.sendSwipedTransactionAmount(startTransactionData.getAmount(), pinRequired, signatureRequired);
    }

    public void completeSwipedTransaction(SpireSwipedTransactionResult spireSwipedTransactionResult) {
        transactionHelper.completeSwipedTransaction(spireSwipedTransactionResult);
    }

    public void sendGetTransactionAndApplicationDataResponse(RequestApplicationAndTransactionData data) {
        transactionHelper.sendGetTransactionAndApplicationDataResponse(data);
    }

    public void updateTransactionParametersAfterCardReading(RequestUpdateTransactionParametersAfterCardReadingData data) {
        transactionHelper.sendUpdateTransactionDataResponse(data);
    }

    public void goOnlineInIccTransaction(GoOnlineData data) {
        transactionHelper.goOnlineInIccTransaction(data);
    }

    public void completeTransaction(CompleteTransactionData completeTransactionData) {
        transactionHelper.completeTransaction(completeTransactionData);
    }

    public void getInformation() {
        executeCommand(new GetInformationCommand());
    }

    public void getControlInitialization(ControlData controlData) {
        executeCommand(new ControlCommand(controlData));
    }

    public void terminatePrompt() {
        executeCommand(new InterruptTransactionCommand());
    }

    public void uploadFile(byte[] fileContent, String fileName) {
        this.fileContent = fileContent;
        this.fileName = fileName;
        fileUploadHelper.uploadFile();
    }

    public void closeConnection() {
        connectionHelper.closeConnection();
    }

    /**
     * The reboot command is sent first, while connected is still true. The socket is then closed
     * without onDisconnected, because executeCommand would drop the command once the connection is
     * gone.
     */
    public void rebootTerminal() {
        executeCommand(new RebootCommand());
        connectionHelper.restart();
    }

    /**
     * Completable.fromAction defers the database work until subscription, so nothing is cleared
     * unless the caller subscribes.
     */
    public Completable clearAids() {
        return Completable.fromAction(() -> apiProvider.getApplicationIdentifierDbManager().clear());
    }

    /**
     * Like clearAids, the save runs only when the returned Completable is subscribed.
     */
    public Completable loadAids(List<ApplicationIdentifier> aids) {
        return Completable.fromAction(() -> apiProvider.getApplicationIdentifierDbManager().saveApplicationIdDB(aids));
    }

    private ApplicationIdentifierForDb getApplicationIdFromDb(String applicationId) {
        List<ApplicationIdentifierForDb> applicationIdentifiers = apiProvider.getApplicationIdentifierDbManager().getApplicationIDList();
        return getApplicationId(applicationIdentifiers, applicationId);
    }

    /**
     * Returns the first stored identifier whose RID and PIX together equal applicationId, or null
     * when the list is null or none match. For example, RID "A1" with PIX "B2" matches "A1B2", and
     * RID "A1" with a null PIX matches "A1".
     */
    private ApplicationIdentifierForDb getApplicationId(List<ApplicationIdentifierForDb> applicationIdentifiers, String applicationId) {
        if (applicationIdentifiers == null) {
            return null;
        }
        return StreamSupport.stream(applicationIdentifiers)
                .filter(identifier -> combineRidAndPix(identifier).equals(applicationId))
                .findFirst()
                .orElse(null);
    }

    private String combineRidAndPix(ApplicationIdentifierForDb identifier) {
        return identifier.getRid() + Objects.requireNonNullElse(identifier.getPix(), "");
    }

    /**
     * Starts an upload by announcing the name and byte length of the pending file. Because it
     * reads fileContent.length, uploadFile must be given non-null content.
     */
    private final class FileUploadHelper {
        void uploadFile() {
            long length = fileContent.length;
            InitialFileUploadCommand.InitialFileUploadData data = new InitialFileUploadCommand.InitialFileUploadData(fileName, length);
            executeCommand(new InitialFileUploadCommand(data));
        }
    }

    private final class TransactionHelper {
        void sendSwipedTransactionAmount(long amount, boolean pinRequired, boolean signatureRequest) {
            executeCommand(new SendSwipedTransactionAmountCommand(amount, pinRequired, signatureRequest));
        }

        void completeSwipedTransaction(SpireSwipedTransactionResult result) {
            executeCommand(new ProcessSwipedTransactionCommand(result));
        }

        /**
         * Stored TAC values, floor limit and version number are copied through
         * EmptyUtils.setIfNotNull only when an identifier matches; otherwise the builder keeps its
         * defaults. forceOnline is always false, updateIccData and quickRefund are always true,
         * and the amount and type come from the saved StartTransactionData, which must be set.
         */
        void sendGetTransactionAndApplicationDataResponse(RequestApplicationAndTransactionData data) {
            ApplicationIdentifierForDb applicationIdentifierForDb = getApplicationIdFromDb(data.getApplicationId());

            ApplicationAndTransactionData.Builder builder = new ApplicationAndTransactionData.Builder();
            if (applicationIdentifierForDb != null) {
                EmptyUtils.setIfNotNull(builder::tacOnline, applicationIdentifierForDb.getTerminalActionCodeDataForDb().getTacOnline());
                EmptyUtils.setIfNotNull(builder::tacDefault, applicationIdentifierForDb.getTerminalActionCodeDataForDb().getTacDefault());
                EmptyUtils.setIfNotNull(builder::tacDenial, applicationIdentifierForDb.getTerminalActionCodeDataForDb().getTacDenial());
                EmptyUtils.setIfNotNull(builder::floorLimit, applicationIdentifierForDb.getFloorLimit());
                EmptyUtils.setIfNotNull(builder::applicationVersionNumber, applicationIdentifierForDb.getApplicationVersionNumber());
            }
            builder.forceOnline(false)
                    .amount(startTransactionData.getAmount())
                    .transactionType(startTransactionData.getTransactionType())
                    .constraintChecks(new ApplicationAndTransactionData.ConstraintChecks.Builder()
                            .pinByPass(data.isPinByPass())
                            .build())
                    .additionalConstraintChecks(new ApplicationAndTransactionData.AdditionalConstraintChecks.Builder()
                            .updateIccData(true)
                            .quickRefund(true)
                            .build());

            executeCommand(new SendTransactionDataCommand(builder.build()));
        }

        /**
         * The stored values default to null when no identifier matches the requested application
         * id.
         */
        void sendUpdateTransactionDataResponse(RequestUpdateTransactionParametersAfterCardReadingData data) {
            ApplicationIdentifierForDb applicationIdentifierForDb = getApplicationIdFromDb(data.getApplicationId());

            String tacDefault = null, tacDenial = null, tacOnline = null, floorLimit = null;
            if (applicationIdentifierForDb != null) {
                tacDefault = applicationIdentifierForDb.getTerminalActionCodeDataForDb().getTacDefault();
                tacDenial = applicationIdentifierForDb.getTerminalActionCodeDataForDb().getTacDenial();
                tacOnline = applicationIdentifierForDb.getTerminalActionCodeDataForDb().getTacOnline();
                floorLimit = applicationIdentifierForDb.getFloorLimit();
            }

            UpdateTransactionParametersAfterCardReadingData.Builder builder = new UpdateTransactionParametersAfterCardReadingData.Builder();
            // Each of the four fields passes the request's value and then the stored value, in
            // that order, to EmptyUtils.getLastNotNullValue. Terminal capabilities and risk
            // management data come only from the request.
            EmptyUtils.setIfNotNull(builder::tacOnline, EmptyUtils.getLastNotNullValue(new String[]{data.getTacOnline(), tacOnline}));
            EmptyUtils.setIfNotNull(builder::tacDefault, EmptyUtils.getLastNotNullValue(new String[]{data.getTacDefault(), tacDefault}));
            EmptyUtils.setIfNotNull(builder::tacDenial, EmptyUtils.getLastNotNullValue(new String[]{data.getTacDenial(), tacDenial}));
            EmptyUtils.setIfNotNull(builder::floorLimit, EmptyUtils.getLastNotNullValue(new String[]{data.getFloorLimit(), floorLimit}));
            EmptyUtils.setIfNotNull(builder::terminalCapabilities, data.getTerminalCapabilities());
            EmptyUtils.setIfNotNull(builder::terminalRiskManagementData, data.getTerminalRiskManagementData());

            executeCommand(new SendUpdateTransactionCommand(builder.build()));
        }

        void goOnlineInIccTransaction(GoOnlineData data) {
            executeCommand(new GoOnlineCommand(data));
        }

        void completeTransaction(CompleteTransactionData completeTransactionData) {
            executeCommand(new CompleteTransactionCommand(completeTransactionData));
        }
    }

    /**
     * interrupted asks an attempt in progress to stop at its next check. connecting marks that an
     * attempt holds connectionLock. disconnecting marks that a close is underway, so the timed and
     * direct disconnect paths do not both close.
     */
    private final class ConnectionHelper implements ConnectionCountDownTimerHandler {
        private final AtomicBoolean interrupted = new AtomicBoolean(false);
        private final AtomicBoolean connecting = new AtomicBoolean(false);
        private final AtomicBoolean disconnecting = new AtomicBoolean(false);

        void connectBT(final BluetoothDevice device) {
            connectToSpire(device);
        }

        /**
         * Runs the attempt on a new thread because socket creation and connect block. The attempt
         * holds connectionLock for its whole loop, and interrupted is reset at the start so a
         * cancel from an earlier attempt does not abort this one.
         */
        void connectToSpire(final BluetoothDevice device) {
            new Thread() {
                public void run() {
                    synchronized (connectionLock) {
                        connecting.set(true);
                        interrupted.set(false);
                        // Discovery is cancelled first, since an ongoing scan slows down RFCOMM
                        // connects.
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                        btSocket = null;
                        // Each pass makes a new timer task. A pass ends with break after success
                        // or an abort, or with continue after an IOException. That IOException
                        // also covers a timeout that closed the socket, and the next pass then
                        // creates a new socket.
                        while (!connected.get()) {
                            connectionTimerTask = new ConnectionTimerTask();
                            if (btSocket != null) {
                                continue;
                            }
                            try {
                                // If the socket cannot be created, the whole attempt ends with
                                // onConnectionError and is not retried.
                                btSocket = createBluetoothSocket(device);
                            } catch (Exception e) {
                                btSocket = null;
                                connecting.set(false);
                                spireCallbackReceiver.onConnectionError();
                                break;
                            }
                            try {
                                if (!interrupted.get()) {
                                    Timber.tag("Connection:").v("FirstConnectionStepNotInterrupted");
                                    // The timer is started before the blocking connect; if it
                                    // fires, onConnectionTimeot closes the socket, connect throws
                                    // IOException, and the catch below sends the loop into another
                                    // pass.
                                    connectSocketAndTimeout();
                                    if (!interrupted.get()) {
                                        Timber.tag("Connection:").v("SecondConnectionStepNotInterrupted");
                                        connecting.set(false);
                                        // connected is set before ping runs, because
                                        // executeCommand drops the GetInformationCommand that ping
                                        // sends while connected is false.
                                        connected.set(true);

                                        // The connection thread gets the socket streams and the
                                        // callback distributor, so replies from the reader go to
                                        // the distributor.
                                        connectionThread = new ConnectionThread(btSocket.getInputStream(), btSocket.getOutputStream(), spireCallbackDistributor);
                                        connectionThread.start();
                                        connectionTimerTask.stopProcessing();
                                        spireCallbackReceiver.onConnected();
                                        ping();
                                        if (!interrupted.get()) {
                                            Timber.tag("Connection:").v("LastConnectionStepNotInterruptedImpossible");
                                            // connected is true at this point, so continue
                                            // re-checks the loop condition and leaves the loop.
                                            continue;
                                        } else {
                                            Timber.tag("Connection:").v("LastConnectionStepInterrupted");
                                            // A cancel that arrived during the connect steps still
                                            // leaves a live connection, so it is torn down through
                                            // the normal disconnect path.
                                            disconnect();
                                        }
                                    } else {
                                        Timber.tag("Connection:").v("SecondConnectionStepInterrupted");
                                        connecting.set(false);
                                        // A cancel arrived while connect was blocking, so the
                                        // newly connected socket is closed and the caller gets
                                        // onConnectionProcessAborted instead of onConnected.
                                        btSocket.close();
                                        btSocket = null;
                                        connectionTimerTask.stopProcessing();
                                        spireCallbackReceiver.onConnectionProcessAborted();
                                    }
                                } else {
                                    Timber.tag("Connection:").v("FirstConnectionStepInterrupted");
                                    connecting.set(false);
                                    // A cancel arrived before the connect step, so the unconnected
                                    // socket is closed and the attempt ends without trying to
                                    // connect.
                                    btSocket.close();
                                    btSocket = null;
                                    connectionTimerTask.stopProcessing();
                                    spireCallbackReceiver.onConnectionProcessAborted();
                                }
                            } catch (IOException e) {
                                Timber.tag("Connection:").v("ConnectionException");
                                // Each failed connect reports onConnectionError unless it was
                                // cancelled, and the loop then retries with a new socket.
                                processingAfterResponseIOException(e);
                                continue;
                            }
                            break;
                        }
                    }
                }
            }.start();
        }

        /**
         * Nulling btSocket lets the next loop pass create a fresh socket instead of skipping the
         * creation step.
         */
        private void processingAfterResponseIOException(IOException e) {
            e.printStackTrace();
            connectionTimerTask.stopProcessing();
            if (!interrupted.get()) {
                spireCallbackReceiver.onConnectionError();
            }
            btSocket = null;
        }

        /**
         * The timer must be running before connect, because connect blocks and only the timer can
         * close the socket to end it.
         */
        private void connectSocketAndTimeout() throws IOException {
            connectionTimerTask.startProcessing(this);
            btSocket.connect();
        }

        private void stopCountDownTimer() throws IOException {
            if (connectionTimerTask != null) {
                connectionTimerTask.stopProcessing();
            }
        }

        /**
         * With transaction mode on, the reader is first asked to return to stand-by, and a
         * watchdog closes the link after 3 seconds if it is still open. Otherwise the link closes
         * as soon as this call claims the disconnecting flag, so a second concurrent disconnect
         * does nothing.
         */
        void disconnect() {
            new Thread() {
                @Override
                public void run() {
                    if (transactionModeEnabled.get()) {
                        Timber.d("disconnect + quitTransactionMode");
                        quitTransactionMode();
                        // Force the connection closed if it is still open after 3 seconds
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    TimeUnit.SECONDS.sleep(3);
                                    // The watchdog closes only if the link is still up and no
                                    // other close has already claimed the disconnecting flag.
                                    if (connected.get() && disconnecting.compareAndSet(false, true)) {
                                        SpireLogger.logMessage("Timeout disconnection hook works");
                                        closeConnection();
                                    }
                                } catch (InterruptedException ignored) {

                                }
                            }
                        }.start();
                    } else {
                        if (disconnecting.compareAndSet(false, true)) {
                            closeConnection();
                        }
                    }
                }
            }.start();
        }

        /**
         * During an attempt it only sets interrupted and does not take connectionLock, because the
         * attempt holds that lock until it finishes. Otherwise, getAndSet(false) under the lock
         * lets only one closer tear down the thread and socket and fire onDisconnected; a closer
         * that finds the link already down just resets disconnecting.
         */
        void closeConnection() {
            new Thread() {
                @Override
                public void run() {
                    if (connectionTimerTask != null) {
                        connectionTimerTask.stopProcessing();
                    }
                    if (connecting.get()) {
                        ConnectionHelper.this.interrupted.set(true);
                        disconnecting.set(false);
                        SpireLogger.logMessage("Connection process has been cancelled.");
                    } else {
                        synchronized (connectionLock) {
                            if (!connected.getAndSet(false)) {
                                disconnecting.set(false);
                            } else {
                                SpireLogger.logMessage("Closing bluetooth connection");
                                if (connectionThread != null) {
                                    connectionThread.closeConnection();
                                }
                                try {
                                    if (btSocket != null) {
                                        btSocket.close();
                                        btSocket = null;
                                    } else {
                                        btSocket = null;
                                    }
                                    // onDisconnected is skipped when closing the socket throws,
                                    // but disconnecting is still reset below.
                                    spireCallbackReceiver.onDisconnected();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                disconnecting.set(false);
                            }
                        }
                    }
                }
            }.start();
        }

        /**
         * Same steps as closeConnection, but it never calls onDisconnected; restart uses it after
         * a reboot command.
         */
        void closeConnectionWithoutCallback() {
            new Thread() {
                @Override
                public void run() {
                    if (connectionTimerTask != null) {
                        connectionTimerTask.stopProcessing();
                    }
                    if (connecting.get()) {
                        ConnectionHelper.this.interrupted.set(true);
                        disconnecting.set(false);
                        SpireLogger.logMessage("Connection process has been cancelled.");
                    } else {
                        synchronized (connectionLock) {
                            if (!connected.getAndSet(false)) {
                                disconnecting.set(false);
                            } else {
                                SpireLogger.logMessage("Closing bluetooth connection");
                                if (connectionThread != null) {
                                    connectionThread.closeConnection();
                                }
                                try {
                                    if (btSocket != null) {
                                        btSocket.close();
                                        btSocket = null;
                                    } else {
                                        btSocket = null;
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                disconnecting.set(false);
                            }
                        }
                    }
                }
            }.start();
        }

        void restart() {
            closeConnectionWithoutCallback();
        }

        /**
         * Called by the timer when connect takes too long. Closing the socket makes the blocking
         * connect throw, and a failed close is handled as a connection error that also nulls the
         * socket.
         */
        public void onConnectionTimeot() {
            Timber.tag("new_connection").d("onConnectionTimeot");
            if (btSocket != null) {
                try {
                    btSocket.close();
                } catch (IOException e) {
                    processingAfterResponseIOException(e);
                }
            }
        }

    }


    /**
     * Commands are dropped silently while disconnected. Each command gets the current connection
     * thread, and the invoker keeps it as the last command for repeatLastCommand. Execution holds
     * this object's monitor, so commands from different threads run one at a time. A distributor
     * created here is not initialised, unlike the one created in connect.
     */
    void executeCommand(Command command) {
        if (!connected.get()) return;

        if (spireCallbackDistributor == null) {
            spireCallbackDistributor = new SpireCallbackDistributorImpl(this, configuration);
        }
        command.setConnectionThread(connectionThread);
        invoker.setCommand(command);
        if (!(invoker.getCommand() == null)) {
            synchronized (this) {
                invoker.execute();
            }
        }
    }

    /**
     * Sends the stand-by command without setting the continuation flag, so the reader leaves
     * transaction mode and no new transaction follows.
     */
    public void quitTransactionMode() {
        Timber.d("root + quitTransactionMode");
        executeCommand(new EnterStandByModeCommand(this));
    }

    /**
     * Runs the invoker's last command again without giving it the current connection thread, so it
     * uses the thread set when it was first executed.
     */
    void repeatLastCommand() {
        SpireLogger.logMessage("Retry send previous command");
        if (!connected.get()) return;
        synchronized (this) {
            invoker.execute();
        }
    }

    /**
     * Marks the next request as a ping on the connection thread and then sends
     * GetInformationCommand as the first command after connecting.
     */
    private void ping() {
        connectionThread.pingRequestWillBeSentToConnectedDevice();
        getInformation();
    }

    /**
     * Tries the UUID-based RFCOMM socket through reflection, then the channel-based one on channel
     * 1. If both fail, it calls the public API directly, so any error it throws reaches the caller
     * as an IOException.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

        try {
            Method m = device.getClass().getMethod("createRfcommSocketToServiceRecord", UUID.class);
            return (BluetoothSocket) m.invoke(device, uuid);
        } catch (Exception e) {
            // fall back to the channel-based socket below
        }

        try {
            Method m = device.getClass().getMethod("createRfcommSocket", int.class);
            return (BluetoothSocket) m.invoke(device, 1);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        btSocket = null;
        return device.createRfcommSocketToServiceRecord(uuid);
    }

    public void setBinRanges(InBinRangeSpire inBinRangeSpire) {
        this.inBinRangeSpire = inBinRangeSpire;
    }

    public InBinRangeSpire getInBinRangeSpire() {
        return inBinRangeSpire;
    }

    public ApiProvider getApiProvider() {
        return apiProvider;
    }
}
