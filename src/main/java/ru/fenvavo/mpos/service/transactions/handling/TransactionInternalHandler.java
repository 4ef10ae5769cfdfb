package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * Обрботчик, с помощью которого можно получить информацию о текущем статусе операции.<br>
 * Includes callback to operate with Transaction
 */
public interface TransactionInternalHandler extends SimpleBaseTransactionInternalHandler {

    /**
     * Начало работы с транзакцией
     */
    void onTransactionInit();

    /**
     * Уведомление об успешной работе с транзакцие
     */
    void onTransactionCompleted();

    /**
     * Уведомление о завершении работы со считывателем при взаимодействии с сервером
     */
    void onConfigurationCompleted();

    /**
     * The card response handler calls this before onIncreaseTransactionNumberAndOperDay, so the
     * values kept for reversal are the ones before the increase.
     */
    void onAppendTransactionDayAndNumberForReversal();

    void onIncreaseTransactionNumberAndOperDay();

    /**
     * данные получены и пользователь будет их подтверждать.
     *
     * @param transactionData данные транзакции
     */
    void onTransactionDataReceived(TransactionData transactionData);

    void onUserInformationRequested(boolean signaturePossibility, boolean showReceipt,
                                    TransactionData transactionData);

    /**
     * Called for an EMV decline or an unavailable issuer, before the host answer is passed to the
     * card reader.
     */
    void onTransactionDataReceivedError(TransactionData transactionData);
}
