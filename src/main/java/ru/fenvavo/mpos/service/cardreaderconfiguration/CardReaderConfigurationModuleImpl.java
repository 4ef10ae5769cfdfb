/*
 * Implements the card reader configuration module along two paths. The network steps (adding a
 * reader in two stages, and loading and initializing terminal keys) each build a request object.
 * They post it through the RetrofitNetworkManager singleton together with a response class and a
 * receiver that wraps the caller's handler. The reader-side steps (key writing, disconnect,
 * barcode scan) call the given CardReaderConv directly and adapt its callbacks to the handler. The
 * reader list and the session values come from the injected DynamicDataHolder, the only state the
 * instance keeps.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.InitializeTerminalKeysOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.InitializeTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.GetOperationParametersInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl.ConfigurationStatusCardReaderInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl.ScanBarCodeHandlerConvInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.InitializeTerminalKeysRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.InitializeTerminalKeysRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.InitializeTerminalKeysResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.operation.parameters.GetOperationParametersStrategyFactory;
import ru.fenvavo.mpos.service.cardreaderconfiguration.results.WriteTerminalKeyResult;
import ru.fenvavo.mpos.service.cardreaderconfiguration.results.WriteTerminalKeyResultType;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.utils.ExceptionUtils;
import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

public class CardReaderConfigurationModuleImpl implements CardReaderConfigurationModule {

    /**
     * This holder supplies reader data, reader types, session login and session, and configuration
     * for the operation-parameters strategy.
     */
    private final DynamicDataHolder dataHolder;

    public CardReaderConfigurationModuleImpl(DynamicDataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public void sendPrimaryDataInAddAdditionalCardReader(
            CardReaderInformationDto cardReaderInformationDto,
            SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> externalHandler) {

        // The response never comes back to the caller from this method; it reaches externalHandler
        // only through the receiver wrapped around it.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendPrimaryDataInAddAdditionalCardReaderRequest(cardReaderInformationDto),
                SendPrimaryDataInAddAdditionalCardReaderResponse.class,
                new SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver(externalHandler));
    }

    @Override
    public void sendFinalDataInAddAdditionalCardReader(
            CardReaderInformationDto cardReaderInformationDto,
            SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> externalHandler) {

        // This is the second stage of adding a reader and follows the same post-and-receiver
        // pattern as the first.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendFinalDataInAddAdditionalCardReaderRequest(cardReaderInformationDto),
                SendFinalDataInAddAdditionalCardReaderResponse.class,
                new SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler(externalHandler));
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {

        List<Reader> readersData = dataHolder.getCardReadersDataHolder().getReadersData();
        // Stored reader data takes priority whenever it is non-empty; the holder must return a
        // non-null list, or isEmpty throws.
        if (!readersData.isEmpty()) {
            return readersData;
        }

        // Otherwise each stored reader type is converted to a Reader, which gives a new list that
        // the filter below may rewrite.
        List<Reader> inputList = ListConverter.wrap(new ReaderTypeToReaderConverter())
                .convertAll(dataHolder.getCardReadersDataHolder().getReaderTypes());

        // Example: on a device matched by one of the device checks, three converted readers are
        // replaced by a single reader of that device's type.
        clearListFromUnsuitableReaders(inputList);

        return inputList;
    }

    private void clearListFromUnsuitableReaders(List<Reader> inputList) {
        if (inputList == null) {
            return;
        }

        // The checks run in order and the first match wins. The software-POS device type is
        // checked last, only when no hardware check matched. With no match the converted list is
        // returned unchanged.
        if (VirtualDeviceUtils.isWangPos()) {
            replaceAllReadersByInput(inputList, CardReaderType.WANG_POS);
            return;
        }

        if (VirtualDeviceUtils.isAisinoA90()) {
            replaceAllReadersByInput(inputList, CardReaderType.AISINO_A90);
            return;
        }

        if (VirtualDeviceUtils.isAisinoA80()) {
            replaceAllReadersByInput(inputList, CardReaderType.AISINO_A80);
            return;
        }

        if (VirtualDeviceUtils.isAisinoA70()) {
            replaceAllReadersByInput(inputList, CardReaderType.AISINO_A70);
            return;
        }

        // This reads the global DataHolder singleton, not the injected dataHolder.
        if (DataHolder.getInstance().getDeviceInformationHolder().getDeviceType() == DeviceType.SOFT_POS) {
            replaceAllReadersByInput(inputList, CardReaderType.SOFT_PAY);
        }
    }

    private void replaceAllReadersByInput(List<Reader> inputList, CardReaderType replacedReaderType) {
        // The caller's list is changed in place, so it must be mutable, or clear throws
        // UnsupportedOperationException. Info holds the enum constant name, for example
        // "SOFT_PAY".
        inputList.clear();
        Reader reader = new Reader();
        reader.setCardReaderType(replacedReaderType);
        reader.setInfo(replacedReaderType.name());
        inputList.add(reader);
    }

    @Override
    public void sendLoadTerminalKeysRequest(LoadTerminalKeysRequestDto initializeTerminalKeysRequestDto,
            SessionInternalHandler<LoadTerminalKeysRequestOutputData> externalHandler) {
        RetrofitNetworkManager.getInstance().executePostRequest(
                new LoadTerminalKeysRequest(initializeTerminalKeysRequestDto),
                LoadTerminalKeysResponse.class,
                new LoadTerminalKeysRequestNetworkCallbackReceiver(externalHandler));
    }

    @Override
    public void loadTerminalKeys(List<KeyData> keys, CardReaderConv cardReaderConv,
            InternalHandler<BaseOutputData<BaseResponse>> externalHandler) {
        // A single adapter turns the final outcome of all key writes into one call on
        // externalHandler.
        ConfigurationStatusTransactionHandlerConv transactionHandler =
                new ConfigurationStatusCardReaderInternalHandler(externalHandler);

        // With maxConcurrency 1, the keys are written strictly one after another: the next write
        // starts only when the previous inner observable completes. skipWhile drops each SUCCESS,
        // and take(1) stops at the first other result, so later keys are not written. If every key
        // succeeds, or keys is empty, the stream ends empty and single emits the default SUCCESS.
        // Example: for keys A, B and C where B reports ERROR, A is skipped, B goes through, C is
        // never written and onError is called. The work starts on a new thread, so this method
        // returns at once. Error signals go to ExceptionUtils.proxyThrowableToUncaughtException.
        Observable.fromIterable(keys)
                .flatMap(key -> writeTerminalKey(cardReaderConv, key), false, 1, 1)
                .skipWhile(writeTerminalKeyResult -> writeTerminalKeyResult.getResultType() == WriteTerminalKeyResultType.SUCCESS)
                .take(1)
                .single(new WriteTerminalKeyResult(WriteTerminalKeyResultType.SUCCESS))
                .subscribeOn(Schedulers.newThread())
                .subscribe(writeTerminalKeyResult -> {
                            switch (writeTerminalKeyResult.getResultType()) {
                                case SUCCESS:
                                    transactionHandler.success();
                                    break;
                                case EXCEPTION:
                                    transactionHandler.exception(writeTerminalKeyResult.getDescription());
                                    break;
                                case ERROR:
                                    transactionHandler.onError(writeTerminalKeyResult.getReaderError());
                                    break;
                                case UNSUPPORTED:
                                    transactionHandler.unsupportedMethod();
                                    break;
                            }
                        }, ExceptionUtils::proxyThrowableToUncaughtException
                );
    }

    private Observable<WriteTerminalKeyResult> writeTerminalKey(CardReaderConv cardReaderConv, KeyData keyData) {
        // Wraps the callback-based writeKey in an Observable. Each callback emits exactly one
        // result and completes, so reader failures arrive as values, not as onError. That
        // completion is what lets the sequential flatMap move on to the next key.
        return Observable.create(emitter -> cardReaderConv.writeKey(keyData, new ConfigurationStatusTransactionHandlerConv() {
            @Override
            public void success() {
                emitter.onNext(new WriteTerminalKeyResult(WriteTerminalKeyResultType.SUCCESS));
                emitter.onComplete();
            }

            @Override
            public void exception(String s) {
                emitter.onNext(new WriteTerminalKeyResult(WriteTerminalKeyResultType.EXCEPTION, s));
                emitter.onComplete();
            }

            @Override
            public void onError(AllReaderErrorConv allReaderErrorConv) {
                emitter.onNext(new WriteTerminalKeyResult(WriteTerminalKeyResultType.ERROR, allReaderErrorConv));
                emitter.onComplete();
            }

            @Override
            public void unsupportedMethod() {
                emitter.onNext(new WriteTerminalKeyResult(WriteTerminalKeyResultType.UNSUPPORTED));
                emitter.onComplete();
            }
        }));
    }

    @Override
    public void initializeTerminalKeys(InitializeTerminalKeysRequestDto initializeTerminalKeysRequestDto,
            SessionInternalHandler<InitializeTerminalKeysOutputData> externalHandler) {
        // This uses the same post-and-receiver pattern as the other network steps, with the
        // key-initialization request and response types.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new InitializeTerminalKeysRequest(initializeTerminalKeysRequestDto),
                InitializeTerminalKeysResponse.class,
                new InitializeTerminalKeysRequestNetworkCallbackReceiver(externalHandler));
    }

    @Override
    public void completeCardReaderOperation(CardReaderConv cardReaderConv,
            InternalHandler<BaseOutputData<BaseResponse>> externalHandler) {
        // The reader is disconnected without its usual callbacks. The handler gets a SUCCESSFUL
        // result with null payloads only when the forced-disconnect callback fires.
        cardReaderConv.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                externalHandler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, null, null));
            }
        });
    }

    @Override
    public void scanBarCode(CardReaderConv cardReaderConv, InternalHandler<BaseOutputData<BaseResponse>> externalHandler,
            ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        // Scan outcomes from the reader are translated into externalHandler calls by the scan
        // adapter.
        cardReaderConv.scanBarCode(new ScanBarCodeHandlerConvInternalHandler(externalHandler), scanBarCodeScreenDataInput);
    }

    @Override
    public void getOperationParameters(final GetOperationAccessDto getOperationAccessDto,
            GetOperationParametersInternalHandler externalHandler) {
        // The factory picks a strategy from the DTO, using the login and session read from the
        // holder at call time, and run executes it right away.
        GetOperationParametersStrategyFactory.create(
                getOperationAccessDto, dataHolder.getSessionDataHolder().getLogin(),
                dataHolder.getSessionDataHolder().getSession(), externalHandler,
                dataHolder.getConfigurationDataHolder())
                .run();
    }

}
