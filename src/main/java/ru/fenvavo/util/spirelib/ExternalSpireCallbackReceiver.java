package ru.fenvavo.util.spirelib;

import java.util.Map;

import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.UpdateTransactionDataResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.data.swiped.ProcessSwipedCardResponseData;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Callbacks from the library to the application. There are no default methods, so an implementer
 * must supply every one, even for events it ignores.
 */
public interface ExternalSpireCallbackReceiver {
	
	/* 
	 * Вы заинтересованы в уведомлении об успешном подключении встраиваемого устройства
	 */
	void onConnected();
	
	/* 
	 * Вы заинтересованы в уведомлении об отсоединении встраиваемого устройства
	 */
	void onDisconnected();
	
	/* 
	 * Вы заинтересованы в уведомлении о том, что подключение было прервано
	 */
	void onConnectionProcessAborted();
	
	/* 
	 * Вы заинтересованы в уведомлении о том, что подключение завершилось ошибкой
	 */
	void onConnectionError();
	
	/* 
	 * Вы заинтересованы в уведомлении об успешном ответе встраиваемого устройства на Ping
	 */
	void onPingSuccess();
	
	/* 
	 * Вы заинтересованы в уведомлении о неудачном ответе встраиваемого устройства на Ping
	 */
	void onPingError();
    
	/*
     * Чиповая карта вставлена в устройство
	 */
	void onChipCardInserted();

    /*
     * Событие запуска загрузки файла
     */
    void onFileUploadStarted();

    /*
     * Событие загрузки файла
     */
    void onFileUploaded();

    /*
     * Процесс загрузки файла был прерван
     */
    void onFileUploadAborted(SpireFileUploadResponseResult abortionReason);

    /*
     * Загружен блок файла с указанным номером из общего числа блоков
     */
    void onFileBlockUploaded(int iterationIndex, int iterationCount);

    /*
     * Получены EMV теги перед переходом в онлайн
     */
    void onReceiveEmvTagsBeforeGoOnline(Map<BaseEmvTag, String> emvTags);

    /*
     * Держатель карты ввёл PIN.
     */
    void onReceivePinEnteredEvent();

    /*
     * Держатель карты пропустил ввод PIN.
     */
    void onReceivePinEntryByPassedEvent();

    /**
     * Decline and completion are separate callbacks, and both carry a SpireCompletionAction.
     */
    void onDeclineTransaction(SpireCompletionAction completionAction);

    void onCompleteTransaction(SpireCompletionAction completionAction);

    /**
     * The EMV data is passed as a TLV string.
     */
    void onAdviceRequired(String emvTlvList);

    void onAmountConfirmed();

    /*
     * Получены EMV теги после завершения бесконтактной оплаты
     */
    void onReceiveEmvTagsAfterCompleteContactlessPayment(Map<BaseEmvTag, String> emvTagsAfterCompleteContactlessPayment);

    /*
     * Получены EMV теги после завершения бесконтактного возврата
     */
    void onReceiveEmvTagsAfterCompleteContactlessRefund(Map<BaseEmvTag, String> emvTags);

    /*
     * Карта обнаружена как FallBack карта.
     */
    void onReceiveFallbackMark();

    void onTransactionTermination(TransactionTerminationResponseData data);

    /**
     * Unlike the internal handler's onControlCommandComplete, this one carries no data.
     */
    void onControlCommandComplete();

    /**
     * Tap and swipe are signalled without data. Track data has its own callback,
     * onReceiveTrackData.
     */
    void onReceiveCardTapped();

    void onReceiveCardSwiped();

    /**
     * Online PIN arrives here as two strings. The magnetic variant below carries
     * ProcessSwipedCardResponseData instead.
     */
    void onReceiveOnlinePin(String data, String attachedData);

    void onReceiveOnlinePinMagnetic(ProcessSwipedCardResponseData data);

    /*
     * Ожидание завершения транзакции по магнитной полосе.
     */
    void onWaitingToCompleteSwipedTransaction(ProcessSwipedCardResponseData data);

    /*
     * Получены данные дорожек карты с магнитной полосой
     */
    void onReceiveTrackData(GetSwipedTransactionResponseData data);

    /*
     * Получены данные транзакции и приложения карты
     */
    void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData data);

    /*
     * Получены обновлённые данные транзакции
     */
    void onReceiveUpdateTransactionData(UpdateTransactionDataResponseData data);

    /*
     * Вы заинтересованы в получении информации об устройстве
     */
    void onReceiveDeviceInformation(DeviceInformationResponseData deviceInformationData);

}
