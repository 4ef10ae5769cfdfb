/*
 * Drives a Bluetooth card reader through one controller object. It lists paired readers and
 * connects to the one the user picks, loads configuration (AIDs, public keys, terminal keys) and
 * reads cards. It also runs the PIN and payment step, completes the transaction after the host
 * answers, installs firmware, reconnects after a reboot and scans barcodes. Every device command
 * is asynchronous, so multi-step work is chained from success callbacks; for example, reader
 * information runs version, then serial number, then KSN. State such as readerInfo, cardData,
 * transactionComponents, currentDevice and statusCallback is shared across these chains, which
 * fixes the call order: connect, selectedReader, getCardReaderInformation, startCardReading,
 * setCardDataProcessResultWithAdditionalSettings, setOnlineVerificationResult.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetDeviceInformationCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeCustomizationData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetDeviceInformationCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.asinalib.AisinoController;
import ru.fenvavo.asinalib.bluetooth.BluetoothItem;
import ru.fenvavo.asinalib.utils.DeviceFilter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumAisino;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisino;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.CardReadStatusCallbackHandlerAisino;
import ru.fenvavo.cardreaderlib.readers.aisino.firmware.CreatePathFirmware;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationForManualSelectionConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ParserTransactionDataBuilderAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ReadCardDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service.DeviceSelectionServiceBluetooth;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.MasterKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.SessionKeyConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.AisinoTransactionTlvBuilder;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.data.ConnectionType;
import ru.fenvavo.logger.Logger;

/**
 * A class for working with a card reader manufactured by Aisino
 */
public class CardReaderAisino extends CardReader<CardDataMapAisino> {

    //driver params
    private final int timeout = 10;
    /**
     * Created once in the constructor and used for every device command; results never return
     * directly but arrive in the handler objects passed with each call.
     */
    private final AisinoControllerInterface aisinoController;
    //reader list service
    private DeviceSelectionServiceBluetooth deviceSelectionService;

    //current selected device
    private BluetoothDevice currentDevice;
    /**
     * Stays null until startCardReading builds it, and
     * setCardDataProcessResultWithAdditionalSettings later hands it to startTransaction, so a card
     * read must come before the payment step.
     */
    private StatusCallback statusCallback;
    //application for select
    private AidSelectionServiceAisino aidSelectionService;

    /**
     * Private, so instances come only from newInstance. The controller is initialised with a
     * default Configuration and logging turned on before any other command can reach it.
     * tlvBuilder and isSupportReversal are fields of the base class; setting isSupportReversal to
     * true tells it that this reader can take part in reversals.
     */
    private CardReaderAisino(Context context, CardReaderConnectionHandler connectionHandler) {
        super(context, connectionHandler);

        aisinoController = new AisinoController();
        aisinoController.init(null, context, new Configuration.Builder().build());
        aisinoController.enableLogging();
        tlvBuilder = new AisinoTransactionTlvBuilder();
        this.isSupportReversal = true;
    }

    /**
     * Factory wrapper around the private constructor; it adds no logic of its own.
     */
    public static CardReaderAisino newInstance(Context context, CardReaderConnectionHandler connectionHandler) {
        return new CardReaderAisino(context, connectionHandler);
    }

    /**
     * Builds the candidate list only from devices already bonded with the phone; unpaired readers
     * are not discovered here. On a device without Bluetooth, getDefaultAdapter returns null, so
     * the list stays empty and an empty selection list is still shown.
     */
    @Override
    public void connect() {
        super.connect();
        DeviceFilter aisinoFilter = new DeviceFilter();
        List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();
        BluetoothAdapter myBluetooth = BluetoothAdapter.getDefaultAdapter();
        if (myBluetooth != null) {
            for (BluetoothDevice device : myBluetooth.getBondedDevices()) {
                // DeviceFilter judges each bonded device only by its name and hardware address,
                // wrapped in a BluetoothItem.
                if (aisinoFilter.checkDevice(new BluetoothItem(device.getName(), device.getAddress()))) {
                    bluetoothDeviceList.add(device);
                }
            }
        }
        // The selection service keeps the mapping between the display strings shown to the user
        // and the BluetoothDevice objects, so selectedReader can turn the chosen string back into
        // a device.
        deviceSelectionService = new DeviceSelectionServiceBluetooth(bluetoothDeviceList, new BluetoothDeviceStringConverter());
        // Hands the display strings to the UI; the user's choice comes back through
        // selectedReader, which performs the actual connection.
        viewDeviceOfList(deviceSelectionService.getSelectionList());
    }

    /**
     * Asynchronous: onReaderDisconnected runs only when the controller reports the disconnect, any
     * failure goes to onReaderError, and the onConnected branch is ignored.
     */
    @Override
    public void disconnect() {
        aisinoController.disconnect(new ConnectionCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                onReaderError();
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected() {
                onReaderDisconnected();
            }
        });
    }

    /**
     * Does nothing until connect has created the selection service. The device found for the
     * chosen name is kept in currentDevice, because rebootTerminal later reconnects to that same
     * address.
     */
    @Override
    public void selectedReader(String readerName) {
        if (deviceSelectionService != null) {
            super.selectedReader(readerName);
            currentDevice = deviceSelectionService.getObject(readerName);
            // Connects by hardware address, passing the timeout field (10) to the controller.
            // Success triggers onReaderConnected in the base class and failure triggers
            // onReaderError; a disconnect seen by this handler is ignored.
            aisinoController.connect(currentDevice.getAddress(), timeout, new ConnectionCallbackHandler() {
                @Override
                public void onError(CommandError commandError) {
                    onReaderError();
                }

                @Override
                public void onConnected() {
                    onReaderConnected();
                }

                @Override
                public void onDisconnected() {
                }
            });
        }
    }


    /**
     * Clears the AIDs on the card reader and then loads them one after another
     */
    @Override
    public void writeAids(List<ApplicationId> contactAidList, List<ApplicationId> contactLessAidList, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // The existing AIDs are removed first, and loading starts only from onAidsCleaned, so new
        // entries never mix with old ones. If clearing fails, the mapped error is reported and
        // nothing is loaded.
        aisinoController.clearAids(new ClearAidsCallbackHandler() {
            @Override
            public void onAidsCleaned() {
                onlyWriteAids(contactAidList, contactLessAidList, applicationIdComponents, statusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                onConfigurationError(commandError, statusTransactionHandler);
            }

        });

    }

    /**
     * The controller's data is cleared before the base class disconnects, and no connection
     * handler callbacks are raised on this path.
     */
    @Override
    public void disconnectWithOutCallBacks() {
        aisinoController.cleanData();
        super.disconnectWithOutCallBacks();
    }

    /**
     * Sends stop and ignores both outcomes, so the caller gets no notice of whether the reader
     * actually stopped.
     */
    @Override
    public void cancelOperation() {
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {
            }

            @Override
            public void onError(CommandError commandError) {
            }
        });
    }

    /**
     * Converts both lists into one queue, contactless AIDs first and then contact AIDs, each
     * tagged with the transaction type, country code and currency code. The queue is sent one
     * addAid at a time, each from the previous success callback. Example: 2 contactless and 3
     * contact entries give 5 items; the first call takes item 0, the next four onAidLoaded calls
     * send the rest, and the fifth sees an empty queue and reports success.
     */
    private void onlyWriteAids(List<ApplicationId> contactAidList, List<ApplicationId> contactLessAidList, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // Only the contact list is tested here. When it is null or empty, AIDS_LOADING is reported
        // and nothing is sent, even though writeAids has already cleared the reader's AIDs.
        if (contactAidList != null && !contactAidList.isEmpty()) {
            applicationIdComponents.setReaderTypeContact(readerTypeContact);
            ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> converterApplicationId = new ConverterApplicationIdAisino();
            final List<ru.fenvavo.aisino_common.data.ApplicationId> aidSetInternal = converterApplicationId.
                    createApplicationIdList(contactLessAidList, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS);
            aidSetInternal.addAll(converterApplicationId.createApplicationIdList(contactAidList, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(), AppIdType.CONTACT));
            // remove(0) takes the head of the queue, so the converted list must be mutable; the
            // addAll on the line above already relies on that.
            aisinoController.addAid(aidSetInternal.remove(0), new LoadAidCallbackHandler() {


                @Override
                public void onAidLoaded() {
                    if (aidSetInternal.size() > 0) {
                        ru.fenvavo.aisino_common.data.ApplicationId nextAid = aidSetInternal.get(0);
                        aidSetInternal.remove(0);
                        // Passing this reuses the same handler, so each load success drives the
                        // next load until the queue runs out.
                        aisinoController.addAid(nextAid, this);
                    } else {
                        aidSetInternal.clear();
                        statusTransactionHandler.success();
                    }

                }

                @Override
                public void onError(CommandError commandError) {
                    // Emptying the queue on failure ensures no further AID is sent after the error
                    // is reported.
                    aidSetInternal.clear();
                    onConfigurationError(commandError, statusTransactionHandler);
                }

            });
        } else {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        }

    }

    /**
     * Clears the public keys on the card reader and then loads them one after another
     */
    @Override
    public void writePublicKeys(List<PublicKey> publicKeyList, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Same clear-then-load order as writeAids: loading begins only after the reader confirms
        // the old keys are gone, and a failed clear is reported through the mapped error.
        aisinoController.clearPublicKeys(new ClearPublicKeysCallbackHandler() {
            @Override
            public void onPublicKeyCleaned() {
                onlyWritePublicKeys(publicKeyList, configurationStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                onConfigurationError(commandError, configurationStatusTransactionHandler);
            }
        });
    }


    /**
     * Public, so it can also be called on its own to add keys without clearing first. The incoming
     * keys are converted once into the reader's key type, and that converted list serves as the
     * send queue.
     */
    public void onlyWritePublicKeys(List<PublicKey> publicKeyList, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        final List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysInternal;
        publicKeysInternal = new ConverterPublicKeyAisino().createPublicKeyList(publicKeyList);
        if (publicKeysInternal.isEmpty()) {
            configurationStatusTransactionHandler.success();
            return;
        }
        // An empty list is reported as success at once, since there is nothing to load. Each
        // next key is sent only from the previous key's success
        // callback, so one addPublicKey command is in flight at a time. Success is reported once
        // the queue is drained.
        aisinoController.addPublicKey(publicKeysInternal.remove(0), new LoadPublicKeyCallbackHandler() {

            @Override
            public void onError(CommandError commandError) {
                // Emptying the queue stops the chain, so no key is sent after a failure has been
                // reported.
                publicKeysInternal.clear();
                onConfigurationError(commandError, configurationStatusTransactionHandler);
            }

            @Override
            public void onPublicKeyLoaded() {
                if (publicKeysInternal.size() > 0) {
                    ru.fenvavo.aisino_common.data.PublicKey nextPublicKey = publicKeysInternal.get(0);
                    publicKeysInternal.remove(0);
                    aisinoController.addPublicKey(nextPublicKey, this);
                } else {
                    publicKeysInternal.clear();
                    configurationStatusTransactionHandler.success();
                }

            }
        });
    }


    /**
     * Converts a terminal key into the reader's session key format for TPK, TAK and TDK writes.
     */
    private SessionKeyDto createSessionKeyDto(TerminalKeyData sessionKey) {
        return new SessionKeyConverterAisino().convert(sessionKey);
    }

    /**
     * Converts a terminal key into the reader's master key format for TMPK writes.
     */
    private MasterKeyDto createMasterKeyDto(TerminalKeyData terminalKeyData) {
        return new MasterKeyConverterAisino().convert(terminalKeyData);
    }

    /**
     * Shared by the master and session key writes: a load success reports success, and any failure
     * is mapped through ErrorEnumAisino before it reaches the same configuration handler.
     */
    private LoadKeysCallbackHandler getLoadKeysCallbackHandler(ConfigurationStatusTransactionHandler configurationStatusTransactionHandler, String kcv) {
        return new LoadKeysCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                onConfigurationError(commandError, configurationStatusTransactionHandler);
            }

            @Override
            public void onKeysLoaded() {
                configurationStatusTransactionHandler.success();
            }
        };
    }

    /**
     * A null key value is rejected with MKSK_KEY_FAILURE before any device call. TMPK goes to
     * writeMasterKey; TPK, TAK and TDK go to writeSessionKey; TLK, TMAK and TMDK are logged and
     * answered with MKSK_KEY_FAILURE. Any other type throws IllegalArgumentException synchronously
     * instead of reaching a handler, and a null type makes the switch throw NullPointerException.
     */
    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        if (terminalKeyData.getKey() == null) {
            configurationStatusTransactionHandler.error(AllReaderError.MKSK_KEY_FAILURE);
            return;
        }
        switch (terminalKeyData.getType()) {
            case TMPK:
                aisinoController.writeMasterKey(createMasterKeyDto(terminalKeyData),
                        getLoadKeysCallbackHandler(configurationStatusTransactionHandler, terminalKeyData.getKcv()));
                break;

            case TPK:
            case TAK:
            case TDK:
                aisinoController.writeSessionKey(createSessionKeyDto(terminalKeyData),
                        getLoadKeysCallbackHandler(configurationStatusTransactionHandler, terminalKeyData.getKcv()));
                break;

            case TLK:
            case TMAK:
            case TMDK:
                Logger.e("Unsupported key type (%s) for cardreader", terminalKeyData.getType());
                configurationStatusTransactionHandler.error(AllReaderError.MKSK_KEY_FAILURE);
                break;
            default:
                throw new IllegalArgumentException("Unsupported key type for this reader");
        }
    }

    /**
     * Each read starts from a new CardDataAisino holding the BIN ranges and PAN mask settings,
     * with fallback reset to false. The read request includes readerInfo's serial number, so
     * getCardReaderInformation must have completed first. Read progress goes through
     * CardReadStatusCallbackHandlerAisino, and the result comes back in the callbacks below.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        cardData = new CardDataAisino(transactionComponents.getBinRangePaymentSystemDataList(), transactionComponents.getMaskPanConfigurationData());
        cardData.setFallback(false);
        ReadCardData readCardData = new ReadCardDataConverterAisino(readerInfo.getSerialNumber()).convert(transactionComponents);
        // Stored in a field because the later startTransaction call needs the same callback.
        statusCallback = convertStatusCallback(cardReaderProgressHandler);
        aisinoController.readCard(new ReadCardCallbackHandler() {

            @Override
            public void onReadCardSuccess(ReadCardResultData readCardResultData) {
                // Success is signalled with no data first; the actual card data is delivered
                // later, once getTlv has fetched the tag map.
                cardDataStatusTransactionHandler.success(null);
                getTlv(readCardResultData, cardDataStatusTransactionHandler);
            }

            @Override
            public void onPromptApplicationSelection(List<ApplicationForManualSelection> applicationForSelectionList, SynchronizeUtils.Synchronization<Integer> synchronization) {
                // The reader waits on its own synchronization object while the user chooses. That
                // object is wrapped and kept with the selection service, next to the converted
                // application list, so it can be resolved by the later choice.
                CardReaderAisino.this.aidSelectionService = new AidSelectionServiceAisino(applicationForSelectionList, new AisinoApplicationForManualSelectionConverter(), new Synchronization<>(synchronization));
                List<ApplicationId> innerList = CardReaderAisino.this.aidSelectionService.getSelectionList();
                viewApplicationIdentifierOfList(innerList);
            }

            @Override
            public void onError(CommandError commandError) {
                // The reader is stopped first, and the mapped error is raised inside the
                // continuation. Because completeTransaction continues on both stop outcomes, the
                // error reaches the handler even when stop itself fails.
                completeTransaction(false, () -> cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError()));
            }
        }, new CardReadStatusCallbackHandlerAisino(cardReaderProgressHandler), readCardData);
    }

    /**
     * Each status change is only logged at debug level; read progress reaches the UI through the
     * CardReadStatusCallbackHandlerAisino passed to readCard instead.
     */
    private StatusCallback convertStatusCallback(CardReaderProgressHandler cardReaderProgressHandler) {
        return status -> Logger.d("Change status");
    }

    /**
     * Second step of a card read: fetches the TLV data and combines it with the read result's
     * interaction type, KSN and track data. A failure here reports the mapped error without
     * stopping the reader.
     */
    private void getTlv(ReadCardResultData readCardResultData, CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                // This local shadows the cardData field, so the CardDataAisino built in
                // startCardReading is not changed here; only this map goes to handleCardReadEvent.
                CardDataMapAisino cardData = new CardDataMapAisino();
                cardData.setCardTransType(new ConverterCardTransTypeAisino().forward(readCardResultData.getCardInteractionType()));
                // The KSN is also stored in readerInfo, because getTlvAfterPin later takes it from
                // there; the payment result carries no KSN of its own.
                readerInfo.createKsn(readCardResultData.getKsn());

                cardData.setKsn(readCardResultData.getKsn());
                cardData.setMap(getTlvCommandResultData.getTlv());
                cardData.setTrackData(readCardResultData.getTrackData());
                handleCardReadEvent(cardData, null);

            }
        });
    }

    /**
     * Runs after a successful payment step to re-read the TLV data produced during it. It adds the
     * PIN block and the KSN stored by getTlv, and passes the result to onlineVerificationResult
     * with true. Unlike a failed payment, a failure here reports the mapped error without stopping
     * the reader.
     */
    private void getTlvAfterPin(PaymentCommandResultData paymentCommandResultData) {

        aisinoController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                CardDataMapAisino cardData = new CardDataMapAisino();
                cardData.setCardTransType(new ConverterCardTransTypeAisino().forward(paymentCommandResultData.getCardInteractionType()));
                cardData.setKsn(readerInfo.getKsn());
                cardData.setPinBlock(paymentCommandResultData.getPinBlock());
                cardData.setMap(getTlvCommandResultData.getTlv());
                onlineVerificationResult(cardData, true);
            }
        });
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // readerInfo is replaced even when not connected; in that case no command is sent and the
        // handler is never called. When connected, the chain runs version, then serial number,
        // then KSN, and the first failure ends it with the mapped error.
        readerInfo = new ReaderInfoAisino();
        if (statusConnect) {
            readVersion(readerInfoStatusTransactionHandler);
        }

    }

    @Override
    public void scanBarCode(ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeScreenData) {
        // Copies the caller's screen settings one by one into the reader's customization builder.
        // Whether those settings are applied is controlled separately by getShowCustom in the
        // ScanBarcodeData built below.
        ScanBarcodeCustomizationData scanBarcodeCustomizationData = new ScanBarcodeCustomizationData.Builder()
                .showNextButton(scanBarCodeScreenData.getShowNextButton())
                .nextButtonTextColor(scanBarCodeScreenData.getNextButtonText())
                .nextButtonTextColor(scanBarCodeScreenData.getNextButtonTextColor())
                .nextButtonTextSize(scanBarCodeScreenData.getNextButtonTextSize())
                .nextButtonText(scanBarCodeScreenData.getNextButtonText())
                .titleBarText(scanBarCodeScreenData.getTitleBarText())
                .titleTextSize(scanBarCodeScreenData.getTitleTextSize())
                .titleTextColor(scanBarCodeScreenData.getTitleTextColor())
                .titleColor(scanBarCodeScreenData.getTitleBarColor())
                .descriptionText(scanBarCodeScreenData.getDescriptionText())
                .descriptionTextColor(scanBarCodeScreenData.getDescriptionColor())
                .descriptionTextSize(scanBarCodeScreenData.getDescriptionSize())
                .scanHeight(scanBarCodeScreenData.getScannerHeight())
                .scanWidth(scanBarCodeScreenData.getScannerWidth())
                .summText(scanBarCodeScreenData.getSummText())
                .summColor(scanBarCodeScreenData.getSummColor())
                .summSize(scanBarCodeScreenData.getSummSize())
                .build();
        aisinoController.scanBarcode(new ScanBarcodeHandler() {
            @Override
            public void onCompleteBarcodeScanning(ScanBarcodeCommandResultData scanBarcodeCommandResultData) {
                scanBarCodeResultHandler.onSuccess(scanBarcodeCommandResultData.getBarCodeResult());
            }

            @Override
            public void onError(CommandError commandError) {
                // Only the error's description text goes to the caller, not its code, so this path
                // does not go through ErrorEnumAisino.
                scanBarCodeResultHandler.onError(commandError.getDescription());
            }
        }, new ScanBarcodeData.Builder().customized(scanBarCodeScreenData.getShowCustom()).scanBarcodeCustomization(scanBarcodeCustomizationData).build());
    }

    /**
     * First step of the information chain; the version is stored in readerInfo before the serial
     * number request is sent.
     */
    private void readVersion(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getVersion(new GetVersionCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode())
                        .convertToAllReaderError());
            }

            @Override
            public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                readerInfo.createReaderVersion(getVersionCommandResultData.getVersion());
                getSerialNumber(readerInfoStatusTransactionHandler);
            }
        });
    }

    /**
     * Second step; the serial number stored here is the one startCardReading later puts into each
     * read request.
     */
    public void getSerialNumber(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getDeviceInformation(new GetDeviceInformationCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode())
                        .convertToAllReaderError());
            }

            @Override
            public void onGetDeviceInformationSuccess(GetDeviceInformationCommandResultData getDeviceInformationCommandResultData) {
                readerInfo.createSerialNumber(getDeviceInformationCommandResultData.getDeviceInformation().getSerialNumber());
                getKsn(readerInfoStatusTransactionHandler);
            }
        });
    }

    /**
     * Last step; success hands over the same readerInfo object, now holding version, serial number
     * and KSN.
     */
    public void getKsn(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinoController.getKsn(new GetKsnCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
            }

            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData) {
                readerInfo.createKsn(getKsnCommandResultData.getKsn());
                readerInfoStatusTransactionHandler.success(readerInfo);
            }
        });
    }

    /**
     * After the host's response is complete the transaction on the card reader
     */
    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {

        // Converts the host's verdict into the reader's completion data, with null as the second
        // converter argument.
        final PaymentCompleteTransactionData paymentComponents = new ConverterVerificationComponentsAisino().createPaymentComponents(verificationComponents, null);
        aisinoController.completeTransaction(paymentComponents, new CompleteTransactionCallbackHandler() {

            @Override
            public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {

                // Only an APPROVED completion type leads to completeTransactionData; every other
                // type is treated as a decline. Both outcomes carry the converted completion
                // action and the base class state.
                final CompleteAction completeAction = new ConverterCompletionActionAisino().forward(completeTransactionCommandResultData.getCompleteAction());
                switch (completeTransactionCommandResultData.getCompleteType()) {
                    case APPROVED:
                        completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(completeAction).build());
                        break;

                    default:
                        declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(completeAction).build());
                }
            }

            @Override
            public void onError(CommandError commandError) {
                // If the reader fails to complete, the host answer decides the follow-up. With
                // COMPLETE the host has finished its side, so the decline asks for
                // REVERSAL_REQUIRED; any other host answer declines with NO_REQUIRES.
                switch (verificationComponents.getHostAnswerResult()) {
                    case COMPLETE:
                        declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.REVERSAL_REQUIRED).build());
                        break;
                    default:
                        declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());

                }
            }
        });
    }

    @Override
    public void installFirmWare(byte[] file, StatusTransactionHandler installBinaryFileStatusTransactionHandler) {
        // The helper is created whether or not a reader is connected. When statusConnect is false,
        // nothing is sent and the handler is never called.
        CreatePathFirmware createPathFirmware = new CreatePathFirmware(context, file);
        if (statusConnect) {
            aisinoController.updateFirmware(new UpdateFirmwareCallbackHandler() {
                @Override
                public void onFirmwareUpdated() {
                    installBinaryFileStatusTransactionHandler.success();
                }

                @Override
                public void onError(CommandError commandError) {
                    // Every update failure is reported as FIRMWARE_UPLOAD_ABORTED, whatever code
                    // the reader returned.
                    installBinaryFileStatusTransactionHandler.error(AllReaderError.FIRMWARE_UPLOAD_ABORTED);
                }
            }, createPathFirmware.createPath("1000"), "1000");
        }
    }

    @Override
    public void rebootTerminal(StatusTransactionHandler connectionStatusTransactionHandler) {
        // The handler and the REBOOT connection type are kept in base class fields before the wait
        // starts, so they are already set while the reconnect is pending.
        this.connectionStatusTransactionHandler = connectionStatusTransactionHandler;
        connectionType = ConnectionType.REBOOT;
        // The wait runs on a new thread, so the caller is not blocked for the 45 seconds.
        new Thread(() -> {
            try {
                TimeUnit.SECONDS.sleep(45);
            } catch (InterruptedException e) {
                // An interrupt only logs a warning; the reconnect still runs, just earlier than
                // planned.
                Logger.w(e);
            }
            // Reconnects to the device chosen in selectedReader, so currentDevice must already be
            // set. A failed connect is reported as TIME_OUT, whatever the reader's error
            // code was.
            aisinoController.connect(currentDevice.getAddress(), timeout, new ConnectionCallbackHandler() {
                @Override
                public void onError(CommandError commandError) {
                    connectionStatusTransactionHandler.error(AllReaderError.TIME_OUT);
                }

                @Override
                public void onConnected() {
                    connectionStatusTransactionHandler.success();

                }

                @Override
                public void onDisconnected() {

                }
            });
        }).start();
    }

    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // Combines the parser's results with the transactionComponents of the current read into
        // the payment request.
        CommonTransactionData commonTransactionData = new ParserTransactionDataBuilderAisino().build(parserComponents, transactionComponents);
        // Uses the statusCallback stored by startCardReading. A successful payment leads to
        // getTlvAfterPin; a failure stops the reader and then reports the mapped error, as in
        // startCardReading.
        aisinoController.startTransaction(commonTransactionData, new TransactionCallbackHandler() {
            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {

            }

            @Override
            public void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData) {
                getTlvAfterPin(paymentCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                completeTransaction(false, () -> cardDataStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError()));
            }
        }, statusCallback);


    }

    /**
     * Sends stop and always continues through onOperationContinue, whether or not the stop
     * succeeded, so callers that wait on this handler always go on.
     */
    @Override
    public void completeTransaction(boolean showMessage, WaitReaderHandler waitReaderHandler) {
        aisinoController.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }

            @Override
            public void onError(CommandError commandError) {
                waitReaderHandler.onOperationContinue();
            }
        });
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // A new array is built on each call, so a caller that changes the result cannot alter what
        // later calls return.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }

    /**
     * All configuration failures go through this mapping: the reader's code is looked up in
     * ErrorEnumAisino and turned into the shared AllReaderError form.
     */
    private void onConfigurationError(CommandError commandError, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
    }

    /**
     * Same mapping as the other overload, for callers that hold a StatusTransactionHandler instead
     * of a ConfigurationStatusTransactionHandler.
     */
    private void onConfigurationError(CommandError commandError, StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.error(ErrorEnumAisino.getByCode(commandError.getCode()).convertToAllReaderError());
    }
}
