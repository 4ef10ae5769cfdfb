/*
 * Connects the library's card reader contract to an on-device contactless payment controller that
 * is created per reader instance and called asynchronously, with every result delivered through a
 * callback. Connecting asks the controller for device information and lists its serial number as
 * the only device; selecting it reports the reader as connected. Configuration clears public keys
 * or AIDs first and loads the new list only after the clear succeeds. A sale runs as a chain: the
 * Activity is provided, the card is read, TLV data is fetched, the transaction is started, issuer
 * results are sent, and the final TLV is fetched before the transaction is completed or declined.
 * Every controller error passes through one shared mapping to the library's reader errors.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.converter.softpay.SoftPayErrorConverter;
import ru.fenvavo.cardreaderlib.converter.softpay.SoftPayErrorTypeConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TerminalProfileData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.database.ObjectDatabase;
import ru.fenvavo.cardreaderlib.database.softpos.ObjectDatabaseSoftpos;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardExpDateFormat;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSoftPay;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataSoftPay;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoSoftPay;
import ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider;
import ru.fenvavo.cardreaderlib.readers.SensitiveTags;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm.CvmConverterSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeysSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.tlv.transaction.SoftPayTransactionTlvBuilder;
import ru.fenvavo.cardreaderlib.readers.softpay.CardDataMapSoftPay;
import ru.fenvavo.cardreaderlib.readers.softpay.SoftPayExternalPinFormProvider;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;
import ru.fenvavo.cardreaderlib.util.validator.card.CardDataValidator;
import ru.fenvavo.cardreaderlib.util.validator.card.data.ExpDateValidationData;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.softpaylibrary.SoftPayController;
import ru.fenvavo.softpaylibrary.SoftPayControllerInterface;
import ru.fenvavo.softpaylibrary.data.CompleteTransactionResultData;
import ru.fenvavo.softpaylibrary.data.ConfigurationDto;
import ru.fenvavo.softpaylibrary.data.DeviceInformationData;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.GetTlvData;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.data.ReadCardResultData;
import ru.fenvavo.softpaylibrary.data.TransactionResultData;
import ru.fenvavo.softpaylibrary.handler.ClearAidsCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ClearPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.CompleteTransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetDeviceInfoCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetTlvCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadAidCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ProvideActivityCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardStatusHandler;
import ru.fenvavo.softpaylibrary.handler.StopReaderCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.TransactionCallbackHandler;
import ru.fenvavo.utils.emv.taglib.GuardedValue;

/**
 * Reader implementation parameterised by the contactless card data map, which is built from
 * controller TLV maps at each step that returns card data.
 */
public class CardReaderSoftPay extends CardReader<CardDataMapSoftPay> {

    /**
     * One controller per reader instance, shared by every method below; the constructor
     * initialises it before any other method can use it.
     */
    private final SoftPayControllerInterface softPayController = new SoftPayController();

    /**
     * Configures the controller with the terminal's PIN lengths and custom ODCVM limit flag, and
     * wraps the library's database and PIN form provider in controller adapters.
     */
    private CardReaderSoftPay(Context context, CardReaderConnectionHandler cardReaderConnectionHandler,
                              ObjectDatabase objectDatabase, ExternalPinFormProvider externalPinFormProvider,
                              TerminalConfig terminalConfig) {
        super(context, cardReaderConnectionHandler);
        // Used only when an approved completion has TLV data, to turn the final tag map into the
        // TLV string passed to completeTransactionData.
        tlvBuilder = new SoftPayTransactionTlvBuilder();
        // Marks the reader as reversal-capable; a REVERSAL_REQUIRED completion action is produced
        // when sending issuer results fails after the host answered COMPLETE.
        isSupportReversal = true;
        softPayController.init(context,
                new ConfigurationDto.Builder(true)
                        .pinLengths(terminalConfig.getPinLengthsArray())
                        .customOdcvmLimitSupport(terminalConfig.isCustomOdcvmLimitSupport())
                        .build(),
                new ObjectDatabaseSoftpos(objectDatabase),
                new SoftPayExternalPinFormProvider(externalPinFormProvider));
    }

    /**
     * Any exception thrown while constructing or initialising the controller is logged and turned
     * into a null result, so callers must check for null before using the reader.
     */
    public static CardReaderSoftPay newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler,
                                                ObjectDatabase objectDatabase, ExternalPinFormProvider externalPinFormProvider,
                                                TerminalConfig terminalConfig) {
        try {
            return new CardReaderSoftPay(context, cardReaderConnectionHandler,
                    objectDatabase, externalPinFormProvider, terminalConfig);
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    public void connect() {
        super.connect();
        // The reader works only over contactless; AIDs are loaded with the CONTACTLESS type, and
        // card data maps are marked CONTACTLESS_EMV.
        readerTypeContact = ReaderTypeContact.CONTACT_LESS;
        // The device list always holds one entry, the serial number the controller reports; if the
        // lookup fails, onReaderError is raised instead and no list is shown.
        softPayController.getDeviceInformation(new GetDeviceInfoCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(DeviceInformationData deviceInformationData) {
                List<String> devices = new ArrayList<>();
                devices.add(deviceInformationData.getSerialNumber());
                viewDeviceOfList(devices);
            }

            @Override
            public void onError(ErrorData errorData) {
                onReaderError();
            }
        });
    }

    @Override
    public void disconnect() {
        // Both outcomes of the stop call report the reader as disconnected, so the caller always
        // receives the disconnect callback even when stopping fails.
        softPayController.stop(new StopReaderCallbackHandler() {
            @Override
            public void onStopped() {
                onReaderDisconnected();
            }

            @Override
            public void onError(ErrorData errorData) {
                onReaderDisconnected();
            }
        });
    }

    @Override
    public void selectedReader(final String name) {
        // No discovery or handshake takes place after selection; the reader reports connected
        // right after the base class handles the chosen name.
        super.selectedReader(name);
        onReaderConnected();
    }

    @Override
    public void getCardReaderInformation(final ReaderInfoStatusTransactionHandler statusReaderInfo) {
        // A new info object replaces the previous one on every call; getTlv later writes the KSN
        // from each card read into this same object.
        readerInfo = new ReaderInfoSoftPay();
        softPayController.getDeviceInformation(new GetDeviceInfoCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(DeviceInformationData deviceInformationData) {
                readerInfo.createSerialNumber(deviceInformationData.getSerialNumber());
                readerInfo.createKsn(deviceInformationData.getKsn());
                statusReaderInfo.success(readerInfo);
            }

            @Override
            public void onError(ErrorData errorData) {
                statusReaderInfo.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public void writePublicKeys(final List<PublicKey> publicKeys, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // Validation runs before anything is cleared, so an invalid list leaves the controller's
        // current keys untouched and reports PUBLIC_KEY_LOADING.
        if (ListValidator.wrap(new PublicKeyValidator()).validate(publicKeys)) {
            // Keys are loaded only after the clear succeeds; a failed clear ends the chain before
            // any key is loaded.
            softPayController.clearPublicKeys(new ClearPublicKeyCallbackHandler() {
                @Override
                public void onPublicKeysCleared() {
                    onlyWritePublicKeys(publicKeys, statusTransactionHandler);
                }

                @Override
                public void onError(ErrorData errorData) {
                    // A failure to clear is reported through exception() with a text description,
                    // or through error() with a mapped error when the code has no description.
                    // A failure to load is reported through error() with a mapped error.
                    ErrorEnumSoftPay error = new SoftPayErrorConverter().convert(errorData.getErrorCode());
                    // A null result means the converter has no entry for this error code, so the
                    // shared code-then-type mapping is used instead.
                    if (error == null) {
                        statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
                        return;
                    }
                    statusTransactionHandler.exception(error.getDescription());
                }
            });
        } else {
            statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
        }
    }

    private void onlyWritePublicKeys(List<PublicKey> publicKeys, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // Converts the library's key objects into the controller's key type before the load call.
        List<ru.fenvavo.softpaylibrary.data.PublicKey> convPublicKeyList = new ConverterPublicKeysSoftPay()
                .createPublicKeyList(publicKeys);
        softPayController.loadPublicKeys(convPublicKeyList, new LoadPublicKeyCallbackHandler() {
            @Override
            public void onPublicKeyLoaded() {
                statusTransactionHandler.success();
            }

            @Override
            public void onError(ErrorData errorData) {
                statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public void writeAids(
            final List<ApplicationId> applicationIdContact,
            final List<ApplicationId> applicationIdContactLess,
            final ApplicationIdComponents applicationIdComponents,
            final StatusTransactionHandler statusTransactionHandler) {
        // Only the contactless AID list is validated and sent to the controller; an invalid list
        // skips the clear and reports AIDS_LOADING.
        if (ListValidator.wrap(new AidValidator()).validate(applicationIdContactLess)) {
            softPayController.clearAids(new ClearAidsCallbackHandler() {
                @Override
                public void onAidsCleared() {
                    // AIDs are loaded only after the clear succeeds, in the same clear-then-load
                    // order used for public keys.
                    loadAids(applicationIdContactLess, applicationIdComponents, statusTransactionHandler);
                }

                @Override
                public void onError(ErrorData errorData) {
                    statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
                }
            });
        } else {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        }
    }

    private void loadAids(List<ApplicationId> applicationIdContactLess, ApplicationIdComponents applicationIdComponents,
                          final StatusTransactionHandler statusTransactionHandler) {
        // Each AID is converted together with the shared transaction type, country code and
        // currency code from the components, and tagged as CONTACTLESS.
        softPayController.loadAids(new ConverterApplicationIdSoftPay()
                .createApplicationIdList(
                        applicationIdContactLess,
                        applicationIdComponents.getTransactionType(),
                        applicationIdComponents.getCountryCode(),
                        applicationIdComponents.getCurrencyCode(),
                        AppIdType.CONTACTLESS), new LoadAidCallbackHandler() {
            @Override
            public void onAidsLoaded() {
                statusTransactionHandler.success();
            }

            @Override
            public void onError(ErrorData errorData) {
                statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // Reports success at once without calling the controller, so configuration flows that
        // include a key-writing step can still continue.
        statusTransactionHandler.success();
    }

    @Override
    protected void startCardReading(CardReaderProgressHandler cardEventTransactionHandler) {
        // The controller read is not started here; this only signals the PIN code handler. The
        // read itself starts in addPinpadClickListener, which receives the Activity the controller
        // needs.
        pinCodeResponseHandler.onActivityUpdateUiThread();
    }

    /**
     * Second step after a successful read: combines the read result (KSN, CVM, expiry) with the
     * full TLV map that the controller returns.
     */
    private void getTlv(final CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                        final ReadCardResultData resultData) {
        softPayController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvData getTlvData) {
                CardDataMapSoftPay cardDataMap = new CardDataMapSoftPay();
                cardDataMap.setCardTransType(CardTransType.CONTACTLESS_EMV);
                // The KSN from the read result is stored both in the reader info object and in the
                // card data map.
                readerInfo.createKsn(resultData.getKsn());
                cardDataMap.setKsn(resultData.getKsn());
                cardDataMap.setMap(getTlvData.getTlvMap());
                cardDataMap.setOutcomeCvm(new CvmConverterSoftPay().convert(resultData.getCvm()));
                // The caller is notified with the card data object created in
                // addPinpadClickListener before handleCardReadEvent processes the new map.
                cardData.setFallback(false);
                cardDataStatusTransactionHandler.success(cardData);
                // The expiry date is passed apart from the map as a sensitive tag in Track2 tag
                // format; checkCardData later validates it in that format.
                handleCardReadEvent(cardDataMap, new SensitiveTags(GuardedValue.cloneAndClean(resultData.getCardExpDate()),
                        CardExpDateFormat.Track2DataTagFormat));
            }

            @Override
            public void onError(ErrorData errorData) {
                // If fetching the TLV fails, no card data reaches handleCardReadEvent; only the
                // mapped error is reported.
                cardDataStatusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public void setCardDataProcessResultWithAdditionalSettings(final ParserComponents parserComponents) {
        // Starts the controller transaction once card data has been processed; the resulting map
        // also carries the PIN token and is handed on to onlineVerificationResult.
        softPayController.startTransaction(new TransactionCallbackHandler() {
            @Override
            public void onTransactionSuccess(TransactionResultData transactionResultData) {
                CardDataMapSoftPay cardDataMapSoftPay = new CardDataMapSoftPay();
                cardDataMapSoftPay.setCardTransType(CardTransType.CONTACTLESS_EMV);
                cardDataMapSoftPay.setKsn(transactionResultData.getKsn());
                cardDataMapSoftPay.setMap(transactionResultData.getTlvMap());
                cardDataMapSoftPay.setOutcomeCvm(new CvmConverterSoftPay().convert(transactionResultData.getCvm()));
                cardDataMapSoftPay.setPinToken(transactionResultData.getPinToken());
                onlineVerificationResult(cardDataMapSoftPay, true);
            }

            @Override
            public void onError(ErrorData errorData) {
                // Errors are reported through the card data handler that the read flow also uses,
                // not through the parser components passed in.
                cardDataStatusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    /**
     * The error code is tried first, and the error type is used only as a fallback. If the code
     * converter returns null, or returns an error that maps to UNKNOWN, the result comes from
     * converting the error type instead. A recognised code whose mapping is not UNKNOWN is
     * returned directly, and its type is never looked at.
     */
    private ErrorEnumInterface convertErrorDataToAllReaderError(ErrorData errorData) {
        ErrorEnumSoftPay error = new SoftPayErrorConverter().convert(errorData.getErrorCode());
        AllReaderError allReaderError = error == null ? AllReaderError.UNKNOWN : error.convertToAllReaderError();
        if (allReaderError != AllReaderError.UNKNOWN) {
            return allReaderError;
        } else {
            return new SoftPayErrorTypeConverter().convert(errorData.getErrorType()).convertToAllReaderError();
        }
    }

    @Override
    public void setOnlineVerificationResult(final VerificationComponents verificationComponents) {
        // Built before the switch but sent only in the default branch; the second converter
        // argument is passed as null.
        IssuerResultsDto issuerResultsDto = new ConverterVerificationComponentsSoftPay()
                .createPaymentComponents(verificationComponents, null);
        // The action type derived from the stored transaction type decides whether the controller
        // takes part in completion.
        switch (TransactionType.determineActionType(transactionType)) {
            // Cancellations and refunds finish locally with NO_REQUIRES, approved or declined by
            // the host answer alone.
            case CANCELLATION:
            case REFUND:
                // Cancellations and refunds are finished without sending issuer results to the reader
                if (verificationComponents.getHostAnswerResult() == HostAnswerResult.COMPLETE) {
                    completeTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(CompleteAction.NO_REQUIRES)
                            .build());
                } else {
                    declineTransactionData(new CompletionTransactionData.Builder(state)
                            .completeAction(CompleteAction.NO_REQUIRES)
                            .build());
                }
                break;
            default:
                // For every other action type, the issuer response goes back to the controller,
                // and the transaction outcome is settled only after that call and a further TLV
                // fetch.
                softPayController.sendIssuerResults(issuerResultsDto, new CompleteTransactionCallbackHandler() {
                    @Override
                    public void onTransactionCompleted(CompleteTransactionResultData completeTransactionResultData) {
                        getTlvForCompletedTransaction(completeTransactionResultData);
                    }

                    @Override
                    public void onError(ErrorData errorData) {
                        // When sending issuer results fails, the transaction is always declined.
                        // If the host had answered COMPLETE, REVERSAL_REQUIRED is set because the
                        // host approved what the device could not finish; any other answer needs
                        // no follow-up.
                        switch (verificationComponents.getHostAnswerResult()) {
                            case COMPLETE:
                                declineTransactionData(new CompletionTransactionData.Builder(state)
                                        .completeAction(CompleteAction.REVERSAL_REQUIRED)
                                        .build());
                                break;
                            default:
                                declineTransactionData(new CompletionTransactionData.Builder(state)
                                        .completeAction(CompleteAction.NO_REQUIRES)
                                        .build());
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * A TLV fetch failure does not stop completion: null is passed instead, so an approved
     * transaction then completes without a TLV string.
     */
    private void getTlvForCompletedTransaction(final CompleteTransactionResultData completeTransactionResultData) {
        softPayController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvData getTlvData) {
                completeTransactionAccordingStateAndAction(completeTransactionResultData, getTlvData);
            }

            @Override
            public void onError(ErrorData errorData) {
                completeTransactionAccordingStateAndAction(completeTransactionResultData, null);
            }
        });
    }

    private void completeTransactionAccordingStateAndAction(CompleteTransactionResultData completeTransactionResultData,
                                                            GetTlvData getTlvData) {
        // The controller's completion action is converted once and attached to both the approved
        // and the declined outcome.
        CompleteAction completeAction = new ConverterCompletionActionSoftPay().convert(completeTransactionResultData.getCompleteAction());
        // Only APPROVED leads to completeTransactionData; every other completion type is declined.
        switch (completeTransactionResultData.getCompleteType()) {
            case APPROVED:
                String tlv = null;
                if (getTlvData != null) {
                    CardDataMapSoftPay cardDataMapSoftPay = new CardDataMapSoftPay();
                    cardDataMapSoftPay.setMap(getTlvData.getTlvMap());
                    // The new map holds only the final TLV tags, with no transaction type, KSN or
                    // CVM, and the builder turns it into the string sent with the completion.
                    tlv = tlvBuilder.createTlv(cardDataMapSoftPay);
                }
                completeTransactionData(new CompletionTransactionData.Builder(state)
                        .completeAction(completeAction)
                        .tlv(tlv)
                        .build());
                break;
            default:
                declineTransactionData(new CompletionTransactionData.Builder(state)
                        .completeAction(completeAction)
                        .build());
                break;
        }
    }

    @Override
    public void completeTransaction(boolean executeAfterCompletion, final WaitReaderHandler waitReaderHandler) {
        // Stops the controller and calls onOperationContinue whether the stop succeeds or fails,
        // so the caller always continues; executeAfterCompletion does not change this flow.
        softPayController.stop(new StopReaderCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }

            @Override
            public void onError(ErrorData errorData) {
                waitReaderHandler.onOperationContinue();
            }
        });
    }

    @Override
    public void addPinpadClickListener(final Activity activity) {
        // A new card data object is created for each read from the BIN range and PAN mask
        // settings; getTlv later hands this object to the caller.
        cardData = new CardDataSoftPay(
                transactionComponents.getBinRangePaymentSystemDataList(),
                transactionComponents.getMaskPanConfigurationData());

        // The read request is derived entirely from the current transaction components.
        ReadCardDto readCardDto = new ConverterTransactionComponentsSoftPay()
                .createTransactionDataComponents(transactionComponents);

        // Each controller prompt maps one-to-one to an interaction status forwarded to the
        // progress handler, so the UI can ask the user to tap, tap again, remove the card or
        // follow phone instructions.
        ReadCardStatusHandler readCardStatusHandler = new ReadCardStatusHandler() {
            @Override
            public void onPleaseTapCard() {
                cardReaderProgressHandler.onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.TAP_CARD);
            }

            @Override
            public void onTapCardAgain() {
                cardReaderProgressHandler.onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.TAP_CARD_AGAIN);
            }

            @Override
            public void onCardTapped() {
                cardReaderProgressHandler.onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.CARD_TAPPED);
            }

            @Override
            public void onPleaseRemoveCard() {
                cardReaderProgressHandler.onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.REMOVE_CARD);
            }

            @Override
            public void onNeedToCompleteMobileInstructionsAndTapAgain() {
                cardReaderProgressHandler.onInteractionStatusChanged(CardReaderProgressHandler.InteractionStatus.COMPLETE_MOBILE_INSTRUCTION);
            }
        };

        ReadCardCallbackHandler readCardCallbackHandler = new ReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess(ReadCardResultData readCardResultData) {
                // A successful read triggers the TLV fetch, which builds the card data map and
                // reports the read.
                getTlv(cardDataStatusTransactionHandler, readCardResultData);
            }

            @Override
            public void onError(ErrorData errorData) {
                // On a read error the controller is stopped first, and the mapped error is
                // reported only from the continue callback, once the stop has finished.
                completeTransaction(false, () -> cardDataStatusTransactionHandler
                        .error(convertErrorDataToAllReaderError(errorData)));
            }
        };

        // The controller needs the Activity before it can read, so readCard is issued only after
        // provideActivity succeeds.
        softPayController.provideActivity(activity, new ProvideActivityCallbackHandler() {
            @Override
            public void onActivityProvided() {
                softPayController.readCard(readCardDto, readCardCallbackHandler, readCardStatusHandler);
            }

            @Override
            public void onError(ErrorData errorData) {
                // A failure to provide the Activity goes through the same stop-then-report path as
                // a read failure.
                readCardCallbackHandler.onError(errorData);
            }
        });
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Only three transaction types are advertised: incoming payment, incoming refund and
        // cancel.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.CANCEL,
        };
    }

    @Override
    public void disconnectWithOutCallBacks() {
        super.disconnectWithOutCallBacks();
    }

    @Override
    protected AllReaderError checkCardData(CardData cardData, SensitiveTags sensitiveTags) {
        // Expiry is checked against the terminal profile's server time rather than device time,
        // and the profile's skip flag can turn the check off.
        TerminalProfileData terminalProfileData = transactionComponents.getTerminalProfileData();
        ExpDateValidationData expDateValidationData = new ExpDateValidationData(terminalProfileData.getServerTime(), sensitiveTags.getCardExpDate(),
                sensitiveTags.getCardExpDateFormat(), terminalProfileData.getSkipExpireDateChecking());
        // The result is an AllReaderError from the validator, built only from the expiry data
        // passed in.
        return new CardDataValidator(expDateValidationData).validate();
    }
}
