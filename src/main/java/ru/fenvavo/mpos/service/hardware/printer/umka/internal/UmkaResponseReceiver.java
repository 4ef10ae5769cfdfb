package ru.fenvavo.mpos.service.hardware.printer.umka.internal;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

/**
 * Сервис для получения ответов от терминала
 */
public interface UmkaResponseReceiver {

    /**
     * Вызывается тогда, когда распечатается X-отчет
     *
     * @param umkaResponse Ответ от сервера
     */
    void onXReportReceived(Response umkaResponse);

    /**
     * Вызывается когда приходит чек
     *
     * @param umkaResponse Ответ от сервера
     */
    void onPrintReceipt(Response umkaResponse);

    /**
     * Вызывается когда будет завершена процедура внесения
     *
     * @param umkaResponse Ответ от сервера
     */
    void onIntroductionCompleted(Response umkaResponse);

    /**
     * Вызывается когда будет завершена процедура выемки
     *
     * @param umkaResponse Ответ от сервера
     */
    void onPayOutCompleted(Response umkaResponse);

    /**
     * Called with the reply to a request sent through UmkaNetworkManager.correctionCheck.
     */
    void onCorrectionCheckCompleted(Response umkaResponse);

    /**
     * Вызывается когда чек перепечатается
     *
     * @param umkaResponse Ответ от сервера
     */
    void onCheckRePrinted(Response umkaResponse);

    /**
     * Called on the main thread when any UmkaNetworkManager request fails, except errorDetails,
     * which reports to onErrorDetailsError. Network failures, HTTP error status codes and JSON
     * parse errors all arrive here.
     */
    void onError(Throwable throwable);

    /**
     * Вызывается когда придет ответ на запрос о статусе кассы
     *
     * @param umkaResponse Ответ от сервера
     */
    void onCashBoxStatusReceived(Response umkaResponse);

    /**
     * Вызывается когда придет ответ на запрос о детализации ошибки
     *
     * @param umkaResponse Ответ от сервера
     */
    void onErrorDetailsReceived(Response umkaResponse);

    /**
     * Вызывается если произошла ошибка при получении детализации ошибки
     *
     * @param throwable Возникшая ошибка
     */
    void onErrorDetailsError(Throwable throwable);

    /**
     * Вызывается когда придет ответ на запрос об открытии смены
     *
     * @param umkaResponse Ответ от сервера
     */
    void onCycleOpened(Response umkaResponse);

    /**
     * Вызывается когда придет ответ на запрос о закрытии смены
     *
     * @param umkaResponse Ответ от сервера
     */
    void onCycleClosed(Response umkaResponse);

    /**
     * Вызывается, когда придет ответ с фискальным документом
     *
     * @param umkaResponse Ответ от сервера
     */
    void onDocumentReceived(Response umkaResponse);

}
