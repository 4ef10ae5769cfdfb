package ru.fenvavo.mpos.service.transactions.handling;

/**
 * Обрботчик, с помощью которого производится оповещение переподключения устройоства для проведения карточой транзации
 */
public interface CardReaderInternalHandler {

    /**
     * Уведомление, что устройство нужно переподключить
     */
    void onReconnectNeeded();

}
