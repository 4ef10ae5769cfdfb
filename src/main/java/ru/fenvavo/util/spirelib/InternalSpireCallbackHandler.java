/*
 * Declares the notifications for responses parsed from the device. Most methods receive one parsed
 * response data object, and the rest only signal an event. onReceiveBeforeGoOnlineData and
 * onCompleteTransaction are overloaded by parameter type, so an implementation must provide each
 * variant.
 */
package ru.fenvavo.util.spirelib;

import ru.fenvavo.util.spirelib.data.FileUploadResponseData;
import ru.fenvavo.util.spirelib.data.SignatureVerifiedResponseData;
import ru.fenvavo.util.spirelib.data.TransactionModeInitializationResponseData;
import ru.fenvavo.util.spirelib.data.etc.ControlParsedSpireResponseData;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.StandByModeInitializationResponseData;
import ru.fenvavo.util.spirelib.data.etc.StatusReportResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.BeforeGoOnlineResponseData;
import ru.fenvavo.util.spirelib.data.icc.CompleteTransactionResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetEmvTagsResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.data.swiped.ProcessSwipedCardResponseData;

public interface InternalSpireCallbackHandler {

	void init();

    /*
     * Вызывается перед отправкой ping-запроса
     */
	void prepareToSendPingRequest();

    /*
     * Устройство запросило повторную передачу последнего сообщения
     */
	void onReceiveRepeatLastMessageData();

    /*
     * Получено подтверждение включения режима StandBy
     */
	void onReceiveEnablingStandByModeData(StandByModeInitializationResponseData standByModeInitializationParsedData);


    /*
     * Получен пустой результат от устройства
     */
	void onReceiveEmptyResult();

    /*
     * Блок файла успешно загружен
     */
	void onReceiveSuccessBlockUploadMessage();

    /*
     * Устройство было перезапущено
     */
	void onDeviceRestarted();

    /*
     * Получены данные о загрузке файла
     */
	void onReceiveFileUploadData(FileUploadResponseData fileUploadData);

    /*
     * Получена информация об устройстве
     */
	void onReceiveDeviceInformationData(DeviceInformationResponseData deviceInformationStatusData);

	/**
	 * Receives the same data type that ExternalSpireCallbackReceiver passes to
	 * onReceiveOnlinePinMagnetic and onWaitingToCompleteSwipedTransaction.
	 */
	void onReceiveProcessSwipedCardData(ProcessSwipedCardResponseData swipedData);

    /*
     * Получены данные перед переходом в онлайн
     */
	void onReceiveBeforeGoOnlineData(BeforeGoOnlineResponseData emvTagsData);

	/**
	 * Overload of the method above: the compile-time type of the argument,
	 * BeforeGoOnlineResponseData or GetEmvTagsResponseData, picks which one runs.
	 */
	void onReceiveBeforeGoOnlineData(GetEmvTagsResponseData emvTagsData);

	/**
	 * Overloaded with the CompleteTransactionResponseData variant below, and chosen the same way
	 * by argument type.
	 */
	void onCompleteTransaction(GetEmvTagsResponseData emvTagsData);

    /*
     * Загрузка файла прервана
     */
	void onFileUploadAborted();

    /*
     * Подпись подтверждена
     */
	void onReceiveSignatureVerifiedData(SignatureVerifiedResponseData emvTagsData);

    /*
     * Получены обновлённые данные транзакции
     */
    void onReceiveUpdateTransactionData(UpdateTransactionDataResponseData updateTransactionDataResponse);

    /*
     * Получено подтверждение включения режима транзакций
     */
    void onReceiveEnablingTransactionModeData(TransactionModeInitializationResponseData transactionModeData);

    void onCompleteTransaction(CompleteTransactionResponseData completeTransactionResponseData);

    /**
     * Carries parsed control data, while the external onControlCommandComplete takes no argument.
     */
    void onControlCommandComplete(ControlParsedSpireResponseData data);

    /**
     * The external receiver declares no status report method.
     */
    void onReceiveStatusReport(StatusReportResponseData data);

    void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData transactionAndApplicationData);

    /**
     * GetSwipedTransactionResponseData is also the type the external onReceiveTrackData takes.
     */
    void onReceiveSwipedTransactionData(GetSwipedTransactionResponseData swipedEmvTagsData);

    /**
     * Takes the same type as the external onTransactionTermination.
     */
    void onReceiveTerminationData(TransactionTerminationResponseData data);
}
