package ru.fenvavo.mpos.service.transactions.handling;

/**
 * Обрботчик, с помощью которого производится информирования терминала человеком о том, что необходимо совершить
 * с картой.
 */
public interface CardStatusInternalHandler {

    /**
     * Состояние взаимодействия
     */
    enum InteractionStatus {

        /**
         * Карта вставлена
         */
        CARD_INSERTED,

        /**
         * Карта приложена
         */
        CARD_TAPPED,

        /**
         * Карта проведена
         */
        CARD_SWIPED,

        /**
         * Убрать карту
         */
        REMOVE_CARD,

        /**
         * Выполнить мобильную инструкцию
         */
        COMPLETE_MOBILE_INSTRUCTION,

        /**
         * Вставьте карту
         */
        INSERT_CARD,

        /**
         * Приложите карту
         */
        TAP_CARD,

        /**
         * Повторно приложите карту
         */
        TAP_CARD_AGAIN,

        /**
         * Проведите картой
         */
        SWIPE_CARD,

        /**
         * вставьте или приложите карту
         */
        INSERT_OR_TAP_CARD,

        /**
         * вставьте или проведите карту
         */
        INSERT_OR_SWIPE_CARD,

        /**
         * приложите или проведите карту
         */
        TAP_OR_SWIPE_CARD,

        /**
         * вставьте, приложите или проведите карту
         */
        INSERT_OR_TAP_OR_SWIPE_CARD,

        /**
         * Используйте чип
         */
        USE_CHIP,

        /**
         * Карта представлена
         */
        CARD_PRESENTED,

        /**
         * Представьте карту
         */
        PRESENT_CARD,
    }

    /**
     * Смена статуса работы с картой во вемя транзакции
     *
     * @param status новый статус
     */
    void onInteractionStatusChanged(InteractionStatus status);

    /**
     * Старт процесса ввода пинка на устройстве с пинпадом.<br>
     * Нужно оповестить пользователя, что сейчас он должен обратить внимание на экран
     */
    void onPinpadPinEnterStarted();
}
