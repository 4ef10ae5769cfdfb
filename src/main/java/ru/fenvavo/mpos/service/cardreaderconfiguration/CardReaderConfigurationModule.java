package ru.fenvavo.mpos.service.cardreaderconfiguration;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.InitializeTerminalKeysOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.GetOperationAccessDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.InitializeTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.GetOperationParametersInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Card reader setup operations. Apart from getInformationAboutCardReaders, every method returns
 * nothing and delivers its outcome to the handler it is given. The two AddAdditionalCardReader
 * methods are steps (1) and (2) of one exchange, and the primary step comes before the final one.
 * loadTerminalKeys reports a single outcome for the whole key list. It reports success only when
 * every key is written, and otherwise the first failure. That outcome is delivered from a separate
 * thread, so the handler must not assume the caller's thread. getInformationAboutCardReaders may
 * return the holder's own list, so callers should not change it. completeCardReaderOperation
 * reports only success, once the forced disconnect completes.
 */
public interface CardReaderConfigurationModule {


    /**
     * Формирует данные для отправки запроса AddAdditionalCardReader(1)
     *
     * @param cardReaderInformationDto Модель считывателя карт для дальнейшего подключения
     * @param externalHandler Обработчик ответа запроса AddAdditionalCardReader(1)
     */
    void sendPrimaryDataInAddAdditionalCardReader(
            CardReaderInformationDto cardReaderInformationDto,
            SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> externalHandler);

    /**
     * Формирует данные для отправки запроса AddAdditionalCardReader(2)
     *
     * @param cardReaderInformationDto Модель считывателя карт для дальнейшего подключения
     * @param externalHandler Обработчик ответа запроса AddAdditionalCardReader(2)
     */
    void sendFinalDataInAddAdditionalCardReader(
            CardReaderInformationDto cardReaderInformationDto,
            SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> externalHandler);

    /**
     * Возвращает информацию о считывателе карт
     *
     * @return Информацию о считывателе карт
     */
    List<Reader> getInformationAboutCardReaders();

    /**
     * Отправляет запрос на загрузку ключей терминала
     *
     * @param initializeTerminalKeysRequestDto Данные для отправки запроса
     * @param externalHandler Обработчик ответа запроса
     */
    void sendLoadTerminalKeysRequest(LoadTerminalKeysRequestDto initializeTerminalKeysRequestDto,
            SessionInternalHandler<LoadTerminalKeysRequestOutputData> externalHandler);

    /**
     * Формирует команды для загрузки ключей и отправляет на считыватель карт
     *
     * @param keys Набор ключей для загрузки
     * @param cardReaderConv CardReaderConv
     * @param externalHandler Обработчик ответа
     */
    void loadTerminalKeys(List<KeyData> keys, CardReaderConv cardReaderConv,
            InternalHandler<BaseOutputData<BaseResponse>> externalHandler);

    /**
     * Отправляет запрос на инициализацию ключей терминала
     *
     * @param initializeTerminalKeysRequestDto Данные для инициализации ключей
     * @param externalHandler Обработчик ответа запроса
     */
    void initializeTerminalKeys(InitializeTerminalKeysRequestDto initializeTerminalKeysRequestDto,
            SessionInternalHandler<InitializeTerminalKeysOutputData> externalHandler);

    /**
     * Отключает считыватель карт
     *
     * @param cardReaderConv CardReaderConv
     * @param externalHandler Обработчик ответа
     */
    void completeCardReaderOperation(CardReaderConv cardReaderConv,
            InternalHandler<BaseOutputData<BaseResponse>> externalHandler);

    /**
     * Выполняет сканирование кода
     *
     * @param cardReaderConv CardReaderConv
     * @param externalHandler Обработчик ответа
     */
    void scanBarCode(CardReaderConv cardReaderConv, InternalHandler<BaseOutputData<BaseResponse>> externalHandler,
            ScanBarCodeScreenDataInput scanBarCodeScreenDataInput);

    /**
     * Возвращает параметры выполненной операции
     *
     * @param getOperationAccessDto информация об операции
     */
    void getOperationParameters(final GetOperationAccessDto getOperationAccessDto,
            GetOperationParametersInternalHandler externalHandler);
}
