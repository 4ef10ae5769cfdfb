/*
 * Receives a worker's outcome: a finished TransactionAnswer, an integer error code, or a message
 * for the user.
 */
package ru.quaralix.paygate.gateoperations;

import ru.quaralix.paygate.database.entities.TransactionAnswer;

public interface PaymentActivityCallback {
    void processResult(TransactionAnswer transAnswer);
    void processError(int errorCode);

    //если очень нужно показать сообщение пользователю.
    void showMessage(String message);
}
