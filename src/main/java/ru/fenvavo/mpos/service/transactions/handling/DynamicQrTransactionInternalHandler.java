package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * Обрботчик, с помощью которого можно получить генерации QR картинки для динамического сканирования.
 *
 * Callback to operate with transaction Data (text result)
 */
public interface DynamicQrTransactionInternalHandler extends TransactionInternalHandler {

    /**
     * Генерация QR кода завершена
     *
     * @param qrContent контент для генерации QR кода
     */
    void onQrContentRequested(String qrContent);

    /*
     * данные получены и пользователь будет их подтверждать.
     * @param transactionData данные транзакции
     */
    void onPreviewTransactionDataReceived(TransactionData transactionData);

}
